/*
 * Builds the row views of the cart screen, either by constructing custom view classes or by
 * inflating layouts against a stored parent. createViewForType maps an integer view type to one of
 * these builders, so a list adapter can ask for a view by type and then bind data to it. The
 * context and parent are fixed at construction and shared by every builder.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.view.CartExpireView;
import com.mimevio.shop.reconstract.cart.channel.view.CartMainView;
import com.mimevio.shop.reconstract.cart.channel.view.CartPromEndView;
import com.mimevio.shop.reconstract.cart.channel.view.CartPromStartView;
import com.mimevio.shop.reconstract.cart.channel.view.CartSellerView;

/**
 * Holds no cache: every call returns a new view instance.
 */
public class CartViewFactory {
    private Context context;
    private ViewGroup parent;

    public CartViewFactory(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    /**
     * 相似商品标题
     */
    public View inflateSimilarTitle() {
        // Inflating with the parent but attachToRoot false gives the view the parent's layout
        // params without adding it to the parent, so the list stays in charge of attaching it.
        return LayoutInflater.from(context).inflate(R.layout.item_similar_title, parent, false);
    }

    /**
     * 正常类型 CartMainView
     */
    public View createMainView() {
        // Custom views take only the context; unlike the inflated layouts they do not use the
        // stored parent.
        return new CartMainView(context);
    }

    /**
     * 失效 CartExpireView
     */
    public View createExpireView() {
        return new CartExpireView(context);
    }

    /**
     * 活动开始 CartPromStartView
     */
    public View createPromStartView() {
        return new CartPromStartView(context);
    }

    /***
     * 活动结束 CartPromEndView
     */
    public View createPromEndView() {
        return new CartPromEndView(context);
    }

    /**
     * 推荐活动
     */
    public View inflateRecLayout() {
        return LayoutInflater.from(context).inflate(R.layout.item_cart_rec_layout, parent, false);
    }

    /**
     * 提示文字
     */
    public View inflateWarnLayout() {
        return LayoutInflater.from(context).inflate(R.layout.cart_warn_tv_layout, parent, false);
    }

    /**
     * CartSellerView
     */
    public View createSellerView() {
        return new CartSellerView(context);
    }

    /**
     * 推荐商品
     */
    public View inflateRecommendProd() {
        return LayoutInflater.from(context).inflate(R.layout.layout_recommend_prod, parent, false);
    }

    /**
     * 清除失效宝贝
     */
    public View inflateClearLayout() {
        return LayoutInflater.from(context).inflate(R.layout.cart_clear_layout, parent, false);
    }

    public View inflateEmptyLayout() {
        return LayoutInflater.from(context).inflate(R.layout.cart_empty_layout, parent, false);
    }

    /**
     * 根据类型创建视图
     *
     * @param viewType
     */
    public View createViewForType(int viewType) {
        // Types 0 and 3 both yield the warning text layout, so two row types share one view shape.
        View cartView = null;
        switch (viewType) {
            case 0:
                cartView = inflateWarnLayout();
                break;
            case 1:
                cartView = createSellerView();
                break;
            case 2:
                cartView = createMainView();
                break;
            case 3:
                cartView = inflateWarnLayout();
                break;
            case 4:
                cartView = createExpireView();
                break;
            case 5:
                cartView = inflateEmptyLayout();
                break;
            case 6:
                cartView = inflateClearLayout();
                break;
            case 7:
                cartView = inflateRecLayout();
                break;
            case 8:
                cartView = inflateRecommendProd();
                break;
            case 9:
                cartView = createPromStartView();
                break;
            case 10:
                cartView = createPromEndView();
                break;
            case 11:
                cartView = inflateSimilarTitle();
                break;
            // Any type outside 0 to 11 gets an empty plain View rather than null, so this method
            // never returns null.
            default:
                cartView = new View(context);
                break;
        }

        return cartView;
    }
}
