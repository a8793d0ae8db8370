/*
 * Lists order products with one of them shown as selected. getView reuses rows through the holder
 * stored in the view tag. bindViewHolder fills in the text and image and sets the check mark when
 * the row matches selectedProduct by both subOrderId and id. Rows are drawn through getItem, while
 * the separate products list is kept by setProducts and selectItem. getSelectedProduct looks the
 * selection up among getItems with the same two-field match.
 */
package com.mimevio.diary.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联商品适配器
 */
public class RelevanceProductAdapter extends BaseListAdapter<OrderProduct> {


    /**
     * Matched by subOrderId and id rather than by reference, so an equal product from a fresh list
     * still counts as selected.
     */
    private OrderProduct selectedProduct;

    /**
     * Kept apart from what getItem returns; rows are not drawn from this list.
     */
    private ArrayList<OrderProduct> products = new ArrayList<>();

    public RelevanceProductAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, com.mimevio.shop.R.layout.item_relevance_product_layout, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            bindViewHolder(position, holder);
        } catch (Exception e) {
            e.printStackTrace();
            convertView = new View(activity);
        }
        return convertView;
    }


    private void bindViewHolder(int position, ViewHolder holder) {

        OrderProduct bean = getItem(position);

        if (bean != null) {

            // A null or empty desc or pic becomes "", so neither call receives null.
            holder.productContent.setText(!TextUtils.isEmpty(bean.desc) ? bean.desc : "");

            ImageLoadUtils.displayRounded(!TextUtils.isEmpty(bean.pic) ? bean.pic : "", holder.productImage);

            if (selectedProduct != null && TextUtils.equals(selectedProduct.subOrderId, bean.subOrderId) && TextUtils.equals(selectedProduct.id, bean.id)) {
                holder.ivCheck.setSelected(true);
                // On a match the field is repointed to this row's object, so later reads return
                // the listed instance.
                selectedProduct = bean;
            } else {
                holder.ivCheck.setSelected(false);
            }

        }

    }


    public void setProducts(List<OrderProduct> products) {
        this.products.clear();
        this.products.addAll(products);
        // A non-empty list makes its first product the selection; an empty one keeps the previous
        // selection.
        if (null != this.products && !this.products.isEmpty()) {
            selectedProduct = this.products.get(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see and can change its current contents.
     */
    public ArrayList<OrderProduct> getProducts() {
        return products;
    }


    /**
     * With flag true, products ends up holding only this item, and it becomes the selection. With
     * flag false, products ends up empty and the selection is cleared. When getItem returns null,
     * the lists stay as they are but a refresh still happens.
     */
    public void selectItem(int position, boolean flag) {
        OrderProduct orderProduct = getItem(position);
        if (orderProduct != null) {
            products.clear();
            if (flag) {
                products.add(orderProduct);
                selectedProduct = products.get(0);
            } else {
                products.remove(orderProduct);
                selectedProduct = null;
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectedProduct(OrderProduct product) {
        this.selectedProduct = product;
        notifyDataSetChanged();
    }

    public OrderProduct getSelectedProduct() {
        // When no item matches, the stored selectedProduct itself is returned, which is null if
        // nothing is selected.
        if (selectedProduct != null) {
            for (OrderProduct product : getItems()) {
                if (selectedProduct != null && TextUtils.equals(selectedProduct.subOrderId, product.subOrderId) && TextUtils.equals(selectedProduct.id, product.id)) {
                    return product;
                }
            }
        }
        return selectedProduct;
    }

    static class ViewHolder {
        @BindView(R.id.product_image)
        ImageView productImage;//商品预览图

        @BindView(R.id.product_content)
        TextView productContent;//商品介绍

        @BindView(R.id.cell_check_btn)
        ImageView ivCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
