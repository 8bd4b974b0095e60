package com.norvilor.main.activity.personal.bean;

/**
 * Reply of the system config request, parsed with Gson; data.clientUrl is the address of the
 * customer service QR code picture.
 */
public class CustomerServiceBean {

    /**
     * Null when the reply has no data object; check it before calling getClientUrl.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String clientUrl;

        public String getClientUrl() {
            return clientUrl;
        }
    }
}
