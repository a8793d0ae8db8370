package com.mimevio.shop.reconstract.mine.attention.model;

import com.mimevio.shop.reconstract.base.NewBaseResult;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;

import java.util.List;

/**
 * Server result holding the users (buyers and sellers) the user follows.
 */
public class AttentionUserListEntity extends NewBaseResult {

    public List<AttentionUserEntity> list;

    public class AttentionUserEntity {

        public String userId;
        public String name;
        public String avatarUrl;
        public int userType; // 1 买手, 其他 买家
        public boolean bLiving;
        public String countryName;
        public String countryIconUrl;
        public int level;
        public GlobalProductEntity.SellerDSR sellerDSR;
        public String fansCountDesc;
        public int noteCount;
        public long addTime;
    }
}
