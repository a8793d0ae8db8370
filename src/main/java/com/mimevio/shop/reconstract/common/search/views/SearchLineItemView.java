/*
 * Shows one row of a two-column search list, putting a product card, note (diary) card or
 * related-keyword view into each of two FrameLayout slots. bindData stores the row's keyword and
 * position, then runs updateSlot for each side. updateSlot reuses the slot's previous view when
 * its type still fits the new item, or else builds one through createView and replaces the slot's
 * children. bindItemView then dispatches on the view's class to the matching bind method, which
 * for products and notes also sets click handlers that log the click and open the detail page.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.common.search.model.SearchAmongstKeywordEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchLineDataEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.mine.collect.views.GlobalDiaryCardView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索的两列item 封装
 */

public class SearchLineItemView extends YMTLinearLayout {
    @BindView(R.id.fl_search_adapter_item_left)
    FrameLayout left_FL;
    @BindView(R.id.fl_search_adapter_item_right)
    FrameLayout right_FL;
    /**
     * Items from the last bindData; anything other than the three handled entity types, including
     * null, is shown as an empty TextView.
     */
    private Object leftObject;
    private Object rightObject;

    /**
     * Views currently placed in each slot, kept so the next bindData can rebind them in place when
     * the item type is unchanged.
     */
    private View leftView;
    private View rightView;

    /**
     * Read by the click listeners when the click happens, so they report the latest bound row.
     */
    private String keyword;
    private int position;

    public SearchLineItemView(Context context) {
        super(context);
    }


    public SearchLineItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_search, this);
        ButterKnife.bind(this);
    }

    public void bindData(SearchLineDataEntity entity, int pos) {
        this.keyword = entity.curKeyword;
        this.position = pos;
        this.leftObject = entity.leftObject;
        this.rightObject = entity.rightObject;

        leftView = updateSlot(left_FL, leftView, leftObject);
        rightView = updateSlot(right_FL, rightView, rightObject);
    }

    private View updateSlot(FrameLayout container, View oldView, Object object) {
        View view;
        // For example, a slot holding a GlobalProductCardView that receives another product entity
        // is rebound in place, while one receiving a GlobalDiaryEntity gets a new
        // GlobalDiaryCardView that replaces the old card.
        if (oldView != null && canReuseView(oldView, object)) {
            view = bindItemView(oldView, object);
        } else {
            view = bindItemView(null, object);
            // Clearing first keeps each slot to a single child; on the first bind oldView is null
            // and the container is simply filled.
            container.removeAllViews();
            container.addView(view);
        }

        return view;
    }

    private View bindItemView(View view, Object object) {
        if (view == null) {
            view = createView(object);
        }

        // The casts of object are sound because the view either came from createView for this
        // object or passed canReuseView with it; a fallback TextView matches no branch and stays
        // unbound.
        if (view instanceof GlobalProductCardView) {
            bindProductView((GlobalProductCardView) view, (SearchProductBasicEntity.SearchProductEntity) object);
        } else if (view instanceof GlobalDiaryCardView) {
            bindDiaryView((GlobalDiaryCardView) view, (GlobalDiaryEntity) object);
        } else if (view instanceof SearchAmongstRelationKeywordView) {
            bindKeywordView((SearchAmongstRelationKeywordView) view, (SearchAmongstKeywordEntity) object);
        }

        return view;
    }

    private boolean canReuseView(View view, Object object) {
        if (view instanceof GlobalProductCardView && object instanceof SearchProductBasicEntity.SearchProductEntity) {
            return true;
        } else if (view instanceof GlobalDiaryCardView && object instanceof GlobalDiaryEntity) {
            return true;
        } else if (view instanceof SearchAmongstRelationKeywordView && object instanceof SearchAmongstKeywordEntity) {
            return true;
        }
        return false;
    }

    private View createView(Object object) {
        View view;
        if (object instanceof SearchProductBasicEntity.SearchProductEntity) {
            view = createProductView((SearchProductBasicEntity.SearchProductEntity) object);
        } else if (object instanceof GlobalDiaryEntity) {
            view = createDiaryView((GlobalDiaryEntity) object);
        } else if (object instanceof SearchAmongstKeywordEntity) {
            view = createKeywordView((SearchAmongstKeywordEntity) object);
        } else {
            // Fallback so the slot always gets a view, even for null or unknown items.
            view = new TextView(mContext);
        }

        return view;
    }

    private View createKeywordView(SearchAmongstKeywordEntity entity) {
        return new SearchAmongstRelationKeywordView(mContext);
    }

    private View createDiaryView(GlobalDiaryEntity entity) {
        return new GlobalDiaryCardView(mContext);
    }

    private View createProductView(SearchProductBasicEntity.SearchProductEntity entity) {
        return new GlobalProductCardView(mContext);
    }

    private void bindKeywordView(SearchAmongstRelationKeywordView view, SearchAmongstKeywordEntity entity) {
        view.setData(entity);
    }

    private void bindDiaryView(GlobalDiaryCardView view, final GlobalDiaryEntity data) {
        view.setNeedResize(true);
        view.bindEntity(data, position);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the note id, the row position as a string and the current keyword before
                // opening the note by id.
                SearchTracker.getInstance().trackNoteClick(data.id, String.valueOf(position), keyword);
                UmengEventUtil.onEvent(mContext, "b_btn_note_f_s_n_r_click");
                UrlOpener.openDiary(mContext, data.id, "");
            }
        });
    }

    //带点击
    private void bindProductView(GlobalProductCardView view, final SearchProductBasicEntity.SearchProductEntity entity) {
        view.bindProduct(entity);
        view.setOnCardClickListener(new GlobalProductCardView.IGlobalProductCardClickListener() {
            @Override
            public void onCardClick(View pView, ProductInfo pedModel, String pUrl) {

                UmengEventUtil.onEvent(mContext, "b_btn_commodity_f_s_r_click");
                // Logging depends on curNPageType: the two search page types and seller-home
                // search go to SearchTracker, the two classification types go to
                // ClassificationLog, and an empty or other value logs nothing; the detail page
                // opens in every case.
                if (!TextUtils.isEmpty(entity.curNPageType)) {
                    if ("qqyh_search_page".equals(entity.curNPageType) || "search_seller_result".equals(entity.curNPageType)) {
                        SearchTracker.getInstance().trackProductClick(entity.which, entity.id, String.valueOf(position),
                                keyword, entity.curNPageType);
                    } else if ("sellerhome_search".equals(entity.curNPageType)) {
                        SearchTracker.getInstance().trackProductClick(entity.which, entity.id, String.valueOf(position), keyword, entity.curNPageType);
                    } else if ("classification_child".equals(entity.curNPageType) || "classification_child_brand".equals(entity.curNPageType)) {

                        ClassificationLog.getInstance().trackProductListClick(entity.id,
                                String.valueOf(position), keyword, entity.curNPageType);
                    }
                }

                ProductActions.openProductDetail(mContext, entity.id);
            }
        });
    }

}
