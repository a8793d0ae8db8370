/*
 * Backs a list of collected items that are shown as either products or diary notes, chosen by the
 * adapterType fixed at construction. Rows come from mAdapterDataItemList, which the setters
 * replace or extend before notifying the list. getView inflates a row, wraps it in a
 * CollectItemViewHolder, and has initViewHolder bind the data and click handlers. In selection
 * mode, tapping a row flips its IsSelected flag and adds it to or drops it from
 * selectedDataItemList, reporting that list to the OperationListener. Otherwise a tap opens the
 * detail page, and the operation panel sends share and uncollect to the listener. listener is used
 * without a null check, so setListener must run before any of these taps.
 */
package com.mimevio.shop.reconstract.mine.collect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.listener.OperationListener;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.reconstract.ylog.MineNativePoint;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏列表adapter（商品、日记）
 * */
public class CollectAdapter extends BaseAdapter {

  /**
   * The two values handled by getView; any other adapterType renders each row as an empty
   * TextView.
   */
  public static final int ADAPTER_TYPE_PRODUCT = 1;
  public static final int ADAPTER_TYPE_NOTE = 2;
  /**
   * True while in selection mode; the click handlers read it when clicked, not when bound, so a
   * mode change affects taps on rows already on screen.
   */
  public boolean isShowingCB = false;
  public int adapterType;
  public Context mContext;
  public String curNPageType = "";
  /**
   * The rows shown; getCount, getItem and the handlers' captured positions all index into this
   * list.
   */
  public List<MyCollectDataItem> mAdapterDataItemList = new ArrayList<>();
  /**
   * Items picked in selection mode, kept free of duplicate ids by addToSelected; the same list
   * object is handed to listener.selectListener each time.
   */
  public List<MyCollectDataItem> selectedDataItemList = new ArrayList<>();
  private LayoutInflater mInflater;
  public OperationListener listener;

  /**
   * setting adapter items
   * 
   * @param mAdapterDataItemList
   */
  public void setmAdapterDataItemList(List<MyCollectDataItem> mAdapterDataItemList) {
    // Copies the elements into the adapter's own list, so later changes to the caller's list do
    // not alter the rows, though the item objects are shared; the selection list is left as it is.
    this.mAdapterDataItemList.clear();
    this.mAdapterDataItemList.addAll(mAdapterDataItemList);
    this.notifyDataSetChanged();
  }

  /**
   * 添加数据
   * 
   * @param adapterDataItemList
   */
  public void addMoreAdapterDataItemList(List<MyCollectDataItem> adapterDataItemList) {
    // Appends without checking for duplicates, for loading further pages.
    mAdapterDataItemList.addAll(adapterDataItemList);
    notifyDataSetChanged();
  }

  /**
   * 删除指定条目
   * 
   * @param removedDataItem
   */
  public void removeAdapterDataItem(MyCollectDataItem removedDataItem) {
    // Removes the first element equal to the argument; selectedDataItemList is not touched, so a
    // selected item that is removed stays selected.
    mAdapterDataItemList.remove(removedDataItem);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return this.mAdapterDataItemList.size();
  }

  @Override
  public Object getItem(int position) {
    return mAdapterDataItemList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they shift whenever items are added or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    switch (adapterType) {
      case ADAPTER_TYPE_PRODUCT:
        v = getCollectedProductView(position, convertView);
        break;
      case ADAPTER_TYPE_NOTE:
        v = getCollectedNoteView(position, convertView);
        break;

      default:
        v = new TextView(mContext);
        break;
    }
    return v;
  }

  /**
   * get collected Product View ,with operations can share
   * 
   * @param position
   * @param convertView
   * @return
   */
  private View getCollectedProductView(int position, View convertView) {
    // A new row is inflated on every call with no parent, and the passed convertView is
    // overwritten, so the bind step always finds an untagged view.
    convertView = mInflater.inflate(R.layout.adapter_item_collect_items, null);
    bindCollectedProductData(position, convertView);
    return convertView;
  }

  /**
   * get collected Note View ,with operations can share
   * 
   * @param position
   * @return
   */
  private View getCollectedNoteView(int position, View convertView) {
    convertView = mInflater.inflate(R.layout.adapter_item_collect_items, null);
    bindCollectedNoteData(position, convertView);
    return convertView;
  }

  /**
   * binding data into View
   * 
   * @param position
   * @param convertView
   */
  private void bindCollectedProductData(int position, View convertView) {
    MyCollectDataItem dataItem = mAdapterDataItemList.get(position);
    // The view is freshly inflated, so getTag returns null and a new holder is built; its
    // constructor tags itself onto the view.
    CollectItemViewHolder cIVH = (CollectItemViewHolder) convertView.getTag();
    if (cIVH == null && convertView != null) {
      cIVH = new CollectItemViewHolder(convertView, CollectItemViewHolder.VH_TYPE_PRODUCT);
    }
    initViewHolder(cIVH, true, position);
  }

  /**
   * binding data into View
   * 
   * @param position
   * @param convertView
   */
  private void bindCollectedNoteData(int position, View convertView) {
    MyCollectDataItem dataItem = mAdapterDataItemList.get(position);
    CollectItemViewHolder cIVH = (CollectItemViewHolder) convertView.getTag();
    if (cIVH == null && convertView != null) {
      cIVH = new CollectItemViewHolder(convertView, CollectItemViewHolder.VH_TYPE_NOTE);
    }
    // false makes initViewHolder skip the product tag type and price and hide the price view.
    initViewHolder(cIVH, false, position);
  }

  /**
   * 添加指定条目
   * 
   * @param myCD
   */
  private void addToSelected(MyCollectDataItem myCD) {
    // Example: with selected ids "a" and "b", adding "a" returns without notifying, while adding
    // "c" appends it and reports a list of three.
    if (myCD == null) {
      return;
    }
    // Size is never negative, so the loop always runs; it skips items whose id is already
    // selected, compared by value with equals.
    if (selectedDataItemList.size() >= 0) {
      for (MyCollectDataItem md : selectedDataItemList) {
        // The == test covers the case where both ids are null, which equals alone would miss.
        if (myCD.id == md.id || (myCD.id != null && myCD.id.equals(md.id))) {
          return;
        }
      }
    }
    selectedDataItemList.add(myCD);
    listener.selectListener(selectedDataItemList);
  }

  /**
   * 移除指定条目
   * 
   * @param myCD
   */
  private void removeFromSelected(MyCollectDataItem myCD) {
    // myCD.id is dereferenced below, so it must not be null; the listener is notified even when no
    // entry matched.
    if (myCD == null || selectedDataItemList.size() <= 0) {
      return;
    }
    for (int i = 0; i < selectedDataItemList.size(); i++) {
      if (myCD.id.equals(selectedDataItemList.get(i).id)) {
        selectedDataItemList.remove(i);
      }
    }
    listener.selectListener(selectedDataItemList);
  }

  /**
   * 清空所有选择
   */
  public void clearSelectedNotDelete() {
    // Resets every row flag and empties the selection without telling the listener; on an empty
    // adapter list it does nothing at all, leaving any selection in place. Selection mode itself
    // is not changed.
    if (selectedDataItemList != null && mAdapterDataItemList.size() > 0) {
      for (MyCollectDataItem mdi : mAdapterDataItemList) {
        mdi.IsSelected = false;
      }
      this.notifyDataSetChanged();
      if (selectedDataItemList != null) {
        this.selectedDataItemList.clear();
      }
    }
  }

  /**
   * 设置当前ListView状态（正在选择，正常）
   * 
   * @param isS
   */
  public void showSelectingView(boolean isS) {
    // An empty list returns early, so isShowingCB keeps its old value.
    if (mAdapterDataItemList != null && mAdapterDataItemList.size() == 0) {
      return;
    }
    // The selection is emptied without a listener call, while each item's IsShowingSelect flag is
    // set; row visibility is driven by isShowingCB.
    selectedDataItemList.clear();
    isShowingCB = isS;
    for (int i = 0; i < mAdapterDataItemList.size(); i++) {
      mAdapterDataItemList.get(i).IsShowingSelect = isS;
    }
    this.notifyDataSetChanged();
  }

  /**
   * 初始化条目视图
   * 
   * @param cIVH
   * @param isProduct
   * @param position
   */
  private void initViewHolder(CollectItemViewHolder cIVH, boolean isProduct, int position) {
    // The handlers below capture both dataItem and position, so a click acts on the item bound at
    // that time.
    final MyCollectDataItem dataItem = mAdapterDataItemList.get(position);
    cIVH.pic_ASIV.showImage(dataItem.picUrl);
    if (isProduct) {
      cIVH.pic_ASIV.setTagType(dataItem.productType);
    }
    final ImageView pic = cIVH.select_IV;
    // The checkbox icon is taken from IsSelected on every bind, so after notifyDataSetChanged rows
    // show the current selection.
    cIVH.select_IV.setVisibility(isShowingCB ? View.VISIBLE : View.GONE);
    cIVH.select_IV.setImageDrawable(mContext.getResources().getDrawable(
        dataItem.IsSelected ? R.drawable.bg_mine_collect_selected
            : R.drawable.bg_mine_collect_unselect));
    cIVH.desc_TV.setText(dataItem.description);
    if (isProduct) {
      cIVH.price_TV.setText(NumberUtils.toRedHtml(dataItem.price));
    }
    cIVH.price_TV.setVisibility(isProduct ? View.VISIBLE : View.GONE);
    cIVH.tag_TV.setText(dataItem.label);
    // A null or empty label hides the tag icon and puts two spaces in the tag text.
    if (dataItem.label == null || "".equals(dataItem.label)) {
      cIVH.tag_IV.setVisibility(View.GONE);
      cIVH.tag_TV.setText("  ");
    }
    // The formatted add time is followed by a space and 收藏.
    cIVH.addTime_TV.setText(YMTTimeUtil.getFormatDateForCollection(dataItem.addTime) + " 收藏");
    final LinearLayout op_RL = cIVH.operations_LL;
    // A tap has three outcomes, checked in order: if the operation panel is open it only closes
    // it; in selection mode it toggles selection; otherwise it logs the click and opens the
    // product or diary detail. Example: in selection mode with the panel closed, tapping an
    // unselected row shows the selected icon, sets IsSelected and calls addToSelected.
    cIVH.contents_RL.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (op_RL.getVisibility() == View.VISIBLE) {
          op_RL.setVisibility(View.GONE);
        } else if (isShowingCB) {
          if (dataItem.IsSelected) {
            pic.setImageDrawable(mContext.getResources().getDrawable(
                R.drawable.bg_mine_collect_unselect));
            dataItem.IsSelected = false;
            removeFromSelected(mAdapterDataItemList.get(position));
          } else {
            pic.setImageDrawable(mContext.getResources().getDrawable(
                R.drawable.bg_mine_collect_selected));
            dataItem.IsSelected = true;
            addToSelected(mAdapterDataItemList.get(position));
          }
        } else {
          // 商品
          if (adapterType == ADAPTER_TYPE_PRODUCT) {
            MineNativePoint.getInstance().clickCollectProd(dataItem.id);
            ProductUtils.goToProductDetail(mContext, dataItem.id);
          }
          // 日记
          if (adapterType == ADAPTER_TYPE_NOTE) {
            MineNativePoint.getInstance().clickCollectNote(dataItem.id);
            DiaryUtils.openDiaryDetail(mContext, mAdapterDataItemList.get(position).id, "");
          }
        }
        
      }
    });
    // The button that opens the operation panel is hidden in selection mode, and its handler
    // checks isShowingCB again at click time.
    cIVH.opIv_RL.setVisibility(isShowingCB ? View.GONE : View.VISIBLE);
    cIVH.opIv_RL.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (!isShowingCB) {
          op_RL.setVisibility(View.VISIBLE);
        }
      }
    });
    // Share closes the panel, logs the event, then hands the item to the listener's share method
    // for the current adapter type.
    cIVH.share_LL.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        op_RL.setVisibility(View.GONE);
        UmentEventUtil.onEvent(mContext, "b_btn_collect_share_click");
        if (isProduct) {
          MineNativePoint.getInstance().collectShareProduct(dataItem.id);
        } else {
          MineNativePoint.getInstance().collectShareNote(dataItem.id);
        }
        if (adapterType == ADAPTER_TYPE_PRODUCT) {
          listener.shareProductItem(dataItem);
        }
        if (adapterType == ADAPTER_TYPE_NOTE) {
          listener.shareDiaryItem(dataItem);
        }
      }
    });
    // Uncollect closes the panel and passes the item to the listener; the adapter does not remove
    // the row itself.
    cIVH.collect_LL.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        op_RL.setVisibility(View.GONE);
        UmentEventUtil.onEvent(mContext, "b_btn_nocollect_click");
        if (adapterType == ADAPTER_TYPE_PRODUCT) {
          listener.unCollectProductItem(mAdapterDataItemList.get(position));
        }
        if (adapterType == ADAPTER_TYPE_NOTE) {
          listener.unCollectNoteItem(mAdapterDataItemList.get(position));
        }
      }
    });
  }

  /**
   * static class to init views
   * 
   */
  static class CollectItemViewHolder {

    public static final int VH_TYPE_PRODUCT = 1;
    public static final int VH_TYPE_NOTE = 2;
    @InjectView(R.id.iv_adapter_item_collect_product_select)
    ImageView select_IV;
    @InjectView(R.id.asiv_adapter_item_collect_product_pic)
    ProductTagImageView pic_ASIV;
    @InjectView(R.id.tv_adapter_item_collect_product_desc)
    TextView desc_TV;
    @InjectView(R.id.tv_adapter_item_collect_product_price)
    TextView price_TV;
    @InjectView(R.id.tv_adapter_item_collect_product_add_time)
    TextView addTime_TV;
    @InjectView(R.id.iv_adapter_item_collect_product_tag)
    ImageView tag_IV;
    @InjectView(R.id.tv_adapter_item_collect_product_tag)
    TextView tag_TV;
    @InjectView(R.id.rl_adapter_item_collect_product_tag)
    RelativeLayout tag_RL;
    @InjectView(R.id.iv_adapter_item_collect_product_operation)
    ImageView op_IV;
    @InjectView(R.id.rl_adapter_item_collect_product_operation_iv)
    RelativeLayout opIv_RL;
    @InjectView(R.id.ll_adapter_item_collect_operation)
    LinearLayout operations_LL;
    @InjectView(R.id.rl_adapter_item_contents)
    RelativeLayout contents_RL;
    @InjectView(R.id.ll_adapter_item_collect_share)
    LinearLayout share_LL;
    @InjectView(R.id.ll_adapter_item_collect_collect)
    LinearLayout collect_LL;

    CollectItemViewHolder(View v, int vType) {
      // inject must run first because the lines after it read the injected fields; setTag lets the
      // bind methods get the holder back from the view.
      ButterKnife.inject(this, v);
      v.setTag(this);
      pic_ASIV.setScaleRatio(1.0f);
      // The checkbox starts hidden; initViewHolder then sets its real visibility from isShowingCB.
      select_IV.setVisibility(View.GONE);
      // Products hide the tag row; notes show it and hide the price, which initViewHolder also
      // hides for notes.
      switch (vType) {
        case VH_TYPE_PRODUCT:
          tag_RL.setVisibility(View.GONE);
          break;
        case VH_TYPE_NOTE:
          tag_RL.setVisibility(View.VISIBLE);
          price_TV.setVisibility(View.GONE);
          break;

        default:
          break;
      }
    }
  }

  /**
   * 构造方法
   * 
   * @param context
   * @param adapterType 类型
   */
  public CollectAdapter(Context context, int adapterType) {
    super();
    this.mContext = context;
    this.adapterType = adapterType;
    // The inflater is built once from the given context and reused for every row.
    mInflater = LayoutInflater.from(context);
  }

  /**
   * 设置操作监听器
   * 
   * @param oL
   */
  public void setListener(OperationListener oL) {
    this.listener = oL;
  }

  /** 清除选择状态的item和选择集合 */
  public void clearSelectedItems() {
    // Unlike clearSelectedNotDelete, this runs even on an empty list and always notifies the list
    // view; it also does not tell the listener and keeps the current selection mode.
    if (selectedDataItemList != null) {
      selectedDataItemList.clear();
    }
    for (MyCollectDataItem mcd : mAdapterDataItemList) {
      mcd.IsSelected = false;
    }
    notifyDataSetChanged();
  }
}
