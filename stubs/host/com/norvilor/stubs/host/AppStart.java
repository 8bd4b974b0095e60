package com.norvilor.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norvilor.main.CustomApp;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.network.NetworkController;
import com.norvilor.main.utils.SettingsUtils;
import com.norvilor.stubs.device.DeviceStandIn;
import com.norvilor.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The host's part of the start. Robolectric stands in for the phone that would run the app:
 *
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *
 * starts the stand-in server and points the app at it (system property norvilor.baseUrl),
 * puts the stand-in device in reach, launches the launcher activity that the manifest names
 * (CustomApp is created by the manifest), accepts the first-run agreement, lets the splash
 * count down to MainActivity and writes each screen it reaches as a PNG under target/screens/.
 * The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StandInServer server;

    /**
     * One stand-in server per sandbox; the app reads norvilor.baseUrl once, when Urls loads. The
     * property is JVM-wide while each sandbox has its own server and Urls, so it is set on every
     * call, for the Urls of the sandbox that calls.
     */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        System.setProperty("norvilor.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Robolectric keeps one sandbox's statics from test to test, where the phone would start a new
     * process: this unsets the ones that doInitTask and its parts guard themselves with.
     */
    public static void newProcess() {
        ReflectionHelpers.setStaticField(CustomApp.class, "IS_TASK_INIT_DONE", false);
        ReflectionHelpers.setStaticField(BleController.class, "mBleController", null);
        ReflectionHelpers.setStaticField(BleController.class, "sHasInit", false);
        ReflectionHelpers.setStaticField(NetworkController.class, "sReceiver", null);
        ReflectionHelpers.setStaticField(SettingsUtils.class, "sLastClickTime", 0L);
    }

    /** Grants what the app asks the user for and switches the stand-in device on. */
    public static DeviceStandIn phoneWithDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        return DeviceStandIn.install(app);
    }

    /** Launches the manifest's launcher activity, as the phone's launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for last, as the system does. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Draws a window's views into target/screens/NAME.png. */
    public static void shot(View root, String name) throws IOException {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server();
        phoneWithDevice();
        Activity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        shot(agreement.getWindow().getDecorView(), "1-agreement");
        agreement.findViewById(com.norvilor.main.R.id.register_agree_btn).performClick();
        idle(Duration.ofSeconds(1));
        shot(splash.getWindow().getDecorView(), "2-splash");
        idle(Duration.ofSeconds(6));
        Activity main = follow(splash);
        idle(Duration.ofSeconds(2));
        shot(main.getWindow().getDecorView(), "3-home");
    }
}
