package com.tortanix.tracker.abtest.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One experiment and the parameters of the test group this user is in.
 */
public class Experiment {
    private int id;
    private String name;
    private String detail;
    private final Map<String, String> params = new HashMap<String, String>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void putParam(String name, String value) {
        params.put(name, value);
    }

    public String getParam(String name, String def) {
        String value = params.get(name);
        return value == null ? def : value;
    }
}
