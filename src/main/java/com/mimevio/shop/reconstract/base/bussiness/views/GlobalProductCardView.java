/*
 * Shows one product card. bindProduct copies a ProductInfo into the bound child views, showing or
 * hiding the optional rows (shipping label, promotion, original price, medal, psp view), and a
 * null product hides and disables the whole card. A tap goes to the card click listener. A long
 * press or the more button toggles a panel, and each of its two buttons closes it and reports to
 * the no-interest listener. Choosing no interest also submits a request. If the card still shows
 * the same product when the reply arrives, the reply is copied into the held GlobalProductEntity
 * and the card is rebound.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.model.ProductInfo;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.nhome.manager.NoInterestedManager;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

import de.greenrobot.event.EventBus;

public class GlobalProductCardView extends YMTRelativeLayout {

    /**
     * Points to the same object as product when the bound value is a GlobalProductEntity.
     * updateProductEntity writes into it, so a no-interest reply can refresh the card only while
     * this is non-null.
     */
    protected GlobalProductEntity globalProductEntity;

    /**
     * The last non-null product passed to bindProduct; a null bind leaves it unchanged. The click
     * handlers read it, and onNoInterestedClick2 compares it by reference to detect a rebind
     * during a request.
     */
    protected ProductInfo product;

    @BindView(R.id.ptiv_global_product_card_pic)
    protected ProductTagImageView productTagImageView;

    @BindView(R.id.gcfv_global_product_country_flag)
    GlobalCountryFlagView countryFlagView;

    @BindView(R.id.tv_global_product_card_describe)
    TextView productDescribe;

    @BindView(R.id.tv_global_product_promotion)
    TextView productPromotion;

    @BindView(R.id.tv_global_product_free_shipping)
    TextView productShipping;

    @BindView(R.id.tv_global_product_good)
    AutoScaledFrameImageView pspProductView;

    @BindView(R.id.tv_global_product_price)
    TextView productPrice;

    @BindView(R.id.tv_global_product_original_price)
    protected TextView productOriginalPrice;

    @BindView(R.id.iv_global_product_medal)
    ImageView medal;

    @BindView(R.id.tv_global_product_seller_name)
    TextView sellerNameView;

    @BindView(R.id.slv_global_product_level)
    GlobalSellerLevelView sellerLevelView;

    @BindView(R.id.iv_show_no_interested_more_action)
    ImageView noInterestedMoreAction;

    @BindView(R.id.rl_no_interest_layout_anim)
    View animView;

    @BindView(R.id.rl_no_interest_layout)
    LinearLayout noInterestLayout;

    @BindView(R.id.tv_find_similar)
    TextView findSimilar;

    @BindView(R.id.tv_no_interest)
    TextView noInterested;

    /**
     * Gets each tap together with the current product and pageType. It may be null, and then a tap
     * does nothing unless it closes the panel.
     */
    protected IGlobalProductCardClickListener cardClickListener;

    /**
     * Set in setNoInterestedEnabled. A null listener only skips the callbacks; the
     * similar-products navigation and the submit request still run.
     */
    protected IGlobalProductNoInterestedListener noInterestedListener;

    /**
     * Passed to onCardClick unchanged; set by setPageType or bindProductWithPageType.
     */
    protected String pageType;

    /**
     * Gates the long-press toggle and decides the more button's visibility on each bind. It starts
     * false, so long presses do nothing until setNoInterestedEnabled(true, ...) is called.
     */
    private boolean showNoInterestedMore = false;

    public GlobalProductCardView(Context context) {
        super(context);
    }

    public GlobalProductCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The view must be inflated before ButterKnife.bind, which looks up every @BindView id in
        // this tree through the matching _ViewBinding class.
        this.contentView = inflate(mContext, R.layout.layout_global_product_card_view, this);
        ButterKnife.bind(this);

        productTagImageView.setScaleRatio(1.0f);

        // setFlags replaces the paint's whole flag set, so it ends with only strike-through and
        // anti-aliasing.
        productOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the panel is open, a tap only closes it; the card listener fires only when
                // the panel is hidden.
                if (noInterestLayout.getVisibility() == View.VISIBLE) {
                    hideNoInterestedPanel();
                } else if (cardClickListener != null) {
                    cardClickListener.onCardClick(v, product, pageType);
                }
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(showNoInterestedMore){
                    if (noInterestLayout.getVisibility() == View.VISIBLE) {
                        hideNoInterestedPanel();
                    } else {
                        showNoInterestedPanel();
                    }

                }
                // Returns true even when the feature is off, so the long press is always consumed
                // and no click is delivered after it.
                return true;
            }
        });

        // Unlike the long press, this toggle does not check showNoInterestedMore; that flag only
        // sets whether the button is visible.
        noInterestedMoreAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noInterestLayout.getVisibility() == View.VISIBLE) {
                    hideNoInterestedPanel();
                } else {
                    showNoInterestedPanel();
                }
            }
        });

        findSimilar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFindSimilarClick2();
            }
        });

        noInterested.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoInterestedClick2();
            }
        });
    }

    public void setOnCardClickListener(IGlobalProductCardClickListener clickListener) {
        this.cardClickListener = clickListener;
    }

    public void setPageType(String type){
        this.pageType = type;
    }

    /**
     * Each row is set both ways on every call, so a card reused for another product keeps nothing
     * of the previous one.
     */
    public void bindProduct(ProductInfo product) {
        if (product != null) {
            setEnabled(true);
            setVisibility(View.VISIBLE);
            this.product = product;

            // globalProductEntity is only set for GlobalProductEntity input and is cleared when a
            // plain ProductInfo is bound.
            if(product instanceof GlobalProductEntity){
                globalProductEntity = (GlobalProductEntity) product;
            } else {
                globalProductEntity = null;
            }

            productTagImageView.loadPicture(product.getPic());
            productTagImageView.setProductTagType(product.getProductType());
            productTagImageView.loadCornerIcon(product.getCornerIcon());

            productDescribe.setText(product.getName());

            // tariffType 1, 2 and 3 each pick one of three fixed labels. A value of 4 or more
            // reaches the default case and hides the row, and 0 or a negative value takes the else
            // branch and hides it too.
            final int tariffType = product.getTariffType();
            productShipping.setVisibility(View.VISIBLE);
            if(tariffType > 0){
                switch (tariffType){
                    case 1:
                        productShipping.setText("包邮");
                        break;
                    case 2:
                        productShipping.setText("包税");
                        break;
                    case 3:
                        productShipping.setText("包邮包税");
                        break;
                    default:
                        productShipping.setVisibility(View.GONE);
                        break;
                }
            }else {
                productShipping.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and "" alike, so either one hides the promotion row.
            if (!TextUtils.isEmpty(product.getProductPromotion())) {
                productPromotion.setText(product.getProductPromotion());
                productPromotion.setVisibility(View.VISIBLE);
            } else {
                productPromotion.setVisibility(View.GONE);
            }

            productPrice.setText(NumberUtils.buildProductPriceSpan(mContext, String.valueOf(product.getPrice())));

            // INVISIBLE rather than GONE keeps the row's space in the layout when there is no
            // original price.
            if(product.getOriginalPrice() > 0){
                // The price is formatted by NumberUtils and placed after a fixed label.
                productOriginalPrice.setText(String.format("原价%s", NumberUtils.formatPrice(String.valueOf(product.getOriginalPrice()))));
                productOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                productOriginalPrice.setVisibility(View.INVISIBLE);
            }

            countryFlagView.setCountryInfo(product.getCountry(), product.getFlag());

            // getMedalResource returns -1 for any level other than 1 to 3. Level 0, for example,
            // leaves the medal invisible but still taking its space.
            int medalResId = GlobalSellerLevelView.getMedalResource(product.getLevel());
            if(medalResId > 0){
                medal.setImageResource(medalResId);
                medal.setVisibility(View.VISIBLE);
            } else {
                medal.setVisibility(View.INVISIBLE);
            }

            String name = product.getSellerName();
            // Names longer than four characters are cut, so "ABCDEFG" becomes "ABCD...". A
            // four-character name or a null name passes through unchanged.
            if(name != null && name.length() > 4){
                name = name.substring(0, 4) + "...";
            }
            sellerNameView.setText(name);

            // Level -1 makes getLevelDescription return "", so only the rating part of
            // sellerLevelView can appear on this card.
            sellerLevelView.updateLevel(-1, product.getRating(), product.getRatingType());

            // A productState of 1 marks the picture sold out; any other value clears the mark,
            // which a reused card needs.
            if (product.getProductState() == 1) {
                productTagImageView.setSoldOut(true);
            } else {
                productTagImageView.setSoldOut(false);
            }

            // INVISIBLE here, while setNoInterestedEnabled(false, ...) uses GONE, so after a bind
            // the hidden button keeps its layout space.
            if(showNoInterestedMore){
                noInterestedMoreAction.setVisibility(VISIBLE);
            } else {
                noInterestedMoreAction.setVisibility(INVISIBLE);
            }

            if(product.isPspProduct()){
                pspProductView.setVisibility(View.VISIBLE);
                pspProductView.setScaleRatio(0.53846157f);
            } else {
                pspProductView.setVisibility(View.GONE);
            }

            // Closing the panel on every bind, including the rebind from updateProductEntity,
            // means a card never shows a panel left open for an earlier product.
            hideNoInterestedPanel();
        } else {
            // The product field keeps its old value here; only the view is disabled and removed
            // from the layout.
            setEnabled(false);
            setVisibility(View.GONE);
        }
    }

    public void bindProductWithPageType(ProductInfo product, String type){
        this.pageType = type;
        bindProduct(product);
    }

    public void setNoInterestedEnabled(boolean enabled, IGlobalProductNoInterestedListener listener) {
        this.showNoInterestedMore = enabled;

        // The listener is replaced even when enabled is false, so passing null clears it.
        noInterestedMoreAction.setVisibility(enabled ? View.VISIBLE : View.GONE);

        this.noInterestedListener = listener;
    }

    public void showNoInterestedPanel() {
        // Posted on the default EventBus before the panel appears, so any registered subscriber
        // learns that a card opened its panel.
        EventBus.getDefault().post(new CardShowNoInterestedEvent());

        noInterestLayout.setVisibility(View.VISIBLE);
        animView.setVisibility(View.VISIBLE);
        // Both animations start together: the buttons' slide ends at 200 ms and the panel's scale
        // at 600 ms.
        animateNoInterestedPanel();
        animateNoInterestedButtons();
    }

    public void hideNoInterestedPanel() {
        noInterestLayout.setVisibility(View.GONE);
        animView.setVisibility(View.GONE);
    }

    private void animateNoInterestedPanel() {
        // Grows animView on both axes from nothing to ten times its laid-out size, around its
        // pivot.
        ObjectAnimator animX = ObjectAnimator.ofFloat(animView, "scaleX", 0f, 10f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(animView, "scaleY", 0f, 10f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(600);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(animX, animY);
        animSet.start();
    }

    private void animateNoInterestedButtons() {
        // findSimilar starts 100 pixels lower and noInterested 100 pixels higher, so the two
        // buttons move toward each other into place.
        ObjectAnimator findSimilarAnim = ObjectAnimator.ofFloat(findSimilar, "translationY", 100f, 0f);
        ObjectAnimator noInterestedAnim = ObjectAnimator.ofFloat(noInterested, "translationY", -100f, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200);
        animSet.setInterpolator(new LinearInterpolator());
        animSet.playTogether(findSimilarAnim, noInterestedAnim);
        animSet.start();
    }

    private void onFindSimilarClick2() {
        // The panel closes on every tap, even when the product has no id and nothing else happens.
        hideNoInterestedPanel();
        if (product != null && !TextUtils.isEmpty(product.getId())) {
            // Navigation comes before the listener and runs whether or not a listener is set.
            ProductActions.openSimilarProducts(mContext, product.getId());
            if (noInterestedListener != null) {
                noInterestedListener.onFindSimilarClick(product.getId());
            }
        }
    }

    private void onNoInterestedClick2() {
        hideNoInterestedPanel();
        if (product != null && !TextUtils.isEmpty(product.getId())) {
            if (noInterestedListener != null) {
                noInterestedListener.onNoInterestedClick(product.getId());
            }
            // 提交不感兴趣后，用返回的商品替换当前卡片内容
            final ProductInfo requested = product;
            // The id and the constant 1 go to NoInterestedManager as given. On failure the card
            // keeps its current product.
            NoInterestedManager.submitNoInterested(product.getId(), 1, new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    NoInterestedManager.NoInterestedEntity noInterestedEntity = (NoInterestedManager.NoInterestedEntity) o;
                    if (product == requested && noInterestedEntity != null && noInterestedEntity.prodInfo != null) {
                        updateProductEntity(noInterestedEntity.prodInfo);
                    }
                }

                @Override
                public void onFailed(HttpError error) {

                }
            });
        }
    }

    /**
     * Copies the reply field by field into the existing entity instead of swapping objects, so
     * product and globalProductEntity still point to it and later reference checks still match.
     * Nothing happens when the card holds a plain ProductInfo.
     */
    private void updateProductEntity(GlobalProductEntity productEntity) {
        if (productEntity != null && globalProductEntity != null) {
            globalProductEntity.id = productEntity.id;
            globalProductEntity.name = productEntity.name;
            globalProductEntity.deliveryType = productEntity.deliveryType;
            globalProductEntity.price = productEntity.price;
            globalProductEntity.originalPrice = productEntity.originalPrice;
            globalProductEntity.stock = productEntity.stock;
            globalProductEntity.pic = productEntity.pic;
            globalProductEntity.state = productEntity.state;
            globalProductEntity.productType = productEntity.productType;
            globalProductEntity.tariffType = productEntity.tariffType;
            globalProductEntity.promotionType = productEntity.promotionType;
            globalProductEntity.sellerInfo = productEntity.sellerInfo;
            globalProductEntity.cornerIcon = productEntity.cornerIcon;

            bindProduct(globalProductEntity);
        }
    }

    /**
     * Carries no data; subscribers learn only that some card opened its panel.
     */
    public static class CardShowNoInterestedEvent{
    }

    public interface IGlobalProductCardClickListener {
        void onCardClick(View v, ProductInfo product, String pageType);
    }

    public interface IGlobalProductNoInterestedListener {
        void onFindSimilarClick(String prodId);

        void onNoInterestedClick(String prodId);
    }
}
