/*
 * Member-privilege response: whether to show it, whether it was received, an open-mode flag, a
 * banner image and url, and popup settings.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 会员特权
 */
public class HomeUserPrivilegeDataItem extends NewBaseResult {

    /**
     * 是否显示
     */
    public boolean show;

    /**
     * 是否领取过
     */
    public boolean hasReceived;

    /**
     * 是否在H5打开
     */
    public boolean goNative;


    public String bannerPic;

    public String url;

    // ---------------------------------Popup param

    /**
     * 此字段控制是否需要弹一个活动广告。1表示需要 0表示不需要
     */
    public boolean isPopup;

    /**
     * Popup image, paired with the isPopup flag above.
     */
    public String popupPic;
}
