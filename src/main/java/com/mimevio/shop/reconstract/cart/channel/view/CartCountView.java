/*
 * Shows a cart item's purchase count with plus and minus buttons. setData must run before any
 * click, because clicks read the count from the text and send the change through the CartActivity
 * presenter, keyed by the product's scId. The displayed number and prod.purchaseNum change only
 * when the server reports success, and then take the quantity the server returns.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdNum;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.utils.AndroidUtils;

public class CartCountView extends LinearLayout{
    private CartProdEntity prod;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_minus)
    TextView tvMinus;

    public CartCountView(Context context) {
        this(context,null);
    }

    public CartCountView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CartCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binds against the inflated root, which is this view because attachToRoot is true.
     */
    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_cart_count_layout,this,true);
        ButterKnife.bind(root);
    }

    @OnClick(R.id.tv_plus)
    public void add(){
        // The current count is parsed from the text, so it is whatever setData or the last
        // successful update wrote there.
        int catalogTotal = Integer.parseInt(tvNum.getText().toString());
        updateCount(catalogTotal + 1);
    }

    @OnClick(R.id.tv_minus)
    public void delete(){
        int catalogTotal = Integer.parseInt(tvNum.getText().toString());
        // At 1, the minus button is disabled and no request is sent; above 1, it requests one
        // less, so 3 requests 2.
        if(catalogTotal == 1){
            tvMinus.setEnabled(false);
        }else {
            tvMinus.setEnabled(true);
            updateCount(catalogTotal - 1);
        }
    }

    public void setData(CartProdEntity prod) {
        this.prod = prod;
        tvNum.setText(String.valueOf(prod.purchaseNum));
    }

    /**
     * target is the requested count, but the server's purchaseNum is what gets shown, and it may
     * differ. Any message is shown whether or not the update succeeded.
     */
    private void updateCount(final int target) {
        ((CartActivity)getContext()).getPresenter().updatePurchaseNum(prod.scId, target, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                CartProdNum num = (CartProdNum) obj;
                if(num.success){
                    prod.purchaseNum = num.purchaseNum;
                    tvNum.setText(String.valueOf(prod.purchaseNum));
                    // Minus stays enabled only while the new count is above 1.
                    tvMinus.setEnabled(prod.purchaseNum > 1);
                }
                if(!TextUtils.isEmpty(num.msg)){
                    AndroidUtils.showAppToast(num.msg);
                }
            }
        });
    }

}
