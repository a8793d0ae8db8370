/*
 * Card for one live entry. bindData fills the image, text, country, seller and play marker from
 * the entity and keeps the entity in data. A click opens that entry's live detail and reports the
 * click with its id, posInView and the base class's pageId. clear() blanks only the image and
 * text, and getMarginHeight measures from the laid-out sizes of those two views.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

public class HomeLiveSingleViewA extends YMTRelativeLayout {

  @BindView(R.id.asiv_home_live_single_view_pic)
  ImageView pic;
  @BindView(R.id.tv_home_live_single_view_content)
  TextView tvContent;
  @BindView(R.id.tv_home_live_single_country)
  TextView country;
  @BindView(R.id.tv_home_live_single_seller)
  TextView seller;
  @BindView(R.id.iv_home_live_single_play_btn)
  ImageView playBtn;
  @BindView(R.id.iv_home_live_single_country_icon)
  ImageView iconCountry;
  @BindView(R.id.iv_home_live_single_seller_icon)
  ImageView iconSeller;

  /**
   * Last entity passed to bindData. The click handler reads it, so a null here makes clicks do
   * nothing.
   */
  private HomeLiveDataItem.HomeSingleLiveEntity data;

  public HomeLiveSingleViewA(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeLiveSingleViewA(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {
    contentView = inflate(mContext, R.layout.layout_home_live_single_view_a, this);
    ButterKnife.bind(this);

    this.setBackgroundColor(Color.parseColor("#00000000"));

    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if(data != null){
          LiveDetailNavigator.startLiveDetail(mContext,data.id+"");
          //直播统计
          HomeTrackingFactory.getListener().onHomeBossLiveClick(data.id + "",
                  data.posInView + "",
                  pageId);
        }
      }
    });
  }

  public void bindData(HomeLiveDataItem.HomeSingleLiveEntity entity) {
    // Stored before the null check, so binding null disables clicks while the views keep their
    // previous content.
    this.data = entity;
    if (entity != null) {
      pic.setVisibility(VISIBLE);

      ImageLoadUtils.displayImage2(data.pic, pic);
      tvContent.setText(data.content + "");

      // A missing or empty country hides both the text and its icon with INVISIBLE, keeping their
      // space.
      if (entity.country != null && !entity.country.equals("")) {
        country.setVisibility(VISIBLE);
        iconCountry.setVisibility(VISIBLE);

        country.setText(data.country);
      } else {
        country.setVisibility(INVISIBLE);
        iconCountry.setVisibility(INVISIBLE);
      }

      if (entity.sellername != null && !TextUtils.isEmpty(entity.sellername)) {
        seller.setVisibility(VISIBLE);
        iconSeller.setVisibility(VISIBLE);

        String sellerName = String.copyValueOf(entity.sellername.toCharArray());
        // Names longer than four characters are cut to four plus an ellipsis, e.g. "ABCDEF"
        // becomes "ABCD...". A four-character name is shown unchanged.
        if (sellerName.length() > 4) {
          sellerName = sellerName.substring(0, 4) + "...";
        }

        seller.setText(sellerName);
      } else {
        seller.setVisibility(INVISIBLE);
        iconSeller.setVisibility(INVISIBLE);
      }

      if (entity.hasvedio) {
        playBtn.setVisibility(VISIBLE);
      } else {
        playBtn.setVisibility(INVISIBLE);
      }
    }
  }

  /**
   * Hides the image with GONE and empties the text. data and the country, seller and play views
   * are left unchanged, so a later click still uses the old entry.
   */
  public void clear() {
    pic.setVisibility(GONE);
    tvContent.setText("");
  }

  /**
   * Returns 0 until pic has a nonzero laid-out height. Otherwise it returns half the image height,
   * plus the text view's height when its text equals the empty string. For example, a 200px image
   * and a 40px text view give 100, or 140 when the text is empty.
   */
  public int getMarginHeight() {
    int margin = 0;

    if (pic != null && pic.getHeight() != 0 && tvContent != null) {
      if (tvContent.getText().equals("")) {
        margin = tvContent.getHeight();
      }
      margin += pic.getHeight() / 2;
    }
    return margin;
  }
}
