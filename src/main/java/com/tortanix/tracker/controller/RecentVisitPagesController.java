package com.tortanix.tracker.controller;

import android.content.Context;

import com.tortanix.tracker.model.Page;
import com.tortanix.tracker.model.RecentVisitPages;

public class RecentVisitPagesController extends BaseTrackController {

    public RecentVisitPages recentVisitPages;

    public RecentVisitPagesController(Context context, int size) {
        super(context);
        recentVisitPages = new RecentVisitPages(size);
    }

    /**
     * Consecutive starts with the same page view id are stored once; only a change of id adds an
     * entry.
     */
    public void onStartPage(Page page) {
        if (page != null) {
            Page lastVisitPage = recentVisitPages.getLastVisitPage();
            if (lastVisitPage == null) {
                recentVisitPages.addRecentPage(page);
            } else {
                if (!page.getPageViewId().equals(lastVisitPage.getPageViewId())) {
                    recentVisitPages.addRecentPage(page);
                }
            }
        }
    }

    public Page getPageById(String pageViewId) {
        return recentVisitPages.getPageById(pageViewId);
    }
}
