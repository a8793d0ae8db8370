/*
 * Declares unread and pending counters, each with its own change listener setter, plus
 * refershAllQty to reload the counts and fireALlListener to invoke every registered listener.
 */
package com.mimevio.shop.services;

import com.momock.service.IService;

public interface IQtyService extends IService {

    /**
     * 获取总的未读数量
     */
    int getSelfTotal();

    /**
     * 获取商品评论未读数
     */
    int getCommentQty();

    /**
     * 获取私信未读数
     */
    int getTalkQty();

    /**
     * 获取赞订单总数
     */
    int getLikeShareOrderCount();

    /**
     * 获取新订单数
     */
    int getOrderQty();

    /**
     * 获取可晒单数目
     */
    int getCanShowOrderQty();
    
    /**
     * 获取自己的直播间数量
     * **/
    int getMyLiveQty();

    /**
     * 设置未读数改变的事件监听
     */
    void setOnSelfLiveQtyChangedListener(OnQtyChangedListener listener);

    void setOnMyLiveQtyChangedListener(OnQtyChangedListener listener);

    void setOnSelfTotalQtyChangedListener(OnQtyChangedListener listener);

    void setOnCommentQtyChangedListener(OnQtyChangedListener listener);

    void setOnTalkQtyChangedListener(OnQtyChangedListener listener);

    void setOnLikeShareOrderCountTotalQtyChangedListener(OnQtyChangedListener listener);

    void setOnOrderQtyChangedListener(OnQtyChangedListener listener);

    void setOnCanShowOrderQtyChangedListener(OnQtyChangedListener listener);

    /**
     * A second listener setter for the like-share-order count besides the one above; the interface
     * does not say whether the two replace each other.
     */
    void setOnLikeShareOrderCountTotalQtyChangedListener2(OnQtyChangedListener listener);
    
    /**触发所有已经注册好的监听事件**/
    void fireALlListener();

    void clearLikeShareOrderCount();


    /**
     * 数量改变事件监听接口
     */
    interface OnQtyChangedListener {
        /**
         * Carries no value, so a listener must read the new count back through the matching
         * getter.
         */
        void onChanged();
    }

    /***刷新数量数据，更新回调监听事件**/
    void refershAllQty();
}
