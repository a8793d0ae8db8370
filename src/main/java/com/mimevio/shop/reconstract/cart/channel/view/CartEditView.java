/*
 * A cart row's edit-mode panel that shows the chosen SKU text and a quantity control, and lets the
 * user delete the item or pick another SKU. setData must run before any click, since every handler
 * reads the stored entity. Each action goes through the presenter of the hosting CartActivity. A
 * SKU change flows from the catalog click to the SKU dialog, then to updateProductSku, then to
 * onCatalogChanged, which rewrites the shared entity and refreshes the sibling views in the parent
 * row.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelPresenter;
import com.mimevio.shop.reconstract.cart.channel.model.CartCatalogData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SKUInfo;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑状态view
 */

public class CartEditView extends RelativeLayout {

    /**
     * After a SKU change this entity is edited in place, and the same object is handed to the
     * count, image and normal views, so they all read the new values.
     */
    private CartProdEntity prodEntity;

    BuyCountAndChoiceSKUDialog choiceDialog;

    @BindView(R.id.tv_edit_sku)
    TextView tvEditSku;

    @BindView(R.id.catalog_wrap)
    RelativeLayout catalogWrap;

    @BindView(R.id.view_cart_count)
    CartCountView viewCartCount;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;



    public CartEditView(Context context) {
        this(context, null);
    }

    public CartEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * The layout is attached to this view before ButterKnife binds, because binding looks up the
     * bound ids among the inflated children; the 8dp left padding shifts the whole panel.
     */
    private void init() {
        setPadding(DensityUtils.dip2px(8.0F),0,0,0);
        LayoutInflater.from(getContext()).inflate(R.layout.cart_edit_state_layout,this,true);
        ButterKnife.bind(this);
    }

    public void setData(CartProdEntity prodEntity) {
        this.prodEntity = prodEntity;
        refreshViews();
    }

    private void refreshViews() {
        // INVISIBLE rather than GONE hides the SKU picker for single-catalog products while
        // keeping its layout space.
        catalogWrap.setVisibility(prodEntity.isSingleCatalog ? View.INVISIBLE: View.VISIBLE);
        viewCartCount.setData(prodEntity);
        tvEditSku.setText(prodEntity.skuInfo);
    }

    /**
     * Asks for confirmation first; only the CONFIRM click type removes the item, and any other
     * type does nothing here.
     */
    @OnClick(R.id.iv_delete)
    public void delete() {
        DialogCreator.createConfirmDialog("很抢手哦，下次不一定能遇到，确认要删除吗？", "取消", "删除", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View dialog, DialogCreator.ClickType type) {
                switch (type) {
                    case CONFIRM:
                        CartEditView.this.removeFromCart();
                        break;
                }
            }
        }).show(getContext());
    }

    /**
     * Wraps the single entity in a list so the presenter's batch deleteProducts can be reused; the
     * context must be a CartActivity or the cast throws ClassCastException.
     */
    private void removeFromCart() {
        CartChannelPresenter presenter = ((CartActivity)getContext()).getPresenter();

        List<CartProdEntity> list = new ArrayList<>();
        list.add(prodEntity);

        presenter.deleteProducts(list);
    }

    /**
     * Calls the presenter's deleteProduct with this entity and, on success, treats the result as a
     * ProductDetailEntity to open the SKU dialog in cart-modify mode; on failure only the base
     * callback runs and no dialog appears.
     */
    @OnClick(R.id.catalog_wrap)
    public void showDialog() {

        CartChannelPresenter presenter = ((CartActivity)getContext()).getPresenter();
        presenter.deleteProduct(prodEntity, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                ProductDetailEntity entity = (ProductDetailEntity) result;
                choiceDialog = BuyCountAndChoiceSKUDialog.newInstance(entity,null, BuyCountAndChoiceSKUDialog.DialogFrom.CART_MODIFY_SKU);
                choiceDialog.setChoicedSKUListener(skuChoiceListener);
                choiceDialog.showDialog(CartEditView.this.getContext());
            }
        });
    }

    /**
     * Sends this row's scId with the picked SKU id to updateProductSku; only a successful reply,
     * cast to CartCatalogData, reaches onCatalogChanged.
     */
    BuyCountAndChoiceSKUDialog.OnChoicedSKUListener skuChoiceListener = new BuyCountAndChoiceSKUDialog.OnChoicedSKUListener() {
        @Override
        public void onChoiced(final SKUInfo choiceSku) {
            ((CartActivity)CartEditView.this.getContext()).getPresenter().updateProductSku(prodEntity.scId, choiceSku.id, new BaseCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    CartCatalogData data = (CartCatalogData)result;
                    CartEditView.this.onCatalogChanged(choiceSku,data);
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                }
            });
        }
    };

    /**
     * Builds the SKU label as key:value pairs joined by semicolons, with none after the last:
     * properties color=red and size=L give color:red;size:L, and an empty list gives an empty
     * label.
     */
    private void onCatalogChanged(SKUInfo choiceSku, CartCatalogData data) {
        List<SKUInfo.Genre> properties = choiceSku.properties;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < properties.size(); i++) {
            SKUInfo.Genre genre = properties.get(i);
            if (i < properties.size() -1) {
                builder.append(genre.key).append(":").append(genre.value).append(";");
            } else {
                builder.append(genre.key).append(":").append(genre.value);
            }
        }
        prodEntity.skuInfo = builder.toString();

        // The first property with a non-empty picture becomes the product image; if none has one,
        // the old picture stays.
        for (SKUInfo.Genre prop : properties) {
            if (!TextUtils.isEmpty(prop.pic)) {
                prodEntity.pic = prop.pic;
                break;
            }
        }

        prodEntity.purchaseNum = data.purchaseNum;
        prodEntity.catalogId = choiceSku.id;
        prodEntity.price = choiceSku.price;
        prodEntity.priceType = choiceSku.type;
        tvEditSku.setText(prodEntity.skuInfo);
        viewCartCount.setData(prodEntity);

        refreshRelatedViews(data);
    }

    /**
     * The image and normal views are found by id in the parent, so this panel must sit in a row
     * that holds both, or the casts fail.
     */
    private void refreshRelatedViews(CartCatalogData data) {
        ViewGroup parent = (ViewGroup) getParent();
        CartImageView cartImageView = (CartImageView) parent.findViewById(R.id.frame_pic_layout);
        cartImageView.setData(prodEntity);

        CartNormalView normalView = (CartNormalView) parent.findViewById(R.id.cart_normal_view);
        normalView.setData(prodEntity);


        CartChannelPresenter presenter = ((CartActivity)getContext()).getPresenter();
        // A non-empty deletedScId goes to applyCoupon, and only then is the server message
        // toasted, skipping an empty message or the literal text null; the cart refresh below runs
        // either way.
        if (!TextUtils.isEmpty(data.deletedScId)) {
            presenter.applyCoupon(data.deletedScId);
            if (!TextUtils.isEmpty(data.msg) && !data.msg.equalsIgnoreCase("null")) {
                AndroidUtils.showAppToast(data.msg);
            }
        }
        presenter.refreshCart(true);
    }


}
