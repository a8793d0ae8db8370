package com.mimevio.shop.reconstract.ylog;

/**
 * 1. 实现有继承关系的功能： applist pv, 手动产生页面
 * 2. 提供Web专用方法(开始页面，刷新页面，结束页面)
 */
public interface IYLoggerBuilder {

    /**
     * Page lifecycle hooks for web pages. Start, refresh and end are expected in that order for
     * one page.
     */
    void startPage();

    void refreshPage();

    void endPage();

    /**
     * Creates a page by hand with the given id and type.
     */
    void createPage(String pageId, String pageType);

    /**
     * 指定是否使用原生点出内容
     * @param useNativePoint
     */
    void setIsUseNativePointPage(boolean useNativePoint);
}
