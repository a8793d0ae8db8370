/*
 * Replaces the web page's top bar title with a tappable search box that opens the home search
 * screen. updateTitleBar makes the content view visible and attaches the bar's views. It then
 * fills the bar's centre container through addSearchBar, which clears it, inflates the search
 * layout, shows the configured search tip text and adds the box with 48dp side margins.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.DensityUtils;

public class SearchBarBuilder extends WebPageBuilder {
    public SearchBarBuilder(WebPageHolder holder) {
        super(holder);
    }

    @Override
    public WebPageBuilder updateTitleBar(CommentTarget target) {
        TopBar topBar = holder.getTopBar();

        holder.contentView.setVisibility(View.VISIBLE);
        topBar.attachViews();
        View searchBar = addSearchBar(topBar.getCenterContainer());
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLauncher.openHomeSearch(activity);
            }
        });
        topBar.setOnLongClickEvent(holder.webView.getWebView());
        topBar.showLine();
        return this;
    }

    private View addSearchBar(LinearLayout rootLayout) {
        // Any view already in the centre container is removed first, so a second call leaves one
        // search box rather than stacking them.
        rootLayout.removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_search_comm, rootLayout,
                false);
        TextView text = (TextView) view.findViewById(R.id.tv_fragment_home_search);
        text.setText(GlobalConfigManager.getSearchTips());
        // The cast holds because inflating with the LinearLayout as parent, without attaching,
        // gives the view layout params generated by that LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = DensityUtils.dp(48);
        params.rightMargin = DensityUtils.dp(48);
        rootLayout.addView(view, params);
        return view;
    }
}
