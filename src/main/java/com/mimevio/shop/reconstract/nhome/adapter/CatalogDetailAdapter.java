/*
 * Backs the product list of one category. setProductDatas replaces the items, loadMoreProducts
 * appends them, and each change calls notifyDataSetChanged so the list re-queries. getView reuses
 * rows through a holder kept in the row tag and binds the image, flag, description, country and
 * coloured price. It also sets a click listener that logs the category id, product id and
 * position, then opens product detail. The categoryId from the constructor is used for every click
 * log.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.nhome.model.HomeNewProductDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 分类详情页-商品列表adapter
 */
public class CatalogDetailAdapter extends BaseAdapter {
    private Context mContext;
    private String categoryId;
    /**
     * Created once in the constructor and only changed in place, so getCount never sees null.
     */
    private List<HomeNewProductDataItem.NewProduct> productList;

    public CatalogDetailAdapter(Context context,String categoryId) {
        productList =  new ArrayList<>();
        mContext = context;
        this.categoryId = categoryId;
    }

    /**
     * 设置分类详情数据
     * @param products
     */
    public void setProductDatas(List<HomeNewProductDataItem.NewProduct> products){
        // An empty list empties the adapter, unlike loadMoreProducts, which ignores empty input.
        productList.clear();
        productList.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     * @param products
     */
    public void loadMoreProducts(List<HomeNewProductDataItem.NewProduct> products){
        // Null or empty pages are skipped without a redundant refresh.
        if(products==null||products.size()==0){
            return;
        }
        productList.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public HomeNewProductDataItem.NewProduct getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart; use the position or getItem
        // instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CatalogProductViewHolder viewHolder;
        // A fresh row is inflated and its holder stores itself as the tag. A recycled row gets
        // that holder back, which works because every row here is made by this branch.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_catalog_detail, null);
            viewHolder = new CatalogProductViewHolder(convertView);
        } else {
            viewHolder = (CatalogProductViewHolder) convertView.getTag();
        }

        final HomeNewProductDataItem.NewProduct product = productList.get(position);
        bindViewData(viewHolder, product);
        // The listener is replaced on each bind; otherwise a recycled row would keep the previous
        // product and position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is logged as a string, so the fifth row sends "4".
                addNativePointProductClick(categoryId,product.id,""+position);
                ProductUtils.goToProductDetail(mContext,product.id);
            }
        });

        return convertView;
    }

    /**
     * 绑定数据
     * @param viewHolder
     * @param product
     */
    private void bindViewData(CatalogProductViewHolder viewHolder, HomeNewProductDataItem.NewProduct product){
        viewHolder.productTagImageView.showImage(product.pic);
        ImageLoadUtils.displayImage2(product.countryicon, viewHolder.flag_FCIV);
        viewHolder.productDes_TV.setText(product.content);
        viewHolder.productCountry_TV.setText(product.country);

        // The price is turned into a string, then into HTML coloured #cc3333 for the TextView.
        viewHolder.productPrice_TV.setText(NumberUtils.toColoredHtml("" + product.price, "#cc3333"));
        // Visibility is reset on each bind, so a recycled row always shows its image.
        viewHolder.productTagImageView.setVisibility(View.VISIBLE);
        viewHolder.productTagImageView.setTagType(product.type);
    }

    /**
     * The three ids are logged under "product_list" on "app_category_page".
     */
    private void addNativePointProductClick(String categoryId,String productId,String module_index){
        Map<String, String> params = new HashMap<>();
        params.put("categoryid", categoryId);
        params.put("sproductid",productId);
        params.put("module_index", module_index);
        YLoggerFactory.clickEvent("product_list", params, "app_category_page");
    }

    //视图缓存容器
    public class CatalogProductViewHolder {
        @InjectView(R.id.ptiv_catalog_detail_product)
        ProductTagImageView productTagImageView; //商品图片
        @InjectView(R.id.tv_catalog_product_description)
        TextView productDes_TV; //商品描述
        @InjectView(R.id.civ_catalog_product_country_flag)
        FrameCircleImageView flag_FCIV; //商品国家图标
        @InjectView(R.id.tv_catalog_product_country)
        TextView productCountry_TV; //商品国家
        @InjectView(R.id.tv_catalog_product_price)
        TextView productPrice_TV; //商品价格

        /**
         * Storing the holder as the tag is what lets getView take the recycled branch without
         * another injection.
         */
        public CatalogProductViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
            convertView.setTag(this);
        }
    }
}
