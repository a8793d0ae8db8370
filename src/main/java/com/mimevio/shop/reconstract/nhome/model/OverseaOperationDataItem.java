/*
 * Result type carrying categoryBig, a list of operation entries; each holds display text, a
 * picture, search and page identifiers and a type, and can take its position in the view through
 * PosInViewAware.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class OverseaOperationDataItem extends NewBaseResult{

    public List<OverseaOperationEntity> categoryBig;

    public static class OverseaOperationEntity implements PosInViewAware, Serializable {
        public int id;
        public String title;
        public String pic;
        public String subTitle;
        public String search;
        public String pageId;
        public int type;
        /**
         * Stays 0 until setPosInView runs; getPosInViewStr gives it as a decimal string.
         */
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
