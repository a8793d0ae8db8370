package com.mimevio.shop.ui.msg.model;

import com.mimevio.shop.ui.msg.MsgType;
import com.tortanix.framework.http.model.NewBaseResult;

public class MsgCount extends NewBaseResult {
    public int allQty;
    public int messageQty;
    public int mtNoticeQty;
    public int orderHelperQty;
    public int interactionQty;
    public int promotionQty;

    /**
     * A negative running total shows as 0, so a badge never displays a minus count; allQty itself
     * is left as is.
     */
    public int getShowCount() {
        return allQty >= 0 ? allQty : 0;
    }

    /**
     * Adds the delta as given, so a negative qty lowers the total and can take it below zero.
     */
    public void updateAllQty(int qty) {
        allQty += qty;
    }


    /**
     * Sums only notice, order-helper and promotion counts; chat and interaction counts are not
     * part of this total.
     */
    public int getTotalCount() {
        return mtNoticeQty + orderHelperQty + promotionQty;
    }


    /**
     * pushEventType 0 clears the counter, 1 adds count, 2 subtracts it, 3 sets it to count; any
     * other value leaves it unchanged. Subtracting is not clamped, so a counter can go negative.
     */
    public void update(MsgType type, int pushEventType, int count) {
        switch (type) {
            case CHAT:
                if (pushEventType == 0) {
                    messageQty = 0;
                } else if (pushEventType == 1) {
                    messageQty += count;
                } else if (pushEventType == 2) {
                    messageQty -= count;
                } else if (pushEventType == 3) {
                    messageQty = count;
                }
                break;
            case SYSTEM_NOTICE:
                if (pushEventType == 0) {
                    mtNoticeQty = 0;
                } else if (pushEventType == 1) {
                    mtNoticeQty += count;
                } else if (pushEventType == 2) {
                    mtNoticeQty -= count;
                } else if (pushEventType == 3) {
                    mtNoticeQty = count;
                }
                break;
            case ORDER_ASSISTANT:
                if (pushEventType == 0) {
                    orderHelperQty = 0;
                } else if (pushEventType == 1) {
                    orderHelperQty += count;
                } else if (pushEventType == 2) {
                    orderHelperQty -= count;
                } else if (pushEventType == 3) {
                    orderHelperQty = count;
                }
                break;
            case INTERACTION:
                if (pushEventType == 0) {
                    interactionQty = 0;
                } else if (pushEventType == 1) {
                    interactionQty += count;
                } else if (pushEventType == 2) {
                    interactionQty -= count;
                } else if (pushEventType == 3) {
                    interactionQty = count;
                }
                break;
            case PROMOTION:
                if (pushEventType == 0) {
                    promotionQty = 0;
                } else if (pushEventType == 1) {
                    promotionQty += count;
                } else if (pushEventType == 2) {
                    promotionQty -= count;
                } else if (pushEventType == 3) {
                    promotionQty = count;
                }
                break;
            default:
                break;
        }
    }
}
