/*
 * Holds one comment with poster and receiver fields and builds its display segments as ConfigValue
 * HTML snippets. Unlike CommentDataItem, it has no anonymity handling and no drawable segments.
 */
package com.mimevio.shop.reconstract.common.message.model;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.global.model.ConfigValue;

import java.io.Serializable;
import java.util.ArrayList;

public class NewCommentDataItem implements Serializable {

    public String id; //评论Id
    public int ObjectType; // 类型
    public String ObjectId; // 对象Id
    public String posterId; // 评论人Id
    public String posterName; //评论人名称
    public String posterLogo; //评论人Logo
    public String receiverId; //被回复人Id
    public String receiverName; //被回复人名称
    public String content; // 评论内容
    public String postTime; // 评论时间

    //当前商品售卖者名字，是否本地添加的评论
    public String sellerName;
    public boolean isCommentFromLocal;

    /**
     * Yields two or three segments: the poster name (red when it equals sellerName, grey
     * otherwise), an optional reply segment, then the content in a darker font.
     */
    public ArrayList<ConfigValue> getCommentInputContext() {
        ArrayList<ConfigValue> valueArr = new ArrayList<ConfigValue>();

        if(sellerName != null && sellerName.equals(posterName)) {
            valueArr.add(new ConfigValue("<font color=\"#cc3333\">" + htmlText(posterName) + "</font> "));
        }else {
            valueArr.add(new ConfigValue("<font color=\"#646464\">" + htmlText(posterName) + "</font> "));
        }

        // Unlike CommentDataItem, an empty receiverName is skipped as well as a null one.
        if (!TextUtils.isEmpty(receiverName)) {
            valueArr.add(new ConfigValue("<font color=\"#646464\"> 回复 " + htmlText(receiverName) + "</font> "));
        }

        valueArr.add(new ConfigValue("<font color=\"#383838\"> ： " + htmlText(content) + "</font> "));

        return valueArr;
    }

    /**
     * Escapes user text before it goes inside font tags; null passes through.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }
}
