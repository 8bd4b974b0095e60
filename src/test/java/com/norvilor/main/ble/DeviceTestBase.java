package com.norvilor.main.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvilor.main.CustomApp;
import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.undertreat.UnderTreatmentActivity;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.stubs.device.DeviceStandIn;
import com.norvilor.stubs.host.AppStart;
import com.norvilor.stubs.server.StandInServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Start for the device tests: the stand-in server and device, and the app initialised as in a
 * new process (the statics that a process keeps are reset, since one JVM runs every test).
 */
public abstract class DeviceTestBase {

    /** What the device stand-in reports: electrode SN (FFE2 bytes 12..15 reversed) and firmware. */
    static final String ELECTRODE_SN = "000F4289";
    static final String DEVICE_VERSION = "1.0.1";

    StandInServer server;
    DeviceStandIn device;

    @Before
    public void startPhone() throws Exception {
        AppStart.newProcess();
        server = AppStart.server();
        device = AppStart.phoneWithDevice();
        CustomApp.doInitTask();
        // This is the same version the device reports, so a start finds no firmware update. The
        // firmware test sets its own version over this.
        server.setFirmware(DEVICE_VERSION, new byte[16]);
    }

    /** The user's treatment summary as the app reads it from the server. */
    static BasicTreatmentInformationBean.Data treatState(String token) {
        // Holder written by the listener. The wait below returns once it is filled and fails after
        // 5 s.
        BasicTreatmentInformationBean.Data[] data = new BasicTreatmentInformationBean.Data[1];
        TreatInfoManager.getBasicTreatInfo(token, new OnBasicTreatListener() {
            @Override
            public void onBasicTreatSuccess(BasicTreatmentInformationBean bean) {
                data[0] = bean.getData();
            }

            @Override
            public void onBasicTreatFailed(String errCode, String errMessage) {
                fail(errMessage);
            }
        });
        waitFor(() -> data[0] != null, 5000);
        return data[0];
    }

    /** Registers a new user on the stand-in server and saves the token as a login does. */
    String loggedInUser(int osa) throws IOException {
        OkHttpClient http = new OkHttpClient();
        // 10000000 plus a value in [0, 90000000) always has eight digits, so the number has 11
        // digits. It is unseeded, so each call normally makes a new user.
        String phone = "176" + (10000000 + new Random().nextInt(90000000));
        http.newCall(new Request.Builder().url(server.baseUrl() + "/applet/getcode?phone=" + phone).build()).execute().close();
        // The code is the one the server issued for the getcode call above.
        String body = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\",\"osa\":" + osa + "}";
        try (okhttp3.Response r = http.newCall(new Request.Builder().url(server.baseUrl() + "/applet/register")
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build()).execute()) {
            String token = JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            PreferencesUtils.putString("token", token);
            return token;
        }
    }

    /** The home page, once it shows the user's id (user info and treatment info loaded). */
    static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView id = home.get().findViewById(R.id.not_logged_in_textview);
        waitFor(() -> id.getText().toString().startsWith("ID:"), 5000);
        // Gives an extra 300 ms for work the page queues after the id shows.
        idle(300);
        return home;
    }

    /** Taps start on the home page with a fresh electrode and opens the treatment screen it asks for. */
    ActivityController<UnderTreatmentActivity> startFrom(ActivityController<MainActivity> home) {
        // A count of 100 rather than 0, which the start rules refuse as used up; issued a month
        // ago.
        server.putElectrode(ELECTRODE_SN, 100, LocalDate.now().minusMonths(1).toString());
        home.get().findViewById(R.id.start_cure_btn).performClick();
        // peek waits without consuming. getNext then takes the intent, and its extras build the
        // treatment screen.
        waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(UnderTreatmentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UnderTreatmentActivity.class, next).setup();
    }

    /**
     * Runs one step per 20 ms, so 300 ms gives 15 steps.
     */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            step();
        }
    }

    /** Lets the main looper and the app's threads run until the condition holds. */
    static void waitFor(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time. A condition that already holds returns without
        // stepping.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in " + millis + " ms");
            }
            step();
        }
    }

    private static void step() {
        try {
            // The real sleep lets background threads run; the idle then advances the paused main
            // looper by the same 20 ms.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
