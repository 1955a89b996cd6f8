/*
 * Serializable bundle of six dictionary lists, one each for sex, education, marriage, profession,
 * nation and sample type. Each setter keeps the list it is given, and each getter returns that
 * same reference. Changes a caller makes to a returned list therefore show in the entity. No list
 * is created here, so each getter returns null until its setter has run.
 */
package com.peldenia.pt.new_virus.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries no logic; it only groups the lists so they travel as one serializable object.
 */
public class HivCommonDataEntity implements Serializable {
    /**
     * id-性别类型
     */
    private List<DictionaryDataEntity> sexSelected;
    /**
     * 教育程度
     */
    private List<DictionaryDataEntity> eduSelected;
    /**
     * 婚姻状况
     */
    private List<DictionaryDataEntity> marriageSelected;
    /**
     * 职业
     */
    private List<DictionaryDataEntity> professionSelected;
    /**
     * 民族
     */
    private List<DictionaryDataEntity> nationSelected;
    /**
     * 标本类型
     */
    private List<DictionaryDataEntity> sampleSelected;

    public List<DictionaryDataEntity> getSexSelected() {
        return sexSelected;
    }

    public void setSexSelected(List<DictionaryDataEntity> sexSelected) {
        this.sexSelected = sexSelected;
    }

    public List<DictionaryDataEntity> getEduSelected() {
        return eduSelected;
    }

    public void setEduSelected(List<DictionaryDataEntity> eduSelected) {
        this.eduSelected = eduSelected;
    }

    public List<DictionaryDataEntity> getMarriageSelected() {
        return marriageSelected;
    }

    public void setMarriageSelected(List<DictionaryDataEntity> marriageSelected) {
        this.marriageSelected = marriageSelected;
    }

    public List<DictionaryDataEntity> getProfessionSelected() {
        return professionSelected;
    }

    public void setProfessionSelected(List<DictionaryDataEntity> professionSelected) {
        this.professionSelected = professionSelected;
    }

    public List<DictionaryDataEntity> getNationSelected() {
        return nationSelected;
    }

    public void setNationSelected(List<DictionaryDataEntity> nationSelected) {
        this.nationSelected = nationSelected;
    }

    public List<DictionaryDataEntity> getSampleSelected() {
        return sampleSelected;
    }

    public void setSampleSelected(List<DictionaryDataEntity> sampleSelected) {
        this.sampleSelected = sampleSelected;
    }
}
