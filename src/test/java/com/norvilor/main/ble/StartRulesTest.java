package com.norvilor.main.ble;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.homepage.dialog.BatteryLowerTipsDialog;
import com.norvilor.main.activity.homepage.dialog.EelctodeUsedExhaustedDialog;
import com.norvilor.main.activity.homepage.dialog.FinishedTreatmentDialog;
import com.norvilor.main.activity.homepage.dialog.IllegalElectrodePromptDialog;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The home page's rules that refuse a start: before the scan, and on the device's data. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest extends DeviceTestBase {

    /**
     * Returns the newest dialog once it has the expected class. isInstance is false for null, so
     * the wait also covers the time before any dialog is shown. A dialog of another class keeps it
     * waiting until the 8-second limit fails the test.
     */
    private static Dialog tapStartUntil(ActivityController<MainActivity> home, Class<? extends Dialog> refusal) {
        // Runs 55 steps of 20 ms each.
        idle(1100); // past the fast-click guard
        home.get().findViewById(R.id.start_cure_btn).performClick();
        waitFor(() -> refusal.isInstance(ShadowDialog.getLatestDialog()), 8000);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.title_second_textview)).getText().toString();
    }

    @Test
    public void oneTreatmentADayAndThirtyMinutesAfterABreak() throws Exception {
        String once = loggedInUser(1);
        TreatInfoManager.createTreatSuccessRecord(once, 7);
        // Waits until the server's summary shows the record, so the home page built next starts
        // from it.
        waitFor(() -> treatState(once).getLastDay() != null, 5000);
        ActivityController<MainActivity> home = home();
        assertEquals("今天已经完成治疗，需要明天才能进", text(tapStartUntil(home, FinishedTreatmentDialog.class)));
        home.pause().stop().destroy();

        String twice = loggedInUser(2); // OSA 2: two a day, 30 minutes apart
        TreatInfoManager.createTreatFailedRecord(twice, 7, "用户手动停止", "1");
        waitFor(() -> treatState(twice).getLastBreak() != null, 5000);
        home = home();
        assertEquals("距离上次治疗时间少于30分钟，", text(tapStartUntil(home, FinishedTreatmentDialog.class)));
        home.pause().stop().destroy();
    }

    @Test
    public void lowBatteryIllegalAndUsedUpElectrodeRefuseTheStart() throws Exception {
        loggedInUser(1);
        ActivityController<MainActivity> home = home();
        // Battery 20 is refused while 21 passes the battery check, so the next tap reaches the
        // electrode check instead.
        device.setBattery(20);
        tapStartUntil(home, BatteryLowerTipsDialog.class).dismiss();

        device.setBattery(21).setElectrodeIllegal(true);
        tapStartUntil(home, IllegalElectrodePromptDialog.class).dismiss();

        device.setElectrodeIllegal(false);
        // A use count of 0 for the same SN makes the electrode count as used up.
        server.putElectrode(ELECTRODE_SN, 0, LocalDate.now().minusMonths(1).toString());
        tapStartUntil(home, EelctodeUsedExhaustedDialog.class).findViewById(R.id.change_electrode_btn).performClick();
        home.pause().stop().destroy();
    }
}
