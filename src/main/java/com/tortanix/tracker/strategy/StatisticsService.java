package com.tortanix.tracker.strategy;

import java.util.Map;

import okhttp3.Callback;

public interface StatisticsService {
    /**
     * Action string for a broadcast after a successful stat upload.
     */
    public static final String ACTION_STAT_UPLOAD_SUCCESS = "com.mimevio.action.STAT_UPLOAD_SUCCESS";
    /**
     * 记录日志
     * @param info 统计日志
     */
    public void record(Map<String, String> info);

    /**
     * 日志文件刷新上传
     */
    public void flush();

    /**
     * 获取yid
     * @param appKey 用户中心应用号
     * @param bizType 用户中心业务标识
     * @param deviceId 设备tk
     * @param tags 额外参数
     * @param callback 回调
     */
    public void requestYid(String appKey, String bizType, String deviceId, String tags, Callback callback);
}
