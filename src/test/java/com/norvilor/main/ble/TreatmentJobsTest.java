/*
 * Drives treatment sessions end to end: each test logs a user in, opens the treatment screen
 * (mostly from the home screen), advances the main looper, and checks the countdown text, bytes of
 * the device's status frame, which dialog is newest, and the break or day record held in
 * treatState for the token. Silencing the device, dropping its link or removing the shadow network
 * exercises the paths where a write goes unanswered or an upload cannot go out. Two helpers at the
 * end read the countdown as seconds and count break records sent, through the captured log.
 */
package com.norvilor.main.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.undertreat.UnderTreatmentActivity;
import com.norvilor.main.activity.undertreat.dialog.ContinueTreatingDialog;
import com.norvilor.main.activity.undertreat.dialog.TreatBadMsgDialog;
import com.norvilor.main.activity.undertreat.dialog.TreatBreakNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Treatment session jobs: start from the home page, run, pause and continue, stop or run to the end; a record kept offline. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentJobsTest extends DeviceTestBase {

    @Test
    public void startFromHomeRunsAndManualStopWritesStopAndUploadsBreakRecord() throws Exception {
        String token = loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        idle(8000); // three polls of the device
        TextView remaining = treat.get().findViewById(R.id.show_text_time_tv);
        // After about eight seconds the countdown must read 19:50 to 19:59.
        assertTrue(remaining.getText().toString().startsWith("19:5"));
        assertEquals(7, device.getStatusFrame()[0]);
        // The cast is needed because 0x87 is above 127 as an int literal; it yields the signed
        // byte value the frame holds, and both sides then compare as numbers.
        assertEquals((byte) 0x87, device.getStatusFrame()[1]);
        // No break record exists while the session runs.
        assertNull(treatState(token).getLastBreak());

        treat.get().findViewById(R.id.stop_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_treatment_btn).performClick();
        // Stopping finishes the screen and zeroes the second frame byte; the break record reaches
        // the server separately and may come later, hence its own wait.
        waitFor(() -> treat.get().isFinishing(), 5000);
        assertEquals(0, device.getStatusFrame()[1]);
        waitFor(() -> treatState(token).getLastBreak() != null, 5000);
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void cancelledStopStillEndsTheSessionWhenTheDeviceIsLost() throws Exception {
        String token = loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        idle(3000);
        treat.get().findViewById(R.id.stop_imageview).performClick();
        // Cancel keeps the session running; then the device stops answering and loses its link.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_stop_treatment_btn).performClick();
        device.setSilent(true);
        device.dropLink();
        // Polls at most 40 times 500 ms, 20 seconds of looper time, ending early once the
        // break-note dialog is the newest.
        for (int i = 0; i < 40 && !(ShadowDialog.getLatestDialog() instanceof TreatBreakNoteDialog); i++) {
            idle(500);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof TreatBreakNoteDialog);
        waitFor(() -> treatState(token).getLastBreak() != null, 5000);
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void stopThatTheDeviceNeverAnswersRecordsTheBreakOnce() throws Exception {
        loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        idle(3000);
        device.setSilent(true);
        treat.get().findViewById(R.id.stop_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_treatment_btn).performClick();
        waitFor(() -> treat.get().isFinishing(), 5000);
        // One break record for the stop; the second check three seconds later makes sure the late
        // failure of the unanswered write sends no second one.
        assertEquals(1, failedRecordsSent());
        idle(3000); // the unanswered write fails late
        assertEquals(1, failedRecordsSent());
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void pauseHoldsDeviceAndCountdownAndContinueRunsBothOn() throws Exception {
        loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        TextView remaining = treat.get().findViewById(R.id.show_text_time_tv);
        idle(3000);
        treat.get().findViewById(R.id.pause_imageview).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ContinueTreatingDialog, 5000);
        assertEquals((byte) 0xB9, device.getStatusFrame()[1]);
        // The pause dialog is up and the frame has changed; bit 0x20 of the fourth byte must be
        // clear.
        assertEquals(0, device.getStatusFrame()[3] & 0x20); // not working
        int held = seconds(remaining);
        idle(6000); // two polls of the paused device
        // The countdown stays at the held value and the dialog stays up across the idle.
        assertEquals(held, seconds(remaining));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.continue_treatment_btn).performClick();
        idle(3000);
        assertEquals(7, device.getStatusFrame()[0]);
        assertEquals((byte) 0x87, device.getStatusFrame()[1]);
        // After three seconds of running again the countdown must have dropped 2 to 4 seconds,
        // e.g. 1190 held and 1187 now gives 3; the window allows for where the ticks fall inside
        // the idle.
        int gone = held - seconds(remaining);
        assertTrue("counted on from the pause: " + gone, gone >= 2 && gone <= 4);
        assertFalse(treat.get().isFinishing());
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void countdownToTheEndStopsTheDeviceAndUploadsSuccessRecordAfterFeedback() throws Exception {
        String token = loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        // At most 2400 steps of 500 ms, 20 minutes of looper time, enough to run the countdown
        // out; the loop ends as soon as the feedback dialog shows.
        for (int i = 0; i < 20 * 60 * 2 && !(ShadowDialog.getLatestDialog() instanceof TreatBadMsgDialog); i++) {
            Thread.sleep(2); // lets the poll thread and the BLE read loop run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TreatBadMsgDialog, 5000);
        assertEquals(0, device.getStatusFrame()[1]);
        // The day record is still absent while feedback is asked for, so its upload waits for the
        // feedback submit.
        assertNull(treatState(token).getLastDay());

        Dialog feedback = ShadowDialog.getLatestDialog();
        ((CheckBox) feedback.findViewById(R.id.no_bad_msg_cx)).setChecked(true);
        feedback.findViewById(R.id.submit_bad_msg_btn).performClick();
        // After submit the screen finishes and a day record appears, with no break record for a
        // session that ran to its end.
        waitFor(() -> treat.get().isFinishing(), 5000);
        waitFor(() -> treatState(token).getLastDay() != null, 5000);
        assertNull(treatState(token).getLastBreak());
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void endOfSessionThatTheDeviceNeverAnswersAsksForFeedbackOnce() throws Exception {
        loggedInUser(1);
        ActivityController<MainActivity> home = home();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        TextView remaining = treat.get().findViewById(R.id.show_text_time_tv);
        for (int i = 0; i < 20 * 60 * 2 && !(ShadowDialog.getLatestDialog() instanceof TreatBadMsgDialog); i++) {
            // With two seconds or less left the device goes silent, so the stop write sent at the
            // end of the countdown is never answered.
            if (seconds(remaining) <= 2) {
                device.setSilent(true);
            }
            Thread.sleep(2); // lets the poll thread and the BLE read loop run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TreatBadMsgDialog, 5000);
        idle(3000); // the unanswered stop write fails late
        // Counts every dialog shown during the test, not just the newest, so a second feedback
        // dialog raised by the late write failure fails the check.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TreatBadMsgDialog).count());
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void breakRecordSavedOfflineIsUploadedWhenTheNetworkComesBack() throws Exception {
        String token = loggedInUser(1);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to restore the connection later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network plus the connectivity broadcast tells registered receivers the app is
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Built directly, without starting from the home screen.
        ActivityController<UnderTreatmentActivity> treat = Robolectric.buildActivity(UnderTreatmentActivity.class).setup();
        treat.get().findViewById(R.id.stop_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_treatment_btn).performClick();
        waitFor(() -> treat.get().isFinishing(), 5000);
        idle(1000);
        assertNull(treatState(token).getLastBreak());
        // Offline, the record is not at the server; the token sits under treat_failed_record
        // instead, for the later upload.
        assertEquals(token, app.getSharedPreferences("treat_failed_record", 0).getString("token", ""));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network info and broadcasting again must lead to the stored record's
        // upload.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> treatState(token).getLastBreak() != null, 5000);
        treat.destroy();
    }

    /** How many break records the app has sent so far (TreatInfoManager logs each one). */
    private static int failedRecordsSent() {
        // Depends on the exact message prefix: if that log text changes, this count drops to zero.
        return (int) ShadowLog.getLogsForTag("TreatInfoManager").stream()
                .filter(log -> log.msg.startsWith("创建治疗失败记录 传递的数据")).count();
    }

    /** The countdown's m:ss in seconds. */
    private static int seconds(TextView remaining) {
        // E.g. "19:52" splits into 19 and 52, giving 19 * 60 + 52 = 1192; text without a colon or
        // with non-digits throws.
        String[] t = remaining.getText().toString().split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }
}
