/*
 * Response model for the global app configuration, extending the framework's base result type.
 * AdActivity reads its ad section to decide whether to show a splash ad. It reads the redirect
 * section to choose where launch goes next. The other fields carry version-update info, bottom tab
 * items and their colours, a string whitelist, a server time and two flags.
 */
package com.mimevio.shop.reconstract.global.model;

import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;
import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 全局参数配置model
 */
public class GlobalConfigEntity extends NewBaseResult {

    /**
     * Colour strings for the bottom tab bar background and for its normal and selected text.
     */
    public static class TabSkin {
        public String backColor;
        public String fontColor;
        public String selectedFontColor;
    }

    public static class LaunchRedirect implements Serializable {
        /**
         * 跳转类型 1 跳转到主程序 2跳转到h5
         */
        public int type;
        /**
         * 当类型为1的时候跳转对应tab
         * 1为底部tab的第一个，依次对应；
         * 当类型为2的时候跳转h5页面，value为h5页面的url值
         */
        public String value;
    }

    /**
     * True on a newly built instance until something assigns it.
     */
    public boolean httpDNS = true;
    public SplashAdEntity ad;//启动页广告
    public CheckVersionEntity version;//安卓APP是否需要更新以及更新地址和提示信息
    public List<BottomTabDataItem>  tab;//底部tab
    public TabSkin tabSkin;
    public List<String> whitelist;

    /**
     * 启动页app的跳转设置
     * type,value为1的重定向到主程序对应的tab ，2为h5页面
     */
    public LaunchRedirect redirect;
    public boolean redNavigationBar;
    public long serverTime;

}
