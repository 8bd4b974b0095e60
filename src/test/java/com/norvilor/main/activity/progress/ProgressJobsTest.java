/*
 * Checks the progress screens for a user who was registered through the server from
 * AppStart.server, logged in through UserInfoManager, and given one completed level-9 treatment
 * today through TreatInfoManager. Four of the five tests start from progressTab, which runs
 * userTreatedToday first. Screens are opened with open or follow, and results are awaited with
 * await. Every controller that open builds goes into opened, so close can tear the activities down
 * after each test. Expected dates all derive from today and firstEnd.
 */
package com.norvilor.main.activity.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.chart.ColumnChartView;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.main.controller.userInfo.OnLoginListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.LoginBean;
import com.norvilor.main.network.NetWorkExcetionDialog;
import com.norvilor.stubs.host.AppStart;
import com.norvilor.stubs.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The progress jobs, on a user who logged in through UserInfoManager and finished one treatment
 * today at level 9 through TreatInfoManager, both against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressJobsTest {

    /**
     * Filled by open; close walks it after each test so no activity keeps running into the next
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so today is fixed per test and every date
     * expectation below is computed from it.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Today plus 41 days is the expected end of the first course; both the summary and the goal
     * screen are checked against it.
     */
    private final String firstEnd = today.plusDays(41).toString();

    private void userTreatedToday() throws Exception {
        StandInServer server = AppStart.server();
        // %08d pads the random number to eight digits, so 4521 gives 13900004521. This makes an
        // 11-digit phone that repeated runs are unlikely to reuse.
        String phone = "139" + String.format("%08d", new Random().nextInt(100_000_000));
        // Registration needs a code: getcode issues one, server.lastCode reads it back, and
        // register sends it with the new account.
        call("GET", "/applet/getcode?phone=" + phone, null);
        call("POST", "/applet/register", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\",\"nickname\":\"Tester\"}");
        // A fresh code is requested for login rather than reusing the one sent with register.
        call("GET", "/applet/getcode?phone=" + phone, null);
        // A one-element array lets the anonymous listener set a flag that the await lambda can
        // read; Java would not allow a plain local to be reassigned inside either.
        boolean[] done = new boolean[1];
        UserInfoManager.doLogin(phone, server.lastCode(phone), new OnLoginListener() {
            public void onLoginSuccess(LoginBean bean) {
                done[0] = true;
            }

            // Failure and logout are ignored, so a failed login shows up only as await timing out
            // after about 10 seconds.
            public void onLoginFailed(String code, String msg) {
            }

            public void onLoginOut() {
            }
        });
        await(() -> done[0]);
        // Recorded is registered before the treatment call, so the CompleteTreatmentEvent cannot
        // be posted before anyone listens. It is unregistered afterwards so it stops receiving
        // events once setup ends.
        Recorded recorded = new Recorded();
        EventBus.getDefault().register(recorded);
        // Level 9 here is what the summary and achievement screens later show as 9档.
        TreatInfoManager.createTreatSuccessRecord(UserInfoManager.getLoginToken(), 9);
        await(() -> recorded.success);
        EventBus.getDefault().unregister(recorded);
    }

    public static class Recorded {
        volatile boolean success;

        @Subscribe
        public void on(CompleteTreatmentEvent e) {
            // Keeps the event's flag, so a failed record leaves await looping until it times out.
            success = e.success;
        }
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            // Pause, stop and destroy take each activity back through its lifecycle in order.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void progressTabShowsSummary() throws Exception {
        View tab = progressTab();
        // The ID number is not fixed, so only its shape is checked: ID: followed by exactly eight
        // digits.
        assertTrue(text(tab, R.id.not_login_tips_tv).matches("ID:\\d{8}"));
        assertEquals("本疗程结束日：" + firstEnd, text(tab, R.id.cure_goal_num_tv));
        // The day counts carry a space on each side, so the exact padded strings are compared.
        assertEquals(" 41天 ", text(tab, R.id.day_num_second_tv));
        assertEquals("1", text(tab, R.id.jieduan_tv));
        assertEquals(" 1天 ", text(tab, R.id.day_num_tv));
        assertEquals(today.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(tab, R.id.last_cure_date_tv));
        // Only the hh:mm:ss shape is checked, because the treatment time depends on when the test
        // ran.
        assertTrue(text(tab, R.id.cure_time_tv).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("9档", text(tab, R.id.cure_treatment_intensity_tv));
    }

    @Test
    public void myGoalShowsPercentAndDates() throws Exception {
        Activity goal = follow(progressTab(), R.id.go_treat_goal_btn);
        assertTrue(goal instanceof MyGoalActivity);
        // The percentage is filled in after the screen opens, so the test polls for it. It expects
        // 2% for one treated day in a course ending 41 days out.
        await(() -> text(goal, R.id.treatment_progress_tv).equals("2%"));
        assertEquals(firstEnd, text(goal, R.id.cure_end_time_tv));
        assertEquals(today.toString(), text(goal, R.id.first_cure_tv));
        assertEquals("41", text(goal, R.id.cure_day_tv));
        assertEquals("1", text(goal, R.id.stage_tv));
    }

    @Test
    public void offlineGoalTapShowsNetworkDialogThatItsButtonCloses() throws Exception {
        View tab = progressTab();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the goal-button tap is expected to show NetWorkExcetionDialog
        // instead of starting MyGoalActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        tab.findViewById(R.id.go_treat_goal_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NetWorkExcetionDialog && dialog.isShowing());
        // The ok button must dismiss the dialog and start nothing; the null check below confirms
        // no screen was launched.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void achievementsMarkTreatedDayAndPickShowsRecord() throws Exception {
        Activity achieve = follow(progressTab(), R.id.go_treat_achieve_btn);
        assertTrue(achieve instanceof TherapeuticAchieveActivity);
        // Both the treated-day count and the shown date must be filled in before the calendar is
        // read.
        await(() -> text(achieve, R.id.treatment_day_tv).equals("1")
                && text(achieve, R.id.cure_date_tv).equals(today.toString()));
        ViewPager pager = achieve.findViewById(R.id.viewpager);
        View month = null; // the month page in view
        // ViewPager keeps neighbouring pages as children too; the page whose left edge equals the
        // current scroll offset is the one on screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                month = pager.getChildAt(i);
            }
        }
        // Picks another day of the same month, which has no record: day 2 when today is the 1st,
        // otherwise day 1.
        int other = today.getDayOfMonth() == 1 ? 2 : 1;
        // The month page is drawn into a bitmap so mark colours can be read pixel by pixel; the
        // class's NATIVE graphics mode makes this drawing produce real pixels.
        Bitmap drawn = Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(drawn));
        // #67DCFF is the expected fill of a treated day's mark, and the untreated day must not
        // have it.
        int treated = Color.parseColor("#67DCFF");
        assertEquals(treated, pixelInMark(month, drawn, today.getDayOfMonth()));
        assertNotEquals(treated, pixelInMark(month, drawn, other));

        // Tapping the untreated day shows the no-record panel and hides the record panel; tapping
        // today swaps them back and fills in today's record.
        tap(month, other);
        assertEquals(View.VISIBLE, achieve.findViewById(R.id.no_date_rl).getVisibility());
        assertEquals(View.GONE, achieve.findViewById(R.id.cure_date_rl).getVisibility());
        tap(month, today.getDayOfMonth());
        assertEquals(View.VISIBLE, achieve.findViewById(R.id.cure_date_rl).getVisibility());
        assertEquals(today.toString(), text(achieve, R.id.cure_date_tv));
        // This screen shows the time as hh:mm, unlike the hh:mm:ss on the progress tab.
        assertTrue(text(achieve, R.id.cure_time_tv).matches("\\d\\d:\\d\\d"));
        assertEquals("9档", text(achieve, R.id.cure_strength_tv));

        // The month before has no record, and the refetch that the arrow starts keeps it in view.
        achieve.findViewById(R.id.iv_leftArrow).performClick();
        // There is no condition to poll for here, so await idles the looper for a fixed 1.5 s of
        // wall time. This lets the refetch answer arrive and be applied.
        long refetched = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > refetched);
        assertEquals(View.VISIBLE, achieve.findViewById(R.id.no_date_rl).getVisibility());
        assertEquals(View.GONE, achieve.findViewById(R.id.cure_date_rl).getVisibility());
    }

    @Test
    public void dataTrendDrawsColumns() throws Exception {
        Activity trend = open(new Intent(RuntimeEnvironment.getApplication(), DataTrendActivity.class));
        ColumnChartView chart = trend.findViewById(R.id.chart);
        // The chart must hold ten columns even though this test never calls userTreatedToday.
        assertEquals(10, chart.getColumnChartData().getColumns().size());
        Bitmap drawn = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        // Counts pixels in the column colour across the whole bitmap; more than 100 means filled
        // bars were drawn, not just a few stray pixels.
        int column = trend.getColor(R.color.color_67DCFF), count = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                count += drawn.getPixel(x, y) == column ? 1 : 0;
            }
        }
        assertTrue(count > 100);
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity with the Progress tab chosen and its summary loaded; returns the tab's view. */
    private View progressTab() throws Exception {
        // Every call registers a new account, so each test that uses progressTab gets its own
        // newly made user.
        userTreatedToday();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // linearLayout2 is the tab being chosen. The wait ends once the ID line has been filled
        // in, which is how the summary is known to have loaded.
        main.findViewById(R.id.linearLayout2).performClick();
        // The null check comes first because the tab's views may not exist yet on the first idle.
        await(() -> main.findViewById(R.id.not_login_tips_tv) != null
                && text(main, R.id.not_login_tips_tv).startsWith("ID:"));
        // Any view on the tab leads to the same root, and the tests look up the summary fields
        // from that root.
        return main.findViewById(R.id.not_login_tips_tv).getRootView();
    }

    private Activity open(Intent intent) throws Exception {
        // The target class is only known from the intent at run time, since follow passes in
        // whatever intent the click started.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible. The controller is recorded so
        // close can tear it down.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Idling runs anything the new activity posted during setup before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Clicks the button and opens the screen it started. */
    private Activity follow(View root, int button) throws Exception {
        root.findViewById(button).performClick();
        // If the click started nothing, getNextStartedActivity returns null and open fails reading
        // its component.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The centre of a day's cell in the month grid (Sunday first, six rows). */
    private float[] cell(View month, int day) {
        // Finds the weekday of the 1st of today's month; with Sunday first, that gives the number
        // of blank cells before day 1.
        Calendar c = Calendar.getInstance();
        c.set(today.getYear(), today.getMonthValue() - 1, 1);
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4. Day 10 then gets index 4 - 1 + 10
        // - 1 = 12, which is row 1, column 5, counting from 0.
        int index = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The view is split into 7 columns and 6 rows. The third value returned is 40% of the
        // smaller cell side, which pixelInMark uses as a radius.
        float w = month.getWidth() / 7f, h = month.getHeight() / 6f;
        return new float[]{(index % 7 + 0.5f) * w, (index / 7 + 0.5f) * h, Math.min(w, h) * 0.4f};
    }

    /** A pixel inside the day's mark circle, clear of its number. */
    private int pixelInMark(View month, Bitmap drawn, int day) {
        float[] c = cell(month, day);
        // A point 0.7 of that radius left of centre, on the centre row, stays inside a circle of
        // that radius.
        return drawn.getPixel((int) (c[0] - 0.7f * c[2]), (int) c[1]);
    }

    private void tap(View month, int day) {
        float[] c = cell(month, day);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap; the idle afterwards lets the
        // click's effects run.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c[0], c[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets OkHttp's answers post back to the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Each pass idles first and checks afterwards, so a condition already met returns without
        // sleeping. The deadline is tested only after a failed check, which gives roughly 10 s
        // before "timed out".
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // Sleeping 50 ms between passes gives background threads time to post their
                // results.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure instead of being swallowed and letting
                // the loop spin on.
                throw new AssertionError(e);
            }
        }
    }

    /** Setup only: an account on the stand-in server, made as the registration screen would. */
    private static void call(String method, String path, String json) throws Exception {
        // Uses a plain HttpURLConnection, outside the app's own client, to reach the base URL that
        // AppStart.server reports.
        HttpURLConnection c = (HttpURLConnection) new URL(AppStart.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the input stream completes the request, and an HTTP error status makes
        // getInputStream throw. Any body that lacks "200" in quotes fails with the body as the
        // message.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"200\""));
    }
}

