package com.mimevio.shop.ui.msg.model;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.ui.msg.MsgType;

import java.io.Serializable;

public class PushEntity implements Serializable {
    @SerializedName("Title")
    public String title = null;
    @SerializedName("UserId")
    public String userId = null;
    @SerializedName("ToUserId")
    public String toUserId = null;


    /**
     * The default of 1 holds when the payload has no Qty.
     */
    @SerializedName("Qty")
    public int qty = 1;

    @SerializedName("TipNo")
    public String tipNo = null;

    @SerializedName("IsNotify")
    public boolean isNotify = true;
    @SerializedName("PVal")
    public String pVal = null;

    @SerializedName("PushType")
    public int pushType;

    @SerializedName("push_type")
    public String push_type;
    @SerializedName("push_id")
    public int push_id;

    @SerializedName("PushTypeId")
    public int pushTypeId = -1;

    @SerializedName("PKey")
    public int pKey;

    /**
     * pushTypeId wins whenever it was sent; -1 means it was absent, and pushType is used instead.
     */
    public MsgType getMsgType() {
        return pushTypeId == -1 ? MsgType.getType(pushType) : MsgType.getType(pushTypeId);
    }

    /**
     * Same choice as getMsgType, so the code and the type always agree.
     */
    public int getPushType() {
        return pushTypeId == -1 ? pushType : pushTypeId;
    }

}
