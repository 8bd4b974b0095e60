/*
 * Shows details of the user's latest device. onCreate binds the views, reads the login token and
 * calls DeviceInfoManager.getLastestDeviceInfo. A successful reply reveals the two info sections
 * and fills the Bluetooth id, firmware version and device SN. When an electrode is present it also
 * starts a second query, checkDianjiInfo, by electrode SN, whose reply overwrites the electrode SN
 * and use count. Failures are logged, and only error code "-2" is also shown as a toast.
 */
package com.norvilor.main.activity.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvilor.main.R;
import com.norvilor.main.controller.deviceInfo.DeviceInfoManager;
import com.norvilor.main.controller.deviceInfo.OnDeviceInfoListener;
import com.norvilor.main.controller.deviceInfo.OnDianjiInfoListener;
import com.norvilor.main.controller.deviceInfo.bean.DeviceInfoBEan;
import com.norvilor.main.controller.deviceInfo.bean.DeviceSNInfoBean;
import com.norvilor.main.controller.userInfo.UserInfoManager;
import com.norvilor.main.utils.StatusBarUtil;

public class DeviceInfoActivity extends Activity implements View.OnClickListener{
    public static final String TAG = DeviceInfoActivity.class.getSimpleName();

    TextView blue_tooth_id_textview;
    TextView sn_number_textview;
    TextView hardware_version_tv;
    TextView electrode_sn_num_tv;
    LinearLayout device_info_linearlayout;
    TextView electrode_use_time_tv;
    RelativeLayout show_device_treat_dianji_info_rl;
    RelativeLayout show_device_info_rl;

    /**
     * Stored as a field because checkDianjiInfo reuses it after the first request returns.
     */
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getColor(R.color.page_bg_normal_color));
        setContentView(R.layout.device_info_activity_layout);
        // initView has to come before the request, since both callbacks write to the views it
        // assigns.
        initView();
        token = UserInfoManager.getLoginToken();
        getLastestDeviceInfo(token);

    }
    public void initView(){
        blue_tooth_id_textview = findViewById(R.id.blue_tooth_id_textview);
        sn_number_textview = findViewById(R.id.sn_number_textview);
        hardware_version_tv = findViewById(R.id.hardware_version_tv);
        electrode_sn_num_tv = findViewById(R.id.electrode_sn_num_tv);
        electrode_use_time_tv = findViewById(R.id.electrode_use_time_tv);
        show_device_treat_dianji_info_rl = findViewById(R.id.show_device_treat_dianji_info_rl);
        show_device_info_rl = findViewById(R.id.show_device_info_rl);
        device_info_linearlayout = findViewById(R.id.device_info_back_linearlayout);
        device_info_linearlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_info_back_linearlayout) {
            finish();
        }
    }

    public void getLastestDeviceInfo(String token){
        DeviceInfoManager.getLastestDeviceInfo(token, new OnDeviceInfoListener() {
            @Override
            public void onDeviceInfoSuccess(DeviceInfoBEan data) {
                // The two sections are made visible only on a successful reply.
                show_device_treat_dianji_info_rl.setVisibility(View.VISIBLE);
                show_device_info_rl.setVisibility(View.VISIBLE);
                blue_tooth_id_textview.setText("蓝牙ID: "+data.getData().getBlueId());
                hardware_version_tv.setText("嵌入式软件版本: " + data.getData().getVersion());
                // A missing device or electrode shows the label "SN: " with no value instead of
                // failing.
                if(data.getData().getDevice() == null){
                    sn_number_textview.setText("SN: ");
                }else{
                    sn_number_textview.setText("SN: " + data.getData().getDevice().getSn());
                }
                if(data.getData().getElectrode() == null){
                    // Without an electrode, the use-count text is left as the layout defines it,
                    // and no second query is made.
                    electrode_sn_num_tv.setText("SN: " );
                }else{
                    electrode_sn_num_tv.setText("SN: " + data.getData().getElectrode().getSn());
                    // Appending an empty string turns the count into text before it is shown.
                    electrode_use_time_tv.setText(data.getData().getElectrode().getNumber()+"");
                    // This second request writes to the same two electrode views, so its values
                    // replace the ones just set.
                    checkDianjiInfo(data.getData().getElectrode().getSn());
                }

            }

            @Override
            public void onDeviceInfoFailed(String errorCode, String errorMessage) {
                Log.e(TAG,errorCode +", " + errorMessage);
                // Only "-2" is shown to the user, and every other error code is just logged.
                if("-2".equals(errorCode)){
                    Toast.makeText(DeviceInfoActivity.this,"没有添加过设备",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void checkDianjiInfo(String sn){
        DeviceInfoManager.checkDianjiInfo(token, sn, new OnDianjiInfoListener() {
            @Override
            public void onDianjiInfoSuccess(DeviceSNInfoBean data) {
                electrode_sn_num_tv.setText("SN: " + data.getData().getSn());
                electrode_use_time_tv.setText(data.getData().getNumber()+"");
            }

            @Override
            public void onDianjiInfoFailed(String errorCode, String errorMessage) {
                // On failure, the electrode values from the first request stay on screen.
                Log.e(TAG,errorCode +", " + errorMessage);
            }
        });
    }
}
