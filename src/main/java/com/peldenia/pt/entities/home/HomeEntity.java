/*
 * Aggregates the home-page payload. The two lists and area start as empty objects, so a fresh
 * instance gives no nulls from them. htmlimage and consultdisplay start null and need checks
 * before use.
 */
package com.peldenia.pt.entities.home;

import com.peldenia.pt.entity.user.ConsultDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据：广告、网络医院、电话咨询和会诊、各地有好医
 */
public class HomeEntity {

    private List<NewsListEntity> advertisements = new ArrayList<>();
    private HTMLImageEntity htmlimage;
    private AreaAndConsEntity area = new AreaAndConsEntity();
    private ConsultDisplay consultdisplay;
    private List<NewSpecialAreaEntity> specialareas = new ArrayList<>();

    public List<NewsListEntity> getAdvertisements() {
        return advertisements;
    }

    public HTMLImageEntity getHtmlimage() {
        return htmlimage;
    }

    public AreaAndConsEntity getArea() {
        return area;
    }

    public ConsultDisplay getConsultdisplay() {
        return consultdisplay;
    }

    public List<NewSpecialAreaEntity> getSpecialareas() {
        return specialareas;
    }
}
