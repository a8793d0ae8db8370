/*
 * Static configuration response carrying image-format, payment-tip, search-hint and keeper fields
 * plus a list of social tabs.
 */
package com.mimevio.shop.ui.msg.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

/**
 * 常量配置信息
 */
public class StaticConfigEntity extends NewBaseResult {
    public boolean useWebp; //true使用webp格式图片

    public String recommendPayTip; // 推荐付款标签文案提示

    public int recommendPayType; // 推荐支付类型

    public String searchTips; // 搜索框默认提示文案

    public String keeperId; // 微社区atUserId

    public List<SocialTab> socialTab;

    /**
     * A nested static class, so it can be created without an outer StaticConfigEntity instance.
     */
    public static class SocialTab {
        public String url;
        public String key;
        public String title;
    }

}
