package com.norvilor.main.controller.deviceInfo.bean;

/**
 * The user's latest device record, parsed with Gson: Bluetooth id, firmware version, the device
 * and its electrode. code is the string "200" on success.
 */
public class DeviceInfoBEan {

    private String code;
    /**
     * Gson leaves data null when the reply has none, so check it before reading the device or
     * electrode.
     */
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String blueId;
        private String version;
        private Device device;
        private Electrode electrode;

        public String getBlueId() {
            return blueId;
        }

        public String getVersion() {
            return version;
        }

        public Device getDevice() {
            return device;
        }

        public Electrode getElectrode() {
            return electrode;
        }

        public static class Device {

            private String sn;

            public String getSn() {
                return sn;
            }
        }

        public static class Electrode {

            private String sn;
            /**
             * Uses left.
             */
            private int number;

            public String getSn() {
                return sn;
            }

            /**
             * A missing number reads as 0, the same as no uses left.
             */
            public int getNumber() {
                return number;
            }
        }
    }
}
