/*
 * Base for page request parameters kept as public strings, with getters that turn the pageType and
 * debug strings into an int and a boolean.
 */
package com.tortanix.framework.web.model;

import android.text.TextUtils;

import com.tortanix.framework.utils.StringUtils;

public abstract class BasePageRequestParams {
    /// <summary>
    /// 标题
    /// </summary>
    public String title = "";
    /// <summary>
    /// URL地址
    /// </summary>
    public String url;
    /// <summary>
    /// 页面类型
    /// </summary>
    public String pageType;
    /// <summary>
    /// 话题ID
    /// </summary>
    public String topicId;

    /// <summary>
    /// 是否调试
    /// </summary>
    public String debug = "false";

    /**
     * 获取页面类型。
     */
    public int getPageType() {
        // An empty or null pageType yields 0 without parsing; other text goes to StringUtils.toInt
        // with 0 as its fallback argument.
        return !TextUtils.isEmpty(pageType) ? StringUtils.toInt(pageType, 0) : 0;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * 是否调试。
     */
    public boolean isDebug() {
        return !TextUtils.isEmpty(debug) && StringUtils.toBoolean((Object) debug);
    }
}
