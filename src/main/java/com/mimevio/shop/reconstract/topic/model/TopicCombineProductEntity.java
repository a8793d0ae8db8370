/*
 * One page of a topic's products together with the topic's header fields; TopicCombineDataManager
 * reads the header fields and pairs prodList into rows.
 */
package com.mimevio.shop.reconstract.topic.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class TopicCombineProductEntity extends NewBaseResult {

    public int id;
    public String pic;
    public String theme;
    public String desc; // 专场描述
    public List<TopicCombineProduct> prodList; // 商品列表
    public int topicType; // 专场类型
    public boolean follow;
    public String href;

    public static class TopicCombineProduct extends GlobalProductEntity {

        public String topicId; //添加topicId 信息

        /**
         * Every product of this type reports -1.
         */
        @Override
        public int getActType() {
            return -1;
        }
    }


}
