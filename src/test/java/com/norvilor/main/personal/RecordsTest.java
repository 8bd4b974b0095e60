package com.norvilor.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norvilor.main.R;
import com.norvilor.main.activity.personal.activity.DeviceInfoActivity;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.deviceInfo.OnDianjiInfoListener;
import com.norvilor.main.controller.deviceInfo.bean.DeviceSNInfoBean;
import com.norvilor.main.controller.treatInfo.OnBasicTreatListener;
import com.norvilor.main.controller.treatInfo.OnTreatRecordsListener;
import com.norvilor.main.controller.treatInfo.TreatInfoManager;
import com.norvilor.main.controller.treatInfo.bean.BasicTreatmentInformationBean;
import com.norvilor.main.controller.treatInfo.bean.UserTreatmentSuccessRecordBean;
import com.norvilor.main.controller.treatInfo.event.CompleteTreatmentEvent;
import com.norvilor.stubs.host.AppStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Treatment records and device records round-trip through TreatInfoManager and DeviceInfoManager. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {

    /**
     * Keeps the success flag of each CompleteTreatmentEvent in arrival order. The copy-on-write
     * list lets the test thread read it while the subscriber appends.
     */
    public static class Completions {
        final List<Boolean> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(CompleteTreatmentEvent event) {
            seen.add(event.success);
        }
    }

    private final Completions completions = new Completions();

    @After
    public void close() {
        EventBus.getDefault().unregister(completions);
        Steps.closeAll();
    }

    @Test
    public void successRecordShowsInListAndSummaryFailureOnlyAsBreak() throws Exception {
        String token = Steps.loggedInUser(Steps.newPhone(), "治疗者");
        // The subscriber is registered only after set-up, so the count starts at zero and sees
        // just the two records made below.
        EventBus.getDefault().register(completions);
        TreatInfoManager.createTreatSuccessRecord(token, 5);
        // Waiting for the first event before creating the second record fixes the order as true,
        // then false.
        Steps.until(() -> completions.seen.size() == 1);
        TreatInfoManager.createTreatFailedRecord(token, 6, "电极脱落", "2");
        Steps.until(() -> completions.seen.size() == 2);
        assertEquals(List.of(true, false), completions.seen);

        AtomicReference<UserTreatmentSuccessRecordBean> records = new AtomicReference<>();
        TreatInfoManager.getTreatRecords(token, 1, 10, new OnTreatRecordsListener() {
            @Override
            public void onTreatRecordSuccess(UserTreatmentSuccessRecordBean bean) {
                records.set(bean);
            }

            @Override
            public void onTreatRecordFailed(String code, String desc) {
            }
        });
        AtomicReference<BasicTreatmentInformationBean> summary = new AtomicReference<>();
        TreatInfoManager.getBasicTreatInfo(token, new OnBasicTreatListener() {
            @Override
            public void onBasicTreatSuccess(BasicTreatmentInformationBean bean) {
                summary.set(bean);
            }

            @Override
            public void onBasicTreatFailed(String code, String desc) {
            }
        });
        // Both requests run at once. A failure callback leaves its reference null, so this wait
        // times out after 10 seconds and fails the test.
        Steps.until(() -> records.get() != null && summary.get() != null);
        // Only the success record is listed, with its strength of 5; the failed record with
        // strength 6 does not appear.
        assertEquals(1, records.get().getData().getData().size());
        assertEquals(5, records.get().getData().getData().get(0).getStrength());
        BasicTreatmentInformationBean.Data s = summary.get().getData();
        // The summary counts one treatment but takes its strength, 6, from the failed record. It
        // sets both the last-day field and the last-break field.
        assertEquals(1, s.getTotal());
        assertEquals(1, s.getStage());
        assertEquals(6, s.getStrength());
        assertNotNull(s.getLastDay());
        assertNotNull(s.getLastBreak());
    }

    @Test
    public void deviceScreenShowsLatestRecordAndElectrodeBySn() throws Exception {
        String token = Steps.loggedInUser(Steps.newPhone(), "设备用户");
        // Before any upload, the device screen shows the no-device toast.
        Steps.open(DeviceInfoActivity.class);
        Steps.until(() -> ShadowToast.showedToast("没有添加过设备"));

        // Math.random() times Integer.MAX_VALUE is non-negative and below 2^31, so %08X always
        // gives eight hex digits; for example, 255 becomes 000000FF.
        String sn = String.format("%08X", (int) (Math.random() * Integer.MAX_VALUE));
        AppStart.server().putElectrode(sn, 37, "2025-01-02");
        // Marks the server log before the upload, so the wait below reads only lines printed after
        // it.
        int mark = Steps.watchServer();
        DeviceInfoManager.uploadLastestDeviceInfo(token, "C0:FF:EE:00:11:22", sn, "DEV-0001", "V1.2.3");
        Steps.until(() -> Steps.serverSaid(mark).contains("create_or_update"));

        DeviceInfoActivity screen = Steps.open(DeviceInfoActivity.class);
        TextView uses = screen.findViewById(R.id.electrode_use_time_tv);
        // Waits until the screen shows the 37 uses and the static SN holds the uploaded electrode
        // SN.
        Steps.until(() -> "37".contentEquals(uses.getText()) && sn.equals(DeviceInfoManager.SN_number));
        assertEquals("蓝牙ID: C0:FF:EE:00:11:22", ((TextView) screen.findViewById(R.id.blue_tooth_id_textview)).getText().toString());
        assertEquals("嵌入式软件版本: V1.2.3", ((TextView) screen.findViewById(R.id.hardware_version_tv)).getText().toString());
        assertEquals("SN: DEV-0001", ((TextView) screen.findViewById(R.id.sn_number_textview)).getText().toString());
        assertEquals("SN: " + sn, ((TextView) screen.findViewById(R.id.electrode_sn_num_tv)).getText().toString());
        AppStart.shot(screen.getWindow().getDecorView(), "personal-device-info");

        AtomicReference<String> unknown = new AtomicReference<>();
        // Looks up an SN the server never received.
        DeviceInfoManager.checkDianjiInfo(token, "00000000", new OnDianjiInfoListener() {
            @Override
            public void onDianjiInfoSuccess(DeviceSNInfoBean bean) {
                unknown.set("found");
            }

            @Override
            public void onDianjiInfoFailed(String code, String desc) {
                unknown.set(code);
            }
        });
        Steps.until(() -> unknown.get() != null);
        // The unknown SN fails with code -2 and leaves the static SN and use count from the
        // earlier lookup unchanged.
        assertEquals("-2", unknown.get());
        assertEquals(sn, DeviceInfoManager.SN_number);
        assertEquals(37, DeviceInfoManager.electode_times);
    }
}
