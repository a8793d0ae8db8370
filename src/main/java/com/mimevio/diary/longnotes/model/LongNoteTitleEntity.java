/*
 * Holds a long note's title. Reads return it with every space removed, so "my note" becomes
 * "mynote", while the stored value keeps the spaces; null stays null.
 */
package com.mimevio.diary.longnotes.model;

import java.io.Serializable;

/**
 * 标题
 */

public class LongNoteTitleEntity implements Serializable {

    private String title;

    public String getTitle() {
        return title != null ? title.replaceAll(" ", "") : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
