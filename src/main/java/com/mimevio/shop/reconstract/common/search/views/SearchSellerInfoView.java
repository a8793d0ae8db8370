/*
 * Fills the header of a seller search result: avatar, country flag and name, level with rating,
 * fans count and a follow button. initViews inflates the layout and binds the fields. setData then
 * copies the seller's values into them and installs two handlers. Toggling follow logs an event
 * and tracks the click with the stored seller's id. Tapping the header logs an event and opens the
 * seller's home page.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

public class SearchSellerInfoView extends YMTLinearLayout {

    @BindView(R.id.civ_search_seller_item_header_header_seller_logo)
    FrameCircleImageView avatar_FCIV;

    @BindView(R.id.civ_search_seller_item_header_seller_tag)
    ImageView tag_IV;

    @BindView(R.id.tv_search_seller_item_header_seller_name)
    TextView name_TV;

    @BindView(R.id.tv_header_seller_level)
    GlobalSellerLevelView level_LV;

    @BindView(R.id.civ_search_seller_item_header_seller_live_country_flag)
    FrameCircleImageView cFlag_FCIV;

    @BindView(R.id.tv_search_seller_item_header_seller_live_country)
    TextView cName_TV;

    @BindView(R.id.tv_search_seller_item_header_seller_followers_num)
    TextView fansNum_TV;

    @BindView(R.id.ll_search_seller_item_header_seller_info_text)
    LinearLayout sellerInfo_LL;

    @BindView(R.id.fb_search_seller_item_header_follow_seller)
    FollowTopicButton follow_FTB;

    @BindView(R.id.rl_search_seller_item_header_seller_info)
    RelativeLayout whole_RL;

    /**
     * Holds the seller from the latest non-null setData. The follow handler reads it when the
     * toggle happens.
     */
    SearchSellerItemEntity.SearchSellerInfoEntity sellerInfo;

    public SearchSellerInfoView(Context context) {
        super(context);
    }

    public SearchSellerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_seller_info_view, this);
        ButterKnife.bind(this);
    }

    public void setData(final SearchSellerItemEntity.SearchSellerInfoEntity sellerInfo) {
        // A null seller changes nothing, so the view keeps whatever it showed before.
        if (sellerInfo != null) {
            this.sellerInfo = sellerInfo;
            ImageLoadUtils.displayImage2(sellerInfo.avatarUrl, avatar_FCIV);
            ImageLoadUtils.displayImage2(sellerInfo.countryIconUrl, cFlag_FCIV);
            name_TV.setText(sellerInfo.name);
            // Requires sellerDSR and its DSRPoint to be non-null. The level, point and type go to
            // the level view together.
            level_LV.updateLevel(sellerInfo.level, sellerInfo.sellerDSR.DSRPoint.point, sellerInfo.sellerDSR.DSRPoint.type);
            cName_TV.setText(sellerInfo.countryName);
            // For example, fansNum 350 displays "粉丝 350".
            fansNum_TV.setText(String.format("粉丝 %s", sellerInfo.fansNum));
            // The follow button gets the current follow state and the seller id as a string, along
            // with fixed extra arguments.
            follow_FTB.updateFollow(sellerInfo.isAttention, String.valueOf(sellerInfo.id), 101, "");
            follow_FTB.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
                @Override
                public void change(boolean status) {
                    UmengEventUtil.onEvent(mContext, "b_btn_buyer_follow_f_s_b_r_click");
                    // Reads the field rather than the parameter, so it tracks the id of the most
                    // recently bound seller.
                    SearchTracker.getInstance().trackSellerFollowClick(String.valueOf(SearchSellerInfoView.this.sellerInfo.id));
                }
            });
            whole_RL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(v.getContext(), "b_btn_buyer_info_f_s_b_r_click");
                    // Uses the parameter captured when this handler was installed. The id is
                    // passed as a string together with the seller name.
                    WebNavigator.getInstance().openSellerHome(mContext, String.valueOf(sellerInfo.id), sellerInfo.name);
                }
            });


        }
    }
}
