/*
 * Related-topics response; TopicCombineDataManager turns each entry of topic.items into a
 * view-type-2 row.
 */
package com.mimevio.shop.reconstract.topic.model;

import com.mimevio.shop.reconstract.base.bussiness.model.ProductDisplay;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TopicRelativeEntity extends NewBaseResult {

    public TopicCombineRelative topic;

    public class TopicCombineRelative {
        public long nextupdatetime;
        public List<TopicCombineRelativeItem> items;
    }
    
    public class TopicCombineRelativeItem {
        public boolean follow;
        public String id;
        public String href;
        public String theme;
        public int products;
        public int users;
        public List<TopicCombineRelativeProduct> list;
        public int posInView;
        public int topictype;
    }

    public class TopicCombineRelativeProduct implements ProductDisplay {
        public String id;
        public String pic;
        public float price;
        public boolean isPspProduct;
        public boolean ispspproduct;

        @Override
        public String getProductPic() {
            return pic;
        }

        @Override
        public String getProductIntroduce() {
            // Related products carry no description, so the introduction is always empty.
            return "";
        }

        @Override
        public String getProductPrice() {
            // A negative price gives "". Otherwise String.valueOf is used, so 12.5 shows as "12.5"
            // and 0 shows as "0.0".
            return price >= 0 ? String.valueOf(price) : "";
        }

        @Override
        public boolean isPspProduct() {
            // True when either of the two boolean fields is set.
            return ispspproduct || isPspProduct;
        }
    }

}
