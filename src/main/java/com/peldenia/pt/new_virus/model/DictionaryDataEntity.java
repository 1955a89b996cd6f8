package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * One entry of a selection dictionary (sex, nation, education, ...): the text shown and its code.
 */
public class DictionaryDataEntity implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 编码
     */
    private String code;

    public DictionaryDataEntity() {
    }

    public DictionaryDataEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
