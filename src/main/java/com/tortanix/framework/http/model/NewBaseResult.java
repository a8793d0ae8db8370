package com.tortanix.framework.http.model;

/**
 * 新接口返回的数据兼容处理
 */
public class NewBaseResult extends BaseResult {

    /**
     * 响应状态
     * 0 - 成功
     * 500 - 失败
     */
    public int status = 0;

    /**
     * 分页相关
     */
    public int pages = 1;//页数
    /**
     * Defaults to 1, the same as pages, so a default result is a single page.
     */
    public int currentPageIndex = 1;//当前页序
    /**
     * 列表中的在可视范围内的第一条item的position
     */
    public int posInView = 0;
    /**
     * Read by BaseCallback in place of the inherited Msg.
     */
    public String msg;//灵活提示信息
}
