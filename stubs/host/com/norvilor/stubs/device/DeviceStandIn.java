package com.norvilor.stubs.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Test stand-in for the "Snore-ceasing" treatment device, which is not here. It is not the
 * device's firmware: it plays the device on Robolectric's Bluetooth shadows, as far as the app's
 * side of the protocol shows it, so that the app's BLE code (com.we.blecore.Ble and
 * BleController) runs end to end against it.
 *
 * <ul>
 *   <li>Advertises as "Snore-ceasing" (a scan result on the adapter's LE scanner; the phone's
 *       Bluetooth is switched on by {@link #install}).</li>
 *   <li>On connectGatt it serves: service 0xFFE0 with FFE1 (16-byte status frame: read, notify,
 *       write), FFE2 (16-byte electrode id: 12 bytes UUID, 4 bytes SN) and FFE3 (write);
 *       Device Information 0x180A with Serial Number 0x2A25 (7 raw bytes) and Software Revision
 *       0x2A28 ("1.0.1" until an update); Battery 0x180F with Battery Level 0x2A19 (percent). It then accepts the
 *       connection and bonds with the phone (BOND_BONDED broadcast) on the first one.</li>
 *   <li>Takes the 5-byte orders {level, state, 0, 0, 0} written to FFE1 or FFE3 (write with
 *       response): level 1..15; state 0x00 stops, 0xB9 pauses, anything else runs.</li>
 *   <li>Answers with status frames computed from what it holds, as a notification after each
 *       order and every second while FFE1 notifications are on; reads of FFE1 give the same
 *       frame. Frame: [0] level, [1] last state order, [2] error bits (0 battery low at
 *       10 % or less, 1 illegal electrode), [3] work bits (0 init done, 3 BT connected, 4
 *       electrode attached, 5 working, 6 output pulses), [4] error code 0,
 *       [5] battery %, [6..11] set / electrode A / electrode B voltage (signed 16-bit big-endian:
 *       level x 100 while running, B of opposite polarity), [12..13] 0, [14..15] 16-bit sum of
 *       bytes 0..13.</li>
 *   <li>Takes a firmware update on the OTA service 00010203-0405-0607-0809-0a0b0c0d1912,
 *       characteristic ...2b12 (write with response), in the packets of the Telink OTA stand-in
 *       (stubs/sdk com.telink.ota.ble.OtaController): data packet i = i (2 bytes little-endian) +
 *       16 bytes, in order from 0; end packet = packet count (2 bytes LE) + image length (4 bytes
 *       LE). A packet out of order, or an end packet that does not match, is refused with a GATT
 *       error status. {@link #getFirmware} gives the last image taken whole. Its bytes before
 *       the first 0 (where the server stand-in puts them) are the version that Software
 *       Revision reports from the next connection on.</li>
 *   <li>Goes out of range with {@link #setSilent}: no answer to reads or writes, no status
 *       frames, no new link; {@link #dropLink} is the phone noticing the lost link.</li>
 * </ul>
 */
public final class DeviceStandIn {

    private static final String NAME = "Snore-ceasing";
    private static final String ADDRESS = "00:11:22:33:44:55";

    private static final UUID SERVICE_FFE0 = uuid16(0xFFE0);
    private static final UUID STATUS_FFE1 = uuid16(0xFFE1);
    private static final UUID ELECTRODE_FFE2 = uuid16(0xFFE2);
    private static final UUID ORDER_FFE3 = uuid16(0xFFE3);
    private static final UUID DEVICE_INFORMATION = uuid16(0x180A);
    private static final UUID SERIAL_NUMBER = uuid16(0x2A25);
    private static final UUID SOFTWARE_REVISION = uuid16(0x2A28);
    private static final UUID BATTERY_SERVICE = uuid16(0x180F);
    private static final UUID BATTERY_LEVEL = uuid16(0x2A19);
    private static final UUID CCCD = uuid16(0x2902);
    private static final UUID OTA_SERVICE = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    private static final UUID OTA_DATA = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    private static final long NOTIFY_INTERVAL_MS = 1000;
    private static final int LOW_BATTERY = 10;
    private static final byte PAUSE = (byte) 0xB9;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());

    // What the device holds.
    private final byte[] serial = {(byte) 0xC7, (byte) 0xB5, (byte) 0xED, 0x38, (byte) 0xC1, (byte) 0xA4, (byte) 0x8E};
    private final byte[] electrodeId = {0x4A, 0x34, 0x50, 0x41, 0x12, 0x37, 0x32, 0x38, 0x43, 0x26, (byte) 0xF1, 0x10, (byte) 0x89, 0x42, 0x0F, 0x00};
    private boolean electrodeIllegal;
    private int battery = 80;
    private int level = 1;
    private byte state = 0;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private int otaNext;
    private byte[] firmware;
    private String softwareVersion = "1.0.1";

    // The current link.
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic status;
    private BluetoothGattCharacteristic batteryLevel;
    private boolean linked;
    private boolean subscribed;
    private boolean silent;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (subscribed && linkUp()) {
                publish();
                main.postDelayed(this, NOTIFY_INTERVAL_MS);
            }
        }
    };

    private DeviceStandIn(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        this.device = adapter.getRemoteDevice(ADDRESS);
    }

    /** Switches the phone's Bluetooth on and puts the device in range, advertising. */
    public static DeviceStandIn install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        DeviceStandIn standIn = new DeviceStandIn(context.getApplicationContext(), adapter);
        shadowOf(standIn.device).setName(NAME);
        shadowOf(standIn.device).setGattConnectionInterceptor(standIn::onConnectGatt);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(standIn.device, advertisement(), -55, SystemClock.elapsedRealtimeNanos()));
        return standIn;
    }

    public DeviceStandIn setBattery(int percent) {
        battery = percent;
        publish();
        return this;
    }

    public DeviceStandIn setElectrodeIllegal(boolean illegal) {
        electrodeIllegal = illegal;
        publish();
        return this;
    }

    /**
     * Out of range or not: while silent the device answers no write, sends no status frame and
     * takes no new link; the phone still holds the old link until {@link #dropLink}.
     */
    public DeviceStandIn setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /** The phone notices that the link is gone. */
    public void dropLink() {
        if (linkUp()) {
            shadowOf(gatt).notifyDisconnection(ADDRESS);
        }
    }

    /** The last firmware image taken whole by an OTA, or null. */
    public byte[] getFirmware() {
        return firmware;
    }

    /** The status frame the device reports now. */
    public byte[] getStatusFrame() {
        return frame();
    }

    private boolean isRunning() {
        return state != 0 && state != PAUSE;
    }

    private boolean linkUp() {
        return gatt != null && linked && !shadowOf(gatt).isClosed();
    }

    // Called by the shadow inside connectGatt, before it returns to the app.
    private void onConnectGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        gatt = newGatt;
        app = shadow.getGattCallback();
        linked = false;
        subscribed = false;
        shadow.setGattCallback(new Air(newGatt));

        BluetoothGattService vendor = new BluetoothGattService(SERVICE_FFE0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        status = new BluetoothGattCharacteristic(STATUS_FFE1,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        status.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        status.setValue(frame());
        vendor.addCharacteristic(status);
        vendor.addCharacteristic(readable(ELECTRODE_FFE2, electrodeId));
        vendor.addCharacteristic(new BluetoothGattCharacteristic(ORDER_FFE3,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        BluetoothGattService info = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(readable(SERIAL_NUMBER, serial));
        info.addCharacteristic(readable(SOFTWARE_REVISION, softwareVersion.getBytes(StandardCharsets.UTF_8)));

        BluetoothGattService batteryService = new BluetoothGattService(BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        batteryLevel = readable(BATTERY_LEVEL, new byte[]{(byte) battery});
        batteryService.addCharacteristic(batteryLevel);

        shadow.addDiscoverableService(vendor);
        shadow.addDiscoverableService(info);
        shadow.addDiscoverableService(batteryService);
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota.addCharacteristic(new BluetoothGattCharacteristic(OTA_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(ota);
        otaImage.reset();
        otaNext = 0;
        shadow.allowCharacteristicNotification(status);

        // The link comes up a moment later, after connectGatt has returned.
        main.post(() -> {
            if (newGatt != gatt || shadow.isClosed() || silent) {
                return;
            }
            linked = true;
            shadow.notifyConnection(ADDRESS);
            bond();
        });
    }

    private void bond() {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return;
        }
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>();
        if (adapter.getBondedDevices() != null) {
            bonded.addAll(adapter.getBondedDevices());
        }
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
    }

    // Only FFE1 and FFE3 take writes besides the OTA characteristic.
    private void onOrder(byte[] order) {
        if (order != null && order.length == 5) {
            int newLevel = order[0] & 0xFF;
            if (newLevel >= 1 && newLevel <= 15) {
                level = newLevel;
            }
            state = order[1];
        }
        publish(); // also puts the status frame back into FFE1 after the write
    }

    /** Takes one OTA packet; answers the GATT status of its write. */
    private int onOtaPacket(byte[] p) {
        int index = p == null || p.length < 2 ? -1 : (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
        if (p != null && p.length == 18 && index == otaNext) {
            otaImage.write(p, 2, 16);
            otaNext++;
            return BluetoothGatt.GATT_SUCCESS;
        }
        if (p != null && p.length == 6 && index == otaNext && otaNext > 0) {
            int length = (p[2] & 0xFF) | (p[3] & 0xFF) << 8 | (p[4] & 0xFF) << 16 | (p[5] & 0xFF) << 24;
            if (length > (otaNext - 1) * 16 && length <= otaNext * 16) {
                firmware = Arrays.copyOf(otaImage.toByteArray(), length);
                for (int i = 0; i < length; i++) {
                    if (firmware[i] == 0) {
                        softwareVersion = new String(firmware, 0, i, StandardCharsets.UTF_8);
                        break;
                    }
                }
                otaImage.reset();
                otaNext = 0;
                return BluetoothGatt.GATT_SUCCESS;
            }
        }
        return BluetoothGatt.GATT_FAILURE;
    }

    // Refreshes the readable values and notifies the status frame when the app subscribed.
    private void publish() {
        byte[] frame = frame();
        if (status != null) {
            status.setValue(frame);
        }
        if (batteryLevel != null) {
            batteryLevel.setValue(new byte[]{(byte) battery});
        }
        if (subscribed && linkUp() && !silent) {
            app.onCharacteristicChanged(gatt, status, frame);
        }
    }

    private byte[] frame() {
        boolean running = isRunning();
        byte[] f = new byte[16];
        f[0] = (byte) level;
        f[1] = state;
        f[2] = (byte) ((battery <= LOW_BATTERY ? 0x01 : 0) | (electrodeIllegal ? 0x02 : 0));
        f[3] = (byte) (0x01 | 0x08 | 0x10 | (running ? 0x20 | 0x40 : 0));
        f[4] = 0;
        f[5] = (byte) battery;
        int voltage = running ? level * 100 : 0;
        put16(f, 6, voltage);
        put16(f, 8, voltage);
        put16(f, 10, -voltage);
        int sum = 0;
        for (int i = 0; i < 14; i++) {
            sum += f[i] & 0xFF;
        }
        put16(f, 14, sum);
        return f;
    }

    private static void put16(byte[] f, int at, int value) {
        f[at] = (byte) (value >> 8);
        f[at + 1] = (byte) value;
    }

    private static BluetoothGattCharacteristic readable(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        c.setValue(value);
        return c;
    }

    private static ScanRecord advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] ad = new byte[3 + 2 + name.length + 4];
        int i = 0;
        ad[i++] = 2; ad[i++] = 0x01; ad[i++] = 0x06;                 // flags: LE general discoverable, no BR/EDR
        ad[i++] = (byte) (name.length + 1); ad[i++] = 0x09;          // complete local name
        System.arraycopy(name, 0, ad, i, name.length);
        i += name.length;
        ad[i++] = 3; ad[i++] = 0x03; ad[i++] = (byte) 0xE0; ad[i] = (byte) 0xFF; // 16-bit service 0xFFE0
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, ad));
    }

    private static UUID uuid16(int shortUuid) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    /**
     * Sits between the shadow's GATT and the app's callback, as the air between phone and device:
     * it sees the link, the subscription and each written order, and passes on the callbacks that
     * the shadow makes on SDK 35.
     */
    private final class Air extends BluetoothGattCallback {
        private final BluetoothGatt own;
        private final BluetoothGattCallback appCallback = app;

        Air(BluetoothGatt own) {
            this.own = own;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int st, int newState) {
            if (own == gatt && newState == BluetoothProfile.STATE_DISCONNECTED) {
                linked = false;
                subscribed = false;
                main.removeCallbacks(tick);
            }
            appCallback.onConnectionStateChange(g, st, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int st) {
            appCallback.onServicesDiscovered(g, st);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int st) {
            if (silent) {
                return;
            }
            appCallback.onCharacteristicRead(g, c, value, st);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int st) {
            byte[] order = c.getValue();
            if (silent) {
                return;
            }
            if (own == gatt && OTA_DATA.equals(c.getUuid())) {
                appCallback.onCharacteristicWrite(g, c, st == BluetoothGatt.GATT_SUCCESS ? onOtaPacket(order) : st);
                return;
            }
            appCallback.onCharacteristicWrite(g, c, st); // the write response comes first
            if (own == gatt) {
                onOrder(order);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int st) {
            if (own == gatt && CCCD.equals(d.getUuid()) && d.getCharacteristic() == status) {
                byte[] value = d.getValue();
                subscribed = value != null && value.length > 0 && (value[0] & 0x01) != 0;
                main.removeCallbacks(tick);
                if (subscribed) {
                    main.postDelayed(tick, NOTIFY_INTERVAL_MS);
                }
            }
            appCallback.onDescriptorWrite(g, d, st);
        }
    }
}
