/*
 * Pairs the category list with the article list; neither list is initialised, so either getter
 * returns null when the data lacks that field.
 */
package com.peldenia.pt.entities.healthy;

import java.util.List;

/**
 * 科普首页 / 分类下的文章：分类和文章列表
 */
public class HealthyHomeEntity {

    private List<HealthyCategoryEntity> categories;
    private List<HealthyEntity> list;

    public List<HealthyCategoryEntity> getCategories() {
        return categories;
    }

    public List<HealthyEntity> getList() {
        return list;
    }
}
