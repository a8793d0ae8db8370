/*
 * Row view for one collected item. On initViews it inflates the adapter_item_collect_items layout
 * into itself, then ButterKnife fills the nineteen annotated fields through
 * CollectAdapterItemView$$ViewInjector. The two constructors only forward to YMTLinearLayout.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

public class CollectAdapterItemView extends YMTLinearLayout {

    /**
     * Fields are package-private rather than private because the injector in this package assigns
     * them directly; each stays null until initViews has run ButterKnife.inject.
     */
    @InjectView(R.id.asiv_adapter_item_collect_product_pic)
    ProductTagImageView     pic_ASIV;
    @InjectView(R.id.iv_adapter_item_collect_product_select)
    ImageView               ivAdapterItemCollectProductSelect;
    @InjectView(R.id.rl_adapter_item_collect_product_pic)
    RelativeLayout          rlAdapterItemCollectProductPic;
    @InjectView(R.id.tv_adapter_item_collect_product_desc)
    TextView                tvAdapterItemCollectProductDesc;
    @InjectView(R.id.tv_adapter_item_collect_product_price)
    TextView                tvAdapterItemCollectProductPrice;
    @InjectView(R.id.iv_adapter_item_collect_product_tag)
    ImageView               ivAdapterItemCollectProductTag;
    @InjectView(R.id.tv_adapter_item_collect_product_tag)
    TextView                tvAdapterItemCollectProductTag;
    @InjectView(R.id.rl_adapter_item_collect_product_tag)
    RelativeLayout          rlAdapterItemCollectProductTag;
    @InjectView(R.id.tv_adapter_item_collect_product_add_time)
    TextView                tvAdapterItemCollectProductAddTime;
    @InjectView(R.id.rl_adapter_item_add_time)
    RelativeLayout          rlAdapterItemAddTime;
    @InjectView(R.id.iv_adapter_item_collect_product_operation)
    ImageView               ivAdapterItemCollectProductOperation;
    @InjectView(R.id.rl_adapter_item_collect_product_operation_iv)
    RelativeLayout          rlAdapterItemCollectProductOperationIv;
    @InjectView(R.id.rl_adapter_item_main_contents)
    RelativeLayout          rlAdapterItemMainContents;
    @InjectView(R.id.ll_adapter_item_collect_share)
    LinearLayout            llAdapterItemCollectShare;
    @InjectView(R.id.iv_adapter_item_collect_collect_status_image)
    ImageView               ivAdapterItemCollectCollectStatusImage;
    @InjectView(R.id.tv_adapter_item_collect_collect_status)
    TextView                tvAdapterItemCollectCollectStatus;
    @InjectView(R.id.ll_adapter_item_collect_collect)
    LinearLayout            llAdapterItemCollectCollect;
    @InjectView(R.id.ll_adapter_item_collect_operation)
    LinearLayout            llAdapterItemCollectOperation;
    @InjectView(R.id.rl_adapter_item_contents)
    RelativeLayout          rlAdapterItemContents;
    

    public CollectAdapterItemView(Context context) {
        super(context);
    }

    public CollectAdapterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout's children to this view, and View.inflate
     * then returns that root, so contentView refers to this view itself rather than to a separate
     * child.
     */
    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_collect_items, this);
        
        // Must follow the inflate call: the injector looks every id up among this view's children,
        // and any id not yet present makes its required lookup fail.
        ButterKnife.inject(this);
    }

    public void setData(MyCollectDataItem item){

        
    }
}
