/*
 * Chooses and assembles the web container for an activity launched with a URL extra. The URL's
 * parsed parameters are stored in a static ContainerAdapter field, and a forbidden domain finishes
 * the activity instead. Otherwise the page type, taken from an intent code or else from the URL
 * path, selects a topic, diary or default container, each built by the same chain of steps.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mimevio.shop.reconstract.web.builder.AbstractWebContainer;
import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.mimevio.shop.reconstract.web.builder.DefaultWebContainer;
import com.mimevio.shop.reconstract.web.builder.DiaryWebContainer;
import com.mimevio.shop.reconstract.web.builder.TopicWebContainer;
import com.mimevio.shop.reconstract.web.model.WebPageType;

/**
 * 初始化WebView容器 .
 */
public class WebContainerFactory {

    /**
     * 获取对应的容器 .
     * 
     * @param containerActivity
     * @param builder
     * @return
     */
    public static AbstractWebContainer getContainer(Activity containerActivity,
            ContainerAdapter builder) {
        // Requires the intent to carry extras. The params are stored before the forbidden check,
        // so they are set even when null is returned.
        String url = containerActivity.getIntent().getExtras().getString("data://curr_web_app_url");
        ContainerAdapter.webParams = WebUtils.parseRequestParams(url);
        // 判断域名是否已经被禁止使用webview
        if (WebViewManager.isForbiddenDomain(containerActivity, url)) {
            // Callers receive null in this case and must not build on it.
            containerActivity.finish();
            return null;
        }
        // 未被禁止，继续
        AbstractWebContainer container;
        WebPageType type = getContainerType(containerActivity, url);
        switch (type) {
            case topic:
                container = getCommonContainer(new TopicWebContainer(builder));
                break;
            case noteDetail:
                container = getCommonContainer(new DiaryWebContainer(builder));
                break;
            default:
                container = getCommonContainer(new DefaultWebContainer(builder));
                break;
        }
        return container;
    }

    /**
     * 获取页面类型 .
     * 
     * @param context
     * @return WebPageType
     */
    private static WebPageType getContainerType(Activity context, String url) {
        Intent intent = context.getIntent();
        // A missing code reads as 0 from getInt, and any code that maps to unKnown falls back to
        // URL matching.
        int code = intent.getExtras().getInt("data://curr_page_type");
        WebPageType pageType = WebPageType.getByCode(code);
        if (pageType == WebPageType.unKnown) {
            pageType = getPageTypeByUrl(url);
        }
        return pageType;
    }

    /**
     * URl匹配页面类型. 如果未命中，返回Unknown
     * 
     * @param url
     * @return
     */
    private static WebPageType getPageTypeByUrl(String url) {
        Uri uri = Uri.parse(url);
        // Matching ignores case and looks anywhere in the path, so
        // /ForBuyerApp/Activity/Details/12 gives noteDetail.
        if (uri.getPath().toLowerCase().indexOf("/forbuyerapp/activity/details") > -1) {
            return WebPageType.noteDetail;
        }
        return WebPageType.unKnown;
    }

    /**
     * 拼装Container 容器 .
     * 
     * @param container
     * @return
     */
    private static AbstractWebContainer getCommonContainer(AbstractWebContainer container) {
        // The build steps are chained in this fixed order on the same container.
        container.init().buildParams().preLoad().buildLog().createTopBar().createBottomBar()
                .buildWebEvent().buildWeb().buildRefreshEvent().buildExtraBridge()
                .buildActivityStatck();

        return container;
    }
}
