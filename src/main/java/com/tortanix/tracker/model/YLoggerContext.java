/*
 * Bundles the system, common and recent-page builders with the logger items as public fields, with
 * no setup of its own.
 */
package com.tortanix.tracker.model;

import com.tortanix.tracker.automation.model.LoggerItem;

import java.util.List;

public class YLoggerContext {
    public SystemInfo systemInfo;

    public CommonInfo commonInfo;

    public RecentVisitPages recentVisitPages;

    public List<LoggerItem> loggerItems;
}
