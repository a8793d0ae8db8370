/*
 * Shows a horizontal strip of categories related to a brand, fed from a ProdAssortmentBasicInfo
 * whose assortmentList becomes one ListItem per entry in the adapter. A scroll listener adds each
 * dx to scrollX and records the visible range. When scrolling stops, it posts the shared Scroll
 * object carrying that offset over EventBus and logs exposure for the visible items. Every
 * instance is registered while attached to a window and scrolls by the difference to the posted
 * offset, which keeps sibling strips aligned. Tapping a cell toggles its selection, keeps at most
 * one item chosen, and broadcasts the choice as a local Intent.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.common.search.model.Scroll;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BrandRelationalCategoryListView extends YMTLinearLayout {

    /** 相关分类数据列表的Adapter **/
    private BrandRelationalCategoryAdapter categoryAdapter;
    /**
     * Rounded corners with a 4dp radius plus memory and disc caching, built in setupViews and used
     * for every cell image.
     */
    private DisplayImageOptions displayOptions;
    private int screenWidth;

    /** 相关分类数据列表 **/
    @BindView(R.id.recycle_brand_relational_category)
    RecyclerView recycleCategoryView;

    /**
     * Parent brand set by applyAssortment; its id is logged as the second argument for each
     * visible item in logVisibleItems.
     */
    private BrandSimpleEntity brandEntity;
    /** 商品掌柜数据(相关分类) **/
    private ProdAssortmentBasicInfo assortmentInfo;
    /** 埋点使用： 埋点信息 */
    private String pageSource = "";
    /** 品类数据列表 */
    private List<ListItem> itemList = new ArrayList<>();
    /**
     * 累计滑动X距离
     **/
    int scrollX = 0;
    /**
     * 列表起始位置
     **/
    private int firstVisiblePos;
    /**
     * 列表结束位置
     **/
    private int lastVisiblePos;
    /**
     * Horizontal manager that onScrolled queries for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;

    public BrandRelationalCategoryListView(Context context) {
        super(context);
    }

    public BrandRelationalCategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // ButterKnife.bind must run after inflate, because recycleCategoryView is looked up in the
        // inflated hierarchy and setupViews needs it to be non-null.
        contentView = inflate(mContext, R.layout.include_brand_relational_category_list_view, this);
        ButterKnife.bind(this);
        setupViews();
        setupScrollListener();
    }


    private void setupViews() {
        // Must be read before applyListHeight, because the strip height is derived from it.
        screenWidth = DensityUtils.getScreenWidth(getContext());
        applyListHeight();

        categoryAdapter = new BrandRelationalCategoryAdapter(mContext);
        recycleCategoryView.setAdapter(categoryAdapter);
        displayOptions =
            new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(4f)))
                .cacheInMemory(true).cacheOnDisc(true).build();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleCategoryView.setLayoutManager(layoutManager);
        recycleCategoryView.setAdapter(categoryAdapter);
    }

    private void setupScrollListener() {
        recycleCategoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The Scroll object is shared, so its offset is overwritten before each
                        // post and every registered strip, this one included, receives it.
                        Scroll instence = Scroll.getInstence();
                        instence.scrollCurrentX = scrollX;
                        EventBus.getDefault().post(instence);
                        // Both positions stay 0 until onScrolled has run at least once, so logging
                        // is skipped then, and also when only position 0 is visible.
                        if (!(firstVisiblePos == 0 && lastVisiblePos == 0)) {
                            logVisibleItems(firstVisiblePos, lastVisiblePos);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Running horizontal offset in pixels since creation, positive after scrolling
                // toward later items.
                scrollX += dx;
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private int getHListViewHeight() {
        // A quarter-plus fraction of the screen width, e.g. 1080 / 4.5 = 240 px tall.
        return Math.round(screenWidth / 4.5f);
    }

    /**
     * 设置列表展示栏目高度
     */
    private void applyListHeight() {
        ViewGroup.LayoutParams layoutParams = recycleCategoryView.getLayoutParams();
        // Only the height changes; the width keeps what the inflated layout set.
        layoutParams.height = getHListViewHeight();
        recycleCategoryView.setLayoutParams(layoutParams);
    }

    /**
     * 相关掌柜品类
     * 
     * @param info
     */

    public void setData(ProdAssortmentBasicInfo info) {
        // Copies title, brandId, assortmentType and type into a fresh entity that acts as the
        // parent brand for logging.
        BrandSimpleEntity brandSimpleEntity = new BrandSimpleEntity();
        brandSimpleEntity.name = info.title;
        brandSimpleEntity.id = info.brandId;
        brandSimpleEntity.assortmentType = info.assortmentType;
        brandSimpleEntity.type = info.type;
        // Called with the same info, so an empty assortment list hides the strip just as in
        // applyAssortment.
        applyAssortment(brandSimpleEntity, info);
    }

    /**
     * 应用品类数据
     * 
     * @param info
     */
    public void applyAssortment(BrandSimpleEntity brandEntity, ProdAssortmentBasicInfo info) {
        // A null info or an empty list hides the whole view and returns before the state is
        // touched, so the adapter keeps whatever it showed before.
        if (info == null || info.assortmentList == null || info.assortmentList.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        assortmentInfo = info;
        this.brandEntity = brandEntity;
        // For assortmentType 2 the brand id goes in the second exposure argument; for any other
        // type it goes in the first.
        if (assortmentInfo.assortmentType == 2)
            ClassificationLog.getInstance().trackYeziExposure("", info.brandId, pageSource);
        else
            ClassificationLog.getInstance().trackYeziExposure(info.brandId, "", pageSource);
        // The list is rebuilt from scratch on each call, and the adapter's addAll then replaces
        // its own list rather than appending.
        itemList.clear();
        if (info == null || info.assortmentList == null || info.assortmentList.size() <= 0) {
            return;
        }
        this.setVisibility(View.VISIBLE);
        for (BrandSimpleEntity brand : info.assortmentList) {
            // Every entry uses item type 0, as the adapter has a single cell layout.
            itemList.add(new ListItem(0, brand));
        }
        categoryAdapter.addAll(itemList);
    }

    /**
     * 设置当前选择品牌到列表中去更新显示
     **/
    public void setChoiceCategoryInListData(BrandSimpleEntity timelineCategory) {
        // 更新品牌列表选择状态，过滤掉其他品类选择状态
        for (ListItem item : itemList) {
            // This makes the choice single-select: an item ends up chosen only if the passed
            // entity is chosen and the ids match. When the passed entity was just deselected, all
            // items become unchosen.
            BrandSimpleEntity bean = (BrandSimpleEntity) item.getData();
            bean.isChoiced = timelineCategory.isChoiced && bean.id.equals(timelineCategory.id);
        }
        // Rebinds all cells so each background indicator matches its new isChoiced.
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * 根据视图展示范围进行埋点
     */
    private void logVisibleItems(int firstPos, int endPos) {
        if (categoryAdapter != null) {
            // Upper bound is endPos inclusive, capped at the item count; e.g. first 1, last 4
            // logs positions 1 to 4.
            for (int i = firstPos; i < Math.min(endPos + 1, categoryAdapter.getItemCount()); i++) {
                BrandSimpleEntity brand = (BrandSimpleEntity) categoryAdapter.getItem(i).getData();
                // Logs each visible child id with the parent brand id; brandEntity is set whenever
                // items exist, because applyAssortment fills both.
                ClassificationLog.getInstance().trackYeziExposure(brand.id, brandEntity.id, pageSource);
            }
        }
    }

    public void onEventMainThread(Scroll scroll) {
        // Scrolls by the difference to the posted offset, e.g. posted 300 while this strip is at
        // 120 gives scrollBy(180, 0), and onScrolled then brings scrollX to 300. A strip's own
        // post gives 0 and no movement.
        recycleCategoryView.scrollBy(scroll.scrollCurrentX - scrollX, 0);
    }

    public void registerEventBus() {
        try {
            // Any exception from registering is printed and ignored, so a failed registration only
            // means this strip stops following the others.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterEventBus() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so detached strips receive no Scroll events.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventBus();
    }

    public class BrandRelationalCategoryAdapter extends YMTRecycleAdapter {
        public BrandRelationalCategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // Inflated without a parent; the size is set explicitly below.
            View theView = inflater.inflate(R.layout.adapter_item_brand_relational_category, null);
            CategoryViewHolder holder = new CategoryViewHolder(theView);
            // 设置高宽
            ViewGroup.LayoutParams layoutParams = holder.whole_RL.getLayoutParams();
            // The cell is square, with its side equal to the strip height minus the
            // step_text_size_f11 dimension in pixels. For example, 240 px minus a 30 px dimension
            // gives a 210 by 210 cell.
            layoutParams.height = getHListViewHeight() - BrandRelationalCategoryListView.this.getContext().getResources().getDimensionPixelOffset(R.dimen.step_text_size_f11);
            layoutParams.width = layoutParams.height;
            holder.whole_RL.setLayoutParams(layoutParams);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // dataList is the adapter's own list, replaced in addAll.
            final BrandSimpleEntity brandSimpleEntity = ((BrandSimpleEntity) dataList.get(position).getData());
            bindViewData((CategoryViewHolder) holder, brandSimpleEntity);
        }

        private void bindViewData(CategoryViewHolder holder, final BrandSimpleEntity brandSimpleEntity) {
            holder.name_TV.setText(brandSimpleEntity.name);
            // An empty or null pic shows the default category drawable instead of loading an
            // image.
            if (TextUtils.isEmpty(brandSimpleEntity.pic)) {
                holder.pic_RIV.setImageDrawable(BrandRelationalCategoryListView.this.getResources().getDrawable(R.drawable.ic_brand_detail_category_default));
            } else {
                ImageLoadUtils.displayImageWithOptions(brandSimpleEntity.pic, holder.pic_RIV, displayOptions);
            }
            // 品类选中状态设置
            holder.scaleImageBackgroud.setVisibility(brandSimpleEntity.isChoiced ? View.VISIBLE : View.GONE);
            // 点击事件
            holder.whole_RL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果品类已经被选择,则取消筛选
                    String action;
                    // The bound entity itself is toggled, so the new state persists in itemList
                    // and survives rebinding.
                    if (brandSimpleEntity.isChoiced) {
                        brandSimpleEntity.isChoiced = false;
                        action = "Actionaction_search_cancel_filter_brand_category_changed";
                    } else { // 筛选点击的品类(单选)
                        brandSimpleEntity.isChoiced = true;
                        action = "Actionaction_search_filter_brand_category_changed";
                    }
                    // 设置列表显示
                    setChoiceCategoryInListData(brandSimpleEntity);

                    // 发送给外部数据筛选
                    Intent intent = new Intent(action);
                    // Receivers get the toggled entity under "filter_brand", and the action tells
                    // selection apart from cancellation.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("filter_brand", brandSimpleEntity);
                    intent.putExtras(bundle);
                    LocalBroadcasts.send(intent);
                }
            });
        }

        /**
         * 顺序添加数据列表(覆盖掉之前所有列表)
         */
        @Override
        public void addAll(List<ListItem> itemList) {
            // Clearing and adding under the inherited lock keeps the list from being read
            // half-replaced by other code that also takes the lock.
            synchronized (lock) {
                dataList.clear();
                dataList.addAll(itemList);
                notifyDataSetChanged();
            }
        }

        /**
         * The fields are filled by ButterKnife in the constructor and must not be read before it
         * returns.
         */
        class CategoryViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_adapter_item_brand_relational_category_name)
            public TextView name_TV;
            @BindView(R.id.sasiv_adapter_item_brand_relational_category_pic)
            public SimpleAutoScaleImageView pic_RIV;
            @BindView(R.id.rl_adapter_item_brand_relational_category_content)
            public RelativeLayout whole_RL;
            @BindView(R.id.scale_image_backgroud)
            public ImageView scaleImageBackgroud;

            public CategoryViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

    }
}
