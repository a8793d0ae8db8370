package com.tortanix.tracker.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Event;
import com.tortanix.tracker.model.IParamsBuilder;
import com.tortanix.tracker.model.Page;
import com.tortanix.tracker.model.UserInfo;
import com.tortanix.tracker.utils.CommonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageController extends BaseTrackController {
    private Page      curentPage;
    private Page      startappPage;

    private static long wifiTimestamp = 0;

    public PageController(Context context) {
        super(context);
        loggerContext = YLogger.getInstance().loggerContext;
    }

    public void setCurentPage(Page page) {
        curentPage = page;
    }

    public Page getCurentPage() {
        return curentPage;
    }

    public Page getStartappPage() {
        return startappPage;
    }

    public void setStartappPage(Page startappPage) {
        this.startappPage = startappPage;
    }

    public Event newEvent(String eventName) {
        return Event.newEvent(curentPage, eventName);
    }

    public void onEvent(String eventName) {
        onEvent(eventName, "", (Map) null);
    }

    public void onEvent(String eventName, String modulename, Map<String, String> params) {
        onEvent(eventName, modulename, curentPage, params);
    }

    public void onEvent(String eventName, String modulename, Map<String, String> params, String pageType) {
        // The event is dropped when there is no current page or its type differs; a null pageType
        // throws.
        if (curentPage != null && pageType.equals(curentPage.getPageType())) {
            onEvent(eventName, modulename, curentPage, params);
        }
    }

    public void onEvent(String eventName, String moduleName, Page page, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        if (!TextUtils.isEmpty(moduleName)) {
            params.put("module_name", moduleName);
        }
        Event event = Event.newEvent(page, eventName, params);
        recordEvent(event);
    }

    public void onEvent(String eventName, Map<String, String> params) {
        Event event = Event.newEvent(curentPage, eventName, params);
        recordEvent(event);
    }

    public void onEvent(String eventName, Map<String, String> params, String pageType) {
        if (curentPage != null && pageType.equals(curentPage.getPageType())) {
            onEvent(eventName, params);
        }
    }

    public void onEvent(String eventName, UserInfo userinfo) {
        Event event = Event.newEvent(curentPage, eventName, userinfo);
        recordEvent(event);
    }

    public void onEvent(Page page, String eventName, UserInfo userinfo) {
        Event event = Event.newEvent(page, eventName, userinfo);
        recordEvent(event);
    }

    public Event newEvent(Page page, String eventName, UserInfo userinfo ) {
        return Event.newEvent(page, eventName, userinfo);
    }

    private Event newEvent(String eventName, UserInfo userinfo) {
        return Event.newEvent(curentPage, eventName, userinfo);
    }

    private Event newEvent(String eventName, Page page) {
        return Event.newEvent(page, eventName, (UserInfo) null);
    }


    public void onJSONEvent(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            String pageViewId = obj.optString("pageviewid");

            // fall back to the current page when the id is not among the recent pages
            Page recallpage = YLogger.getInstance().recentVisitPagesController.getPageById(pageViewId);
            Page page = recallpage == null ? curentPage : recallpage;

            String pagetype = obj.optString("pagetype");
            // Only a page still typed "web" is retyped, so a page that was already retyped keeps
            // its first type.
            if (!TextUtils.isEmpty(pagetype) && "web".equals(page.getPageType())) {
                page.setPageType(pagetype);
            }
            String action_type = obj.optString("action_type");
            obj.remove("action_type");
            Event event = Event.newEvent(page, action_type);

            // action_type was removed above, so it stays out of the copied fields. Every other key
            // is copied as a string, and empty values are skipped.
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = obj.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    event.put(key, value);
                }
            }
            recordEvent(event);
        } catch (JSONException e) {
            CommonUtil.e(e.getMessage());
        }
    }

    public Page newPage(String pageName, String pageType, Map<String, String> moduleParams) {
        Page page = Page.newPage(pageName, pageType, curentPage, moduleParams);
        startPage(page);
        return page;
    }

    public Page newRootPage(String pageName, String pageType) {
        Page page = Page.newPage(pageName, pageType, startappPage, null);
        startPage(page);
        return page;
    }

    public Page newStartAppPage(String pageName, String pageType) {
        Page page = Page.newPage(pageName, pageType, null, null);
        startappPage = page;
        startPage(page);
        return page;
    }

    public Page newPage(String pageName, String pageType) {
        return newPage(pageName, pageType, null);
    }


    /**
     * Starting the same page again does nothing. Otherwise the open page is ended and logged
     * before the new one starts, so its end record comes before the new start record.
     */
    public void startPage(Page newPage) {
        if (newPage != null) {
            if (curentPage != null) {
                if (curentPage.equals(newPage)) {
                    return;
                }
                if (!curentPage.isPageEnded()) {
                    endPage(curentPage);
                }
            }
            newPage.start();
            curentPage = newPage;

            recordEntity(curentPage);
        }
    }

    public void endPage(Page page) {
        if (page != null) {
            page.end();
            recordEntity(page);
        }
    }

    public void refreshPage(Page page){
        if (page != null) {
            page.refresh();
            Event event = Event.newEvent(page, "refresh");
            event.put("action_param", "prevpageviewid:" + page.getOtherInfoMap().get("prevpageviewid"));
            recordEvent(event);
        }
    }

    public void reportError(String message) {
        Event event = newEvent("error");
        event.put("errormessage", message);
        recordEvent(event);
    }

    public void reportError(Throwable ex) {
        Event event = newEvent("error");
        event.put("errormessage", ex.getMessage());
        StackTraceElement[] st =ex.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : st) {
            sb.append(stackTraceElement.toString()).append("\n");
        }
        // An empty stack trace leaves the builder empty, and deleteCharAt(-1) then throws.
        sb.deleteCharAt(sb.length()-1);
        event.put("stacktrace", sb.toString());
        recordEvent(event);
    }

    public void reportError(String message, Throwable ex) {
        Event event = newEvent("error");
        event.put("errormessage", message+" "+ex.getMessage());
        StackTraceElement[] st =ex.getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement stackTraceElement : st) {
            sb.append(stackTraceElement.toString()).append("\n");
        }
        sb.deleteCharAt(sb.length()-1);
        event.put("stacktrace", sb.toString());
        recordEvent(event);
    }

    public void recordEvent(Event event){
        recordEntity(event);
    }

    /**
     * Each record gets the common, system and recent-page fields merged in, with system info
     * refreshed first.
     */
    public void recordEntity(IParamsBuilder paramsBuilder) {
        Map<String, String> logmap = paramsBuilder.toKvMap();
        loggerContext.commonInfo.appendToKvMap(logmap);
        loggerContext.systemInfo.updateSystemInfo(context);
        loggerContext.systemInfo.appendToKvMap(logmap);
        loggerContext.recentVisitPages.appendToKvMap(logmap);
        recordLog(logmap);
    }

    public void recordLog(Map<String, String> log) {
        // This may call recordLog again, but the timestamp is set before that call, so the nested
        // call returns at once and the recursion stops after one level.
        reportWifi();
        YLogger.getInstance().statisticController.recordLog(log);
    }

    // reports the scanned wifi list at most once every two minutes
    public void reportWifi() {
        long now = System.currentTimeMillis();
        // The interval is 120 * 1000 ms, two minutes. The timestamp is static, so the limit is
        // shared by all instances, and it advances even when no wifi list comes back.
        if ((now - wifiTimestamp) >= 120 * 1000) {
            wifiTimestamp = now;
            JSONArray wifiList = loggerContext.systemInfo.getScanWifiInfoList(context);
            if (wifiList != null) {
                loggerContext.systemInfo.updateSystemInfo(context);
                Map<String, String> logmap = loggerContext.systemInfo.toKvMap();
                YLogger.getInstance().contextController.commonInfo.appendToKvMap(logmap);
                logmap.put("wifimaclist", wifiList.toString());
                logmap.put("logtype", "wifi");
                recordLog(logmap);
            }
        }
    }

}
