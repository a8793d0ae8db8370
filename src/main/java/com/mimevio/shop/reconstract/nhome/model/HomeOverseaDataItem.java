/*
 * Holds the featured oversea items of the home page: each entry has a banner, seller logo and
 * name, activity text, link, time left and a product list, and both entries and products record
 * their display position through PosInViewAware. Products also implement ProductDisplay, and
 * Search holds a brand keyword with custom filters.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductDisplay;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 首页-首页-精选商品对应数据实体
 */
public class HomeOverseaDataItem extends NewBaseResult {


    public List<HomeOverseaEntity> items;

    public static class HomeOverseaEntity implements PosInViewAware {
        // 唯一id
        public String id;
        public String pic;//特卖横幅
        public String logoUrl;//海外购商Logo
        public String name;//海外购商名称
        public long date;//发布时间
        public String title;//活动标题
        public String description;//活动描述
        public String url;//活动地址
        public String timeLeft;//活动剩余时间
        public List<HomeOverseaProduct> products;//商品列表
        public int posInView; // position in view

        public HomeOverseaEntity() {
            this.date = 0;
        }

        @Override
        public void setPosInView(int posInView) {
            this.posInView = posInView;
        }

        public int getPosInView() {
            return this.posInView;
        }

        public String getPosInViewStr() {
            return String.valueOf(posInView);
        }
    }

    /**
     * ProductDisplay maps pic to the picture, name to the introduce text and price to the price
     * text; url is interpreted according to jumpType.
     */
    public static class HomeOverseaProduct implements ProductDisplay, PosInViewAware {
        public String id;
        public float price;
        public String pic;
        public String name;
        public boolean isPspProduct;
        public int jumpType;//跳转类型（1表示普通商品，2表示普通价格，3表示特卖价格,4表示品牌特卖, 10表示分会场,11表示跳转网页）
        public String url;//普通商品ID或者跳转URL或者分会场URL
        public Search search;//跳转品牌
        public int posInView;

        @Override
        public String getProductPic() {
            return pic;
        }

        @Override
        public String getProductIntroduce() {
            return name;
        }

        @Override
        public String getProductPrice() {
            // A negative price gives an empty string; otherwise Java's float text, so 12.5f gives
            // "12.5" and 3f gives "3.0".
            return price >= 0 ? String.valueOf(price) : "";
        }

        @Override
        public boolean isPspProduct() {
            return isPspProduct;
        }

        @Override
        public void setPosInView(int posInView) {
            this.posInView = posInView;
        }

        public int getPosInView() {
            return this.posInView;
        }

        public String getPosInViewStr() {
            return String.valueOf(posInView);
        }
    }

    /**
     * Brand jump target for products whose jumpType is the brand-sale code; filter lists the
     * custom filter items.
     */
    public static class Search {
        public String keyword;//跳转品牌名称
        public List<ProdFilterEntity.FilterDetail> filter;//自定义的筛选项
    }
}
