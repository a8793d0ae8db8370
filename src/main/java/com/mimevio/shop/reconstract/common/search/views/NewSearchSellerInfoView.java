/*
 * Seller card in search results: setData copies one seller entity into the name, avatar with
 * medal, DSR level, country flag and fan count views, and wires the follow button and the card
 * click. The follow listener reads the sellerInfo field, while the card click reads the info
 * argument it captured; both come from the same setData call. Follow changes and card clicks are
 * each reported to analytics, and the card click also opens the seller's home page.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerItemEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索列表卖家信息
 *
 */
public class NewSearchSellerInfoView extends YMTLinearLayout {

  @BindView(R.id.tv_seller_name)
  TextView tvSellerName;
  @BindView(R.id.avatar_logo)
  AvatarMedalView avatarLogo;
  @BindView(R.id.seller_info_level)
  GlobalSellerLevelView sellerInfoLevel;
  @BindView(R.id.seller_info_country)
  GlobalCountryFlagView sellerInfoCountry;
  @BindView(R.id.seller_info_fans_num)
  GlobalCountryFlagView sellerInfoFansNum;
  @BindView(R.id.follow_btn)
  FollowTopicButton followBtn;
  @BindView(R.id.search_seller_info)
  RelativeLayout searchSellerInfo;

  /**
   * Last non-null seller passed to setData. A null argument leaves this field, every view and both
   * listeners as they were.
   */
  private SearchSellerItemEntity.SearchSellerInfoEntity sellerInfo;

  public NewSearchSellerInfoView(Context context) {
    super(context);
  }

  public NewSearchSellerInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {

    contentView =
        inflate(mContext, R.layout.layout_new_search_seller_info_view, this);
    ButterKnife.bind(this);
  }

  public void setData(final SearchSellerItemEntity.SearchSellerInfoEntity info) {
    if (info != null) {
      sellerInfo = info;
      tvSellerName.setText(info.name);
      avatarLogo.setAvatarAndMedal(info.avatarUrl, info.level);
      // The level view is shown only when both the DSR block and its point are present; otherwise
      // it is set to GONE and takes no space.
      if (info.sellerDSR != null && info.sellerDSR.DSRPoint != null) {
        sellerInfoLevel.setVisibility(View.VISIBLE);
        sellerInfoLevel.updateLevel(info.level, info.sellerDSR.DSRPoint.point,
            info.sellerDSR.DSRPoint.type);
      } else {
        sellerInfoLevel.setVisibility(View.GONE);
      }

      sellerInfoCountry.setCountryInfo(info.countryName, info.countryIconUrl);

      // Reuses a country flag view for the fan count, with text such as "粉丝120" and a fixed
      // drawable URI as the icon.
      sellerInfoFansNum.setCountryInfo("粉丝" + info.sellerFansNum, "drawable://2130838863");

      // The seller id is passed as text, together with the seller's current follow flag.
      followBtn.updateFollow(info.isAttention, String.valueOf(info.id), 101, "");

      // Replaced on every setData, so a reused view reports the latest seller. It logs both follow
      // and unfollow, since isFollow is not checked.
      followBtn.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
        @Override
        public void change(boolean isFollow) {
          UmengEventUtil.onEvent(mContext, "b_btn_buyer_follow_f_s_b_r_click");
          SearchTracker.getInstance().trackSellerFollowClick(String.valueOf(sellerInfo.id));
        }
      });

      searchSellerInfo.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          UmengEventUtil.onEvent(v.getContext(), "b_btn_buyer_info_f_s_b_r_click");
          // Opens the seller home with the id and name of the info object this listener captured.
          WebNavigator.getInstance().openSellerHome(mContext, String.valueOf(info.id), info.name);
        }

      });

    }
  }
}
