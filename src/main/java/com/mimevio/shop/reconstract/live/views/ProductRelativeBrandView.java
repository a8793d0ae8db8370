/*
 * Shows one brand's card on a product page: its name, description, note and follower counts, a
 * follow button, up to three product tiles, and a click that opens the brand's detail. bindBrand
 * fills all of it from one entity and wires the click, follow-change and broadcast handlers, so it
 * has to run after initViews has bound the child views. A BrandBroadCastReceiver held in
 * brandReceiver keeps the follow button in step with follow changes broadcast under
 * "Actionaction_attention_success". The attach and detach callbacks register and unregister that
 * receiver as the view enters and leaves the window.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.model.ProductRelativeBrandEntity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌详情信息
 * 位置详情页
 *
 */
public class ProductRelativeBrandView extends YMTLinearLayout {

    /**
     * Child views filled in by ButterKnife.bind in initViews; they stay null until then, so
     * bindBrand can only be called afterwards.
     */
    @BindView(R.id.tv_relative_brand_name)
    TextView brandName_TV;

    @BindView(R.id.ll_relative_brand_product_note_num)
    View brandNote_V;

    @BindView(R.id.tv_relative_brand_product_note_num)
    TextView brandNoteNum_TV;

    @BindView(R.id.ll_relative_brand_product_follower_num)
    View brandFollower_V;

    @BindView(R.id.tv_relative_brand_product_follower_num)
    TextView brandFollowerNum_TV;

    @BindView(R.id.fb_relative_brand_product_follow)
    FollowTopicButton brandFollow_FB;

    @BindView(R.id.tv_relative_brand_info)
    TextView brandInfo_TV;

    @BindView(R.id.ll_relative_brand_products)
    LinearLayout brandProds_LL;

    /**
     * Receiver for the currently bound brand; null until the first bindBrand, then replaced on
     * each later call.
     */
    private BrandBroadCastReceiver brandReceiver;


    public ProductRelativeBrandView(Context context) {
        super(context);
    }


    public ProductRelativeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The inflate must come before bind, because bind looks the @BindView ids up among the
        // children the inflate has just added to this view.
        inflate(mContext, R.layout.item_layout_product_relative_brand, this);
        ButterKnife.bind(this);
    }


    /**
     * 显示品牌基本信息
     */
    public void bindBrand(final ProductRelativeBrandEntity brand) {
        brandName_TV.setText(brand.name);
        brandInfo_TV.setText(brand.desc);

        // A count of zero or less hides the whole note row instead of showing 0, e.g. diaryNum 5
        // shows the row with "5" and diaryNum 0 hides it; the follower row below follows the same
        // rule.
        if (brand.diaryNum > 0) {
            brandNote_V.setVisibility(VISIBLE);
            brandNoteNum_TV.setText(String.valueOf(brand.diaryNum));
        } else {
            brandNote_V.setVisibility(GONE);
        }
        if (brand.followerNum > 0) {
            brandFollower_V.setVisibility(VISIBLE);
            brandFollowerNum_TV.setText(String.valueOf(brand.followerNum));
        } else {
            brandFollower_V.setVisibility(GONE);
        }

        brandFollow_FB.updateFollow(brand.isFollowed, brand.id, 102, "");
        // The listener is replaced on every bind and captures this brand, so a follow change is
        // logged against the brand bound last.
        brandFollow_FB.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean followed) {
                trackFollowChange(brand.id, followed);
            }
        });

        // Existing tiles are removed before the new ones are added, so binding twice shows only
        // the latest brand's tiles.
        addProductViews(brand.prods);

        // A tap anywhere on the card logs the click twice, once through UmengEventUtil and once
        // through trackBrandClick, then opens the brand detail by id and name.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(mContext, "b_btn_brands_f_p_d_click");
                trackBrandClick(brand.id);
                SearchLauncher.openBrandDetailById(mContext, brand.id, brand.name, "", 2);
            }
        });

        // 注册广播接收者，当品牌在其他页面关注时，变化关注按钮状态。
        if (brandReceiver != null) {
            LocalBroadcasts.unregister(brandReceiver);
        }
        // The receiver is given this bind's button and id, so broadcasts carrying any other brand
        // id are ignored.
        brandReceiver = new BrandBroadCastReceiver(brandFollow_FB, brand.id);
        // Each call to bindBrand unregisters the previous receiver before registering a new one,
        // so only the current receiver remains to be unregistered in onDetachedFromWindow.
        LocalBroadcasts.registerActions(brandReceiver, "Actionaction_attention_success");
    }


    /**
     * Rebuilds the product row showing at most three tiles: a list of 5 yields tiles for items 0
     * to 2, a list of 2 yields two tiles, and null or empty leaves the row empty.
     */
    private void addProductViews(List<ProductRelativeBrandEntity.RelativeProduct> prods) {
        brandProds_LL.removeAllViews();
        if (prods == null || prods.size() <= 0) return;

        for (int i = 0; i < Math.min(3, prods.size()); i++) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_layout_relative_prod, null);
            bindProductView(itemView, prods.get(i));
            // Zero width with weight 1 splits the row's width equally among the tiles present, and
            // each tile keeps a 16-pixel gap on its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMargins(0, 0, 16, 0);
            brandProds_LL.addView(itemView, params);
        }
    }

    /**
     * A null prod returns early and leaves the inflated tile unfilled, but addProductViews still
     * adds that tile to the row.
     */
    private void bindProductView(View infoV, ProductRelativeBrandEntity.RelativeProduct prod) {
        if (prod == null) return;

        AutoScaleImageView productImg_IV = (AutoScaleImageView) infoV.findViewById(R.id.asiv_relative_brand_prod);
        productImg_IV.setScaleRatio(1.0f);
        ImageLoadUtils.displayImage2(prod.pic, productImg_IV);
        ((TextView) infoV.findViewById(R.id.tv_relative_brand_prod_desc)).setText(prod.name);
        ((TextView) infoV.findViewById(R.id.tv_relative_brand_prod_price)).setText(getResources().getString(R.string.money_icon) + prod.price);
        // The marker is GONE unless isPspProduct is true, so it takes no space on ordinary tiles.
        infoV.findViewById(R.id.iv_prod_track_psp).setVisibility(prod.isPspProduct ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the bound brand's receiver again after a detach, replacing any registration.
        if (brandReceiver != null) {
            LocalBroadcasts.unregister(brandReceiver);
            LocalBroadcasts.registerActions(brandReceiver, "Actionaction_attention_success");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super means the button gets no follow updates while the view is
        // detached; onAttachedToWindow registers the receiver again.
        LocalBroadcasts.unregister(brandReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Logs a "brand" click carrying the brand id, with "product" as the last argument, then prints
     * the same map tagged with this class name.
     */
    public void trackBrandClick(String brandId) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("brand_id", brandId);

        EventLogger.logClick("brand", eventMap, "product");
        EventLogger.printEvent(this.getClass().getName(), eventMap);
    }


    /**
     * Event names are picked by direction: true logs the follow names and false the unfollow
     * names, and both carry the brand id.
     */
    public void trackFollowChange(String brandId, boolean isFollow) {
        UmengEventUtil.onEvent(mContext, isFollow ? "b_btn_follow_brands_f_p_d_click" : "b_btn_unfollow_brands_f_p_d_click");

        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("brand_id", brandId);
        EventLogger.logClick(isFollow ? "follow_brand" : "unfollow_brand", eventMap, "product");
        EventLogger.printEvent(this.getClass().getName(), eventMap);
    }

    // 消息接收
    public static class BrandBroadCastReceiver extends BroadcastReceiver {
        /**
         * A soft reference does not by itself stop the button from being reclaimed under memory
         * pressure; the class is static, so it holds no reference to the outer view either.
         */
        SoftReference<FollowTopicButton> mLocalFollowBottom;
        private String brandId;

        public BrandBroadCastReceiver(FollowTopicButton followBtn, String brandId) {
            mLocalFollowBottom = new SoftReference<>(followBtn);
            this.brandId = brandId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the follow-state action, and only when the "id" extra equals brandId
            // and the button is still reachable; a missing "state" extra counts as not following.
            if ("Actionaction_attention_success".equals(intent.getAction())) {
                String id = intent.getStringExtra("id");
                boolean isFollowing = intent.getBooleanExtra("state", false);

                if (brandId != null && brandId.equals(id) && mLocalFollowBottom != null && mLocalFollowBottom.get() != null) {
                    mLocalFollowBottom.get().refreshState(isFollowing);
                }
            }
        }
    }
}
