/*
 * Shared empty-state view for the product, live and followed-seller lists. initView inflates the
 * layout and binds its fields. The caller then picks a variant with setEmptyType, which sets the
 * tip text and the image. For the seller variants it also sets the sub-tip and the button text.
 * The jump button opens MainActivity with no extras.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;

/**
 * description: 收藏商品\直播\我关注的空view
 */
public class CollectEmptyView extends LinearLayout {
    @BindView(R.id.tv_collect_empty_jump)
    TextView tv_collect_empty_jump;
    @BindView(R.id.iv_collect_empty)
    ImageView collectEmpty_IV;
    @BindView(R.id.tv_collect_empty_tip)
    TextView collectEmptyTip_TV;
    @BindView(R.id.tv_collect_empty_tip1)
    TextView collectEmptySubTip_TV;
    /**
     * Held from construction for resource lookups and for starting MainActivity.
     */
    private Context context;
    private FavoriteType favoriteType;

    public enum FavoriteType {
        Product,
        Live,
        FollowerLiveProduct,
        FollowSeller
    }

    public CollectEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CollectEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors and must finish before setEmptyType, which uses the bound
     * fields.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View mainView = inflater.inflate(R.layout.layout_collect_empty, null);
        ButterKnife.bind(this,mainView);
        // The child fills this view's width and wraps its content in height.
        addView(mainView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置文字提示
     * @param favoriteType
     */
    public void setEmptyType(FavoriteType favoriteType) {
        this.favoriteType = favoriteType;
        // A null favoriteType throws NullPointerException here. Product and Live change only the
        // tip and the image, and leave the sub-tip and button as they already are.
        switch (favoriteType) {
            case Product:
                collectEmptyTip_TV.setText(context.getResources().getString(R.string.collect_product_empty_tip));
                collectEmpty_IV.setImageResource(R.drawable.icon_collect_empty_product);
                break;
            case Live:
                collectEmptyTip_TV.setText(context.getResources().getString(R.string.collect_live_empty_tip));
                collectEmpty_IV.setImageResource(R.drawable.icon_collect_empty_live);
                break;
            case FollowerLiveProduct:
                // Both seller variants use the same tip and image; FollowerLiveProduct shows the
                // sub-tip, while FollowSeller hides it and changes the button text.
                collectEmptyTip_TV.setText(context.getResources().getString(R.string.collect_followseller_empty_tip));
                collectEmptySubTip_TV.setVisibility(VISIBLE);
                collectEmpty_IV.setImageResource(R.drawable.icon_collect_empty_followseller);
                break;
            case FollowSeller:
                collectEmptyTip_TV.setText(context.getResources().getString(R.string.collect_followseller_empty_tip));
                collectEmptySubTip_TV.setVisibility(GONE);
                tv_collect_empty_jump.setText("去首页逛逛吧");
                collectEmpty_IV.setImageResource(R.drawable.icon_collect_empty_followseller);
                break;
        }
    }

    @OnClick(R.id.tv_collect_empty_jump)
    public void goToLive() {
        // Opens MainActivity without a tab extra, unlike the other empty views that pass
        // "tab_index".
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
