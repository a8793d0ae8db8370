/*
 * Static facade over a single tracking instance. init builds the instance and its controllers, and
 * the static methods then delegate to those controllers. init must run first, because the other
 * calls dereference instance, which stays null until then. init links the controllers' info
 * objects into loggerContext, starts the TrackManager, and applies the user agent, cookie id and
 * user id without a yid request. It then marks the instance initialised and only after that
 * requests a yid. config may be called before init to supply a Config; otherwise init creates a
 * default one.
 */
package com.tortanix.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.tortanix.tracker.automation.TrackManager;
import com.tortanix.tracker.common.Config;
import com.tortanix.tracker.controller.ContextController;
import com.tortanix.tracker.controller.PageController;
import com.tortanix.tracker.controller.RecentVisitPagesController;
import com.tortanix.tracker.controller.StatisticsController;
import com.tortanix.tracker.controller.SystemController;
import com.tortanix.tracker.model.Event;
import com.tortanix.tracker.model.IParamsBuilder;
import com.tortanix.tracker.model.Page;
import com.tortanix.tracker.model.UserInfo;
import com.tortanix.tracker.model.YLoggerContext;
import com.tortanix.tracker.utils.CommonUtil;

import java.util.Map;

public class YLogger {
  /**
   * Each init call replaces this instance with a fresh one.
   */
  private static YLogger instance;
  /**
   * Set near the end of init, just before the yid request.
   */
  private boolean inited = false;

  public static YLogger getInstance() {
    return instance;
  }

  public TrackManager trackManager;

  /**
   * Instance method, but it delegates through the static instance.
   */
  public void recordEntity(IParamsBuilder builder) {
    instance.pageController.recordEntity(builder);
  }

  public YLoggerContext loggerContext;
  public ContextController contextController;
  public SystemController systemController;
  public PageController pageController;
  public StatisticsController statisticController;
  public RecentVisitPagesController recentVisitPagesController;
  /**
   * Static, so a Config set through config() survives re-initialisation and can be supplied before
   * init.
   */
  public static Config config;

  public static void config(Config c) {
    config = c;
  }

  private YLogger() {
    
  }

  public static void init(Context context, String appid, String userId, String imei, String userAgent) {
    // A Config supplied earlier is kept; a default is created only when none exists.
    if (config == null) {
      config = new Config();
    }
    instance = new YLogger();
    CommonUtil.config();
    instance.loggerContext = new YLoggerContext();
    instance.contextController = new ContextController(context, appid);
    instance.systemController = new SystemController(context);
    instance.pageController = new PageController(context);
    instance.statisticController = new StatisticsController(context);
    instance.recentVisitPagesController = new RecentVisitPagesController(context, 10);

    // loggerContext reuses the controllers' info objects rather than building its own.
    instance.loggerContext.commonInfo = instance.contextController.commonInfo;
    instance.loggerContext.systemInfo = instance.systemController.systemInfo;
    instance.loggerContext.recentVisitPages = instance.recentVisitPagesController.recentVisitPages;

    instance.trackManager = new TrackManager(context);
    instance.trackManager.init();
    
    // Identity is applied before inited becomes true. setUserId uses false, false so nothing is
    // cleared and no request is made, because requestYid below receives all three values.
    setUserAgent(userAgent);
    setCookieId(imei);
    setUserId(userId, false, false);
    instance.inited = true;
    instance.contextController.requestYid(userId, imei, userAgent);

  }
  
  public static void updateSystemInfo(Context ctx) {
    instance.systemController.updateSystemInfo(ctx);
  }

  public static void setAppId(String appId) {
    instance.contextController.setAppId(appId);
  }

  public static void putCommonKV(String key, String value) {
    instance.contextController.putCommonKV(key, value);
  }

  public static void setUserAgent(String userAgent) {
    instance.contextController.setUserAgent(userAgent);
  }

  public static void setCookieId(String cookie) {
    // A null or empty cookie is ignored, leaving the previous value in place.
    if (!TextUtils.isEmpty(cookie)) {
      instance.contextController.setCookieId(cookie);
    }
  }

  public static String getCookieId() {
    return instance.contextController.getCookieId();
  }

  public static String getUserId() {
    return instance.contextController.getUserId();
  }

  public static String getImei(){
    return instance.systemController.getImei();
  }

  public static String getUserAgent() {
    return instance.contextController.getUserAgent();
  }

  public static void setUserId(String userId) {
    // Same non-empty id: request only. A different non-empty id: clear, then request. Empty or
    // null id: request without clearing. Example: old "u1" and new "u2" take the second branch.
    String oldUserId = getUserId();

    if (!TextUtils.isEmpty(oldUserId) && oldUserId.equals(userId)) {
      // logined
      setUserId(userId, true, false);
    } else if (!TextUtils.isEmpty(userId)) {
      // new login
      setUserId(userId, true, true);
    } else {
      setUserId(userId, true, false);
    }
  }

  /**
   * The yid is cleared before the request whenever both flags are set.
   */
  public static void setUserId(String userId, boolean requestYid, boolean clearYid) {
    instance.contextController.setUserId(userId);
    if (clearYid) {
      instance.contextController.clearYid();
    }
    if (requestYid) {
      instance.contextController.requestYid();
    }
  }

  public static Event newEvent(String id) {
    return instance.pageController.newEvent(id);
  }

  public static void onEvent(String id) {
    instance.pageController.onEvent(id);
  }

  public static void onEvent(String eventId, String key, Map<String, String> labelMap) {
    instance.pageController.onEvent(eventId, key, labelMap);
  }

  public static void onEvent(String eventId, String key, Map<String, String> labelMap, String userId) {
    instance.pageController.onEvent(eventId, key, labelMap, userId);
  }

  public static void onEvent(String eventId, String key, Page page, Map<String, String> labelMap ) {
    instance.pageController.onEvent(eventId, key, page, labelMap);
  }

  public static void onJSONEvent(String event) {
    instance.pageController.onJSONEvent(event);
  }

  @Deprecated
  public static void onEvent(String id, Map<String, String> labels) {
    instance.pageController.onEvent(id, labels);
  }

  public static void onEvent(String id, Map<String, String> labels, String extra) {
    instance.pageController.onEvent(id, labels, extra);
  }

  @Deprecated
  public static void onEvent(String id, UserInfo userInfo) {
    instance.pageController.onEvent(id, userInfo);
  }

  @Deprecated
  public static void onEvent(Page page, String eventId, UserInfo userInfo ) {
    instance.pageController.onEvent(page, eventId, userInfo);
  }

  @Deprecated
  public static Event newEvent(Page page, String eventId, UserInfo userInfo) {
    return instance.pageController.newEvent(page, eventId, userInfo);
  }

  public static Page newPage(String pageId, String key, Map<String,String> eventChainMap) {
    return instance.pageController.newPage(pageId, key, eventChainMap);
  }

  /**
   * Instance methods that delegate through the static instance; names are kept as written.
   */
  public Page getCurentPage() {
    return instance.pageController.getCurentPage();
  }

  public void setCurentPage(Page page) {
    instance.pageController.setCurentPage(page);
  }

  public static Page newRootPage(String key, String pageId) {
    return instance.pageController.newRootPage(key, pageId);
  }

  public static Page newStartAppPage(String key, String pageId) {
    return instance.pageController.newStartAppPage(key, pageId);
  }

  public static Page newPage(String key, String pageId) {
    return instance.pageController.newPage(key, pageId);
  }

  public static void startPage(Page page) {
    // The page is recorded in the recent-visit list before the page controller starts it.
    instance.recentVisitPagesController.onStartPage(page);
    instance.pageController.startPage(page);
  }

  public static void endPage(Page page) {
    instance.pageController.endPage(page);
  }

  public static void refreshPage(Page page) {
    instance.pageController.refreshPage(page);
  }

  public static void onKillProcess(Context con) {
    instance.statisticController.onKillProcess(con);
  }

  public static void reportError(String errDesc) {
    instance.pageController.reportError(errDesc);
  }

  public static void reportError(Throwable ex) {
    instance.pageController.reportError(ex);
  }

  public static void reportError(String errDesc, Throwable t) {
    instance.pageController.reportError(errDesc, t);
  }

  /**
   * Uses the same recordEntity path as the instance method recordEntity.
   */
  public static void recordEvent(Event event) {
    instance.pageController.recordEntity(event);
  }

  public static String getYid() {
    // Reads the "yid" entry from the context controller's info map.
    return instance.contextController.getInfoMap().get("yid");
  }

  public static void setLatLng(double lat, double lng) {
    instance.contextController.setLatLng(lat, lng);
  }

  /**
   * Needs init to have run; before that, instance is null and this call throws instead of
   * returning false.
   */
  public static boolean isInited() {
    return instance.inited;
  }
}
