/*
 * Shows a timed discount block: a country image, a title, a countdown text and a horizontal
 * product list. initViews inflates and binds the views, puts a 40dp blank header at the front of
 * the list and installs three handlers. A click on the whole view opens the entity page, an item
 * click is routed by header, more or product position, and stopping a scroll logs exposures for
 * the visible products. setEntity stores the entity that all three handlers read, so before the
 * first non-null entity, clicks open nothing.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.ArrayList;

public class OverseaTimeLeftGoodsView extends YMTLinearLayout {

    @BindView(R.id.iv_oversea_discount_country_pic)
    ImageView ivOverseaDiscountCountryPic;

    @BindView(R.id.tv_oversea_discount_title)
    TextView tvOverseaDiscountTitle;

    @BindView(R.id.tv_oversea_discount_countdown)
    TextView tvOverseaDiscountCountdown;

    @BindView(R.id.hr_oversea_discount_list)
    HomeOverseaHProductView hrOverseaDiscountList;

    /**
     * Shared by the click, item-click and scroll handlers. Only a non-null argument to setEntity
     * replaces it, so setEntity(null) hides the view but keeps the previous entity.
     */
    private HomeOverseaDataItem.HomeOverseaEntity entity;

    public OverseaTimeLeftGoodsView(Context context) {
        super(context);
    }

    public OverseaTimeLeftGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_oversea_discount_view, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        View headerView = new View(mContext);
        // The spacer is 40dp wide and wraps its height. It only offsets the first real product
        // from the left edge.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(40.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(layoutParams);
        // The header is paired with an empty product object. Its position is later caught by
        // isHeaderPosition in both the item-click and the scroll handlers, so it is never logged
        // or opened.
        hrOverseaDiscountList.addHeaderView(headerView, new HomeOverseaDataItem.HomeOverseaProduct());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    // A click on the card itself uses the entity title as the page title. The more
                    // item below passes an empty title instead.
                    WebNavigator.getInstance().openUrlWithTitle(mContext, entity.url, entity.title);
                }
            }
        });


        hrOverseaDiscountList.setOnItemClickListener(new RecyclerViewOnItemClickListener(mContext) {
            @Override
            public void onItemClick(RecyclerView recyclerView, View childView, int position, long id) {

                if (hrOverseaDiscountList.isHeaderPosition(position)) {
                    return;
                }

                //点击更多的逻辑
                if (hrOverseaDiscountList.isMorePosition(position)) {

                    // With an entity, a more click opens the entity page and logs the extra
                    // more-product event. trackMoreDiscountMomentsClick below is logged even
                    // without an entity, so a more click before setEntity only logs that one
                    // event.
                    if (entity != null) {
                        WebNavigator.getInstance().openUrlWithTitle(mContext, entity.url, "");
                        HomePageLog.getInstance().trackMoreYhtProductClick(pageId);
                    }

                    HomePageLog.getInstance().trackMoreDiscountMomentsClick(pageId);

                } else {
                    // The adapter position is turned into an index into entity.products before the
                    // click is handled.
                    handleProductClick(hrOverseaDiscountList.toDataPosition(position));
                }
            }
        });

        hrOverseaDiscountList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only SCROLL_STATE_IDLE is handled. Every stop logs each visible product again,
                // so the same product can be reported many times while the user scrolls.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        int firstPos = hrOverseaDiscountList.getFirstVisiblePosition();
                        int lastPos = hrOverseaDiscountList.getLastVisiblePosition();
                        // A negative first or last position skips logging for this stop.
                        if (firstPos >= 0 && lastPos >= 0) {
                            // The upper bound is inclusive, so the last visible item is logged.
                            // pos is an adapter position turned into a products index.
                            for (int pos = firstPos; pos <= lastPos; pos++) {
                                if (hrOverseaDiscountList.isHeaderPosition(pos)) {
                                    continue;
                                }
                                int dataPos = hrOverseaDiscountList.toDataPosition(pos);
                                // The bounds check drops any position that maps outside products.
                                // For example, with 5 products a dataPos of 5 is skipped.
                                if (entity != null && entity.products != null &&
                                        dataPos >= 0 && dataPos < entity.products.size()) {
                                    HomeOverseaDataItem.HomeOverseaProduct prod = entity.products.get(dataPos);
                                    if (prod != null) {
                                        // The products index is sent as a string together with the
                                        // entity and product ids.
                                        HomePageLog.getInstance().trackDiscountMomentsExposure(entity.id, prod.id, String.valueOf(dataPos),
                                                pageId);
                                    }
                                }
                            }

                        }


                        break;
                }
            }


        });

    }


    /**
     * Fills the header views from the entity and binds its products. A null entity hides the whole
     * view and leaves the stored entity unchanged.
     */
    public void setEntity(HomeOverseaDataItem.HomeOverseaEntity entity) {
        if (entity != null) {
            this.entity = entity;
            ImageLoadUtils.displayWithFallback(entity.logoUrl, ivOverseaDiscountCountryPic);
            tvOverseaDiscountTitle.setText(entity.description);
            tvOverseaDiscountCountdown.setText(entity.timeLeft);

            // With a null or empty products list, only the list is hidden; the image, title and
            // countdown still show.
            if(entity.products != null && !entity.products.isEmpty()){
                hrOverseaDiscountList.setListData(entity.products);
                hrOverseaDiscountList.setVisibility(View.VISIBLE);
            }else{
                hrOverseaDiscountList.setVisibility(View.GONE);
            }
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * pos is an index into entity.products. An in-range non-null product is logged first and then
     * opened according to jumpType; any other jumpType is only logged. pos equal to size opens the
     * entity page. A null product, or any other pos, does nothing.
     */
    private void handleProductClick(int pos) {

        if(entity == null || entity.products == null || entity.products.isEmpty()){
            return;
        }

        if (pos >= 0 && pos < entity.products.size()) {
            HomeOverseaDataItem.HomeOverseaProduct product = entity.products.get(pos);
            if (product != null) {
                HomePageLog.getInstance().trackDiscountMomentsClick(entity.id, product.id, String.valueOf(pos), pageId);
                // 1: product detail, 2: search with filters, 3: web page
                switch (product.jumpType) {
                    case 1:
                        ProductActions.openProductDetail(mContext, product.id);

                        break;
                    case 2:

                        if (product != null && product.search != null) {
                            // new ArrayList copies only the list. The FilterDetail and BrandInfo
                            // objects are shared with product.search, so the isChecked changes
                            // below stay on the product's own data.
                            ArrayList<ProdFilterEntity.FilterDetail> filters = product.search.filter == null
                                    ? new ArrayList<ProdFilterEntity.FilterDetail>()
                                    : new ArrayList<ProdFilterEntity.FilterDetail>(product.search.filter);
                            if (filters != null) {

                                for (ProdFilterEntity.FilterDetail detail : filters) {
                                    if (detail.list != null) {
                                        for (BrandInfo info : detail.list) {
                                            // Every brand in every filter is marked checked before
                                            // the search opens, so the search starts with all of
                                            // them applied.
                                            info.isChecked = true;
                                        }
                                    }
                                }
                            }
                            SearchLauncher.openSearchWithFilters(mContext, product.search.keyword, filters);

                        }

                        break;
                    case 3:

                        WebNavigator.getInstance().openUrlWithTitle(mContext, product.url, "");

                        break;
                }
                return;
            }
        } else if (pos == entity.products.size()) {

            if(entity != null){
                WebNavigator.getInstance().openUrlWithTitle(mContext, entity.url, "");
            }
        }
    }

}
