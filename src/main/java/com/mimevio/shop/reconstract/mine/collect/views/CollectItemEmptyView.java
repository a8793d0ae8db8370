/*
 * Empty-state view for the collection list, switched between a product form and a diary form by
 * setData. The layout is inflated in initViews, which overrides a hook in YMTLinearLayout. setData
 * fills the tip, the button text and the image. It also points the button at the Tao or Social tab
 * in MainActivity.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 收藏空列表view
 */
public class CollectItemEmptyView extends YMTLinearLayout {

    @BindView(R.id.iv_mine_collect_empty_view_img)
    ImageView img_IV;
    @BindView(R.id.tv_mine_collect_empty_view_tips)
    TextView tips_TV;
    @BindView(R.id.tv_mine_collect_empty_view_see)
    TextView see_TV;
    /**
     * Set only by the two-argument constructor; it stays null when the view is built from a
     * context alone.
     */
    CollectManager collectManager;

    public CollectItemEmptyView(Context context) {
        super(context);
    }

    public CollectItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collectManager = CollectManager.getInstance();
    }

    @Override
    protected void initViews() {
        // Inflated with this view as the parent, so the layout's children attach directly and
        // ButterKnife.bind(this) finds them in this view.
        contentView = inflate(mContext, R.layout.layout_mine_collect_line_empty_view, this);
        ButterKnife.bind(this);
    }

    /**
     * isProduct picks every part: true gives the product tip, "去逛逛", the product image and the Tao
     * jump, while false gives the diary tip, "去社区", the diary image and the Social jump. Calling
     * it again replaces the earlier click listener.
     */
    public void setData(final boolean isProduct) {
        tips_TV.setText(isProduct ? R.string.collect_product_empty : R.string.collect_diary_empty);
        see_TV.setText(isProduct ? "去逛逛" : "去社区");
        img_IV.setImageDrawable(mContext.getResources().getDrawable(isProduct ? R.drawable.ic_mine_collection_no_product_grey_130x130 : R.drawable.ic_mine_collection_no_diary_grey_130x130));
        see_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isProduct) {
                    goToTao();
                } else {
                    goToSocial();
                }
            }
        });
    }

    /**
     * The two jumps differ only in the "tab_index" extra passed to MainActivity.
     */
    private void goToSocial() {
        Intent intent = new Intent();
        intent.putExtra("tab_index", "Social");
        intent.setClass(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    private void goToTao() {
        Intent intent = new Intent();
        intent.putExtra("tab_index", "Tao");
        intent.setClass(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }
}
