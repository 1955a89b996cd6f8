/*
 * Read-only category with an id and a display name, as listed in HealthyHomeEntity.
 */
package com.peldenia.pt.entities.healthy;

/**
 * 科普分类
 */
public class HealthyCategoryEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
