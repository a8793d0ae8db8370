/*
 * Wraps one YLogger page so a screen can create, start, end and refresh its tracking. It does
 * nothing until setIsUseNativePointPage(true) is called, and createPage must run before the other
 * lifecycle calls.
 */
package com.mimevio.shop.reconstract.ylog;

import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

public class YLoggerBuilder implements IYLoggerBuilder {
    protected Page page;

    /**
     * Starts false, so all lifecycle calls are skipped until it is switched on. The page getters
     * ignore it.
     */
    private boolean isUse=false;

    @Override
    public void setIsUseNativePointPage(boolean isUse) {
        this.isUse=isUse;
    }

    /**
     * 创建一个页面
     */
    @Override
    public void createPage(String pageType, String url) {
        // Each call replaces the stored page without ending the previous one.
        if (isUse) {
            page = YLogger.newPage(pageType,url);
        }
    }

    /**
     * 启动一个页面
     */
    @Override
    public void startPage() {
        if (isUse) {
            // Without an earlier createPage the page is null and the call does nothing.
            if (page!=null) {
                YLogger.startPage(page);
            }
        }
    }

    /**
     * 销毁一个页面
     */
    @Override
    public void endPage() {
        if (isUse) {
            if (page!=null) {
                YLogger.endPage(page);
            }
        }
    }

    /**
     * 页面返回重新打开;
     */
    @Override
    public void refreshPage() {
        if (isUse) {
            if (page!=null) {
                YLogger.refreshPage(page);
            }
        }
    }

    /**
     * These getters return an empty string instead of null when no page has been created.
     */
    public String getPageViewId() {
        return page==null ? "" : page.getPageViewId();
    }
    public String getRefPageViewId() {
        return page==null ? "" : page.getRefPageViewId();
    }
    public String getRefPageType() {
        return page==null ? "" : page.getRefPageType();
    }


    /**
     * 用户可以根据WebPageType来处理不同的页面要启用的统计埋点
     */
    public String getPageType(WebPageType pageType) {
        String s="";
        // Only noteDetail maps to shequ_note_detail and every other value gives web. A null
        // argument throws NullPointerException at the switch.
        switch (pageType) {
            case noteDetail:
                s="shequ_note_detail";
                break;
            default:
                s="web";
                break;
        }
        return s;
    }
}
