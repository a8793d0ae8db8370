/*
 * Shows up to two live entries side by side. bindData hands the first entry to subOne and the
 * second to subTwo, and passes along the pageId held by the base class. Any slot without data is
 * hidden and cleared.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 直播sub视图
 */
public class HomeLiveASubView extends YMTLinearLayout {

  @BindView(R.id.hlsv_sub_one)
  HomeLiveSingleViewA subOne;
  @BindView(R.id.hlsv_sub_two)
  HomeLiveSingleViewA subTwo;

  public HomeLiveASubView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeLiveASubView(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {

    contentView = inflate(mContext, R.layout.layout_home_live_sub_view_a, this);
    ButterKnife.bind(this);

    this.setOrientation(HORIZONTAL);
    this.setBackgroundColor(getResources().getColor(R.color.color_c12));
    // Left, top and right padding become 10dp, and the existing bottom padding is kept.
    this.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), this.getPaddingBottom());
  }

  public void bindData(List<HomeLiveDataItem.HomeSingleLiveEntity> entityList) {

    // Entries after the second are ignored. For example, a list of one fills subOne and hides
    // subTwo, and a null or empty list hides both.
    if (entityList != null && entityList.size() > 0) {
      subOne.bindData(entityList.get(0));
      subOne.setVisibility(VISIBLE);
      subOne.setPageId(pageId);

      if (entityList.size() > 1) {
        subTwo.bindData(entityList.get(1));
        subTwo.setVisibility(VISIBLE);
        subTwo.setPageId(pageId);
      } else {
        // INVISIBLE rather than GONE keeps the empty slot's space in the row.
        subTwo.setVisibility(INVISIBLE);
        subTwo.clear();
      }
    } else {
      subOne.setVisibility(INVISIBLE);
      subTwo.setVisibility(INVISIBLE);

      subOne.clear();
      subTwo.clear();
    }
  }

}
