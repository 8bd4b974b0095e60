package com.norvilor.main.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.norvilor.main.controller.userInfo.OnUserInfoListener;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.controller.userInfo.bean.UserInfoBean;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.stubs.host.AppStart;
import com.norvilor.stubs.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Shared steps of the account / personal-centre / reminder tests. */
final class Steps {
    /**
     * Every controller built by open, kept so that closeAll can tear it down; the list is static,
     * so it spans tests until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /** What the stand-in server printed (its request log and the SMS it stands for). */
    private static final StringBuffer serverLog = new StringBuffer();

    private Steps() {
    }

    /** Runs the main looper until the condition holds (the app's HTTP replies come back on it). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, 10 s, not looper time. A condition that never holds fails
        // with "timed out" rather than hanging the run.
        long deadline = System.currentTimeMillis() + 10_000;
        // Idles once before the first check, so callbacks already posted count without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The sleep lets real time pass for work off the main thread to post its result; idle
            // then runs what was posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts keeping the server's printed lines; gives the mark to read from. */
    static synchronized int watchServer() {
        // Installs the Tee at most once, however many tests call this.
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        // serverLog is never cleared, so a mark stays valid. serverSaid(mark) gives only the lines
        // printed after it.
        return serverLog.length();
    }

    static String serverSaid(int mark) {
        return serverLog.substring(mark);
    }

    private static final class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        /**
         * Only println(String) is captured; print, printf and println of other types reach the
         * console only.
         */
        @Override
        public void println(String line) {
            serverLog.append(line).append('\n');
            super.println(line);
        }
    }

    /** A phone number no other test uses. */
    static String newPhone() {
        // "139" plus 8 zero-padded digits, always 11 digits: nextInt 42 gives 13900000042.
        return "139" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /**
     * A user logged in on this phone: registered at the stand-in (set-up only), the token stored
     * and the user info loaded, as the app holds them after a log-in.
     */
    static String loggedInUser(String phone, String nickname) throws Exception {
        String token = registered(phone, nickname);
        // Stored before the query, as the app stores it after a log-in.
        PreferencesUtils.putString("token", token);
        // userInfo gives the failure code as a String, so anything but a bean fails the set-up.
        if (!(userInfo(token) instanceof UserInfoBean)) {
            throw new AssertionError("user info did not load");
        }
        return token;
    }

    /** The server's answer to a user-info query with this token: the bean, or the failure code. */
    static Object userInfo(String token) throws InterruptedException {
        // Null means no answer yet. A failure callback with a null code leaves it null, and until
        // then times out.
        AtomicReference<Object> answer = new AtomicReference<>();
        UserInfoManager.doQueryUserInfo(token, new OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfoBean bean) {
                answer.set(bean);
            }

            @Override
            public void onUserInfoFailed(String code, String message) {
                answer.set(code);
            }
        });
        until(() -> answer.get() != null);
        return answer.get();
    }

    /** Registers a user at the stand-in directly (set-up only) and gives its token. */
    static String registered(String phone, String nickname) throws Exception {
        StandInServer server = AppStart.server();
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/applet/getcode?phone=" + phone).build()).execute().close();
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("code", server.lastCode(phone));
        body.put("nickname", nickname);
        body.put("sex", "0");
        body.put("age", "40");
        String reply = http.newCall(new Request.Builder().url(server.baseUrl() + "/applet/register")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build()).execute().body().string();
        // A reply without a data object, such as a refused registration, throws
        // NullPointerException here.
        return JSONObject.parseObject(reply).getJSONObject("data").getString("token");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Opens the activity that {@code from} started last, as the system does. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity also takes the intent off the queue. If from started nothing,
        // this throws NullPointerException.
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Destroys what the test opened, so no screen stays subscribed to the shared EventBus. */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                // Pause and destroy are tried separately, so a controller the app already paused
                // is still destroyed.
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already paused by the app's own finish
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        opened.clear();
    }
}
