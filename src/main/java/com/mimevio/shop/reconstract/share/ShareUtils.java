/*
 * Appends share marker query parameters to a link, including the current account's user id when
 * one is set.
 */
package com.mimevio.shop.reconstract.share;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;

public class ShareUtils {

    public static String appendShareParams(String shareUrl){
        // Null, empty or already-marked URLs return unchanged; "&" replaces "?" when a query
        // exists, e.g. a?x=1 becomes a?x=1&share=true.
        if(TextUtils.isEmpty(shareUrl) || shareUrl.indexOf("share=true") > -1){
            return shareUrl;
        }

        String joinToken = "?";
        if(shareUrl.indexOf("?") > -1){
            joinToken = "&";
        }
        String shareUserId = AccountController.getInstance().mUserId;
        String appentPart = joinToken + "share=true";
        if(!TextUtils.isEmpty(shareUserId)){
            appentPart += "&ShareUserId=" + shareUserId;
        }
        return shareUrl + appentPart;
    }

}
