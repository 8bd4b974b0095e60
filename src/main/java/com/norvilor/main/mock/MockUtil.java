/*
 * Produces fixed test values for a phone number, a check code and BLE device info, all gated by
 * isTestRole. Because isTestRole returns false, mockTelephone and mockCheckcode return empty
 * strings and mockPostDeviceInfo returns at once. When the gate is open, mockPostDeviceInfo fills
 * the DeviceInfo from BleController in stages on a background thread. After each stage it passes
 * that object to the Ble listener's onDeviceInfo, pausing 20 ms between stages.
 */
package com.norvilor.main.mock;

import android.util.Log;

import com.norvilor.main.controller.ble.BleController;
import com.we.blecore.Ble;
import com.we.blecore.ByteUtil;

public class MockUtil {
    /**
     * Single switch for every method below.
     */
    public static boolean isTestRole() {
        return false;
    }

    public static String mockTelephone() {
        return isTestRole() ? "18888888888" : "";
    }

    public static String mockCheckcode() {
        return isTestRole() ? "772805" : "";
    }


    public static void mockPostDeviceInfo() {
        if (!isTestRole()) {
            return;
        }
        // The same deviceInfo instance is changed and reported at every stage, so fields set
        // earlier are still set in later callbacks.
        Ble.DeviceInfo deviceInfo = BleController.getInstance().getBleDeviceInfo();
        // All listener callbacks below run on this new thread, not on the thread that called
        // mockPostDeviceInfo.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //mock序列号
                deviceInfo.set序列号(ByteUtil.bytes2HexStrV2(new byte[]{-57, -75, -19, 56, -63, -92, -114}));
                Ble.Companion.getInstance().getOnBleListener().onDeviceInfo(deviceInfo);
                Log.e("MockUtil", "deviceInfo.set序列号(\"65634438C1A4770000000\");～");
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt during any pause ends the thread with a RuntimeException, and
                    // every remaining stage is skipped.
                    throw new RuntimeException(e);
                }


                //mock软件版本号
                deviceInfo.set软件版本号("1.0.1");
                Ble.Companion.getInstance().getOnBleListener().onDeviceInfo(deviceInfo);
                Log.e("MockUtil", "deviceInfo.set软件版本号(\"1.0.1\");~");
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // mock电极UUID和序列号
                byte[] generatorUUID = new byte[]{74, 52, 80, 65, 18, 55, 50, 56, 67, 38, -15, 16, -119, 66, 15, 0};
                // The 16-byte array is sliced twice: the 0,12 slice feeds set电极UUID as hex, and
                // the 12,4 slice feeds set电极SN through the reversing hex variant.
                deviceInfo.set电极UUID(ByteUtil.bytes2HexStrV2(ByteUtil.sliceArray(generatorUUID, 0, 12)));
                deviceInfo.set电极SN(ByteUtil.bytes2HexStrReverseV2(ByteUtil.sliceArray(generatorUUID, 12, 4)));
                Ble.Companion.getInstance().getOnBleListener().onDeviceInfo(deviceInfo);
                Log.e("MockUtil", "deviceInfo.set电极UUID(\"123456000000000\");~");
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                //mock电池电量
                deviceInfo.set电池电量("80");
                Ble.Companion.getInstance().getOnBleListener().onDeviceInfo(deviceInfo);
                Log.e("MockUtil", "deviceInfo.set电池电量(\"80\");");
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                //档位Mock
                byte[] bytesFFE = new byte[]{0x09, (byte) 0x87, 0x00, 0x79, 0x00, 0x4E, 0x4C, (byte) 0xE0, 0x62, (byte) 0xAA, 0x1C, 0x01, 0x00, 0x00, 0x03, (byte) 0xAC};
                // The whole 16-byte frame is stored first, then each byte in index order is copied
                // into its own field; the bit checks below read back from these fields.
                deviceInfo.getData().setBytesFFE(bytesFFE);
                deviceInfo.getData().set档位(bytesFFE[0]);
                deviceInfo.getData().set启动或关闭(bytesFFE[1]);
                deviceInfo.getData().set实时错误状态(bytesFFE[2]);
                deviceInfo.getData().set实时工作状态(bytesFFE[3]);
                deviceInfo.getData().set错误类型的编码(bytesFFE[4]);
                deviceInfo.getData().set电池SOC(bytesFFE[5]);
                deviceInfo.getData().set电极设置电压值_高位(bytesFFE[6]);
                deviceInfo.getData().set电极设置电压值_低位(bytesFFE[7]);
                deviceInfo.getData().set电极A实际电压值_高位(bytesFFE[8]);
                deviceInfo.getData().set电极A实际电压值_低位(bytesFFE[9]);
                deviceInfo.getData().set电极B实际电压值_高位(bytesFFE[10]);
                deviceInfo.getData().set电极B实际电压值_低位(bytesFFE[11]);
                deviceInfo.getData().set暂时保留13(bytesFFE[12]);
                deviceInfo.getData().set暂时保留14(bytesFFE[13]);
                deviceInfo.getData().set校验数据_高(bytesFFE[14]);
                deviceInfo.getData().set校验数据_低(bytesFFE[15]);

                //回调档位
                Ble.Companion.getInstance().getOnBleListener().getLevel(String.valueOf(deviceInfo.getData().get档位()));
                Log.e("MockUtil", "主机返回档位: " + String.valueOf(deviceInfo.getData().get档位()));
                // Each flag below tests one character of this binary string, at indices 7 down to
                // 4, and a '1' sets the flag true; the string must be at least 8 characters long
                // or charAt throws.
                String 实时错误状态Bin = ByteUtil.byteToBinString(deviceInfo.getData().get实时错误状态());
                Ble.Companion.getInstance().getOnBleListener().onLog("实时错误状态Bin: " + 实时错误状态Bin);
                // 电池电量低 0不报警1报警
                deviceInfo.getData().set电池电量低(实时错误状态Bin.charAt(7) == '1');
                // 接入非法设备 0正常1异常
                deviceInfo.getData().set接入非法设备(实时错误状态Bin.charAt(6) == '1');
                // 电极 A 电压异常 0正常1异常
                deviceInfo.getData().set电极A电压异常(实时错误状态Bin.charAt(5) == '1');
                // 电极 B 电压异常 0正常1异常
                deviceInfo.getData().set电极B电压异常(实时错误状态Bin.charAt(4) == '1');

                // Uses the same scheme as the error byte, reading indices 7 down to 1 for seven
                // flags; index 0 is not read.
                String 实时工作状态Bin = ByteUtil.byteToBinString(deviceInfo.getData().get实时工作状态());
                Ble.Companion.getInstance().getOnBleListener().onLog("实时工作状态Bin: " + 实时工作状态Bin);
                // 设备初始化完成 0 1
                deviceInfo.getData().set初始化完成(实时工作状态Bin.charAt(7) == '1');
                // 电池充电中 0 1
                deviceInfo.getData().set电池充电中(实时工作状态Bin.charAt(6) == '1');
                // 电池已充满 0否 1是
                deviceInfo.getData().set电池已充满(实时工作状态Bin.charAt(5) == '1');
                // 蓝牙是否已连接 0否 1是
                deviceInfo.getData().set蓝牙已经连接(实时工作状态Bin.charAt(4) == '1');
                // 设备是否已接入 0否 1是
                deviceInfo.getData().set设备已经接入(实时工作状态Bin.charAt(3) == '1');
                // 设备是否工作中 0 1
                deviceInfo.getData().set设备工作中(实时工作状态Bin.charAt(2) == '1');
                // 设备是否产生脉冲 0 1
                deviceInfo.getData().set设置产生包路中(实时工作状态Bin.charAt(1) == '1');

                // This last onDeviceInfo call delivers the object with the frame fields and every
                // derived flag set.
                Ble.Companion.getInstance().getOnBleListener().onDeviceInfo(deviceInfo);

            }
        }).start();
    }

}
