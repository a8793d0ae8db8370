package com.mimevio.shop.reconstract.nhome.mvp.view;

import com.mimevio.shop.reconstract.base.presenter.DataView;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;

/**
 * boss首页.
 */

public interface HomeBossView extends DataView {
    /**
     * 显示活动提示条.
     */
    boolean showActivityBanner(HomeActivityDataItem.HomeActivityEntity entity);

    /**
     * 浮动入口点击显示.
     */
    void setFloatingVisible(boolean show);

    /**
     * 回到顶部
     */
    void setBackToTopVisible(boolean show);

    /**
     * 猜你喜欢点击不感兴趣检查Session.
     */
    void checkSessionTimeout();
}
