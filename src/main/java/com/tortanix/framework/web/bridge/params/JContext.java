/*
 * Holds a per-instance refreshType plus one JConfig that is static, so all instances share it.
 */
package com.tortanix.framework.web.bridge.params;

public class JContext {

    public int refreshType;

    public static JConfig config;
}
