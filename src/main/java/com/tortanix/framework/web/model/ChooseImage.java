package com.tortanix.framework.web.model;

/**
 * 页面选择图片的请求: 上传地址, 用户及是否通过桥接回调结果
 */
public class ChooseImage {
    private String url;
    private String userId;
    private boolean bridge;

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBridge() {
        return bridge;
    }

    /**
     * 处理完成后清除, 下次选择前需要页面重新请求
     */
    public void reset() {
        url = null;
        userId = null;
        bridge = false;
    }
}
