/*
 * Row for a product that can no longer be bought, showing its picture, labelled description, price
 * with its type and SKU text. A row tap opens the product detail, and a dedicated button opens
 * similar products. setData must run before the similar button is tapped, as toSimilar reads the
 * stored entity.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.ylog.ShoppingCartLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 失效view
 */
public class CartExpireView extends LinearLayout {

    private CartProdEntity prodEntity;

    @BindView(R.id.frame_pic_layout)
    CartImageView framePicLayout;

    @BindView(R.id.tv_desc)
    LabelHeaderTextView tvDesc;

    @BindView(R.id.tv_similar)
    TextView tvSimilar;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_price_type)
    PriceTypeTextView tvPriceType;

    @BindView(R.id.price_wrap)
    RelativeLayout priceWrap;

    @BindView(R.id.tv_sku)
    TextView tvSku;

    private Context context;


    public CartExpireView(Context context) {
        this(context, null);
    }

    public CartExpireView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartExpireView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The 1px color_c3 divider is added before the layout is inflated, so it stays the first child
     * and, with vertical orientation, sits above the content.
     */
    private void init(Context context) {
        this.context = context;
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.color_c3));

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(view, params);

        inflate(getContext(), R.layout.cart_expire_layout, this);
        ButterKnife.bind(this);
    }

    public void setData(ListItem item) {
        // The list item's data must be a CartProdEntity or the cast throws.
        this.prodEntity = (CartProdEntity) item.getData();

        tvDesc.getContent_TV().setTextColor(getResources().getColor(R.color.c5));
        tvDesc.setContentWithLabel(prodEntity.tariffType, prodEntity.description);

        tvPriceType.setPriceType(prodEntity.priceType);

        // Price text is the money_icon string followed by the raw number, so a price of 12.5 shows
        // that symbol and then 12.5.
        String priceText = getContext().getString(R.string.money_icon) + String.valueOf(prodEntity.price);
        tvPrice.setText(priceText);
        framePicLayout.setData(prodEntity);

        // A missing SKU is set as an empty string so the view never keeps text from an earlier
        // setData call.
        if (TextUtils.isEmpty(prodEntity.skuInfo)) {
            tvSku.setText("");
        } else {
            tvSku.setText(prodEntity.skuInfo);
        }

        // Each setData replaces the row listener, which reads the entity field at click time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActions.openProductDetail(getContext(),prodEntity.id,false,prodEntity.showSnapshot,prodEntity.version);
            }
        });
    }

    /**
     * Records the click with both the analytics event and the cart logger before opening similar
     * products for this id.
     */
    @OnClick(R.id.tv_similar)
    public void toSimilar() {
        UmengEventUtil.onEvent(getContext(),"b_btn_similar_f_s_c_click");
        ShoppingCartLogger.getInstance().logSimilarClick(prodEntity.id);
        ProductActions.openSimilarProducts(context, prodEntity.id);
    }

}
