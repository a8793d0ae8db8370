/*
 * Shows one live-session card with a background picture, the seller's logo, name, country and
 * location, a stock count, an onlooker count, a countdown to the end time and an optional row of
 * seller tags. initViews inflates the layout, binds the fields and installs a click handler for
 * the whole card. bindViewData fills the card, sets a separate click on the seller logo and
 * reports whether tags are shown. onNoData takes that result back to set the tags' visibility
 * again.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.live.manager.LiveDetailUtils;
import com.mimevio.shop.reconstract.nhome.model.HomeOldLiveBDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

public class HomeBossLiveSingleView extends YMTLinearLayout {

    @InjectView(R.id.asiv_home_recommend_live_bg)
    ImageView bossLiveBg;
    @InjectView(R.id.fciv_home_recommend_live_seller_logo)
    FrameCircleImageView bossLiveSellerLogo;
    @InjectView(R.id.tv_home_recommend_live_seller_name)
    TextView bossLiveSellerName;
    @InjectView(R.id.tv_home_recommend_live_seller_country)
    TextView bossLiveSellerCountry;
    @InjectView(R.id.tv_home_recommend_live_counttime)
    TextView bossLiveCountdown;
    @InjectView(R.id.tv_home_recommend_live_follower_num)
    TextView bossLiveFollowers;
    @InjectView(R.id.tv_home_boss_live_stock)
    TextView bossLiveStocks;
    @InjectView(R.id.tv_home_boss_live_tags)
    TextView bossLiveTags;
    @InjectView(R.id.rl_home_boss_live_tags_layout)
    RelativeLayout tagsLayout;

    public HomeBossLiveSingleView(Context context) {
        super(context);
    }

    public HomeBossLiveSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by bindViewData and read by the card's click handler, which does nothing while this is
     * null.
     */
    private HomeOldLiveBDataItem.HomeBossLiveEntity liveEntity;

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_home_recommend_live, this);
        ButterKnife.inject(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product list for the live id first, then logs the click with the id
                // and posInView as text.
                if(liveEntity != null) {
                    LiveDetailUtils.goToProductList(mContext, liveEntity.id + "");
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossLiveClick(liveEntity.id + "", liveEntity.posInView + "");
                }
            }
        });
    }

    /**
     * liveEntity and its seller must be non-null, since both are read before any check. Returns
     * true only when the seller has at least one tag; callers can later pass that value to
     * onNoData.
     */
    public boolean bindViewData(final HomeOldLiveBDataItem.HomeBossLiveEntity liveEntity) {
        boolean hasTags = false;
        this.liveEntity = liveEntity;

        ImageLoadUtils.displayImage2(liveEntity.pic,bossLiveBg);
        ImageLoadUtils.displayImage2(liveEntity.seller.icon,bossLiveSellerLogo);
        bossLiveSellerName.setText(liveEntity.seller.name);
        bossLiveSellerCountry.setText(liveEntity.seller.country + " " + liveEntity.location);
        bossLiveStocks.setText(liveEntity.stock + "件商品");

        // Remaining time is the end time minus the current time. For endtime 5000 and a current
        // time of 8000 the result is -3000, so the card shows the ended text; zero also counts as
        // ended.
        long counttime = liveEntity.endtime - YMTTimeUtil.getExactlyCurrentTime();
        if (counttime > 0) {
            bossLiveCountdown.setText("仅剩" + YMTTimeUtil.convertMSToHM(counttime));
        } else {
            bossLiveCountdown.setText("已经结束!");
        }
        bossLiveFollowers.setText(liveEntity.lookers + "人围观");

        // The logo gets its own handler, so tapping it opens the seller's home page instead of the
        // live product list. The handler is replaced on each bind.
        bossLiveSellerLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLoader.getInstance().openSellerHome(mContext,liveEntity.seller.id + "",liveEntity.seller.name);
            }
        });

        // A null tag list and an empty one both hide the tags text and its container.
        if(liveEntity.seller.tags != null && !liveEntity.seller.tags.isEmpty()) {
            hasTags = true;
            StringBuilder tags = new StringBuilder();

            // Each tag is followed by two spaces, so tags a and b give "a  b  ", trailing spaces
            // included.
            for(int i = 0;i < liveEntity.seller.tags.size();i++) {
                tags.append(liveEntity.seller.tags.get(i) + "  ");
            }

            bossLiveTags.setText(tags.toString());
            bossLiveTags.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            bossLiveTags.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
        }
        return hasTags;
    }

    /**
     * Changes only the visibility of the tags text and its container: both are shown for true and
     * both hidden for false. The rest of the card stays as it is.
     */
    public void onNoData(boolean hasTags) {
        if(hasTags) {
            bossLiveTags.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            bossLiveTags.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
        }
    }
}
