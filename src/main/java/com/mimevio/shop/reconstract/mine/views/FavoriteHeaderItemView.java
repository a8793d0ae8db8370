/*
 * A single tab header item that inflates its own layout, shows a counter's name and marks itself
 * selected by text color and a visible indicator.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.NamedCounter;

public class FavoriteHeaderItemView extends LinearLayout {
    /**
     * Stored so that init can inflate the layout.
     */
    protected Context context;
    @BindView(R.id.tv_favorite_name)
    TextView favoriteTitle_TV;
    @BindView(R.id.view_favorite_tab_indicator)
    View tabIndicator_VIEW;

    public FavoriteHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added with explicit MATCH_PARENT by
        // WRAP_CONTENT params, because inflating with a null root discards the layout root's own
        // params.
        View header = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_favorite_header_item_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(header, params);
        // Binding runs after addView so that the bound ids are found inside the attached header.
        ButterKnife.bind(this);
    }

    /**
     * Only the counter's name is shown.
     */
    public void setHeaderData(NamedCounter namedCounter) {
        favoriteTitle_TV.setText(namedCounter.name);
    }

    public void setIsSelected(boolean isSelecte) {
        // Selected uses color_c9 with the indicator visible; unselected uses color_c6 with the
        // indicator GONE, so it takes no space.
        int color = isSelecte ? R.color.color_c9 : R.color.color_c6;
        favoriteTitle_TV.setTextColor(getResources().getColor(color));
        tabIndicator_VIEW.setVisibility(isSelecte ? View.VISIBLE : GONE);
    }
}
