package com.mimevio.shop.cases.home;

import com.momock.app.ICase;
import com.momock.holder.FragmentHolder;
import com.momock.util.HttpHelper;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.DiscoverTabPlug;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现 -> 最新
 */
public class DiscoverHotCase extends WebViewCase {
    /**
     * 最新
     */
    private static final String HTML_DISCOVER_HOT = "/forBuyerApp/hot";

    /**
     * The single plug instance used by both addPlug and run, so run activates the same object the
     * outlet holds.
     */
    DiscoverTabPlug self = new DiscoverTabPlug(
            R.drawable.discover_tab_newest_normal,
            R.drawable.discover_tab_newest_hilite,
            R.string.home_discover_hot,
            FragmentHolder.create(R.layout.case_home_discover_recommend, this), 1);

    /**
     * 当前国家标识
     */
    String currCountryId;
    /**
     * 当前分类标识
     */
    String currCategoryId;

    public DiscoverHotCase(ICase<?> parent) {
        super(parent);
    }

    /**
     * 获取发现频道最新内容Url
     */
    private String getDiscoverNewest() {
        // The host is read on every call, so a changed host takes effect at the next load.
        String url = configService.getWapLinkHost() + HTML_DISCOVER_HOT;
        Map<String, String> params = new HashMap<String, String>();
        if (currCountryId != null) {
            params.put("countryIndex", currCountryId);
        } else {
            // Without a country filter the page still gets countryIndex=0, while catIndex is left
            // out entirely when no category is set.
            params.put("countryIndex", String.valueOf(0));
        }
        if (currCategoryId != null) {
            params.put("catIndex", currCategoryId);
        }
        url = HttpHelper.getFullUrl(url, params);
        return url;
    }

    @Override
    public void run(Object... args) {
        getOutlet("outlet://home_discover_container")
                .setActivePlug(self);
        // args must hold at least two entries, country then category, each a String or null; a
        // shorter array throws. HomeDiscoverCase passes its own run arguments here unchanged.
        if (args != null) {
            currCountryId = (String) args[0];
            currCategoryId = (String) args[1];
            // While myPullToRefreshWebView is null no reload is asked for; the stored filters are
            // still picked up by getLoadUrl on a later load.
            if (myPullToRefreshWebView != null) {
                myPullToRefreshWebView.setRefreshing();
            }
        }
    }

    @Override
    void addPlug() {
        getOutlet("outlet://home_discover_container").addPlug(self);
    }

    @Override
    String getLoadUrl() {
        return getDiscoverNewest();
    }

    @Override
    public void onActivate() {
        super.onActivate();
        MobclickAgent.onEvent(getAttachedObject().getActivity(), "discover_newest_click");
    }
}
