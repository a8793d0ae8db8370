/*
 * Holds one int, refreshType, whose codes are listed below the field.
 */
package com.tortanix.framework.web.bridge.params;

public class JWindow {


    public int refreshType;

    //refreshType,0:隐藏,1:刷新,2:拦截画面刷新,3:延期隐藏
}
