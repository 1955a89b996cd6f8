/*
 * Read-only group type with an id and a display name.
 */
package com.peldenia.pt.entities.healthy;

/**
 * 健康管理（食养）类型
 */
public class HealthyGroupEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
