package com.norvilor.main.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.undertreat.UnderTreatmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Treatment session jobs: start from the home page, run, stop; a record kept offline. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentJobsTest extends DeviceTestBase {

    @Test
    public void startFromHomeRunsAndManualStopWritesStopAndUploadsBreakRecord() throws Exception {
        String token = loggedInUser(1);
        server.putElectrode(ELECTRODE_SN, 100, LocalDate.now().minusMonths(1).toString());
        ActivityController<MainActivity> home = home();
        home.get().findViewById(R.id.start_cure_btn).performClick();
        waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null, 10000);
        ActivityController<UnderTreatmentActivity> treat = Robolectric.buildActivity(
                UnderTreatmentActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        idle(8000); // three polls of the device
        TextView remaining = treat.get().findViewById(R.id.show_text_time_tv);
        assertTrue(remaining.getText().toString().startsWith("19:5"));
        assertEquals(7, device.getStatusFrame()[0]);
        assertEquals((byte) 0x87, device.getStatusFrame()[1]);
        assertNull(treatState(token).getLastBreak());

        treat.get().findViewById(R.id.stop_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_treatment_btn).performClick();
        waitFor(() -> treat.get().isFinishing(), 5000);
        assertEquals(0, device.getStatusFrame()[1]);
        waitFor(() -> treatState(token).getLastBreak() != null, 5000);
        treat.destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void breakRecordSavedOfflineIsUploadedWhenTheNetworkComesBack() throws Exception {
        String token = loggedInUser(1);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        ActivityController<UnderTreatmentActivity> treat = Robolectric.buildActivity(UnderTreatmentActivity.class).setup();
        treat.get().findViewById(R.id.stop_imageview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stop_treatment_btn).performClick();
        waitFor(() -> treat.get().isFinishing(), 5000);
        idle(1000);
        assertNull(treatState(token).getLastBreak());
        assertEquals(token, app.getSharedPreferences("treat_failed_record", 0).getString("token", ""));

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> treatState(token).getLastBreak() != null, 5000);
        treat.destroy();
    }
}
