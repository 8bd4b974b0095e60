package com.norvilor.main.activity.personal.bean;

/**
 * Country and area list of the area picker; each entry is a Data with the name and its code.
 */
public class CountryAndAreaBean {

    /**
     * No setters: both fields hold whatever the parser wrote, and null when the entry lacks them.
     */
    public static class Data {

        private String country;
        private String code;

        public String getCountry() {
            return country;
        }

        public String getCode() {
            return code;
        }
    }
}
