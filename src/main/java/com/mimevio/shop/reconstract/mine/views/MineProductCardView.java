/*
 * Extends the shared product card for the personal-page collection list. Outside edit mode a tap
 * opens the product through cardClickListener. In edit mode a tap toggles the bound
 * MyCollectDataItem's selection, shows or hides a covering overlay, and reports the change through
 * the check or uncheck callback. bindData() stores the item, optionally resizes the card from a
 * caller-owned SparseIntArray of heights keyed by list position, and then lets the superclass bind
 * the product. When needResize is true, setHeights() must be called before binding, and
 * showSimilarEntry() and the click handler need bindData() to have run first because they read
 * itemData.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 个人中心商品卡片控件
 * 
 */
public class MineProductCardView extends GlobalProductCardView {
    /**
     * Decides whether a tap navigates or toggles selection.
     */
    private boolean editMode;
    /**
     * Static, so every card shares it; 0 means the screen width has not been read yet.
     */
    private static int screenWidth = 0;
    @BindView(R.id.iv_product_card_check)
    public ImageView ivCheck;
    @BindView(R.id.rl_product_card)
    RelativeLayout rlProductCard;
    @BindView(R.id.iv_mine_product_card_select)
    public View ivSelect;

    @BindView(R.id.tv_mine_similar_prod)
    public TextView tvSimilar;
    @BindView(R.id.tv_product_card_price_change)
    public TextView tvPriceChange;

    /**
     * Both callbacks are optional; a null one is skipped.
     */
    private Callback2<MyCollectDataItem> checkCallBack;
    private Callback2<MyCollectDataItem> uncheckCallBack;
    private MyCollectDataItem itemData;
    /**
     * Defaults to false, so resizeCard does nothing until setNeedResize(true) is called.
     */
    private boolean needResize;
    /**
     * Held by reference, so heights recorded here are also visible to the caller and to any other
     * card given the same array.
     */
    private SparseIntArray heights;
    /**
     * Holds the most recently added pre-draw listener; older listeners compare unequal to it and
     * record nothing.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * The card height from the layout, used until a measured height exists for a position.
     */
    private int defaultCardHeight;

    public MineProductCardView(Context context) {
        super(context);
    }

    public MineProductCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates this card's own layout into itself, binds the fields, and installs a single click
     * listener whose behaviour depends on editMode.
     */
    @Override
    protected void initViews() {
        // Only the first card to be set up reads the screen width; later cards reuse the stored
        // value.
        if (screenWidth == 0) {
            screenWidth = DensityUtils.getScreenWidth(getContext());
        }

        contentView = inflate(mContext, R.layout.layout_mine_product_card_view, this);
        ButterKnife.bind(this);
        // Read right after inflation, before resizeCard changes the height, so it keeps the height
        // set in the layout file.
        defaultCardHeight = rlProductCard.getLayoutParams().height;
        productTagImageView.setScaleRatio(1f);
        // setFlags replaces the whole flag set, so anti-aliasing is passed together with
        // strike-through to avoid losing it.
        productOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound item's product together with pageType; itemData must already be
                // set by bindData.
                if (!editMode) {
                    if (cardClickListener != null) {
                        cardClickListener.onCardClick(v, itemData.prodInfo, pageType);
                    }
                } else {
                    // Toggles the selection: a selected item hides its overlay and shows the
                    // unchecked image, while an unselected one does the opposite.
                    if (itemData.IsSelected) {
                        ivSelect.setVisibility(View.GONE);
                        ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.edit_uncheck));
                        itemData.IsSelected = false;
                        if (uncheckCallBack != null) {
                            uncheckCallBack.call(itemData);
                        }
                    } else {
                        ViewGroup.LayoutParams layoutParams = ivSelect.getLayoutParams();
                        // The overlay is given the card's current measured height so it covers the
                        // whole card, including a card that was resized.
                        layoutParams.height = rlProductCard.getMeasuredHeight();
                        ivSelect.setLayoutParams(layoutParams);
                        ivSelect.setVisibility(View.VISIBLE);
                        ivCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.edit_check));
                        itemData.IsSelected = true;
                        if (checkCallBack != null) {
                            checkCallBack.call(itemData);
                        }
                    }
                    // For an item already added, canDelete is the inverse of the new selection:
                    // with isAdded true and IsSelected false, a tap makes IsSelected true and
                    // canDelete false, and a second tap turns them back.
                    if (itemData.isAdded) {
                        itemData.canDelete = !itemData.IsSelected;
                    }
                }
            }
        });
    }

    /**
     * isAdded controls the overlay and which check image is shown; editMode controls only whether
     * the check is visible and how later taps behave.
     */
    public void setEditMode(boolean editMode, boolean isAdded) {
        this.editMode = editMode;
        ivSelect.setVisibility(isAdded ? View.VISIBLE : View.GONE);
        ivCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivCheck.setImageDrawable(mContext.getResources().getDrawable(isAdded ? R.drawable.edit_check : R.drawable.edit_uncheck));
    }

    /**
     * Resizes before binding the product, with position used as the key into heights.
     */
    public void bindData(MyCollectDataItem itemData, final int position) {
        this.itemData = itemData;
        resizeCard(itemData.prodInfo, position);
        super.bindProduct(itemData.prodInfo);
    }

    private void resizeCard(MineProductEntity prodInfo, final int position) {
        if (needResize) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productTagImageView.getLayoutParams();
            // Sets the tag image height to half the screen width minus 30 pixels; for example, a
            // width of 1080 gives 510.
            params.height = screenWidth / 2 - 30;
            // A pre-draw listener is added on every bind; it removes itself on its first draw and
            // only the listener of the latest bind records a height.
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself first makes each listener run at most once.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    // Stores a height only when none is stored yet for this position.
                    if (this == preDrawListener && heights.indexOfKey(position) < 0) {
                        heights.put(position, rlProductCard.getMeasuredHeight());
                    }
                    // Returning true lets this draw pass go ahead.
                    return true;

                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            // A SparseIntArray returns 0 for a missing key, so the card uses its default height
            // until a measured one is stored.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlProductCard.getLayoutParams();
            // Example: on the first bind at position 5 no height is stored, so the default is used
            // and the listener later stores, say, 620; a later bind at position 5 then uses 620.
            if (heights.get(position) > 0) {
                lp.height = heights.get(position);
            } else {
                lp.height = defaultCardHeight;
            }
        }
    }

    /**
     * Needs itemData and product to be set by an earlier bind; position is used only for tracking.
     */
    public void showSimilarEntry(final int position) {
        tvSimilar.setVisibility(View.VISIBLE);
        tvSimilar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActions.openSimilarProducts(mContext, product.getId());
                PersonalTrackingLogger.getInstance().showSimilarProducts(product.getId(), position);
            }
        });
        // The else branch hides the label so the text from an earlier bind does not stay visible.
        if (!TextUtils.isEmpty(itemData.prodInfo.reducePriceDesc)) {
            tvPriceChange.setText(itemData.prodInfo.reducePriceDesc);
            tvPriceChange.setVisibility(View.VISIBLE);
        } else {
            tvPriceChange.setVisibility(View.GONE);
        }
    }

    public void updateTagImage(boolean hasVideo) {
        // Changes the tag only when the product state is 1; for any other state the tag stays as
        // it was.
        if (product.getProductState() == 1) {
            if (hasVideo) {
                productTagImageView.showTag(true);
            } else {
                productTagImageView.showTag(false);
            }
        }

    }

    public void setCheckCallBack(Callback2<MyCollectDataItem> checkCallBack) {
        this.checkCallBack = checkCallBack;
    }

    public void setUncheckCallBack(Callback2<MyCollectDataItem> uncheckCallBack) {
        this.uncheckCallBack = uncheckCallBack;
    }

    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
    }

    /**
     * Must not be null before a bind where needResize is true, since resizeCard reads the array
     * without a check.
     */
    public void setHeights(SparseIntArray heights) {
        this.heights = heights;
    }
}
