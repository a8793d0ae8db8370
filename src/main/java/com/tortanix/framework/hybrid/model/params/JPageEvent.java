/*
 * Holds a page event's name, url, back and data strings.
 */
package com.tortanix.framework.hybrid.model.params;

/**
 * Page
 */
public class JPageEvent {

    public String name;
    public String url;
    public String back;
    public String data;

    /**
     * Clears only name, setting it to empty; url, back and data keep their values.
     */
    public void reset() {
        name = "";
    }

}
