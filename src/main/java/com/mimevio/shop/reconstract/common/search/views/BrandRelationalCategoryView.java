/*
 * Shows a brand's categories as a horizontal strip of square image cells and lets the user pick
 * one as a filter. setData turns ProdAssortmentBasicInfo.assortmentList into ListItems for the
 * inner CategoryAdapter and logs an exposure for the brand. Each cell click toggles that
 * category's isChoiced, clears the others through setChoiceCategoryInListData, calls the optional
 * listener and sends a local broadcast carrying the entity. A scroll listener pauses image loading
 * while the strip moves and, once it settles, logs exposures for the cells in view. The heights of
 * the strip and of its cells both derive from the screen width.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AbsHListView.OnScrollListener;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌详情 热门单品分类列表
 */
public class BrandRelationalCategoryView extends YMTLinearLayout {
    /**
     * Last non-empty info passed to setData; brandEntity is built from it and supplies the brand
     * id used in per-cell exposure logs.
     */
    ProdAssortmentBasicInfo assortmentInfo;
    BrandSimpleEntity brandEntity;
    @BindView(R.id.hlv_brand_relational_category_lv)
    HListView categories_HLV;

    /**
     * visibleItemCount and firstVisibleItem hold the latest values from onScroll, read when
     * scrolling becomes idle.
     */
    private int visibleItemCount;
    CategoryAdapter categoryAdapter;
    private int firstVisibleItem;
    private int screenWidth;
    IRelationalCategoryClickListener clickListener;
    public String pageSource = "";

    /**
     * The same list instance is handed to the adapter in setData and walked by
     * setChoiceCategoryInListData.
     */
    List<ListItem> adapterItems = new ArrayList<ListItem>(); // 数据源
    DisplayImageOptions imageOptions;


    public BrandRelationalCategoryView(Context context) {
        super(context);
    }

    public BrandRelationalCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        // Inflation comes before ButterKnife.bind so the list exists to be bound, and screenWidth
        // is read before setupCategoryList because adjustListHeight uses it.
        contentView = inflate(mContext, R.layout.layout_brand_relational_category, this);
        screenWidth = DensityUtils.getScreenWidth(getContext());
        ButterKnife.bind(this);
        setupCategoryList();
    }



    private void setupCategoryList() {
        adjustListHeight();
        categoryAdapter = new CategoryAdapter(mContext);
        categories_HLV.setAdapter(categoryAdapter);
        // Images are drawn with 4 dp rounded corners and cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(4.0F))).cacheInMemory(true).cacheOnDisc(true).build();

        categories_HLV.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
                // Pausing the shared ImageLoader during touch scroll and fling holds back image
                // loading while the strip moves; idle resumes it and reports the cells now on
                // screen.
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoader.getInstance().pause();
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoader.getInstance().pause();
                        break;
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        reportVisibleItems(firstVisibleItem, visibleItemCount);
                        Log.e(BrandRelationalCategoryView.class.getName(), "X=" + categories_HLV.getPivotX() + "  " + categories_HLV.getTranslationX() + "  " + categories_HLV.getScrollX());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Cached because onScrollStateChanged receives no item positions.
                BrandRelationalCategoryView.this.firstVisibleItem = firstVisibleItem;
                BrandRelationalCategoryView.this.visibleItemCount = visibleItemCount;
            }

        });

    }


    /**
     * 热门单品列表高度=（屏幕宽度/4.5）
     */
    private int getHListViewHeight() {
        // Example: a 1080 px wide screen gives Math.round(240.0) = 240 px; a 720 px screen gives
        // 160 px.
        return Math.round(screenWidth / 4.5f);
    }

    private void adjustListHeight() {
        ViewGroup.LayoutParams lp = categories_HLV.getLayoutParams();
        lp.height = getHListViewHeight();
        categories_HLV.setLayoutParams(lp);
    }



    public void setData(ProdAssortmentBasicInfo assortmentBasicInfo) {
        // Null info or an empty list hides the whole view and leaves the earlier adapterItems in
        // place.
        if (assortmentBasicInfo != null && assortmentBasicInfo.assortmentList != null && assortmentBasicInfo.assortmentList.size() > 0) {
            assortmentInfo = assortmentBasicInfo;
            this.brandEntity = new BrandSimpleEntity();
            brandEntity.name = assortmentInfo.title;
            brandEntity.id = assortmentInfo.brandId;
            brandEntity.assortmentType = assortmentBasicInfo.assortmentType;
            brandEntity.type = assortmentBasicInfo.type;
            // With assortmentType 2, brandId goes in as the second argument of the exposure call;
            // with any other type it goes in as the first.
            if (assortmentInfo.assortmentType == 2) {
                ClassificationLog.getInstance().trackYeziExposure("", assortmentBasicInfo.brandId, pageSource);
            } else {
                ClassificationLog.getInstance().trackYeziExposure(assortmentBasicInfo.brandId, "", pageSource);
            }

            adapterItems.clear();
            if (assortmentBasicInfo != null && assortmentBasicInfo.assortmentList != null && assortmentBasicInfo.assortmentList.size() > 0) {
                setVisibility(View.VISIBLE);
                for (BrandSimpleEntity brandCategoryEntity : assortmentBasicInfo.assortmentList) {
                    adapterItems.add(new ListItem(0, brandCategoryEntity));
                }
                categories_HLV.setAdapter(categoryAdapter);
                categoryAdapter.setmAdapterDataItemList(adapterItems);
            }
        } else {
            setVisibility(View.GONE);
        }


    }



    /**
     * 更新筛选品牌的选中状态
     * 
     * @param brandEntity 选中的筛选品牌
     */
    public void setChoiceCategoryInListData(BrandSimpleEntity brandEntity) {
        // Every entity's flag is recomputed: it ends true only when the given entity is chosen and
        // has the same id. Example: ids A, B, C with B passed as chosen leaves only B true; B
        // passed as not chosen leaves all false. Entity ids and brandEntity must not be null.
        for (ListItem item : adapterItems) {
            BrandSimpleEntity entity = (BrandSimpleEntity) item.getData();
            entity.isChoiced = brandEntity.isChoiced && entity.id.equals(brandEntity.id);
        }
        categoryAdapter.notifyDataSetChanged();
    }


    public void setClickListener(IRelationalCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IRelationalCategoryClickListener {
        void clickSubCategory(BrandSimpleEntity entity);
    }


    /**
     * 上报可见item
     */
    private void reportVisibleItems(int firstIndex, int visibleItemCount) {
        if (categoryAdapter != null) {
            // Reports from firstIndex up to, but not including, firstIndex + visibleItemCount - 2,
            // capped at the item count. Example: firstIndex 3, visibleItemCount 6 and 10 items
            // report indices 3 to 6. Items exist only after setData, which also sets brandEntity.
            for (int index = firstIndex; index < Math.min(firstIndex + visibleItemCount - 2, categoryAdapter.getCount()); index++) {
                BrandSimpleEntity entity = (BrandSimpleEntity) categoryAdapter.getItem(index).getData();
                ClassificationLog.getInstance().trackYeziExposure(entity.id, brandEntity.id, pageSource);
            }
        }
    }


    public void refreshCategories() {
        // Only redraws the cells; the item list itself is left as it is.
        categoryAdapter.notifyDataSetChanged();
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 分类适配器
     */
    public class CategoryAdapter extends BaseListAdapter {

        public CategoryAdapter(Context context) {

            super(context);
            // One view type, so every convertView handed back is a cell of the same layout.
            this.VIEW_TYPE_COUNT = 1;
        }

        public static final int VIEW_TYPE_NORMAL = 0;

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            CategoryImageViewHolder viewHolder;
            if (convertView == null) {
                // A new cell is sized once here: square, with a side equal to the strip height
                // minus the step_text_size_f11 dimension in pixels. Example: a 240 px strip and a
                // 33 px dimension give a 207 x 207 cell. Recycled cells keep that size and reuse
                // the holder stored in their tag.
                convertView = mInflater.inflate(R.layout.adapter_item_brand_relational_category, null);
                viewHolder = new CategoryImageViewHolder(convertView);
                ViewGroup.LayoutParams lp = viewHolder.whole_RL.getLayoutParams();
                lp.height = getHListViewHeight() - convertView.getContext().getResources().getDimensionPixelOffset(R.dimen.step_text_size_f11);
                lp.width = lp.height;
                viewHolder.whole_RL.setLayoutParams(lp);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryImageViewHolder) convertView.getTag();
            }
            final BrandSimpleEntity brandSimpleEntity = (BrandSimpleEntity) mAdapterDataItemList.get(position).getData();
            viewHolder.name_TV.setText(brandSimpleEntity.name);
            // Cells without a pic URL get the default category drawable, so a recycled cell does
            // not keep the previous item's image.
            if (TextUtils.isEmpty(brandSimpleEntity.pic)) {
                viewHolder.pic_RIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_brand_detail_category_default));
            } else {
                ImageLoadUtils.displayImageWithOptions(brandSimpleEntity.pic, viewHolder.pic_RIV, imageOptions);
            }

            // The selection overlay is set from isChoiced on every bind, since a recycled cell
            // still shows the previous item's state.
            viewHolder.scaleImageBackgroud.setVisibility(brandSimpleEntity.isChoiced ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind so the click acts on the entity now shown, not on
            // the one the recycled cell first held.
            viewHolder.whole_RL.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String action;
                    if (brandSimpleEntity.isChoiced) {// 取消选中该品牌
                        brandSimpleEntity.isChoiced = false;
                        action = "Actionaction_search_cancel_filter_brand_category_changed";
                    } else {// 选中品牌
                        brandSimpleEntity.isChoiced = true;
                        action = "Actionaction_search_filter_brand_category_changed";
                    }
                    // The flag is flipped first, so setChoiceCategoryInListData keeps this entity
                    // in its new state and clears all others before the listener and the broadcast
                    // see it. The action string tells receivers whether the category was chosen or
                    // cancelled, and the entity travels under filter_brand.
                    setChoiceCategoryInListData(brandSimpleEntity);
                    if (clickListener != null) {
                        clickListener.clickSubCategory(brandSimpleEntity);
                    }
                    Intent intent = new Intent(action);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("filter_brand", brandSimpleEntity);
                    intent.putExtras(bundle);
                    LocalBroadcasts.send(intent);
                }
            });
            return convertView;
        }


        public class CategoryImageViewHolder {

            @BindView(R.id.tv_adapter_item_brand_relational_category_name)
            TextView name_TV;

            @BindView(R.id.sasiv_adapter_item_brand_relational_category_pic)
            SimpleAutoScaleImageView pic_RIV;

            @BindView(R.id.rl_adapter_item_brand_relational_category_content)
            RelativeLayout whole_RL;
            @BindView(R.id.scale_image_backgroud)
            ImageView scaleImageBackgroud;

            CategoryImageViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
                initView();
            }


            private void initView() {
                // Scale ratio 1.0 is applied once, when the holder is created.
                pic_RIV.setScaleRatio(1.0F);

            }
        }

    }


}
