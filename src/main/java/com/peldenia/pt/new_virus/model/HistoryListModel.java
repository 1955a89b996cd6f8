/*
 * Holds one page of detection history as a list of Record rows. Neither class has setters or
 * value-taking constructors, so their private fields are filled by whatever builds them from the
 * reply, and the classes only read them back.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the detection history. records is null when the reply leaves it out.
 */
public class HistoryListModel implements Serializable {
    private List<Record> records;

    /**
     * Returns the list as held, null included, so callers that iterate it should check for null
     * first.
     */
    public List<Record> getRecords() {
        return records;
    }

    @Override
    public String toString() {
        return "HistoryListModel{" +
                "records=" + records +
                '}';
    }

    /**
     * One detection row. sessionId opens its detail.
     */
    public static class Record implements Serializable {
        /**
         * Plain string with no format check; it is the key a caller passes on to open this row's
         * detail.
         */
        private String sessionId;
        private String name;
        private String detectionTime;
        private String reagentType;
        /**
         * 检测结果
         */
        private String resultStatus;

        public String getSessionId() {
            return sessionId;
        }

        public String getName() {
            return name;
        }

        public String getDetectionTime() {
            return detectionTime;
        }

        public String getReagentType() {
            return reagentType;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * Each string is wrapped in single quotes, so a null field prints as 'null', which looks
         * the same as the text null.
         */
        @Override
        public String toString() {
            return "Record{" +
                    "sessionId='" + sessionId + '\'' +
                    ", name='" + name + '\'' +
                    ", detectionTime='" + detectionTime + '\'' +
                    ", reagentType='" + reagentType + '\'' +
                    ", resultStatus='" + resultStatus + '\'' +
                    '}';
        }
    }
}
