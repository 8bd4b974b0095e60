/*
 * Exercises BLE work against the device and server fields of DeviceTestBase. One test scans and
 * connects through BleController, checks the events posted on EventBus, and checks that a write
 * changes what the device reports. The other gives the server a firmware version different from
 * the device's, presses the home screen's start button, and checks that the update runs to
 * completion and that a later start reaches treatment.
 */
package com.norvilor.main.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.norvilor.main.MainActivity;
import com.norvilor.main.R;
import com.norvilor.main.activity.homepage.dialog.OTAUpdateProgressDialog;
import com.norvilor.main.activity.undertreat.UnderTreatmentActivity;
import com.norvilor.main.controller.ble.BleController;
import com.norvilor.main.controller.ble.event.ConnectedEvent;
import com.norvilor.main.dialog.CommonHintDialog;
import com.norvilor.main.service.ota.OTAManager;
import com.we.blecore.Ble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Connect the device through BleController, and update its firmware. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends DeviceTestBase {

    /**
     * Records both event kinds in arrival order, so the test can check that the ConnectedEvent
     * came first and that the expected info string appeared.
     */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(ConnectedEvent e) {
            events.add(e);
        }

        @Subscribe
        public void on(Ble.DeviceInfo info) {
            // Joins four DeviceInfo fields with slashes, so the whole report can be matched as one
            // string.
            events.add(info.get电池电量() + "/" + info.get电极SN() + "/" + info.get序列号() + "/" + info.get软件版本号());
        }
    }

    @Test
    public void connectsReadsInfoAndStartChangesWhatTheDeviceReports() {
        // The battery value set on the device must come back as the first field of the info
        // string.
        device.setBattery(63);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BleController ble = BleController.getInstance();
            // scanBle is given a plain Activity; the wait below allows 5 s for scanning,
            // connecting and reading the info.
            ble.scanBle(activity);
            String expected = "63/" + ELECTRODE_SN + "/C7B5ED38C1A48E/1.0.1";
            waitFor(() -> heard.events.contains(expected), 5000);
            assertTrue(ble.isConnected());
            assertTrue(heard.events.get(0) instanceof ConnectedEvent);

            boolean[] result = new boolean[1];
            // Writes level 9 and the byte 0x87 with retries. The callback only stores its result,
            // and the wait then polls until the device data says it is working.
            ble.doWriteDeviceWithRetry(9, (byte) 0x87, ok -> result[0] = ok);
            waitFor(() -> ble.getBleDeviceInfo().getData().get设备工作中(), 3000);
            assertTrue(result[0]);
            assertEquals(9, ble.getBleDeviceInfo().getData().get档位());
            // Both the level and the byte are read back from BleController's latest device data,
            // so they reflect what the device reported.
            assertEquals((byte) 0x87, ble.getBleDeviceInfo().getData().get启动或关闭());
            ble.stopBle();
        } finally {
            // Unregistering in finally stops Heard from receiving events in later tests, even when
            // an assertion fails.
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void serverFirmwareOtherThanTheDevicesIsWrittenWithProgressTo100AndSuccess() throws Exception {
        loggedInUser(1);
        byte[] image = new byte[1000];
        // The seeded Random(8) makes the 1000-byte image identical on every run.
        new Random(8).nextBytes(image);
        server.setFirmware("1.0.2", image); // the device reports 1.0.1
        ActivityController<MainActivity> home = home();
        home.get().findViewById(R.id.start_cure_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonHintDialog, 10000);
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.title_second_textview);
        assertTrue(done.getText().toString().startsWith("升级完成"));
        byte[] taken = device.getFirmware();
        // Only the last 1000 bytes of what the device received are compared, so any bytes written
        // before the image do not affect the check.
        assertArrayEquals(image, Arrays.copyOfRange(taken, taken.length - image.length, taken.length));
        // Once the completion dialog shows, the progress dialog is no longer the latest, so it is
        // picked from all shown dialogs.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof OTAUpdateProgressDialog).findFirst().get();
        assertEquals("100%", ((TextView) progress.findViewById(R.id.ota_progress_tv)).getText().toString());
        assertFalse(OTAManager.isOTARunning());

        // The device now runs 1.0.2, so the next start goes straight to treatment.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        ActivityController<UnderTreatmentActivity> treat = startFrom(home);
        // The version is read from BleController's device info, so it reflects what the device
        // reports after the update.
        assertEquals("1.0.2", BleController.getInstance().getBleDeviceInfo().get软件版本号());
        // Ends the BLE session and both activities so the next test does not inherit them.
        BleController.getInstance().stopBle();
        treat.destroy();
        home.pause().stop().destroy();
    }
}
