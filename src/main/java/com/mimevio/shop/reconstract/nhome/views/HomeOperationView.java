/*
 * Row of four operation entry slots: three entries that open through EntryNavigator and a last
 * catalog slot that opens CategoryActivity. initViews seeds operationList with four local default
 * entries. bindData replaces them with the server list only when that list has more than three
 * items, and refreshBanners draws list positions 0 to 3 into the four slots. A click on a slot
 * reads the same list by position and reports a tracking event with the entry id and the base
 * class pageId.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.category.ui.CategoryActivity;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeOperationView extends YMTLinearLayout {

  /**
   * Shared by drawing and click handling: slot n shows and dispatches item n-1. After initViews it
   * holds at least four items, since it is only replaced by a list longer than three.
   */
  private List<HomeOperationDataItem.HomeOperationEntity.OperationListEntity> operationList;
  @BindView(R.id.ov_home_operation_1)
  LiveHotBannerItemViewNew operation01;
  @BindView(R.id.ov_home_operation_2)
  LiveHotBannerItemViewNew operation02;
  @BindView(R.id.ov_home_operation_3)
  LiveHotBannerItemViewNew operation03;
  @BindView(R.id.ov_home_operation_catalog)
  LiveHotBannerItemViewNew operationCatalog;
  @BindView(R.id.v_operation_divider)
  View operationDivider;


  public HomeOperationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeOperationView(Context context) {
    super(context);
  }

  /**
   * Exposes the catalog slot view to callers.
   */
  public View getOperationView() {
    return operationCatalog;
  }

  @Override
  protected void initViews() {
    contentView = inflate(mContext, R.layout.layout_home_operation, this);
    ButterKnife.bind(this);

    this.setOrientation(VERTICAL);
    this.setBackgroundColor(getResources().getColor(R.color.color_c12));

    // The first-built default is appended last, so it fills the catalog slot. The other three fill
    // slots one to three in build order.
    HomeOperationDataItem.HomeOperationEntity.OperationListEntity entity = new HomeOperationDataItem.HomeOperationEntity.OperationListEntity();
    entity.pic = "drawable://2130837872";
    entity.title = "分类";

    HomeOperationDataItem.HomeOperationEntity.OperationListEntity entity1 = new HomeOperationDataItem.HomeOperationEntity.OperationListEntity();
    entity1.pic = "drawable://2130837874";
    entity1.title = "特卖";

    HomeOperationDataItem.HomeOperationEntity.OperationListEntity entity2 = new HomeOperationDataItem.HomeOperationEntity.OperationListEntity();
    entity2.pic = "drawable://2130837873";
    entity2.title = "新品";

    HomeOperationDataItem.HomeOperationEntity.OperationListEntity entity3 = new HomeOperationDataItem.HomeOperationEntity.OperationListEntity();
    entity3.pic = "drawable://2130837871";
    entity3.title = "买手";

    if (operationList == null) {
      operationList = new ArrayList();
    }

    operationList.add(entity1);
    operationList.add(entity2);
    operationList.add(entity3);
    operationList.add(entity);
  }

  /**
   * A server list of three or fewer keeps the current entries, e.g. three items leave the defaults
   * shown, while five items replace them and only the first four are drawn. The defaults are not
   * drawn until this method runs.
   */
  public void bindData(HomeOperationDataItem.HomeOperationEntity operate) {
    if (operate != null) {
      if (operate.list.size() > 3) {
        operationList.clear();
        operationList.addAll(operate.list);
      }
      refreshBanners();
    }
  }

  private void refreshBanners() {
    // Guards against a list too short for four slots. Items past the fourth are never shown.
    if (operationList.size() > 3) {
      operation01.setBannerData(operationList.get(0));
      operation02.setBannerData(operationList.get(1));
      operation03.setBannerData(operationList.get(2));
      operationCatalog.setBannerData(operationList.get(3));
    }
  }

  /**
   * ButterKnife routes clicks on all four slot ids here.
   */
  @OnClick({R.id.ov_home_operation_1, R.id.ov_home_operation_2, R.id.ov_home_operation_3, R.id.ov_home_operation_catalog})
  public void viewOnclick(View view) {

    // The first three slots dispatch their entry and then log a slot-specific event. The catalog
    // id is not part of this switch.
    if (operationList.size() > 2) {
      switch (view.getId()) {

        case R.id.ov_home_operation_1: {
          EntryNavigator.dispatchEntryClick(getContext(), operationList.get(0));
          if (operationList != null && operationList.size() > 0) {
            HomeTrackingFactory.getListener().onHomeB3TeMaiClick(operationList.get(0).id + "", this.pageId);

          }
        }
        break;
        case R.id.ov_home_operation_2: {
          EntryNavigator.dispatchEntryClick(getContext(), operationList.get(1));

          if (operationList != null && operationList.size() > 1) {
            HomeTrackingFactory.getListener().onHomeB3XinPinClick(operationList.get(1).id + "", this.pageId);

          }
        }
        break;
        case R.id.ov_home_operation_3: {
          EntryNavigator.dispatchEntryClick(getContext(), operationList.get(2));

          if (operationList != null && operationList.size() > 2) {
            HomeTrackingFactory.getListener().onHomeB3MaiShouClick(operationList.get(2).id + "", this.pageId);

          }
        }
        break;
      }
    }

    // The catalog click is logged with the fourth entry's id when present, but it always opens
    // CategoryActivity rather than dispatching that entry.
    if (view.getId() == R.id.ov_home_operation_catalog) {
      if (operationList != null && operationList.size() > 3) {
        HomeTrackingFactory.getListener().onHomeB3FenLeiClick(operationList.get(3).id + "", this.pageId);

      }
      Intent intent = new Intent(mContext, CategoryActivity.class);
      mContext.startActivity(intent);
    }

  }
}
