package com.tortanix.tracker.model;

import java.util.HashMap;
import java.util.Map;

/**
 * User fields attached to an event.
 */
public class UserInfo {
    private final Map<String, String> info = new HashMap<String, String>();

    public Map<String, String> toMap() {
        return new HashMap<String, String>(info);
    }
}
