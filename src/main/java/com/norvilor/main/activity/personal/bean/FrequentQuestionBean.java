package com.norvilor.main.activity.personal.bean;

import java.util.List;

/**
 * One page of frequently asked questions, parsed with Gson: data.data holds the questions
 * with their answers.
 */
public class FrequentQuestionBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null, not an empty list, when the reply lacks it, so check before iterating.
         */
        private List<DataItem> data;

        public List<DataItem> getData() {
            return data;
        }

        /**
         * One question with its answer; either one may be null.
         */
        public static class DataItem {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
