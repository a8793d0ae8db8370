/*
 * Result wrapper that holds a list of live entries. Each entry has a nested seller record with
 * seller details and a list of tag strings, and both nested classes are static.
 */
package com.mimevio.shop.reconstract.nhome.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;

import java.util.List;

public class HomeOldLiveBDataItem extends NewBaseResult {
    public List<HomeBossLiveEntity> live;
    

    public static class HomeBossLiveEntity{
        public int id;
        public String pic;
        public String location;
        /**
         * lookers is a String here, while the hot-point entries keep lookers as an int.
         */
        public String lookers;
        public String content;
        public long endtime;
        public int stock;
        public int posInView;
        public SellerEntity seller;
        
        public static class SellerEntity{
            public int id;
            public String name;
            public String flag;
            public String icon;
            public String country;
            public int follower;
            public List<String> tags;
        }
    }
    
}
