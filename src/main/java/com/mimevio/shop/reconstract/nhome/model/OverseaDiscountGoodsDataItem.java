/*
 * Result type carrying prodList, a list of discounted product entries, each holding display
 * fields, two prices and a view position that callers set through setPosInView and read back as an
 * int or a decimal string.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class OverseaDiscountGoodsDataItem extends NewBaseResult {

    public List<OverseaDiscountGoodsEntity> prodList;


    public static class OverseaDiscountGoodsEntity implements PosInViewAware {
        public String id;
        public String name;
        public String pic;
        public float price;
        /**
         * cutPrice is a double while price is a float, so mixing them in arithmetic widens price
         * to double.
         */
        public double cutPrice;
        public String countryName;
        public String countryIconUrl;
        public int posInView;


        @Override
        public void setPosInView(int posInView) {
            this.posInView = posInView;
        }

        public int getPosInView() {
            return posInView;
        }

        public String getPosInViewStr() {
            return String.valueOf(posInView);
        }
    }
}
