package com.mimevio.shop.ui.msg.model;

import com.mimevio.shop.ui.msg.MsgType;
import com.tortanix.framework.http.model.BaseResult;

/**
 * 
 * 
 * 各消息数量
 *
 */
public class MessageCount extends BaseResult<MessageCount> {

    // 聊天消息
    public int MessageQty;

    // 订单消息
    public int OrderQty;

    // 消息总数
    public int TotalQty;

    // 评论及回复
    public int CommentQty;

    // 赞
    public int LikeQty;

    // 订单助手
    public int OrderHelperQty;

    // 订单晒货通知
    public int OrderShowQty;

    // 系统通知/公告
    public int SqNoticeQty;

    // 直播间直通车
    public int LiveRoomQty;

    // 资金秘书
    public int FundQty;

    // 最美买手
    public int SetBestQty;

    // 扫货提醒
    public int SaoHuoTipQty;

    /**
     * 获取订单助手、系统通知、扫货提醒及资金秘书的未读通知总数
     *
     * @return
     */
    public int getOtherTotalCount() {
        return OrderHelperQty + SqNoticeQty + SaoHuoTipQty + FundQty;
    }

    /**
     * 更新本地未读通知数量
     *
     * @param msgType 消息类型
     * @param action  动作类型<p>
     *            0 -全部已读
     *            <p>
     *            1 -收到消息
     *            <p>
     *            2 -已读了部分数目
     *            <p>
     *            3 -设置具体的值UpdateCount
     * @param updateCount 每次更新的数目
     */
    public void update(MsgType msgType, int action, int updateCount) {
        switch (msgType) {
            case CHAT:
                if (action == 0) {
                    TotalQty = TotalQty - MessageQty;
                    MessageQty = 0;
                } else if (action == 1) {
                    TotalQty = TotalQty + updateCount;
                    MessageQty = MessageQty + updateCount;
                } else if (action == 2) {
                    TotalQty = Math.max(0, TotalQty - updateCount);
                    MessageQty = Math.max(0, MessageQty - updateCount);
                } else if (action == 3) {
                    TotalQty = TotalQty - MessageQty + updateCount;
                    MessageQty = updateCount;
                }
                break;
            case ORDER:
                if (action == 0) {
                    OrderQty = 0;
                } else if (action == 1) {
                    OrderQty = OrderQty + updateCount;
                } else if (action == 2) {
                    OrderQty = Math.max(0, OrderQty - updateCount);
                } else if (action == 3) {
                    OrderQty = updateCount;
                }
                break;
            case COMMENT:
                if (action == 0) {
                    TotalQty = TotalQty - CommentQty;
                    CommentQty = 0;
                } else if (action == 1) {
                    TotalQty = TotalQty + updateCount;
                    CommentQty = CommentQty + updateCount;
                } else if (action == 2) {
                    TotalQty = Math.max(0, TotalQty - updateCount);
                    CommentQty = Math.max(0, CommentQty - updateCount);
                } else if (action == 3) {
                    TotalQty = TotalQty - CommentQty + updateCount;
                    CommentQty = updateCount;
                }
                break;
            case LIKED:
                if (action == 0) {
                    LikeQty = 0;
                } else if (action == 1) {
                    LikeQty = LikeQty + updateCount;
                } else if (action == 2) {
                    LikeQty = Math.max(0, LikeQty - updateCount);
                } else if (action == 3) {
                    LikeQty = updateCount;
                }
                break;
            case ORDER_ASSISTANT:
                if (action == 0) {
                    OrderHelperQty = 0;
                } else if (action == 1) {
                    OrderHelperQty = OrderHelperQty + updateCount;
                } else if (action == 2) {
                    OrderHelperQty = Math.max(0, OrderHelperQty - updateCount);
                } else if (action == 3) {
                    OrderHelperQty = updateCount;
                }
                break;
            case SHOW_ORDER:
                if (action == 0) {
                    OrderShowQty = 0;
                } else if (action == 1) {
                    OrderShowQty = OrderShowQty + updateCount;
                } else if (action == 2) {
                    OrderShowQty = Math.max(0, OrderShowQty - updateCount);
                } else if (action == 3) {
                    OrderShowQty = updateCount;
                }
                break;
            case SYSTEM_NOTICE:
                if (action == 0) {
                    SqNoticeQty = 0;
                } else if (action == 1) {
                    SqNoticeQty = SqNoticeQty + updateCount;
                } else if (action == 2) {
                    SqNoticeQty = Math.max(0, SqNoticeQty - updateCount);
                } else if (action == 3) {
                    SqNoticeQty = updateCount;
                }
                break;
            case LIVE_ROOM:
                // 直播间直通车不参与计算
                if (action == 0) {
                    LiveRoomQty = 0;
                } else if (action == 1) {
                    LiveRoomQty = LiveRoomQty + updateCount;
                } else if (action == 2) {
                    LiveRoomQty = Math.max(0, LiveRoomQty - updateCount);
                } else if (action == 3) {
                    LiveRoomQty = updateCount;
                }
                break;
            case ASSETS_SECRETARY:
                if (action == 0) {
                    FundQty = 0;
                } else if (action == 1) {
                    FundQty = FundQty + updateCount;
                } else if (action == 2) {
                    FundQty = Math.max(0, FundQty - updateCount);
                } else if (action == 3) {
                    FundQty = updateCount;
                }
                break;
            case SHOPPING_REMIND:
                if (action == 0) {
                    SaoHuoTipQty = 0;
                } else if (action == 1) {
                    SaoHuoTipQty = SaoHuoTipQty + updateCount;
                } else if (action == 2) {
                    SaoHuoTipQty = Math.max(0, SaoHuoTipQty - updateCount);
                } else if (action == 3) {
                    SaoHuoTipQty = updateCount;
                }
                break;
            default:
                break;
        }
    }
}
