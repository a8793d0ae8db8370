/*
 * Shows sold-out cart items in a horizontal RecyclerView, with a delete button. setData builds a
 * new SellOutAdapter from the list and installs it with a horizontal LinearLayoutManager. The
 * delete button hides the whole view and clears the adapter's items.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.adapter.SellOutAdapter;
import com.tortanix.framework.model.cart.SimplicityCartModel;

import java.util.List;

/**
 * 类描述：购物车已售完view
 *
 */
public class CartSellOutView extends LinearLayout {

    @BindView(R.id.sell_out_list)
    RecyclerView sellOutList;

    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private SellOutAdapter adapter;

    public CartSellOutView(Context context) {
        this(context, null);
    }

    public CartSellOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children may draw outside this view's bounds, and the view draws no background.
        setClipChildren(false);
        setBackgroundDrawable(null);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.layout_sellout_view, this);
        // inflate with this view as root returns this view, so bind targets CartSellOutView
        // itself.
        ButterKnife.bind(view);
    }

    @OnClick(R.id.iv_delete)
    public void onClick(){
        setVisibility(GONE);
        // Before the first setData call there is no adapter to clear.
        if(adapter != null){
            adapter.clearItems();
        }
    }

    public void setData(List<SimplicityCartModel> list){
        // Each call replaces both the adapter and the layout manager, so the earlier items are
        // dropped.
        adapter = new SellOutAdapter(getContext());
        adapter.setItems(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sellOutList.setLayoutManager(layoutManager);
        sellOutList.setAdapter(adapter);
    }
}
