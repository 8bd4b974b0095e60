/*
 * Drives one BLE connection to a device found by its advertised name. bleRestartLifecycle asks the
 * listener for consent and Bluetooth readiness, then scans, connects, discovers services and
 * writes the FFE1 notification descriptor, moving lifecycleState at each step. Scan and GATT
 * callbacks are posted to the main thread, and each GATT handler ignores events whose
 * BluetoothGatt is no longer the current one. Once Connected, onTapRead reads characteristics on a
 * background thread and onTapWrite or onTapWriteFFE3 send writes, sharing deviceInfo,
 * completedCharacteristics and pendingWrites. A drop during treatment starts a fresh scan;
 * otherwise the lifecycle ends.
 */
package com.we.blecore

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 蓝牙 BLE 核心：扫描名为 "Snore-ceasing" 的主机，连接，发现服务，订阅 FFE1 通知，
 * 读取设备信息（序列号、软件版本号、电极ID、电池电量、FFE1 状态帧），向 FFE1/FFE3 写入指令（带写响应）。
 *
 * 生命周期：Disconnected → Scanning → Connecting → ConnectedDiscovering → ConnectedSubscribing → Connected。
 * 状态回调、设备信息回调和写入结果都在主线程发出。
 *
 * 特征值（16 位 UUID 均为蓝牙基础 UUID 0000xxxx-0000-1000-8000-00805f9b34fb）：
 * - FFE1：状态帧（读、通知）及指令写入；FFE3：指令写入（老式档位调整）；FFE2：电极ID（16 字节）。
 * - 0x2A25 Serial Number String（序列号，按原始字节转十六进制）、0x2A28 Software Revision String（软件版本号）：
 *   Device Information Service 0x180A。
 * - 0x2A19 Battery Level（电池电量，百分比）：Battery Service 0x180F。
 * - 0x2902 Client Characteristic Configuration：开启 FFE1 通知。
 * 特征值按 UUID 在所有已发现的服务中查找。
 */
class Ble private constructor() {

    companion object {
        /**
         * Single shared instance created on first access; init must run before scanning, since the
         * adapter lookup and connectGatt use the stored context.
         */
        val instance: Ble by lazy { Ble() }

        private const val DEVICE_NAME = "Snore-ceasing"
        private val UUID_FFE1: UUID = uuid16(0xFFE1)
        private val UUID_FFE2: UUID = uuid16(0xFFE2)
        private val UUID_FFE3: UUID = uuid16(0xFFE3)
        private val UUID_SERIAL_NUMBER: UUID = uuid16(0x2A25)
        private val UUID_SOFTWARE_REVISION: UUID = uuid16(0x2A28)
        private val UUID_BATTERY_LEVEL: UUID = uuid16(0x2A19)
        private val UUID_CCCD: UUID = uuid16(0x2902)

        // 一轮读取的顺序。除 FFE1（实时状态）外，读成功一次即记为已完成，直到 resetCompletedCharacteristics。
        // FFE1 先读：其余信息读全时首页即检查状态帧（非法电极标志），此时帧必须已到。
        private val READ_ORDER = listOf(UUID_FFE1, UUID_SERIAL_NUMBER, UUID_SOFTWARE_REVISION, UUID_FFE2, UUID_BATTERY_LEVEL)

        /**
         * Puts the short value into the first eight hex digits of the base UUID, e.g. 0xFFE1
         * becomes 0000ffe1-0000-1000-8000-00805f9b34fb.
         */
        private fun uuid16(shortUuid: Int): UUID =
            UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortUuid))
    }

    enum class BLELifecycleState {
        Disconnected, Scanning, Connecting, ConnectedDiscovering, ConnectedSubscribing, Connected
    }

    interface WriteResultCallback {
        /** 写响应到达（或写入无法发出、连接断开）时回调，success 为设备是否确认写入。 */
        fun onWriteResult(success: Boolean)
    }

    /**
     * The two asking methods gate every bleRestartLifecycle; the ensureBluetoothCanBeUsed
     * completion may be called from any thread, because its body goes back through onMain.
     */
    interface OnBleListener {
        fun onLifecycleStateChanged(newState: BLELifecycleState)

        /** 连接因 GATT 状态码断开时回调（代替无 status 的版本）。 */
        fun onLifecycleStateChanged(newState: BLELifecycleState, status: Int)
        fun onDescriptorWrite(subscribed: Boolean)
        fun onDeviceInfo(info: DeviceInfo)
        fun onCharacteristicChanged(value: ByteArray)
        fun onCharacteristicChanged(charUuidStr: String, value: ByteArray)
        fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int)
        fun onNotificationSetupFailed(errorMessage: String)
        fun userWantsToScanAndConnect(): Boolean
        fun ensureBluetoothCanBeUsed(completion: (Boolean, String) -> Unit)
        fun onLog(message: String)
        /**
         * Receives the first FFE1 frame byte as an unsigned decimal string, e.g. 0xFF gives "255",
         * on every frame applyFrame accepts.
         */
        fun getLevel(level: String)
    }

    /**
     * 设备信息。同一个对象在连接期间不断被更新，每次更新后通过 onDeviceInfo 发出。
     */
    class DeviceInfo {
        /**
         * Each text field stays empty until a read or notification of its characteristic passes
         * the checks in applyValue.
         */
        var 序列号: String = ""
        var 软件版本号: String = ""
        var 电极UUID: String = ""
        var 电极SN: String = ""
        var 电池电量: String = ""
        val data = Data()

        /**
         * FFE1 状态帧（16 字节）及其各字段。收到第一帧之前 bytesFFE 为 null。
         */
        class Data {
            var bytesFFE: ByteArray? = null
            var 档位: Byte = 0
            var 启动或关闭: Byte = 0
            var 实时错误状态: Byte = 0
            var 实时工作状态: Byte = 0
            var 错误类型的编码: Byte = 0
            var 电池SOC: Byte = 0
            var 电极设置电压值_高位: Byte = 0
            var 电极设置电压值_低位: Byte = 0
            var 电极A实际电压值_高位: Byte = 0
            var 电极A实际电压值_低位: Byte = 0
            var 电极B实际电压值_高位: Byte = 0
            var 电极B实际电压值_低位: Byte = 0
            var 暂时保留13: Byte = 0
            var 暂时保留14: Byte = 0
            var 校验数据_高: Byte = 0
            var 校验数据_低: Byte = 0

            // 实时错误状态（第 2 字节）各位
            var 电池电量低 = false
            var 接入非法设备 = false
            var 电极A电压异常 = false
            var 电极B电压异常 = false

            // 实时工作状态（第 3 字节）各位
            var 初始化完成 = false
            var 电池充电中 = false
            var 电池已充满 = false
            var 蓝牙已经连接 = false
            var 设备已经接入 = false
            var 设备工作中 = false
            var 设置产生包路中 = false
            var 硬件正常结束 = false
        }
    }

    var onBleListener: OnBleListener? = null

    /**
     * Volatile because onTapRead checks it on a background thread while the main thread changes
     * it.
     */
    @Volatile
    var lifecycleState = BLELifecycleState.Disconnected
        private set

    var scanResult: ScanResult? = null
        private set

    /**
     * bleRestartLifecycle swaps in a new instance outside treatment, so a listener holding the old
     * object sees no later updates.
     */
    var deviceInfo = DeviceInfo()
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null

    /**
     * The current connection; each GATT handler compares its argument against this and drops
     * events from a connection that has since been closed or replaced.
     */
    @Volatile
    private var gatt: BluetoothGatt? = null
    /**
     * True from a Bluetooth-ready bleRestartLifecycle until the lifecycle ends; it gates
     * connecting to a found device and rescanning after a drop, and is only touched on the main
     * thread.
     */
    private var lifecycleActive = false

    @Volatile
    private var readAfterReconnectEnabled = true

    @Volatile
    private var readTest = false

    @Volatile
    private var treatmentActive = false
    /**
     * Concurrent set because the main thread adds to it while onTapRead reads it on a background
     * thread.
     */
    private val completedCharacteristics: MutableSet<UUID> = ConcurrentHashMap.newKeySet()
    /**
     * At most one callback per characteristic UUID awaiting its write response; only accessed on
     * the main thread.
     */
    private val pendingWrites = HashMap<UUID, WriteResultCallback>()

    private val adapter: BluetoothAdapter?
        get() = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * 开始（或重新开始）扫描并连接。已连接时先断开，再重新扫描连接。
     */
    fun bleRestartLifecycle() {
        onMain {
            val listener = onBleListener
            // Without a listener, or if it declines, the lifecycle ends and Disconnected is
            // reported.
            if (listener == null || !listener.userWantsToScanAndConnect()) {
                bleEndLifecycle(true)
                return@onMain
            }
            listener.ensureBluetoothCanBeUsed { canBeUsed, reason ->
                onMain {
                    if (!canBeUsed) {
                        log("蓝牙不可用: $reason")
                        bleEndLifecycle(true)
                    } else {
                        lifecycleActive = true
                        // Tears down any earlier scan or connection first; closeGatt also fails
                        // any writes still waiting for a response.
                        stopScan()
                        closeGatt()
                        // 新的连接流程（非治疗中重连）不沿用上一次连接读到的设备信息
                        if (!treatmentActive) deviceInfo = DeviceInfo()
                        // Disconnected is reported only when leaving a connection state;
                        // restarting while already Scanning emits nothing, since startScan's
                        // change to Scanning is then a no-op.
                        if (lifecycleState != BLELifecycleState.Disconnected && lifecycleState != BLELifecycleState.Scanning) {
                            changeState(BLELifecycleState.Disconnected)
                        }
                        startScan()
                    }
                }
            }
        }
    }

    /**
     * 结束生命周期：停止扫描，断开并关闭连接，不再自动重连。
     *
     * @param notify 为 true 时向监听者报告 Disconnected（即使之前已经断开）
     */
    fun bleEndLifecycle(notify: Boolean) {
        onMain {
            lifecycleActive = false
            stopScan()
            closeGatt()
            // Assigned directly instead of through changeState, so only notify decides whether
            // listeners hear about it.
            lifecycleState = BLELifecycleState.Disconnected
            if (notify) {
                onBleListener?.onLifecycleStateChanged(BLELifecycleState.Disconnected)
            }
        }
    }

    fun isReadAfterReconnectEnabled(): Boolean = readAfterReconnectEnabled

    fun isReadAfterReconnectEnabled(enabled: Boolean) {
        readAfterReconnectEnabled = enabled
    }

    /**
     * 读取测试：开启后，每个读到或通知到的特征值都以十六进制通过 onLog 报告。
     */
    fun enableReadTest(enable: Boolean) {
        readTest = enable
    }

    /**
     * 治疗进行中时，连接意外断开后自动重新扫描并连接；否则断开即结束生命周期。
     */
    fun setTreatmentActive(active: Boolean) {
        treatmentActive = active
    }

    /**
     * Makes the next onTapRead read the serial number, software revision, FFE2 and battery level
     * again.
     */
    fun resetCompletedCharacteristics() {
        completedCharacteristics.clear()
    }

    /**
     * 一轮读取：依次读取尚未完成的设备信息特征值和 FFE1 状态帧，每次发出读请求后等待 intervalMs。
     * 在调用线程上等待，供后台读取循环调用。结果在主线程处理并通过 onDeviceInfo 发出。
     */
    fun onTapRead(intervalMs: Long) {
        // With nothing completed, all five present and intervalMs 200, a round sends five reads
        // and takes about one second; once the other four have succeeded, only FFE1 is read,
        // taking 200 ms.
        for (uuid in READ_ORDER) {
            if (uuid in completedCharacteristics) continue
            // Checked before each read, since the connection can drop during the previous sleep; a
            // missing or not yet Connected link ends the round.
            val g = gatt ?: return
            if (lifecycleState != BLELifecycleState.Connected) return
            val characteristic = findCharacteristic(g, uuid) ?: continue
            // A refused read is only logged: the UUID stays uncompleted and is retried next round,
            // and the wait still follows.
            if (!g.readCharacteristic(characteristic)) {
                log("读请求未发出: $uuid")
            }
            // Blocks the calling thread, so this must not run on the main thread, where the read
            // results are handled; an interrupt ends the round with InterruptedException.
            Thread.sleep(intervalMs)
        }
    }

    /** 写 FFE1（带写响应）。 */
    fun onTapWrite(value: ByteArray, callback: WriteResultCallback) {
        write(UUID_FFE1, value, callback)
    }

    /** 写 FFE3（带写响应）。 */
    fun onTapWriteFFE3(value: ByteArray, callback: WriteResultCallback) {
        write(UUID_FFE3, value, callback)
    }

    private fun write(uuid: UUID, value: ByteArray, callback: WriteResultCallback) {
        onMain {
            val g = gatt
            // The characteristic is only looked up once Connected, so writes during discovery or
            // subscribing fail at once.
            val characteristic = if (g != null && lifecycleState == BLELifecycleState.Connected) findCharacteristic(g, uuid) else null
            if (g == null || characteristic == null) {
                log("未连接或没有特征值 $uuid，写入失败")
                callback.onWriteResult(false)
                return@onMain
            }
            // A second write to the same UUID fails immediately rather than replacing the first
            // caller's callback.
            if (pendingWrites.containsKey(uuid)) {
                log("上一次写入 $uuid 尚未响应，写入失败")
                callback.onWriteResult(false)
                return@onMain
            }
            // 先登记回调：写响应可能在 writeCharacteristic 返回之前到达
            pendingWrites[uuid] = callback
            // Android 13 and later take the value as an argument and return a status code; older
            // versions write the value stored on the characteristic and return a boolean.
            val started = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothStatusCodes.SUCCESS
            } else {
                @Suppress("DEPRECATION")
                characteristic.value = value
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                @Suppress("DEPRECATION")
                g.writeCharacteristic(characteristic)
            }
            if (!started) {
                log("写请求未发出: $uuid")
                // Reports failure only if the entry is still registered, so the callback fires
                // once at most.
                if (pendingWrites.remove(uuid) != null) {
                    callback.onWriteResult(false)
                }
            }
        }
    }

    /**
     * Called on the main thread the block runs at once, so state changed inside it is visible when
     * the call returns; elsewhere it is posted.
     */
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun log(message: String) {
        onBleListener?.onLog(message)
    }

    private fun changeState(newState: BLELifecycleState) {
        if (lifecycleState == newState) return
        lifecycleState = newState
        onBleListener?.onLifecycleStateChanged(newState)
    }

    private fun startScan() {
        val scanner = adapter?.bluetoothLeScanner
        // No scanner, as with Bluetooth off or init not yet called, ends the lifecycle with a
        // Disconnected report.
        if (scanner == null) {
            log("无法获取 BluetoothLeScanner，蓝牙未开启？")
            bleEndLifecycle(true)
            return
        }
        changeState(BLELifecycleState.Scanning)
        val filters = listOf(ScanFilter.Builder().setDeviceName(DEVICE_NAME).build())
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(filters, settings, scanCallback)
    }

    private fun stopScan() {
        if (lifecycleState != BLELifecycleState.Scanning) return
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    private fun closeGatt() {
        val g = gatt ?: return
        // Cleared before disconnecting, so events still arriving from this connection fail the g
        // !== gatt checks.
        gatt = null
        g.disconnect()
        g.close()
        // The map is cleared before the callbacks run, so each one is told false exactly once even
        // if it calls back into this class.
        val callbacks = pendingWrites.values.toList()
        pendingWrites.clear()
        callbacks.forEach { it.onWriteResult(false) }
    }

    /**
     * Returns the first match across the discovered services; before discovery the list is empty,
     * giving null.
     */
    private fun findCharacteristic(g: BluetoothGatt, uuid: UUID): BluetoothGattCharacteristic? =
        g.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onMain { onDeviceFound(result) }
        }

        override fun onScanFailed(errorCode: Int) {
            onMain {
                log("扫描失败: $errorCode")
                bleEndLifecycle(true)
            }
        }
    }

    private fun onDeviceFound(result: ScanResult) {
        // Only the first result while Scanning is used; results queued before stopScan took effect
        // are ignored.
        if (lifecycleState != BLELifecycleState.Scanning) return
        stopScan()
        scanResult = result
        changeState(BLELifecycleState.Connecting)
        // 监听者可能在 Connecting 回调中结束了生命周期
        if (!lifecycleActive || lifecycleState != BLELifecycleState.Connecting) return
        // Connects directly with autoConnect false over the LE transport; results arrive through
        // gattCallback.
        gatt = result.device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    private fun handleConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
        if (g !== gatt) return
        // Only a successful connect moves on to discovery; a refused discovery request is reported
        // as a setup failure, leaving the link open.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            changeState(BLELifecycleState.ConnectedDiscovering)
            if (!g.discoverServices()) {
                onNotificationSetupFailed("服务发现请求未发出")
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            closeGatt()
            lifecycleState = BLELifecycleState.Disconnected
            onBleListener?.onLifecycleStateChanged(BLELifecycleState.Disconnected, status)
            // Rescans only if the lifecycle is active, treatment is running and the listener still
            // agrees; deviceInfo is kept, since bleRestartLifecycle is not involved.
            if (lifecycleActive && treatmentActive && onBleListener?.userWantsToScanAndConnect() == true) {
                startScan()
            } else {
                lifecycleActive = false
            }
        }
    }

    private fun handleServicesDiscovered(g: BluetoothGatt, status: Int) {
        if (g !== gatt) return
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onNotificationSetupFailed("服务发现失败 status=$status")
            return
        }
        changeState(BLELifecycleState.ConnectedSubscribing)
        val characteristic = findCharacteristic(g, UUID_FFE1)
        val cccd = characteristic?.getDescriptor(UUID_CCCD)
        // setCharacteristicNotification only enables local delivery; the CCCD write below asks the
        // device to send notifications.
        if (characteristic == null || cccd == null || !g.setCharacteristicNotification(characteristic, true)) {
            onNotificationSetupFailed("FFE1 不支持通知")
            return
        }
        val written = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            g.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) == BluetoothStatusCodes.SUCCESS
        } else {
            @Suppress("DEPRECATION")
            cccd.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            @Suppress("DEPRECATION")
            g.writeDescriptor(cccd)
        }
        if (!written) {
            onNotificationSetupFailed("FFE1 通知描述符写请求未发出")
        }
    }

    private fun handleDescriptorWrite(g: BluetoothGatt, status: Int) {
        if (g !== gatt) return
        val subscribed = status == BluetoothGatt.GATT_SUCCESS
        onBleListener?.onDescriptorWrite(subscribed)
        // On failure the state stays ConnectedSubscribing, so onTapRead and write keep refusing.
        if (subscribed) {
            changeState(BLELifecycleState.Connected)
        } else {
            onNotificationSetupFailed("FFE1 通知描述符写入失败 status=$status")
        }
    }

    private fun onNotificationSetupFailed(message: String) {
        log(message)
        onBleListener?.onNotificationSetupFailed(message)
    }

    private fun handleCharacteristicRead(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray?, status: Int) {
        if (g !== gatt) return
        // A read counts only with success status, a value and a passing applyValue; FFE1 is never
        // marked complete, so every round reads it again.
        val ok = status == BluetoothGatt.GATT_SUCCESS && value != null && applyValue(characteristic.uuid, value)
        if (ok && characteristic.uuid != UUID_FFE1) {
            completedCharacteristics.add(characteristic.uuid)
        }
        // Raw read results are passed on for every status, while onDeviceInfo follows only
        // accepted values.
        onBleListener?.onCharacteristicRead(g, characteristic, status)
        if (ok) {
            onBleListener?.onDeviceInfo(deviceInfo)
        }
    }

    private fun handleCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        if (g !== gatt) return
        onBleListener?.onCharacteristicChanged(characteristic.uuid.toString(), value)
        if (applyValue(characteristic.uuid, value)) {
            onBleListener?.onDeviceInfo(deviceInfo)
        }
    }

    private fun handleCharacteristicWrite(g: BluetoothGatt, uuid: UUID, status: Int) {
        if (g !== gatt) return
        pendingWrites.remove(uuid)?.onWriteResult(status == BluetoothGatt.GATT_SUCCESS)
    }

    /** 把读到或通知到的值写入 deviceInfo，值不完整时返回 false。 */
    private fun applyValue(uuid: UUID, value: ByteArray): Boolean {
        // Any UUID without a case is rejected, and a rejected value leaves deviceInfo untouched.
        if (readTest) {
            log("读取测试 $uuid: " + ByteUtil.bytes2HexStr(value))
        }
        when (uuid) {
            UUID_SERIAL_NUMBER -> {
                if (value.isEmpty()) return false
                deviceInfo.序列号 = ByteUtil.bytes2HexStrV2(value)
            }
            UUID_SOFTWARE_REVISION -> {
                // NULs and spaces are trimmed from both ends, so padded text still yields the
                // version and an all-padding value is rejected.
                val version = String(value, Charsets.UTF_8).trim('\u0000', ' ')
                if (version.isEmpty()) return false
                deviceInfo.软件版本号 = version
            }
            UUID_FFE2 -> {
                // Needs at least 16 bytes; the two ByteUtil slices feed 电极UUID and 电极SN.
                if (value.size < 16) return false
                deviceInfo.电极UUID = ByteUtil.bytes2HexStrV2(ByteUtil.sliceArray(value, 0, 12))
                deviceInfo.电极SN = ByteUtil.bytes2HexStrReverseV2(ByteUtil.sliceArray(value, 12, 4))
            }
            UUID_BATTERY_LEVEL -> {
                if (value.isEmpty()) return false
                // Masking reads the byte unsigned, e.g. 0x64 gives "100" and 0xC8 gives "200"
                // instead of "-56".
                deviceInfo.电池电量 = (value[0].toInt() and 0xFF).toString()
            }
            UUID_FFE1 -> return applyFrame(value)
            else -> return false
        }
        return true
    }

    private fun applyFrame(frame: ByteArray): Boolean {
        // Shorter frames are rejected whole; longer ones are cut to the first 16 bytes stored in
        // bytesFFE.
        if (frame.size < 16) return false
        val data = deviceInfo.data
        data.bytesFFE = frame.copyOf(16)
        data.档位 = frame[0]
        data.启动或关闭 = frame[1]
        data.实时错误状态 = frame[2]
        data.实时工作状态 = frame[3]
        data.错误类型的编码 = frame[4]
        data.电池SOC = frame[5]
        data.电极设置电压值_高位 = frame[6]
        data.电极设置电压值_低位 = frame[7]
        data.电极A实际电压值_高位 = frame[8]
        data.电极A实际电压值_低位 = frame[9]
        data.电极B实际电压值_高位 = frame[10]
        data.电极B实际电压值_低位 = frame[11]
        data.暂时保留13 = frame[12]
        data.暂时保留14 = frame[13]
        data.校验数据_高 = frame[14]
        data.校验数据_低 = frame[15]

        // Bit flags from byte 2, e.g. 0x06 sets 接入非法设备 and 电极A电压异常 and clears the other two; sign
        // extension of negative bytes does not touch the tested bits.
        val error = frame[2].toInt()
        data.电池电量低 = (error and 0x01) != 0
        data.接入非法设备 = (error and 0x02) != 0
        data.电极A电压异常 = (error and 0x04) != 0
        data.电极B电压异常 = (error and 0x08) != 0

        // Byte 3 likewise, e.g. 0x29 sets 初始化完成, 蓝牙已经连接 and 设备工作中 and clears the rest.
        val work = frame[3].toInt()
        data.初始化完成 = (work and 0x01) != 0
        data.电池充电中 = (work and 0x02) != 0
        data.电池已充满 = (work and 0x04) != 0
        data.蓝牙已经连接 = (work and 0x08) != 0
        data.设备已经接入 = (work and 0x10) != 0
        data.设备工作中 = (work and 0x20) != 0
        data.设置产生包路中 = (work and 0x40) != 0
        // bit7：主机自行结束治疗（定时到点）
        data.硬件正常结束 = (work and 0x80) != 0

        onBleListener?.getLevel((frame[0].toInt() and 0xFF).toString())
        return true
    }

    // GATT 回调来自 Binder 线程，统一转到主线程处理
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            mainHandler.post { handleConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            mainHandler.post { handleServicesDiscovered(gatt, status) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            mainHandler.post { handleDescriptorWrite(gatt, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val uuid = characteristic.uuid
            mainHandler.post { handleCharacteristicWrite(gatt, uuid, status) }
        }

        @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION") // Android 12 及以下
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // The value is copied on the callback thread, so a later change to the
            // characteristic's stored value cannot alter what the main thread parses.
            val value = characteristic.value?.copyOf()
            mainHandler.post { handleCharacteristicRead(gatt, characteristic, value, status) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            val copy = value.copyOf()
            mainHandler.post { handleCharacteristicRead(gatt, characteristic, copy, status) }
        }

        @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION") // Android 12 及以下
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value?.copyOf() ?: return
            mainHandler.post { handleCharacteristicChanged(gatt, characteristic, value) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            val copy = value.copyOf()
            mainHandler.post { handleCharacteristicChanged(gatt, characteristic, copy) }
        }
    }
}
