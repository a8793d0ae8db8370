/*
 * A horizontal tab-like header item that inflates its own layout into itself, binds the title text
 * and tab indicator, shows a NamedCounter's name and toggles selected styling. Both constructors
 * run initView, so the child views exist before any setter is called.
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

public class StickyHeaderItemView extends LinearLayout {

    @BindView(R.id.tv_favorite_name) public TextView favoriteTitle_TV;
    /**
     * Package-private so the generated binding class can assign it.
     */
    @BindView(R.id.view_favorite_tab_indicator) View tabIndicator_VIEW;

    protected Context context;

    public StickyHeaderItemView(Context context) {
        super(context);
        initView(context);
    }

    public StickyHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        // Inflated with no parent, so the layout is added below with explicit wrap-content params.
        View layouView = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_sticky_header_item_view,null);
        this.addView(layouView,new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        // Binding must follow addView, because the lookups search this view's child tree.
        ButterKnife.bind(this);
    }

    public void setHeaderData(NamedCounter itemData){
        // Only the name is shown; a null item throws here.
        this.favoriteTitle_TV.setText(itemData.name);
    }

    public void setIsSelected(boolean isSelected){
        // Selected uses color_c9 and shows the indicator; unselected uses color_c6 and hides the
        // indicator with GONE, so it takes no space.
        int textColorId = isSelected?R.color.color_c9:R.color.color_c6;
        favoriteTitle_TV.setTextColor(getResources().getColor(textColorId));
        this.tabIndicator_VIEW.setVisibility(isSelected?VISIBLE:GONE);
    }
}
