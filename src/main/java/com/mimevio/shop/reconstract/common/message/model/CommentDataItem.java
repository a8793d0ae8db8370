/*
 * Holds one comment as returned by the comment APIs. It turns the comment into an ordered list of
 * display segments, each an HTML snippet or a drawable id wrapped in ConfigValue, for the comment
 * line.
 */
package com.mimevio.shop.reconstract.common.message.model;

import android.text.TextUtils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.model.ConfigValue;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentDataItem implements Serializable {

    public String CommentId; //评论Id
    public String ObjectId; // 对象Id
    public int ObjectType; // 对象类型
    public String UserId; // 评论人UserId
    public String Content; // 评论内容
    public String AddTime; // 添加时间
    public String UserLogo; //用戶Logo
    public String UserName; //用戶名称
    public String ToUserId; //  回复用戶的userId
    public String ToUserName; //  回复用戶的用户名

    //当前商品售卖者名字
    public String sellerName;

    /**
     * Both flags mean true only when 1; any other value reads as false in the helpers below.
     */
    public int ToUserNameIsAnonymity; // 回复用户是否是匿名
    public int Anonymity; // 是否匿名评论


    public boolean toUserNameIsAnonymity() {
        return ToUserNameIsAnonymity == 1;
    }

    public boolean isAnonymity() {
        return Anonymity == 1;
    }

    /**
     * Segments come in a fixed order: author, anonymous icon, reply target, its anonymous icon,
     * then content. The seller check is made first, so when sellerName equals UserName the name
     * shows in red even on an anonymous comment. Otherwise an anonymous author is replaced by a
     * fixed grey label.
     */
    public ArrayList<ConfigValue> getCommentInputContext() {
        ArrayList<ConfigValue> valueArr = new ArrayList<ConfigValue>();

        if(sellerName != null && sellerName.equals(UserName)) {
            valueArr.add(new ConfigValue("<font color=\"#cc3333\">" + htmlText(UserName) + "</font> "));
        }else {
            if (isAnonymity()) {
                valueArr.add(new ConfigValue("<font color=\"#646464\">爱海淘的ta</font> "));
            } else {
                valueArr.add(new ConfigValue("<font color=\"#646464\">" + htmlText(UserName) + "</font> "));
            }
        }
        if (isAnonymity()) {
            valueArr.add(new ConfigValue(R.drawable.anonymous));
        }

        // Any non-null ToUserName adds the reply segment, even an empty one.
        if (ToUserName != null) {

            valueArr.add(new ConfigValue("<font color=\"#8F8F8F\">回复</font> " + htmlText(ToUserName)));
        }
        if (toUserNameIsAnonymity()) {
            valueArr.add(new ConfigValue(R.drawable.anonymous));
        }

        valueArr.add(new ConfigValue(":   " + htmlText(Content)));

        return valueArr;
    }

    /**
     * Escapes HTML special characters so user text cannot add markup inside the surrounding font
     * tags; null stays null.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }
}
