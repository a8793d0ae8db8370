package com.tortanix.framework.hybrid.model.params;

/**
 * Window-opening parameters: the url plus window and animation types.
 */
public class JOpenWindow {

    public String url;

    /*0:页面, 1:弹出页面, 2:交易页面*/
    public int winType;
    /*0:无, 1:渐现动画*/
    public int anmiType;
}
