/*
 * Scans for Bluetooth LE devices, lets the user connect up to four peripherals (each in its own
 * slot) and shows incoming notification bytes as hex for the slot on screen. The slot index
 * show_ble picks which entry of several parallel four-element arrays the buttons act on. Pressing
 * connect leads to a three-second scan, a device pick list, then connectGatt. The GATT callbacks
 * then discover services, sort characteristics into read, write and notify lists, and enable
 * notifications one descriptor at a time. Sending parses hex text and writes it to each write
 * characteristic in turn, with each step started from the previous write's callback. GATT
 * callbacks post UI work to mHandler so it runs on the main thread.
 */
package com.norvilor.main.mock.testbluetoothactivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvilor.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    String TAG = "MainActivity";
    //判断是否使用固定的uuid特征值
    boolean USE_SPECIFIC_UUID = false;
    //如果采用固定的uuid服务与特征值，请修改这套，不过还要修改,前人的服务与特征
    private UUID mServiceUUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    /**
     * Both UUIDs are read only when USE_SPECIFIC_UUID is true. In that mode the single matching
     * characteristic is put into the read, write and notify lists of the slot.
     */
    private UUID mCharacteristicUUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    //UI界面部分
    //选择显示哪个界面蓝牙的按钮
    private Button btn_show_ble1;
    private Button btn_show_ble2;
    private Button btn_show_ble3;
    private Button btn_show_ble4;
    private Button btn_ble;
    private TextView tv_device_name;
    private Button btn_clear_receive_data;
    private EditText edt_receive_data;
    private EditText edt_send_data;
    private Button btn_send_data;

    /**
     * Shared by scanning and connecting. Its message is set again before each show, and it is
     * dismissed by the scan timeout, by a failed scanner lookup, or by a connection callback for
     * the displayed slot.
     */
    ProgressDialog waitDialog;
    /**
     * Shown on disconnect and dismissed by a fixed one-second delayed task, whether or not the
     * disconnect callback has arrived.
     */
    ProgressDialog cancelDialog;

    //定义扫描时间
    private final int SCAN_TIME = 3000;
    //获取本地蓝牙适配器,用于管理手机的蓝牙适配器。每个应用都要用到它。
    private BluetoothManager bluetoothManager;
    //用户存储扫描到的蓝牙设备，用于后期显示和连接操作
    private ArrayList<BluetoothDevice> bluetoothDeviceArrayList = new ArrayList<BluetoothDevice>();
    //控制蓝牙的扫描
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * True from startScan until the delayed stop task runs. onDestroy checks it to decide whether
     * the scanner still needs stopping.
     */
    private boolean mScanning;
    /**
     * Created in onCreate on the main thread, so posted runnables run there. It also carries the
     * delayed scan-stop and dialog-dismiss tasks that onDestroy removes.
     */
    private Handler mHandler;
    //选择连接哪个蓝牙
    int selIndex = 0;
    // 用于标记当前连接的状态
    private boolean[] mConnectionState = {false, false, false, false};
    // 用于标记当前连接的gate
    private BluetoothGatt[] mBluetoothGatt = new BluetoothGatt[4];
    // 用于存储外设的特征值
    private List<List<BluetoothGattCharacteristic>> fourWriteCharacteristicArrayList = new ArrayList<>();
    /**
     * Each outer list holds four inner lists, one per slot, created in onCreate. connectLeDevice
     * clears a slot's lists and onServicesDiscovered refills them.
     */
    private List<List<BluetoothGattCharacteristic>> fourReadCharacteristicArrayList = new ArrayList<>();
    private List<List<BluetoothGattCharacteristic>> fourNotifyCharacteristicArrayList = new ArrayList<>();
    //标记当前显示哪一路
    private int show_ble = 0;
    /**
     * The slot index 0 to 3 keys this array together with mConnectionState, mBluetoothGatt, the
     * characteristic lists, mNotifyIndex, mWriteIndex and mWriteValues. show_ble picks the slot
     * the screen shows.
     */
    private String device_name[] = {"", "", "", ""};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blue_tooth_activity_layout);
        //动态获取权限
        initPermission();
        // Views and dialogs must exist before any click or callback touches them, so this runs
        // before the adapter lookup.
        initViews();
        //获取本地蓝牙适配器,用于管理手机的蓝牙适配器。每个应用都要用到它。
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a manager the adapter stays null, and checkBleDevice later reports that BLE is
        // unsupported instead of scanning.
        if (bluetoothManager != null) {
          //初始化蓝牙适配器
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        //初始化handler
        mHandler = new Handler();
        // Creates the four inner lists per kind. Every later get(slot) on these lists depends on
        // all four being present.
        for (int i = 0; i < 4; i++) {
            ArrayList<BluetoothGattCharacteristic> mWriteCharacteristic = new ArrayList<>();
            fourWriteCharacteristicArrayList.add(mWriteCharacteristic);
            ArrayList<BluetoothGattCharacteristic> mReadCharacteristic = new ArrayList<>();
            fourReadCharacteristicArrayList.add(mReadCharacteristic);
            ArrayList<BluetoothGattCharacteristic> mNotifyCharacteristic = new ArrayList<>();
            fourNotifyCharacteristicArrayList.add(mNotifyCharacteristic);
        }
    }

    /**
     * Matched in onRequestPermissionsResult so that only this request triggers a recheck.
     */
    private final int mRequestCode = 200;// 权限请求码
    /**
     * 所需的所有权限信息
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_ADMIN
    };
    /**
     * Collects the permissions not yet granted. Only its size is used, to decide whether to
     * request.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Set on the first request, so requestPermissions runs at most once for each activity
     * instance.
     */
    private boolean mPermissionRequested = false;

    /**
     * 判断权限集合
     */
    private void initPermission() {
        // Cleared first so that each call reflects only the current grant state.
        mPermissionList.clear();

        for (int i = 0; i < permissions.length; i++) {
            if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        /**
         * 判断是否为空
         */
        if (mPermissionList.size() > 0 && !mPermissionRequested) {//有权限没有通过，需要申请
            mPermissionRequested = true;
            // Passes the whole permissions array, not only the missing entries collected in
            // mPermissionList.
            requestPermissions(permissions, mRequestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks again after each answer. The request is made only once, so a denied or missing
        // permission does not cause another request.
        if (requestCode == mRequestCode) {
            //执行再次获取权限的工作
            initPermission();
        }
    }
    /**
     * Finds the views, routes every button click to onClick, starts on slot 0, and builds two
     * spinner dialogs that the back key and outside taps cannot dismiss.
     */
    private void initViews() {
        btn_show_ble1 = findViewById(R.id.btn_show_ble1);
        // The first slot button is highlighted to match show_ble being 0.
        btn_show_ble1.setSelected(true);
        show_ble = 0;
        btn_show_ble1.setOnClickListener(this);
        btn_show_ble2 = findViewById(R.id.btn_show_ble2);
        btn_show_ble2.setOnClickListener(this);
        btn_show_ble3 = findViewById(R.id.btn_show_ble3);
        btn_show_ble3.setOnClickListener(this);
        btn_show_ble4 = findViewById(R.id.btn_show_ble4);
        btn_show_ble4.setOnClickListener(this);

        btn_ble = findViewById(R.id.btn_ble);
        btn_clear_receive_data = findViewById(R.id.btn_clear_receive_data);
        btn_send_data = findViewById(R.id.btn_send_data);
        tv_device_name = findViewById(R.id.tv_device_name);
        edt_receive_data = findViewById(R.id.edt_receive_data);
        // Lets the receive box scroll as hex text is appended to it.
        edt_receive_data.setMovementMethod(ScrollingMovementMethod.getInstance());
        edt_send_data = findViewById(R.id.edt_send_data);

        btn_ble.setOnClickListener(this);
        btn_clear_receive_data.setOnClickListener(this);
        btn_send_data.setOnClickListener(this);

        //初始化进度条
        waitDialog = new ProgressDialog(this);
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setTitle(getString(R.string.list_please_wait));
        waitDialog.setMessage(getString(R.string.list_searching_ble));

        //初始化取消进度条
        cancelDialog = new ProgressDialog(this);
        cancelDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.setTitle(getString(R.string.list_please_wait));
        cancelDialog.setMessage(getString(R.string.list_disconnect_ble));
    }

    /**
     * Dispatches on view id. btn_ble toggles the displayed slot between connecting and
     * disconnecting, the four show buttons switch slots, and the other two buttons clear or send
     * data.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //点击按钮执行连接蓝牙
            case R.id.btn_ble:
                //如果当前·状态是连接着的,就执行取消操作
                if (mConnectionState[show_ble]) {
                    // The spinner is purely visual and closes after 1000 ms. The real teardown
                    // happens when the disconnect callback closes the GATT.
                    cancelDialog.show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelDialog.dismiss();
                        }
                    }, 1 * 1000);
                    // The flag and button text change right away, before the peer confirms the
                    // disconnect.
                    mConnectionState[show_ble] = false;
                    btn_ble.setText(getString(R.string.list_connect_ble));
                    if (null != mBluetoothGatt[show_ble]) {
                        mBluetoothGatt[show_ble].disconnect();
                    }
                } else {//如果当前状态是断开的，就执行连接操作
                    // Stops here if there is no adapter or Bluetooth could not be switched on.
                    if (checkBleDevice(this) == false) {
                        return;
                    }
                    //开始重新搜寻之前确保前一次数据被清除
                    bluetoothDeviceArrayList.clear();
                    // Starts a scan. After SCAN_TIME the device list appears, but only if at least
                    // one named device was found.
                    scanLeDevice(true);
                }
                break;

            //清除接收窗口的数据
            case R.id.btn_clear_receive_data:
                edt_receive_data.setText("");
                break;

            //点击发送数据
            case R.id.btn_send_data:
                try {
                    // For example, the text "A1B" becomes "0A1B" and then the bytes {0x0A, 0x1B},
                    // sent to every write characteristic of the displayed slot. Text that is not
                    // hex throws NumberFormatException, which is logged, and nothing is sent.
                    sendLeData(hexToByteArray(edt_send_data.getText().toString()), show_ble);
                } catch (NumberFormatException e) {
                    Log.d(TAG, "send data is not hex", e);
                }
                break;

            // Each slot case sets show_ble, shows that slot's stored name, sets the button label
            // from its connection flag, clears the receive box and highlights only its own button.
            case R.id.btn_show_ble1:
                show_ble = 0;
                tv_device_name.setText(device_name[0]);
                if (mConnectionState[show_ble]) {
                    btn_ble.setText(getString(R.string.list_disconnect_ble));
                } else {
                    btn_ble.setText(getString(R.string.list_connect_ble));
                }
                // The receive box holds data for the displayed slot only. Text from the previous
                // slot is dropped when switching.
                edt_receive_data.setText("");
                btn_show_ble1.setSelected(true);
                btn_show_ble2.setSelected(false);
                btn_show_ble3.setSelected(false);
                btn_show_ble4.setSelected(false);
                break;

            case R.id.btn_show_ble2:
                show_ble = 1;
                tv_device_name.setText(device_name[1]);
                if (mConnectionState[show_ble]) {
                    btn_ble.setText(getString(R.string.list_disconnect_ble));
                } else {
                    btn_ble.setText(getString(R.string.list_connect_ble));
                }
                edt_receive_data.setText("");
                btn_show_ble1.setSelected(false);
                btn_show_ble2.setSelected(true);
                btn_show_ble3.setSelected(false);
                btn_show_ble4.setSelected(false);
                break;

            case R.id.btn_show_ble3:
                show_ble = 2;
                tv_device_name.setText(device_name[2]);
                if (mConnectionState[show_ble]) {
                    btn_ble.setText(getString(R.string.list_disconnect_ble));
                } else {
                    btn_ble.setText(getString(R.string.list_connect_ble));
                }
                edt_receive_data.setText("");
                btn_show_ble1.setSelected(false);
                btn_show_ble2.setSelected(false);
                btn_show_ble3.setSelected(true);
                btn_show_ble4.setSelected(false);
                break;

            case R.id.btn_show_ble4:
                show_ble = 3;
                tv_device_name.setText(device_name[3]);
                if (mConnectionState[show_ble]) {
                    btn_ble.setText(getString(R.string.list_disconnect_ble));
                } else {
                    btn_ble.setText(getString(R.string.list_connect_ble));
                }
                edt_receive_data.setText("");
                btn_show_ble1.setSelected(false);
                btn_show_ble2.setSelected(false);
                btn_show_ble3.setSelected(false);
                btn_show_ble4.setSelected(true);
                break;

        }

    }

    /**
     * 检查是否有这个蓝牙设备
     */
    public boolean checkBleDevice(Context context) {

        //判断是否有蓝牙模块
        if (mBluetoothAdapter == null) {
            // No adapter means no BLE hardware support, so the caller aborts.
            Toast.makeText(context, getString(R.string.list_not_support_ble), Toast.LENGTH_SHORT).show();
            return false;
        } else {//判断是否可用
            // When Bluetooth is off, enable() is asked to switch it on without a user prompt. A
            // true result only means switching on has begun, so scanLeDevice may still find the
            // adapter not ready and return early.
            if (!mBluetoothAdapter.isEnabled()) {
                //判断是否允许直接可用，不需要用户手动允许打开蓝牙
                if (mBluetoothAdapter.enable()) {
                    Toast.makeText(context, getString(R.string.list_open_ble_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, getString(R.string.list_open_ble_error_goto_setting), Toast.LENGTH_SHORT).show();

                    return false;
                }
            }
        }
        // Reached when the adapter was already on or enable() accepted the request.
        return true;
    }

    //旧版扫描接口的回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getName() == null) {
                return;
            }
            for (int i = 0; i < bluetoothDeviceArrayList.size(); i++) {
                if (device.getAddress().equals(bluetoothDeviceArrayList.get(i).getAddress())) {
                    return;
                }
            }
            bluetoothDeviceArrayList.add(device);
        }
    };
    //新版扫描接口的回调
    private ScanCallback mScanCallback = new ScanCallback() {
        // Skips devices with no name and removes duplicates by address with a linear search. A
        // device advertising repeatedly during the three seconds therefore appears once in the
        // list.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            if (device.getName() == null) {
                return;
            }
            for (int i = 0; i < bluetoothDeviceArrayList.size(); i++) {
                if (device.getAddress().equals(bluetoothDeviceArrayList.get(i).getAddress())) {
                    return;
                }
            }
            bluetoothDeviceArrayList.add(device);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        // A failed scan adds nothing. The list cleared before scanning stays empty, so no pick
        // dialog is shown after the timeout.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };
    /**
     * Fetched lazily in scanLeDevice and kept so the same scanner can stop the scan later.
     */
    private BluetoothLeScanner mBLEScanner;

    /**
     * 根据状态值来判断要不要搜索蓝牙或者关闭蓝牙搜索
     *
     * @param enable
     */
    private void scanLeDevice(final boolean enable) {
        // true starts a timed scan with the spinner showing. false stops the scan at once and
        // needs mBLEScanner to be already set.
        if (enable) {
            //展示进度对话框
            waitDialog.setMessage(getString(R.string.list_searching_ble));
            waitDialog.show();
            mScanning = true;
            //初始化scanner
            if (mBLEScanner == null) {
                mBLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
            }
            // Covers the case where the scanner is unavailable or Bluetooth is not yet on, for
            // example right after enable() was called. The spinner closes and the user has to
            // press connect again.
            if (mBLEScanner == null || !mBluetoothAdapter.isEnabled()) {
                mScanning = false;
                waitDialog.dismiss();
                return;
            }
            mBLEScanner.startScan(mScanCallback);
            // The scan stops after SCAN_TIME, which is 3000 ms. The list dialog then opens only if
            // at least one named device was collected.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScanning = false;
                    mBLEScanner.stopScan(mScanCallback);
                    waitDialog.dismiss();
                    if (bluetoothDeviceArrayList.size() > 0) {
                        showScanDeviceList();
                    }
                }
            }, SCAN_TIME);

        } else {
            mScanning = false;
            mBLEScanner.stopScan(mScanCallback);
            waitDialog.dismiss();
        }
    }

    /**
     * Builds a name array in list order, so a dialog index maps directly to
     * bluetoothDeviceArrayList. OK connects the chosen device into the currently displayed slot.
     */
    private void showScanDeviceList() {
        String[] item = new String[bluetoothDeviceArrayList.size()];
        for (int i = 0; i < bluetoothDeviceArrayList.size(); i++) {
            if (bluetoothDeviceArrayList.get(i).getName() == null) {
                item[i] = "Unknow";
            } else {
                item[i] = bluetoothDeviceArrayList.get(i).getName();
            }
        }

        // Reset so that each dialog starts from the first device.
        selIndex = 0;
        //单选列表,默认选中的选项为-1,即不选中
        new AlertDialog.Builder(MainActivity.this).setTitle(getString(R.string.list_select_ble))
                .setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only changes when the user taps an item. If OK is pressed without a tap,
                        // selIndex stays 0, the first device in the list.
                        selIndex = which;
                    }
                }).setPositiveButton(getString(R.string.list_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //展示进度对话框
                waitDialog.setMessage(getString(R.string.list_connecting_ble));
                waitDialog.show();
                // The spinner stays up until a connection-state callback for the displayed slot
                // dismisses it.
                connectLeDevice(bluetoothDeviceArrayList.get(selIndex).getAddress());
            }
        })
                .setNegativeButton(getString(R.string.list_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();


    }

    /**
     * 通过外部设备建立连接, 返回true 代表已发起连接
     *
     * @param address 蓝牙设备地址
     */
    public boolean connectLeDevice(String address) {

        Log.d(TAG, "连接" + address);
        // Returns false only when there is no adapter or address, or no device is found. true
        // means only that the connection attempt started.
        if (mBluetoothAdapter == null || address == null) {
            Log.d(TAG, "BluetoothAdapter不能初始化 or 未知 address.");
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.d(TAG, "设备没找到，不能连接");
            return false;
        }
        // 关闭当前一路之前的连接
        if (null != mBluetoothGatt[show_ble]) {
            // Closes the previous handle of this slot, so each slot holds at most one open GATT.
            mBluetoothGatt[show_ble].close();
        }
        // Clears the slot's lists so that the next discovery does not append to characteristics
        // from the old device.
        fourReadCharacteristicArrayList.get(show_ble).clear();
        fourWriteCharacteristicArrayList.get(show_ble).clear();
        fourNotifyCharacteristicArrayList.get(show_ble).clear();
        // autoConnect is false, so a direct connection is attempted. The handle is stored here,
        // and the callbacks find a connection's slot by comparing gatt identity with this array.
        mBluetoothGatt[show_ble] = device.connectGatt(this, false, mGattCallback);
        return true;
    }

    /**
     * Removes pending handler tasks so that no delayed dismiss or scan stop runs after
     * destruction, then stops an active scan and closes every slot's GATT.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mScanning && mBLEScanner != null) {
            mBLEScanner.stopScan(mScanCallback);
        }
        for (int i = 0; i < 4; i++) {
            if (mBluetoothGatt[i] != null) {
                mBluetoothGatt[i].close();
            }
        }
        super.onDestroy();
    }

    // 用于处理蓝牙相关的回调
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        /**
         *
         * @param gatt
         * @param status GATT请求的状态。返回GATT_SUCCESS如果成功操作。
         * @param newState 新的连接状态.
         */
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            // Finds the slot by handle identity. The displayed slot also updates the UI, while the
            // other slots only update their flags and names. For example, a connect on slot 2
            // while slot 0 is shown sets mConnectionState[2] but leaves the screen unchanged.
            Log.d(TAG, "status" + status + ",newSatate" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                //连接成功后进行的操作
                if (mBluetoothGatt[show_ble] == gatt) {
                    mConnectionState[show_ble] = true;
                    //连接成功后自动执行获取功能支持列表的方法
                    gatt.discoverServices();
                    //切换到主线程执行,修改按钮状态
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //修改按钮的文字为断开
                            btn_ble.setText(getString(R.string.list_disconnect_ble));
                            // Reads show_ble when the runnable runs on the main thread, not when
                            // the callback fired.
                            device_name[show_ble] = mBluetoothGatt[show_ble].getDevice().getName();
                            tv_device_name.setText("" + device_name[show_ble]);
                            waitDialog.dismiss();
                        }
                    });
                } else {
                    // Connection for a slot that is not displayed: the flag is set and discovery
                    // starts, with no UI change.
                    for (int i = 0; i < 4; i++) {
                        if (mBluetoothGatt[i] == gatt) {
                            mConnectionState[i] = true;
                            //连接成功后自动执行获取功能支持列表的方法
                            gatt.discoverServices();
                            device_name[i] = mBluetoothGatt[i].getDevice().getName();
                        }
                    }
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnect of the displayed slot: the flag is cleared, the handle is closed, and
                // the name, label and spinner are reset on the main thread.
                if (mBluetoothGatt[show_ble] == gatt) {
                    mConnectionState[show_ble] = false;
                    if (mBluetoothGatt[show_ble] != null) {
                        //释放资源
                        mBluetoothGatt[show_ble].close();
                    }
                    //主线程执行
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            waitDialog.dismiss();
                            btn_ble.setText(getString(R.string.list_connect_ble));
                            device_name[show_ble] = "";
                            tv_device_name.setText("");
                        }
                    });
                } else {
                    // Disconnect of a slot that is not displayed: the flag is cleared and the
                    // handle closed.
                    for (int i = 0; i < 4; i++) {
                        if (mBluetoothGatt[i] == gatt) {
                            mConnectionState[i] = false;
                            if (mBluetoothGatt[i] != null) {
                                //释放资源
                                mBluetoothGatt[i].close();
                            }
                            // Keeps the device's name rather than clearing it, so switching to
                            // this slot still shows the name while the button reads connect.
                            device_name[i] = mBluetoothGatt[i].getDevice().getName();
                        }

                    }
                }
            }


        }

        //获取到外部设备提供的功能列表,也就是服务和特征
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Runs after the discoverServices call made on connect. The target slot is found the
            // same way as in onConnectionStateChange.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //对获取到的特征值进行初始化,设置好发送特征与接受特征,好向特定的特征写入数据与监听特定的特征
                //使用特定的服务与特征
                if (mBluetoothGatt[show_ble] == gatt) {
                    if (USE_SPECIFIC_UUID) {
                        BluetoothGattService Service = mBluetoothGatt[show_ble].getService(mServiceUUID);
                        if (Service != null) {
                            BluetoothGattCharacteristic characteristic = Service.getCharacteristic(mCharacteristicUUID);
                            if (characteristic != null) {
                                fourReadCharacteristicArrayList.get(show_ble).add(characteristic);
                                fourWriteCharacteristicArrayList.get(show_ble).add(characteristic);
                                fourNotifyCharacteristicArrayList.get(show_ble).add(characteristic);
                            }
                        }
                    } else {//使用全读写服务与特征
                        // Sorts characteristics by property bits, and one characteristic can go
                        // into several lists. For example, properties READ|NOTIFY put it in both
                        // the read and notify lists. Only PROPERTY_WRITE is tested for the write
                        // list.
                        for (BluetoothGattService service : gatt.getServices()) {
                            for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                                //属性集合
                                int charaProp = gattCharacteristic.getProperties();
                                //是否有读的属性
                                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                                    //标记读取特征值
                                    fourReadCharacteristicArrayList.get(show_ble).add(gattCharacteristic);
                                }
                                //是否有写的属性
                                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                                    //标记发送特征值
                                    fourWriteCharacteristicArrayList.get(show_ble).add(gattCharacteristic);
                                }

                                //是否有通知属性
                                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    fourNotifyCharacteristicArrayList.get(show_ble).add(gattCharacteristic);
                                }
                            }
                        }
                    }
                    // Starts the chain that enables notifications for this slot, now that its
                    // notify list is filled.
                    setmBluetoothGattNotification(show_ble);
                } else {
                    // Same sorting for a slot that is not displayed, keyed by the matching index
                    // i.
                    for (int i = 0; i < 4; i++) {
                        if (mBluetoothGatt[i] == gatt) {
                            //使用特定的服务与特征
                            if (USE_SPECIFIC_UUID) {
                                BluetoothGattService Service = mBluetoothGatt[i].getService(mServiceUUID);
                                if (Service != null) {
                                    BluetoothGattCharacteristic characteristic = Service.getCharacteristic(mCharacteristicUUID);
                                    if (characteristic != null) {
                                        fourReadCharacteristicArrayList.get(i).add(characteristic);
                                        fourWriteCharacteristicArrayList.get(i).add(characteristic);
                                        fourNotifyCharacteristicArrayList.get(i).add(characteristic);
                                    }
                                }
                            } else {//使用全读写服务与特征
                                for (BluetoothGattService service : gatt.getServices()) {
                                    for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                                        //属性集合
                                        int charaProp = gattCharacteristic.getProperties();
                                        //是否有读的属性
                                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                                            //标记读取特征值
                                            fourReadCharacteristicArrayList.get(i).add(gattCharacteristic);
                                        }
                                        //是否有写的属性
                                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                                            //标记发送特征值
                                            fourWriteCharacteristicArrayList.get(i).add(gattCharacteristic);
                                        }

                                        //是否有通知属性
                                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                            fourNotifyCharacteristicArrayList.get(i).add(gattCharacteristic);
                                        }
                                    }
                                }
                            }
                            setmBluetoothGattNotification(i);
                        }

                    }
                }

            } else {
                // On failure the lists stay empty, so later sends and notification setup do
                // nothing for that slot.
                Log.i(TAG, "onServicesDiscovered received: " + status);
            }
        }

        //读取外部设备返回的数据时会调用
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] desData = characteristic.getValue();
                Log.i(TAG, "onCharacteristicRead:" + desData.toString());
            }
        }

        // Each finished descriptor write moves the owning slot's notification chain on by one,
        // whatever the status.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.i(TAG, "onDescriptorWrite");
            for (int i = 0; i < 4; i++) {
                if (mBluetoothGatt[i] == gatt) {
                    enableNextNotification(i);
                }
            }
        }


        // 当远程蓝牙设备的特征已更改时，调用回调
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Copies the bytes into a final local so the posted runnable can use them on the main
            // thread.
            final byte[] desData = characteristic.getValue();//原始字节数据
            // Only the displayed slot's notifications are shown. Data from the other slots is
            // discarded.
            if (mBluetoothGatt[show_ble] == gatt) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Once the text passes 100 characters it is wiped before the new bytes are
                        // appended. For example, {0x01, 0xAB} is appended as " 01AB".
                        if (edt_receive_data.getText().length() > 100) {
                            edt_receive_data.setText("");
                        }
                        edt_receive_data.setText(edt_receive_data.getText() + " " + bytesToHex(desData));
                    }

                });
            }

        }


        // Each completed write, whatever its status, starts the next write for the slot that owns
        // this gatt.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            System.out.println("--------write success----- status:" + status);
            for (int i = 0; i < 4; i++) {
                if (mBluetoothGatt[i] == gatt) {
                    writeNextCharacteristic(i);
                }
            }
        }


        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        }
    };

    /**
     * The client configuration descriptor looked up on each notify characteristic.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * For each slot, the position of the next notify characteristic to process in the chain.
     */
    private final int[] mNotifyIndex = new int[4];

    /**
     * Turns on local delivery for each notify characteristic, then writes
     * ENABLE_NOTIFICATION_VALUE to the client configuration descriptor of that characteristic so
     * the peer starts sending.
     */
    private void setmBluetoothGattNotification(int i) {
        // Restarts from the first characteristic on each discovery, because the lists were
        // rebuilt.
        mNotifyIndex[i] = 0;
        enableNextNotification(i);
    }

    /**
     * Enables local delivery for each characteristic. It moves on without waiting when a
     * characteristic has no descriptor or the write is refused, and returns after the first
     * accepted write. For example, with [A (no descriptor), B, C], A is enabled locally, B's
     * descriptor is written, and C follows in onDescriptorWrite.
     */
    private void enableNextNotification(int i) {
        List<BluetoothGattCharacteristic> characteristics = fourNotifyCharacteristicArrayList.get(i);
        while (mNotifyIndex[i] < characteristics.size()) {
            BluetoothGattCharacteristic characteristic = characteristics.get(mNotifyIndex[i]++);
            mBluetoothGatt[i].setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor dp = characteristic.getDescriptor(CCCD_UUID);
            if (dp != null) {
                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The next write is issued from onDescriptorWrite.
                if (mBluetoothGatt[i].writeDescriptor(dp)) {
                    return;
                }
            }
        }
    }

    /**
     * Stores the payload and resets the index under the same monitor that writeNextCharacteristic
     * locks, so a write callback cannot interleave with a new send.
     */
    private void sendLeData(byte[] values, int i) {
        synchronized (this) {
            mWriteValues[i] = values;
            mWriteIndex[i] = 0;
            writeNextCharacteristic(i);
        }
    }

    /**
     * For each slot, the next write characteristic to send to.
     */
    private final int[] mWriteIndex = new int[4];
    /**
     * For each slot, the payload currently being written to every write characteristic.
     */
    private final byte[][] mWriteValues = new byte[4][];

    /**
     * Writes the same payload to each write characteristic in order. A refused write is skipped,
     * and the method returns after the first accepted one. With an empty list nothing is sent.
     */
    private synchronized void writeNextCharacteristic(int i) {
        List<BluetoothGattCharacteristic> characteristics = fourWriteCharacteristicArrayList.get(i);
        while (mWriteIndex[i] < characteristics.size()) {
            BluetoothGattCharacteristic characteristic = characteristics.get(mWriteIndex[i]++);
            characteristic.setValue(mWriteValues[i]);
            // The next write is issued from onCharacteristicWrite.
            if (mBluetoothGatt[i].writeCharacteristic(characteristic)) {
                return;
            }
        }
    }

    /**
     * bytes转换成Hex字符串
     *
     * @param data
     * @return Hex字符串
     */
    public static String bytesToHex(byte[] data) {
        // Produces two uppercase characters per byte, high nibble first. Masking before the
        // unsigned shift avoids sign extension, so (byte) 0xF3 gives "F3" and {0x0A, (byte) 0xF3}
        // gives "0AF3". An empty array gives an empty string.
        int len = data.length;
        String result = "";
        char[] ch = new char[len * 2];
        char[] hexCode = "0123456789ABCDEF".toCharArray();

        int index = 0;
        for (int i = 0; i < len; i++) {
            ch[index++] = hexCode[(data[i] & 0xf0) >>> 4];
            ch[index++] = hexCode[data[i] & 0x0f];
        }

        result = new String(ch);
        return result;
    }

    /**
     * Hex字符串转byte
     *
     * @param inHex 待转换的Hex字符串
     * @return 转换后的byte
     */
    public static byte[] hexToByteArray(String inHex) {
        // Odd-length input is padded with a leading "0", so "ABC" becomes "0ABC" and then {0x0A,
        // 0xBC}. Empty input gives an empty array. Any pair that is not hex, including spaces,
        // makes parseInt throw NumberFormatException.
        int hexlen = inHex.length();
        byte[] result;
        if (hexlen % 2 == 1) {
            //奇数
            hexlen++;
            result = new byte[(hexlen / 2)];
            inHex = "0" + inHex;
        } else {
            //偶数
            result = new byte[(hexlen / 2)];
        }
        int j = 0;
        for (int i = 0; i < hexlen; i += 2) {
            // Each two-character pair is parsed in base 16 and cast to byte. Values from 0x80 to
            // 0xFF become negative, so "FF" gives -1.
            result[j] = (byte) Integer.parseInt(inHex.substring(i, i + 2), 16);
            j++;
        }
        return result;
    }

}
