package com.tortanix.tracker.controller;

import android.content.Context;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.common.DefaultStatisticsService;
import com.tortanix.tracker.strategy.StatisticsService;
import com.tortanix.tracker.utils.CommonUtil;

import java.util.Map;

public class StatisticsController extends BaseTrackController {
    public StatisticsService statisticsService;

    public StatisticsController(Context context) {
        super(context);
        statisticsService = new DefaultStatisticsService(context, "ylogger");
    }


    //进程关闭
    public void onKillProcess(Context context) {
        YLogger.getInstance().pageController.onEvent("processend");
        statisticsService.flush();
    }

    public void recordLog(Map<String, String> logmap) {
        CommonUtil.d("recordLog: " + logmap);
        statisticsService.record(logmap);
    }
}
