package com.mimevio.shop.reconstract.user.promotion.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 领取新人券结果返回模型
 */
public class GetCouponResult extends NewBaseResult{

    /** 是否领取成功， 领取失败则addresult为false */
    public boolean addresult;
    /** 用户是否领取过 */
    public boolean userReceived;

}
