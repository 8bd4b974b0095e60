package com.norvilor.main.controller.userInfo.bean;

/**
 * Reply of the user info query, parsed with Gson. code is the string "200" on success.
 */
public class UserInfoBean {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String uuid;
        /**
         * URL of the head picture; empty when none was uploaded.
         */
        private String headpic;
        private String nickname;
        /**
         * 0 is male, any other value female.
         */
        private int sex;
        private int age;
        private String country;
        private String phone;
        /**
         * "test" marks a test account.
         */
        private String role;
        /**
         * OSA level 0-4; 2 and 3 get the 30-minute treatment.
         */
        private int osa;
        /**
         * Birth date yyyy-MM-dd, height in cm, weight in kg and BMI, as sent; empty when not given.
         */
        private String bornDay;
        /**
         * Kept as text, so parse before any arithmetic; null when the field is absent.
         */
        private String height;
        private String weight;
        private String bmi;

        public String getUuid() {
            return uuid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Any non-zero value, not only 1, means female.
         */
        public int getSex() {
            return sex;
        }

        /**
         * Reads as 0 when absent.
         */
        public int getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Compare with "test" as text; null when absent.
         */
        public String getRole() {
            return role;
        }

        /**
         * Any other level, including the 0 a missing field gives, does not get the 30-minute
         * treatment.
         */
        public int getOsa() {
            return osa;
        }

        public String getBornDay() {
            return bornDay;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getBmi() {
            return bmi;
        }
    }
}
