/*
 * Wraps one list of HealthyEntity items, which stays null until filled.
 */
package com.peldenia.pt.entities.healthy;

import java.util.List;

/**
 * 新鲜事
 */
public class HealthyNewsEntity {

    private List<HealthyEntity> list;

    public List<HealthyEntity> getList() {
        return list;
    }
}
