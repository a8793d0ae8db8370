/*
 * Builds and binds the rows of a RecyclerView list that mixes product cards, titles, dividers,
 * banners and several promotion views. The view type of each row, from getItemViewType over the
 * inherited dataList, picks a view class in onCreateViewHolder and the matching bind method in
 * onBindViewHolder, so both switches must use the same numbers. Each bind method casts the row's
 * data to the type its view expects and passes pageId along with it. Unknown view types get a
 * plain TextView that is not bound.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.nhome.views.HomeBannerView;
import com.mimevio.shop.reconstract.nhome.views.HomeDividerView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductTagView;
import com.mimevio.shop.reconstract.nhome.views.HomeGuessProductView;
import com.mimevio.shop.reconstract.nhome.views.HomeOverseaView;
import com.mimevio.shop.reconstract.nhome.views.HomeTitleView;
import com.mimevio.shop.reconstract.nhome.views.OverseaDiscountGoodsView;
import com.mimevio.shop.reconstract.nhome.views.OverseaHotBrandView;
import com.mimevio.shop.reconstract.nhome.views.OverseaOperateView;
import com.mimevio.shop.reconstract.nhome.views.OverseaTimeLeftGoodsView;
import com.mimevio.shop.reconstract.nhome.views.OverseaTwoBannerView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

// 全球模块 adapter
public class HomeOverseaAdapter extends YMTRecycleAdapter {

    /**
     * bindOverseaHolder compares this against "4" to decide whether oversea cards show a corner
     * mark, so it must be set through setCornerMarkType before those rows are bound.
     */
    private String cornerMarkType;
    /**
     * Handed to every bound view that accepts it, so each of them receives the page id.
     */
    private String pageId;

    public HomeOverseaAdapter(Context context, String pageId) {
        super(context);
        this.pageId = pageId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        YMTViewHolder viewHolder;
        // These numbers must match those in onBindViewHolder; a mismatch makes the bind method
        // cast itemView to the wrong class and throw ClassCastException.
        switch (viewType) {
            case 0:
                viewHolder = new YMTViewHolder(new HomeOverseaView(context), true);
                break;
            case 1:
                viewHolder = new YMTViewHolder(new HomeTitleView(context), true);
                break;
            case 2:
                viewHolder = new YMTViewHolder(new HomeDividerView(context), true);
                break;
            case 3:
                viewHolder = new YMTViewHolder(new HomeGuessProductView(context), true);
                break;
            case 4:
                viewHolder = new YMTViewHolder(new HomeGuessProductTagView(context), true);
                break;
            case 5:
                viewHolder = new YMTViewHolder(new HomeBannerView(context), true);
                break;
            case 6:
                viewHolder = new YMTViewHolder(new OverseaTimeLeftGoodsView(context), true);
                break;

            case 7:
                viewHolder = new YMTViewHolder(new OverseaDiscountGoodsView(context), true);
                break;

            case 8:
                viewHolder = new YMTViewHolder(new OverseaOperateView(context), true);
                break;

            case 9:
                viewHolder = new YMTViewHolder(new OverseaTwoBannerView(context), true);
                break;

            case 10:
                viewHolder = new YMTViewHolder(new OverseaHotBrandView(context), true);
                break;

            default:
                // Fallback for any other type; onBindViewHolder leaves it empty.
                viewHolder = new YMTViewHolder(new TextView(context), true);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed for the position rather than read from the holder, so
        // getItemViewType must give the same answer as when the holder was created.
        switch (getItemViewType(position)) {
            case 0:

                bindOverseaHolder(position, holder);

                break;
            case 1:

                bindTitleHolder(position, holder);

                break;
            case 2:

                bindDividerHolder(position, holder);

                break;
            case 3:

                bindGuessProductHolder(position, holder);

                break;
            case 4:

                bindGuessProductTagHolder(position, holder);

                break;
            case 5:

                bindBannerHolder(position, holder);

                break;
            case 6:

                bindTimeLeftHolder(position, holder);

                break;
            case 7:

                bindDiscountHolder(position, holder);

                break;
            case 8:

                bindOperateHolder(position, holder);

                break;
            case 9:

                bindTwoBannerHolder(position, holder);

                break;
            case 10:

                bindHotBrandHolder(position, holder);

                break;
            // Types without a view class above land here, and their TextView stays blank.
            default:
                break;
        }
    }

    public void setCornerMarkType(String cornerMarkType) {
        this.cornerMarkType = cornerMarkType;
    }

    private View bindOverseaHolder(int position, RecyclerView.ViewHolder holder) {
        View hostView = holder.itemView;
        ((HomeOverseaView) holder.itemView).setPageId(pageId);
        // The data at this position must be a HomeOverseaEntity; the corner mark shows only when
        // cornerMarkType equals "4".
        ListItem listItem = dataList.get(position);
        ((HomeOverseaView) hostView).setShowCornerMark(cornerMarkType.equals("4"));
        ((HomeOverseaView) hostView).bindData((HomeOverseaDataItem.HomeOverseaEntity) listItem.getData());
        return hostView;
    }

    private View bindTitleHolder(int position, RecyclerView.ViewHolder holder) {
        View hostView = holder.itemView;
        // The view gets both the title data and its skinTag from the same entry.
        ListItem listItem = dataList.get(position);
        ((HomeTitleView) hostView)
                .bindData((HomeTitleDataItem) listItem.getData(), ((HomeTitleDataItem) listItem.getData()).skinTag);
        return hostView;
    }

    private View bindDividerHolder(int position, RecyclerView.ViewHolder holder) {
        View hostView = holder.itemView;
        // 刷新分割线
        HomeDividerView dividerView = (HomeDividerView) hostView;
        ListItem cardListItem = dataList.get(position);
        // Divider rows carry a boxed Integer style rather than a model object, and unboxing a null
        // would throw.
        int dividerStyle = (Integer) cardListItem.getData();
        dividerView.setDividerStyle(dividerStyle);
        return hostView;
    }

    private View bindGuessProductHolder(int position, RecyclerView.ViewHolder holder) {
        View hostView = holder.itemView;
        // 刷新猜你喜欢结果
        HomeGuessProductView guessProductView = (HomeGuessProductView) hostView;
        guessProductView.setPageId(pageId);
        HomeGuessGlobalProductDataItem dataItem = (HomeGuessGlobalProductDataItem) dataList
                .get(position).getData();
        guessProductView.bindData(dataItem);
        // Both callbacks only record tracking events, with the flag passed as true, and an empty
        // or null productId is ignored.
        guessProductView.setNoInterestedListener(true,
                new GlobalProductCardView.IGlobalProductNoInterestedListener() {
                    @Override
                    public void onNoInterestedClick(final String productId) {
                        if (!TextUtils.isEmpty(productId)) {
                            HomePageLog.getInstance().trackMaybeLikeBgxqClick(productId,
                                    pageId);
                        }
                    }

                    @Override
                    public void onFindSimilarClick(final String productId) {
                        if (!TextUtils.isEmpty(productId)) {
                            HomePageLog.getInstance().trackMaybeLikeZxsClick(productId,
                                    pageId);
                        }
                    }
                });
        return hostView;
    }

    private View bindGuessProductTagHolder(int position, RecyclerView.ViewHolder holder) {
        View hostView = holder.itemView;
        // 刷新猜你喜欢（带标签）
        HomeGuessProductTagView guessProductView = (HomeGuessProductTagView) hostView;
        guessProductView.setPageId(pageId);
        HomeGuessGlobalProductDataItem dataItem = (HomeGuessGlobalProductDataItem) dataList
                .get(position).getData();
        guessProductView.bindData(dataItem);
        // Same listener as the untagged card, so both card styles log identical not-interested and
        // find-similar events.
        guessProductView.setNoInterestedListener(true,
                new GlobalProductCardView.IGlobalProductNoInterestedListener() {
                    @Override
                    public void onNoInterestedClick(final String productId) {

                        if (!TextUtils.isEmpty(productId)) {
                            HomePageLog.getInstance().trackMaybeLikeBgxqClick(productId,
                                    pageId);
                        }
                    }

                    @Override
                    public void onFindSimilarClick(final String productId) {
                        if (!TextUtils.isEmpty(productId)) {
                            HomePageLog.getInstance().trackMaybeLikeZxsClick(productId,
                                    pageId);
                        }
                    }
                });
        return hostView;
    }

    private void bindBannerHolder(int position, RecyclerView.ViewHolder holder) {
        HomeBannerView bannerView = (HomeBannerView) holder.itemView;
        bannerView.setPageId(pageId);
        OverseaBannerDataItem bannerDataItem = (OverseaBannerDataItem) dataList
                .get(position).getData();
        // Auto scroll is restarted on every bind, including when a recycled holder is rebound to a
        // banner row.
        bannerView.setBanners(bannerDataItem.getConvertBannerList(), bannerDataItem.noRandom, 1);
        bannerView.startAutoScroll();
    }

    private void bindTimeLeftHolder(int position, RecyclerView.ViewHolder holder) {
        OverseaTimeLeftGoodsView timeLeftGoodsView = (OverseaTimeLeftGoodsView) holder.itemView;
        timeLeftGoodsView.setPageId(pageId);
        // Uses HomeOverseaEntity, the same data type as view type 0, shown through a different
        // view.
        timeLeftGoodsView.setEntity((HomeOverseaDataItem.HomeOverseaEntity) dataList.get(position).getData());
    }

    private void bindDiscountHolder(int position, RecyclerView.ViewHolder holder) {
        OverseaDiscountGoodsView discountGoodsView = (OverseaDiscountGoodsView) holder.itemView;
        discountGoodsView.setPageId(pageId);
        discountGoodsView.setData((OverseaDiscountGoodsDataItem.OverseaDiscountGoodsEntity) dataList.get(position).getData());
    }

    private void bindOperateHolder(int position, RecyclerView.ViewHolder holder) {
        OverseaOperateView operateView = (OverseaOperateView) holder.itemView;
        operateView.setPageId(pageId);
        // Operate, two-banner and hot-brand rows pass a raw List, so the element type is not
        // checked here.
        operateView.bindOperationItems((List) dataList.get(position).getData());
    }

    private void bindTwoBannerHolder(int position, RecyclerView.ViewHolder holder) {

        OverseaTwoBannerView twoBannerView = (OverseaTwoBannerView) holder.itemView;
        twoBannerView.setPageId(pageId);
        // The raw banner list is handed over as it is.
        twoBannerView.setBanners((List) dataList.get(position).getData());

    }

    private void bindHotBrandHolder(int position, RecyclerView.ViewHolder holder) {
        OverseaHotBrandView hotBrandView = (OverseaHotBrandView) holder.itemView;
        hotBrandView.setPageId(pageId);
        // The raw list is handed to the view as its categories.
        hotBrandView.bindCategories((List) dataList.get(position).getData());
    }
}
