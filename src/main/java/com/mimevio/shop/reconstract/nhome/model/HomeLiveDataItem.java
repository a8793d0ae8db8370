package com.mimevio.shop.reconstract.nhome.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * Live module data; both inner entities are static and carry no behaviour.
 */
public class HomeLiveDataItem extends NewBaseResult {
    public HomeLiveEntity live;

    public static class HomeSingleLiveEntity{
        public int id;//直播流编号
        public String pic;//直播封面
        public String content;//直播标题
        public String country;//国家标签名
        public String sellername;//主播名称
        /**
         * Expiry time, as used to decide whether the stream has ended.
         */
        public long endtime;//过期时间
        public boolean hasvedio;//是否回放直播
        /**
         * Display position, filled in on the client.
         */
        public int posInView; // position in view
    }

    public static class HomeLiveEntity{
        public String titlepic;//标题
        public int nums;//直播流数量
        public int countries;//国家数量
        public int products;//商品数量
        public int visitors;//观看人数
        public String pic;//最新一条直播流封面
        public String desc;//标题描述
        public String name;//标题名
        public int sellers;//卖家数
        /**
         * Its meaning is not given here; read it according to whatever consumer uses it.
         */
        public int type;

        public List<HomeSingleLiveEntity> lives;

    }
}
