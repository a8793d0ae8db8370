/*
 * Global settings: a debug flag, a domain string with a preset value, and source id, signature and
 * timestamp strings.
 */
package com.tortanix.framework.hybrid.model.params;

/**
 * 全局配置
 */

public class JConfig {

    public boolean debug;
    public String domain = "mimevio.com";
    public String sourceId;
    public String signature;
    public String timestamp;
}
