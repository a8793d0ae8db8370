/*
 * Maps logging tags to event definitions read once from the ylogger.json asset, and sends a
 * YLogger event when a view carrying one of those tags is clicked.
 */
package com.tortanix.tracker.automation;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.automation.model.LoggerItem;
import com.tortanix.tracker.utils.CommonUtil;

import java.util.Map;

/**
 * 负责点击事件的逻辑
 */
public class TrackManager {

    private Context context;

    public TrackManager(Context context) {
        this.context = context;
    }

    private Map<String, LoggerItem> configs;

    /**
     * Parses the asset only on the first call; before that, getLogItem returns null for every tag.
     */
    public void init() {
        if (configs == null) {
            configs = CommonUtil.fromJsonToMap(CommonUtil.getAssets(context, "ylogger.json"), new TypeToken<Map<String, LoggerItem>>() {
            }.getType());
        }
    }

    public Map<String, LoggerItem> getConfigs() {
        return configs;
    }

    public LoggerItem getLogItem(String tag) {
        if (configs != null && !TextUtils.isEmpty(tag)) {
            return configs.get(tag);
        }
        return null;
    }

    /**
     * Accepts a String tag, which is looked up in the config, or a LoggerItem, which is used
     * directly; any other type fails the cast. Null, which ViewManager sends when a clicked view
     * has no usable tag, is ignored.
     */
    public void clickEvent(Object object) {
        if (object != null) {
            CommonUtil.Log("Tag:" + object.toString());
            LoggerItem item;
            if (object instanceof String) {
                item = getLogItem(object.toString());
            } else {
                item = (LoggerItem) object;
            }
            if (item != null) {
                CommonUtil.Log("send event:" + item.toString());
                YLogger.onEvent(item.actionType, item.moduleName, item.params, item.pageType);
            } else {
                CommonUtil.Log("Tag is not exist in log config.");
            }
        }


    }

}
