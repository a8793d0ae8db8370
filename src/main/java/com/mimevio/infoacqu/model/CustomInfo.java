/*
 * Holds one customs-clearance identity entry, used both as request data and as a server response.
 * getParams turns the JSON form produced by JsonUtils into a JSONObject for API calls, and clone
 * gives a field-by-field copy to edit. compare checks only the two image URLs, the name and the
 * card number, so entries that differ in other fields such as session or state still compare
 * equal.
 */
package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.CustomsBase;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomInfo extends CustomsBase implements Cloneable {

    /**
     * 卡id
     */
    public String addressId;

    /**
     * 身份证号
     */
    public String cardNo;
    public int code;
    /**
     * 身份证正面图片（勋章照片和证件照片合成一张图片）
     */
    public String emblemUrl;
    /**
     * 是否强制上传，而不跳转拍照页面
     */
    public boolean forceUpload;
    /**
     * 是否是可更新身份证
     */
    public boolean isUpdate;
    /**
     * 证件持有者姓名
     */
    public String name;
    /**
     * 订单编号
     */
    public String orderId;
    /**
     * 用户拍照时返回的图片路径，不是上传返回的，而是上传前的
     */
    public String photoUrl;

    /**
     * 再次确认，返回
     */
    public String rejectReason;

    /**
     * 临时反面图片存储
     */
    public String reverseSide;

    /**
     * 临时正面图片存储
     */
    public String rightSide;
    /**
     * 会话标示
     */
    public String session;

    public int side;
    /**
     * 用户海淘订单状态
     */
    public int state;

    /**
     * 调用类型，用来获取页面引导顺序等信息
     */
    public int type;
    /**
     * 是否需要强制输入证件信息，1 强制输入，其他就不是
     */
    public int verifytype;


    /**
     *  获得接口调用参数
     *
     * @return
     */
    public JSONObject getParams() {
        String s = JsonUtils.toJson(this);
        JSONObject params;
        try {
            // Goes through a string because JsonUtils produces JSON text; if parsing fails, the
            // caller gets an empty object rather than an exception.
            params = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            params = new JSONObject();
        }
        return params;
    }


    @Override
    public CustomInfo clone() {
        CustomInfo customInfo;
        try {
            // Object.clone copies fields shallowly; on CloneNotSupportedException a new blank
            // CustomInfo is returned instead of a copy.
            customInfo = (CustomInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            customInfo = new CustomInfo();
        }
        return customInfo;
    }

    /**
     * 比较
     *
     * @param other
     * @return
     */
    public boolean compare(CustomInfo other) {
        // A null other yields false; otherwise the fields are compared with StringUtils.isSame in
        // the order emblemUrl, photoUrl, name, cardNo.
        return other != null
                && StringUtils.isSame(other.emblemUrl, this.emblemUrl)
                && StringUtils.isSame(other.photoUrl, this.photoUrl)
                && StringUtils.isSame(name, other.name)
                && StringUtils.isSame(cardNo, other.cardNo);
    }

}
