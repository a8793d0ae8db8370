/*
 * Holds the log, yid and ab server URLs and a debug flag. Each setter returns this, so a
 * configuration can be built in one chained expression.
 */
package com.tortanix.tracker.common;

public class Config {
    public String logServer = "http://log.shop.example/lc/serverlog";
    public String yidServer = "http://app.shop.example/yid/";
    public String abServer = "http://app.shop.example/ab/";
    public boolean isDebug = false;

    public Config logServer(String logServer) {
        this.logServer = logServer;
        return this;
    }

    public Config yidServer(String yidServer) {
        this.yidServer = yidServer;
        return this;
    }

    public Config abServer(String abServer) {
        this.abServer = abServer;
        return this;
    }

    public Config debug(boolean isDebug) {
        this.isDebug = isDebug;
        return this;
    }
}
