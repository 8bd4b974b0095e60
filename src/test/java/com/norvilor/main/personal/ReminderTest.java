/*
 * Robolectric tests of the treatment-reminder screens and the reminder sync at app start. The
 * first test adds a reminder through the list's add screen, then checks the listed row, the
 * scheduled alarms and the notification from the first alarm. It then opens and closes the row's
 * swipe menu, and checks that deleting the row clears the alarms and the notification and reaches
 * the server. Two tests drive the repeat-day screen and read the day list it returns. The last
 * test creates clocks on the server over HTTP, starts the app anew and checks which alarms its
 * init task schedules.
 */
package com.norvilor.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.CustomApp;
import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.TreatmentReminderActivity;
import com.norvilor.main.activity.personal.clock.clockactivity.ClockRepeatActivity;
import com.norvilor.main.controller.clock.ClockNotificationManager;
import com.norvilor.stubs.host.AppStart;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Treatment reminders: list, add (local notification at its time), delete, and the startup sync. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {

    /**
     * Shadow of this test's AlarmManager; its scheduled alarms are counted and fired directly.
     */
    private ShadowAlarmManager alarms;
    /**
     * Shadow of this test's NotificationManager; size() counts the notifications currently posted,
     * so it is 0 again once the delete has run.
     */
    private ShadowNotificationManager notifications;

    /**
     * Runs before each test, so the shadows below belong to the Application of that test and not
     * of an earlier one.
     */
    @Before
    public void phone() throws Exception {
        // ClockNotificationManager keeps the Application of the test that made it; each test has its own.
        ReflectionHelpers.setStaticField(ClockNotificationManager.class, "instance", null);
        Context app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void addedReminderIsListedFiresAtItsTimeAndDeletingCancelsIt() throws Exception {
        Steps.loggedInUser(Steps.newPhone(), "提醒用户");
        TreatmentReminderActivity list = Steps.open(TreatmentReminderActivity.class);
        RecyclerView rows = list.findViewById(R.id.ClockRecycler);
        list.findViewById(R.id.add).performClick();
        View add = Steps.follow(list).getWindow().getDecorView();
        // The pickers open on the current time; that is the reminder's time.
        int hour = ((NumberPicker) add.findViewById(R.id.hour_number_picker)).getValue();
        int minute = ((NumberPicker) add.findViewById(R.id.minutes_number_picker)).getValue();
        ((EditText) add.findViewById(R.id.remark_text)).setText("饭后");
        AppStart.shot(add, "reminder-add");
        add.findViewById(R.id.Save).performClick();

        Steps.until(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals(String.format("%02d:%02d", hour, minute), ((TextView) row.findViewById(R.id.timer_text)).getText().toString());
        assertEquals("每天", ((TextView) row.findViewById(R.id.date_tips_textview)).getText().toString());
        AppStart.shot(list.getWindow().getDecorView(), "reminder-list");
        assertEquals(30, alarms.getScheduledAlarms().size());
        // The earliest alarm is taken in the default time zone. If it is 10:30:20 now, today's
        // 10:30 has passed, so the alarm is tomorrow at 10:30, 24 h minus 20 s away, within the
        // bound below.
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(first.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertTrue(first.getTriggerAtMs() - System.currentTimeMillis() <= 24 * 3600_000L);

        // Only the first alarm is fired; the other scheduled alarms stay for the delete to cancel.
        alarms.fireAlarm(first);
        Steps.until(() -> notifications.size() == 1);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("treatment_reminder_channel", shown.getChannelId());
        assertEquals("治疗提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        // The text is a fixed prefix followed by the remark typed on the add screen.
        assertEquals("该进行治疗了：饭后", shown.extras.getString(Notification.EXTRA_TEXT));

        // Swiped open, the row's menu closes again on a press on the row.
        swipe(row, 0.9f, 0.1f);
        // When fully open, the menu layout is scrolled by the width of both buttons together.
        int menuWidth = row.findViewById(R.id.btnUnRead).getWidth() + row.findViewById(R.id.btnDelete).getWidth();
        assertEquals(menuWidth, row.findViewById(R.id.swip_menu_layout).getScrollX());
        // Equal start and end fractions give a press and release in place, with no drag.
        swipe(row, 0.3f, 0.3f);
        assertEquals(0, row.findViewById(R.id.swip_menu_layout).getScrollX());

        // Taken before the delete, so the wait at the end of the test is tied to the requests that
        // follow it.
        int mark = Steps.watchServer();
        row.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn_rl).performClick();
        // Alarms and notification are checked at once after the confirm click, with no wait; only
        // the server call below is awaited.
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
        Steps.until(() -> Steps.serverSaid(mark).contains("POST /api/clock/delete -> {\"code\":\"200\""));
    }

    @Test
    public void customDaysPickedAgainAreSavedAsTheDialogShowsThem() throws Exception {
        ClockRepeatActivity repeat = Steps.open(ClockRepeatActivity.class);
        // Two openings of the custom-day dialog, with Monday clicked in each. The saved list must
        // hold "mon" only once and carry no preset label.
        for (int opening = 0; opening < 2; opening++) {
            repeat.findViewById(R.id.custom_rl).performClick();
            Dialog week = ShadowDialog.getLatestDialog();
            week.findViewById(R.id.monday_rl).performClick();
            week.findViewById(R.id.confirm_textview).performClick();
        }
        repeat.findViewById(R.id.save_status_textview).performClick();
        assertEquals(Arrays.asList("mon"), shadowOf(repeat).getResultIntent().getStringArrayListExtra("data_list"));
    }

    @Test
    public void presetStaysWhenTheCustomDialogIsCancelled() throws Exception {
        ClockRepeatActivity repeat = Steps.open(ClockRepeatActivity.class);
        repeat.findViewById(R.id.weekend_rl).performClick();
        repeat.findViewById(R.id.custom_rl).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        week.findViewById(R.id.monday_rl).performClick();
        week.findViewById(R.id.cancel_textview).performClick();
        // Lets work posted to the main looper by the cancelled dialog run before Save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        repeat.findViewById(R.id.save_status_textview).performClick();
        // The weekend preset survives the cancel: its day keys are followed by the preset's label,
        // unlike the custom list above.
        assertEquals(Arrays.asList("sat", "sun", "周六至周日"), shadowOf(repeat).getResultIntent().getStringArrayListExtra("data_list"));
    }

    @Test
    public void startupSyncSchedulesTheOpenClocksOfTheLoggedInUser() throws Exception {
        String token = Steps.loggedInUser(Steps.newPhone(), "启动用户");
        // Clock 17 is open, with flag 1, on weekdays at 08:15. Clock 18 is closed, so every
        // expected alarm belongs to clock 17.
        createClock(token, 17, "08:15", 1, "mon,tue,wed,thu,fri", true);
        createClock(token, 18, "09:00", 0, "", false);

        AppStart.newProcess();
        CustomApp.doInitTask();
        // The wait allows scheduling to finish after doInitTask has returned.
        Steps.until(() -> alarms.getScheduledAlarms().size() == 30);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            int day = at.get(Calendar.DAY_OF_WEEK);
            assertTrue(day != Calendar.SATURDAY && day != Calendar.SUNDAY);
            assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(15, at.get(Calendar.MINUTE));
        }
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Importance is read back from the channel the app registered, so a lower importance set
        // at creation fails here.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("treatment_reminder_channel").getImportance());
    }

    /** Set-up only: a clock created at the stand-in directly. */
    private static void createClock(String token, int id, String time, int flag, String days, boolean open) throws Exception {
        JSONObject body = new JSONObject();
        body.put("id", id);
        body.put("time", time);
        body.put("flag", flag);
        body.put("days", days);
        // isOpen is sent as the string "true" or "false", not as a JSON boolean.
        body.put("isOpen", String.valueOf(open));
        body.put("remark", "");
        body.put("singleDay", "");
        // The response is closed unread; a failed create shows up only in the later alarm checks.
        new OkHttpClient().newCall(new Request.Builder().url(AppStart.server().baseUrl() + "/api/clock/create")
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build()).execute().close();
    }

    /** A finger drawn across the row, from and to these fractions of its width, then lifted. */
    private static void swipe(View row, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // Every event shares the down time t. The moves come at t+10 to t+50 and the lift at t+60.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced moves. For a width of 1000 and 0.9 to 0.1, they land at x = 740,
            // 580, 420, 260 and 100.
            float x = row.getWidth() * (from + (to - from) * i / 5);
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, row.getWidth() * to, y, 0));
        // Lets 300 ms pass so the menu's scroll settles before the caller reads getScrollX.
        AppStart.idle(Duration.ofMillis(300));
    }
}
