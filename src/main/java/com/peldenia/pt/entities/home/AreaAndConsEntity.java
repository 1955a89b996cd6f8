/*
 * Home-page block holding two lists, phone consultations and picture-text consultations. Both
 * start as empty lists, so reading them before any data is set gives no null. The nested beans are
 * read-only holders of their name and description, or of their title.
 */
package com.peldenia.pt.entities.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的电话咨询和图文会诊
 */
public class AreaAndConsEntity {

    private List<RlphoneBean> rlphone = new ArrayList<>();
    private List<ConsultationBean> consultation = new ArrayList<>();

    public List<RlphoneBean> getRlphone() {
        return rlphone;
    }

    public List<ConsultationBean> getConsultation() {
        return consultation;
    }

    /** 电话咨询 */
    public static class RlphoneBean {

        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }

    /** 图文会诊 */
    public static class ConsultationBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
