package com.mimevio.shop.cases.home;

import com.momock.app.ICase;
import com.momock.holder.FragmentHolder;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.outlet.DiscoverTabPlug;

/**
 * 发现 -> 推荐
 */
public class DiscoverRecommendCase extends WebViewCase {
    /**
     * 推荐
     */
    private static final String HTML_DISCOVER_RECOMMEND = "/forBuyerApp/discover";

    DiscoverTabPlug self = new DiscoverTabPlug(
            R.drawable.discover_tab_recommend_normal,
            R.drawable.discover_tab_recommend_hilite,
            R.string.home_discover_recommend,
            FragmentHolder.create(R.layout.case_home_discover_recommend, this), 0);


    public DiscoverRecommendCase(ICase<?> parent) {
        super(parent);
    }

    /**
     * 获取发现频道推荐Url
     */
    private String getDiscoverRecommendUrl() {
        // No query parameters are added, so unlike the hot page this one has no country or
        // category filter.
        String url = configService.getWapLinkHost() + HTML_DISCOVER_RECOMMEND;
        return url;
    }

    @Override
    public void run(Object... args) {
        // Arguments are ignored, because the page takes no filters.
        getOutlet("outlet://home_discover_container")
                .setActivePlug(self);
    }

    @Override
    void addPlug() {
        getOutlet("outlet://home_discover_container").addPlug(self);
    }

    @Override
    String getLoadUrl() {
        return getDiscoverRecommendUrl();
    }

    @Override
    public void onActivate() {
        super.onActivate();
        MobclickAgent.onEvent(getAttachedObject().getActivity(), "discover_recommend_click");
    }


}
