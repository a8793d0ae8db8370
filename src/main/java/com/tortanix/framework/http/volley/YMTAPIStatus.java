/*
 * Holds a numeric status, its message and an optional result object, which is null when built with
 * the two-argument constructor.
 */
package com.tortanix.framework.http.volley;

public class YMTAPIStatus {

    public int Status;
    public String Msg;
    public Object result;

    public YMTAPIStatus(int status, String msg) {
        this.Status = status;
        this.Msg = msg;
    }

    public YMTAPIStatus(int status, String msg, Object result) {
        this.Status = status;
        this.Msg = msg;
        this.result = result;
    }
}
