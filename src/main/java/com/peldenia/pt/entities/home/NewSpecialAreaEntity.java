/*
 * Read-only region entry with an id and a title.
 */
package com.peldenia.pt.entities.home;

/**
 * 各地有好医
 */
public class NewSpecialAreaEntity {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
