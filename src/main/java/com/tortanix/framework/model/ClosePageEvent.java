package com.tortanix.framework.model;

/**
 * Asks the page named by tag to close itself.
 */
public class ClosePageEvent {
    public String tag;

    public ClosePageEvent(String tag) {
        this.tag = tag;
    }
}
