/*
 * Runs the app's start-up under Robolectric: each test begins with AppStart.newProcess and
 * AppStart.server, then drives the first screens and checks which activity each step starts. One
 * test follows a first launch through the agreement dialog and the splash wait into MainActivity's
 * home tab. The other starts MainActivity with the agreement already accepted but no login, and
 * checks when it sends the user to LoginActivity. The has helper asks the application's shadow
 * which registered receivers match an action.
 */
package com.norvilor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.norvilor.main.activity.homepage.FirstFragment;
import com.norvilor.main.activity.personal.login.LoginActivity;
import com.norvilor.main.controller.ble.BluetoothStateReceiver;
import com.norvilor.main.network.NetworkStateReceiver;
import com.norvilor.main.utils.PreferencesUtils;
import com.norvilor.stubs.host.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** From the launcher to MainActivity's home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAgreementSplashReachesHomeTab() throws Exception {
        AppStart.newProcess();
        AppStart.server();
        AppStart.phoneWithDevice();
        Application app = RuntimeEnvironment.getApplication();

        Activity splash = AppStart.launch();
        assertTrue(splash instanceof SplashActivity);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.register_agree_btn).performClick();
        // Reading with default "0" means the assertion fails on "0" if the agree click stored
        // nothing.
        assertEquals("1", PreferencesUtils.getString("user_agreement_flag", "0"));
        // The receivers and the notification channel are checked right after the agree click,
        // before the looper is idled, so accepting must set them up at once.
        assertTrue(has(app, NetworkStateReceiver.class, ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(has(app, BluetoothStateReceiver.class, BluetoothAdapter.ACTION_STATE_CHANGED));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("treatment_reminder_channel"));

        // Six seconds of idled time must be enough for the splash to finish and start
        // MainActivity; the assertions below fail if it takes longer.
        AppStart.idle(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so the captured intent is
        // replayed into a new controller whose setup runs create through resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(Lifecycle.State.RESUMED, main.get().getLifecycle().getCurrentState());
        // The home tab is found by its fragment tag; isVisible needs it added, attached and not
        // hidden.
        Fragment home = main.get().getSupportFragmentManager().findFragmentByTag("Fragment_firstpage");
        assertTrue(home instanceof FirstFragment && home.isVisible());
        main.pause().stop().destroy();
    }

    @Test
    public void loggedOutUserWhoBacksOutOfLoginIsNotSentBackOnResume() throws Exception {
        AppStart.newProcess();
        AppStart.server();
        PreferencesUtils.putString("user_agreement_flag", "1");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // There is no splash or agreement dialog here, so setup alone must send the logged-out
        // user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.pause().resume(); // back from the login page
        // Tapping the linearLayout2 tab is a second route to login for a logged-out user, so
        // another LoginActivity intent is expected.
        main.get().findViewById(R.id.linearLayout2).performClick();
        // Idling lets work the click posted to the main looper run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.pause().resume();
        // getNextStartedActivity consumes each intent it returns, so null here means this resume
        // started nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());
        main.pause().stop().destroy();
    }

    /**
     * Matches only on receiver class and action; any registered receiver of that type that answers
     * the intent counts.
     */
    private static boolean has(Application app, Class<? extends BroadcastReceiver> type, String action) {
        return shadowOf(app).getReceiversForIntent(new Intent(action)).stream().anyMatch(type::isInstance);
    }
}
