/*
 * Window-opening request: a window type, the url to open and an anmiType code.
 */
package com.tortanix.framework.web.bridge.params;

public class JOpenWindow {

    public int winType;
    public String url;
    public int anmiType;

}
