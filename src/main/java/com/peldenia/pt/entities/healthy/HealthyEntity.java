/*
 * Read-only article or health-management item with rid, title, title picture and click count;
 * clicknum is an int, so it reads 0 when never set.
 */
package com.peldenia.pt.entities.healthy;

/**
 * 科普文章 / 健康管理条目
 */
public class HealthyEntity {

    private String rid;
    private String title;
    private String titlepic;
    private int clicknum;

    public String getRid() {
        return rid;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public int getClicknum() {
        return clicknum;
    }
}
