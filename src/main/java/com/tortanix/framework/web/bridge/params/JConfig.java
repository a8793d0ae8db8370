/*
 * Bridge configuration fields; domain starts as shop.example until a caller or deserializer
 * assigns another value.
 */
package com.tortanix.framework.web.bridge.params;

public class JConfig {

    public boolean debug;
    public String timestamp;
    public String sourceId;
    public String signature;
    public String domain = "shop.example";

}
