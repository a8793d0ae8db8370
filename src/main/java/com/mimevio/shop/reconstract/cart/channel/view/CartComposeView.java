/*
 * Shows one cart product on a compose screen: image, labeled description, price with its type,
 * count, and a tappable SKU area. bindProd must run before that area is tapped, because
 * showSkuDialog passes the stored ProductDetailEntity to a BuyCountAndChoiceSKUDialog. When the
 * dialog reports a choice, applySku writes the new SKU's id, price, type, picture and property
 * text into the bound CartProdEntity and redraws. It then asks the hosting ComposeProdActivity to
 * reload the cart price, so the view must live inside that activity.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.ui.ComposeProdActivity;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.text.MessageFormat;
import java.util.List;

public class CartComposeView extends LinearLayout{

    /**
     * Shared with the caller: applySku changes this same object, so the caller's entity sees every
     * SKU change.
     */
    private CartProdEntity prod;
    private ProductDetailEntity productDetail;
    private BuyCountAndChoiceSKUDialog skuDialog;

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_desc)
    LabelHeaderTextView tvDesc;
    @BindView(R.id.tv_edit_sku)
    TextView tvEditSku;
    @BindView(R.id.catalog_wrap)
    RelativeLayout catalogWrap;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_type)
    PriceTypeTextView tvPriceType;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public CartComposeView(Context context) {
        this(context, null);
    }

    public CartComposeView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CartComposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * In the vertical layout, the 1px divider is added after the inflated content, so it sits at
     * the bottom, inset 10dp on the left.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.cart_compose_view_layout, this);
        View divide = new View(getContext());
        divide.setBackgroundColor(getResources().getColor(R.color.color_c3));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = DensityUtils.dip2px(10.0F);
        addView(divide, params);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.catalog_wrap})
    public void onClick() {
        //edit sku
        showSkuDialog();
    }

    /**
     * Held as a field so each new dialog from showSkuDialog gets the same listener.
     */
    BuyCountAndChoiceSKUDialog.OnChoicedSKUListener skuListener = new BuyCountAndChoiceSKUDialog.OnChoicedSKUListener() {
        @Override
        public void onChoiced(SKUInfo sku) {
            applySku(sku);
        }
    };

    public void bindProd(CartProdEntity prod, ProductDetailEntity detailEntity) {
        this.prod = prod;
        this.productDetail = detailEntity;
        // Single-catalog products keep the SKU area's space but hide it.
        catalogWrap.setVisibility(prod.isSingleCatalog ? View.INVISIBLE : View.VISIBLE);
        ImageLoadUtils.displayOriginalSize(prod.pic, ivPic);
        tvDesc.setContentWithLabel(prod.tariffType, prod.description);
        tvPriceType.setPriceType(prod.priceType);

        String symbol = getResources().getString(R.string.money_icon);
        tvPrice.setText(String.format("%s%s",symbol,prod.price));
        tvCount.setText(String.format("%s%s","x",prod.purchaseNum));

        // A null or empty skuInfo selects the add-tag background; any text selects the filter-tag
        // background.
        catalogWrap.setBackgroundDrawable(getResources().getDrawable(TextUtils.isEmpty(prod.skuInfo)? R.drawable.bg_add_new_tag: R.drawable.filter_tag_bg));
    }


    /**
     * Creates a new dialog on each tap, replacing the previous reference; the second argument is
     * passed as null.
     */
    public void showSkuDialog() {
        skuDialog = BuyCountAndChoiceSKUDialog.newInstance(productDetail,null,BuyCountAndChoiceSKUDialog.DialogFrom.CART_MODIFY_SKU);
        skuDialog.setChoicedSKUListener(skuListener);
        skuDialog.showDialog(getContext());
    }

    /**
     * Joins the SKU properties as key:value pairs separated by semicolons, with no trailing
     * separator; color red and size M give color:red;size:M, and an empty property list gives an
     * empty string.
     */
    private void applySku(SKUInfo sku) {
        List<SKUInfo.Genre> genreList = sku.properties;
        StringBuilder skuInfo = new StringBuilder();
        for (int i = 0; i < genreList.size(); i++) {
            SKUInfo.Genre genre = genreList.get(i);
            if (i < genreList.size() - 1) {
                skuInfo.append(genre.key).append(":").append(genre.value).append(";");
            } else {
                skuInfo.append(genre.key).append(":").append(genre.value);
            }
        }
        //prod modify
        prod.skuInfo = skuInfo.toString();

        // The first property with a non-empty picture replaces prod.pic; if none has one, the old
        // value stays. ivPic is not reloaded here.
        for (SKUInfo.Genre genre : genreList) {
            if(!TextUtils.isEmpty(genre.pic)){
                prod.pic = genre.pic;
                break;
            }
        }
        prod.catalogId = sku.id;
        prod.price = sku.price;
        prod.priceType = sku.type;
        // Marks the SKU label as chosen with color_c5 and shows the joined text after 已选.
        tvEditSku.setTextColor(getResources().getColor(R.color.color_c5));
        tvEditSku.setText(MessageFormat.format("已选{0}", prod.skuInfo));

        tvPriceType.setPriceType(prod.priceType);
        // This shows the price with the same currency sign that bindProd adds.
        tvPrice.setText(String.format("%s%s", getResources().getString(R.string.money_icon), prod.price));

        // The background now matches what bindProd picks for non-empty skuInfo. The
        // ComposeProdActivity cast that follows throws if the view sits in another context.
        catalogWrap.setBackgroundDrawable(getResources().getDrawable( R.drawable.filter_tag_bg));

        ((ComposeProdActivity)getContext()).loadCartPrice();
    }
}
