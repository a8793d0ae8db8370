package com.mimevio.shop.ui.msg.model;

import com.mimevio.shop.ui.msg.MsgType;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.List;

public class MsgTypeCalculator {

    public int msgType;

    public MsgTypeCalculator(int msgType) {
        this.msgType = msgType;
    }


    /**
     * Entities that already have a positive viewType are skipped, so a second pass over the same
     * list keeps earlier results. A null or empty list is returned unchanged.
     */
    public List<MsgNoticeEntity> createNoticeType(List<MsgNoticeEntity> data) {
        if (ListUtils.isNotEmpty(data)) {

            for (MsgNoticeEntity entity : data) {
                if (entity.viewType > 0) {
                    continue;
                }
                MsgType msgType = MsgType.getType(this.msgType);

                switch (msgType) {
                    // No break here: an order-assistant entity runs getOrderCellType and then
                    // getNoticeCellType. When its msgType is 1, 2 or 3, the notice mapping
                    // overwrites the order view type.
                    case ORDER_ASSISTANT:
                        getOrderCellType(entity);
                    case SYSTEM_NOTICE:
                        getNoticeCellType(entity);
                        break;
                    case PROMOTION:
                        getPromotionCellType(entity);
                        break;
                    case INTERACTION:
                        getInterActionCellType(entity);
                        break;
                    default:
                        break;
                }


            }

        }
        return data;
    }

    private void getPromotionCellType(MsgNoticeEntity entity) {
        if (entity.msgType == 4) {
            // A CouponType other than "0" or "1" leaves viewType at its old value, -1 for a fresh
            // entity.
            if (StringUtils.isSame(entity.values.get("CouponType"), "0")) {
                entity.viewType = 6;
            } else if (StringUtils.isSame(entity.values.get("CouponType"), "1")) {
                entity.viewType = 7;
            }
        } else if (entity.msgType == 5) {
            entity.viewType = 16;
        } else if (entity.msgType == 9) {
            entity.viewType = 9;
        } else if (entity.msgType == 10) {
            entity.viewType = 14;
        } else if (entity.msgType == 11) {
            entity.viewType = 16;
        } else if (entity.msgType == 12) {
            entity.viewType = 15;
        }
    }

    private void getInterActionCellType(MsgNoticeEntity entity) {
        if (entity.msgType == 6) {
            entity.viewType = 19;
        } else if (entity.msgType == 7) {
            entity.viewType = 18;
        } else if (entity.msgType == 8) {
            entity.viewType = 20;
        }
    }

    private void getNoticeCellType(MsgNoticeEntity msg) {
        if (msg.msgType == 1) {
            msg.viewType = 12;
        } else if (msg.msgType == 2) {
            msg.viewType = 17;
        } else if (msg.msgType == 3) {
            msg.viewType = 8;
        }
    }


    /**
     * 获取订单类型Cell
     */
    private void getOrderCellType(MsgNoticeEntity msg) {
        // Either a missing HelpType or "0" gives view type 0. An unmatched value keeps the old
        // viewType, and a null values map throws here.
        String helpType = msg.values.get("HelpType");
        if (StringUtils.isSame(helpType, "0")
                || StringUtils.isEmpty(helpType)) {
            msg.viewType = 0;
        } else if (StringUtils.isSame(helpType, "1")) {
            msg.viewType = 1;
        } else if (StringUtils.isSame(helpType, "2")) {
            msg.viewType = 2;
        } else if (StringUtils.isSame(helpType, "3")) {
            msg.viewType = 3;
        } else if (StringUtils.isSame(helpType, "4")) {
            msg.viewType = 4;
        }
    }

}
