package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProdStateEnum;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tip bar of a product that can no longer be bought; a tap opens its similar products.
 * ProductAdapter fills the similar-products row of the product detail list.
 */
public class SimilarProductView extends TextView {

    public SimilarProductView(Context context) {
        super(context);
    }

    public SimilarProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(final String productId, ProdStateEnum state) {
        setText(state == ProdStateEnum.SHELFOFF ? "该商品已下架，看看相似商品" : "该商品已抢光，看看相似商品");
        setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActions.openSimilarProducts(v.getContext(), productId);
            }
        });
    }

    public void reset() {
        setOnClickListener(null);
        setVisibility(GONE);
    }

    public static class ProductAdapter extends BaseAdapter {

        private Context context;
        private List<GlobalProductEntity> products = new ArrayList<>();
        private String prodId;
        private String module_name;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        public void setProductList(List<GlobalProductEntity> products) {
            this.products = products;
            notifyDataSetChanged();
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        @Override
        public int getCount() {
            return products == null ? 0 : products.size();
        }

        @Override
        public GlobalProductEntity getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sim_prod_in_detail, parent, false);
            }
            final GlobalProductEntity product = getItem(position);
            ImageLoadUtils.displayImage2(product.pic, (ImageView) convertView.findViewById(R.id.iv_sim_prod_pic));
            ((TextView) convertView.findViewById(R.id.tv_sim_prod_price)).setText(context.getString(R.string.money_icon) + product.price);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new HashMap<>();
                    params.put("sproductid", product.id);
                    params.put("from_sproductid", prodId);
                    EventLogger.logClick(module_name, params, "product");
                    ProductActions.openProductDetail(v.getContext(), product.id);
                }
            });
            return convertView;
        }
    }
}
