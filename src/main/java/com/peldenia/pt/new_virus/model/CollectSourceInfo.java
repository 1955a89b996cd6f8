package com.peldenia.pt.new_virus.model;

import java.io.Serializable;

/**
 * 样本来源. Set only through the constructor. A typed source has the text as its name.
 */
public class CollectSourceInfo implements Serializable {
    private String code;
    private String name;

    public CollectSourceInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
