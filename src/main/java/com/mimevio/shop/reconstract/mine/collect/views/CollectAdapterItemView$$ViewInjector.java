/*
 * Binds the nineteen views of a CollectAdapterItemView row to its fields, and unbinds them again.
 * inject repeats one pattern for every field: look the view up by resource id under source, then
 * cast it to the field's declared type and store it on target. reset sets each of those same
 * fields back to null. The field list here must stay in step with the @InjectView declarations in
 * CollectAdapterItemView, because the fields are assigned directly by name and type.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * T is bounded by CollectAdapterItemView so the target's package-private fields can be assigned;
 * the class sits in the same package for the same reason.
 */
public class CollectAdapterItemView$$ViewInjector<T extends CollectAdapterItemView>
        implements ButterKnife.Injector<T> {

    /**
     * When reached through ButterKnife.inject(this) on the row, source is the row view itself, so
     * every id is searched among that view's inflated children.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target,
            Object source) {
        // view is a scratch reference reused for every lookup; each result is consumed by the cast
        // right after it, so each find-and-cast pair must stay together.
        View view;
        // findRequiredView fails with an exception naming field 'pic_ASIV' when no view with this
        // id exists under source, so a layout missing any one of these ids cannot be bound at all.
        view = (View) finder.findRequiredView(source, R.id.asiv_adapter_item_collect_product_pic,
                "field 'pic_ASIV'");
        // castView checks the found view against ProductTagImageView and fails with the same field
        // description if the layout declares a different view class at this id.
        target.pic_ASIV = (ProductTagImageView) finder.castView(view,
                R.id.asiv_adapter_item_collect_product_pic, "field 'pic_ASIV'");
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_select,
                "field 'ivAdapterItemCollectProductSelect'");
        target.ivAdapterItemCollectProductSelect = (ImageView) finder.castView(view,
                R.id.iv_adapter_item_collect_product_select, "field 'ivAdapterItemCollectProductSelect'");
        // Container layouts are resolved the same way as leaf views; the order among fields does
        // not matter, since each id is looked up independently of the others.
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_collect_product_pic,
                "field 'rlAdapterItemCollectProductPic'");
        target.rlAdapterItemCollectProductPic = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_collect_product_pic, "field 'rlAdapterItemCollectProductPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_desc,
                "field 'tvAdapterItemCollectProductDesc'");
        target.tvAdapterItemCollectProductDesc = (TextView) finder.castView(view,
                R.id.tv_adapter_item_collect_product_desc, "field 'tvAdapterItemCollectProductDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_price,
                "field 'tvAdapterItemCollectProductPrice'");
        target.tvAdapterItemCollectProductPrice = (TextView) finder.castView(view,
                R.id.tv_adapter_item_collect_product_price, "field 'tvAdapterItemCollectProductPrice'");
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_tag,
                "field 'ivAdapterItemCollectProductTag'");
        target.ivAdapterItemCollectProductTag = (ImageView) finder.castView(view,
                R.id.iv_adapter_item_collect_product_tag, "field 'ivAdapterItemCollectProductTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_tag,
                "field 'tvAdapterItemCollectProductTag'");
        target.tvAdapterItemCollectProductTag = (TextView) finder.castView(view,
                R.id.tv_adapter_item_collect_product_tag, "field 'tvAdapterItemCollectProductTag'");
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_collect_product_tag,
                "field 'rlAdapterItemCollectProductTag'");
        target.rlAdapterItemCollectProductTag = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_collect_product_tag, "field 'rlAdapterItemCollectProductTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_collect_product_add_time,
                "field 'tvAdapterItemCollectProductAddTime'");
        target.tvAdapterItemCollectProductAddTime = (TextView) finder.castView(view,
                R.id.tv_adapter_item_collect_product_add_time, "field 'tvAdapterItemCollectProductAddTime'");
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_add_time,
                "field 'rlAdapterItemAddTime'");
        target.rlAdapterItemAddTime = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_add_time, "field 'rlAdapterItemAddTime'");
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_item_collect_product_operation,
                "field 'ivAdapterItemCollectProductOperation'");
        target.ivAdapterItemCollectProductOperation = (ImageView) finder.castView(view,
                R.id.iv_adapter_item_collect_product_operation, "field 'ivAdapterItemCollectProductOperation'");
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_collect_product_operation_iv,
                "field 'rlAdapterItemCollectProductOperationIv'");
        target.rlAdapterItemCollectProductOperationIv = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_collect_product_operation_iv, "field 'rlAdapterItemCollectProductOperationIv'");
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_main_contents,
                "field 'rlAdapterItemMainContents'");
        target.rlAdapterItemMainContents = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_main_contents, "field 'rlAdapterItemMainContents'");
        view = (View) finder.findRequiredView(source, R.id.ll_adapter_item_collect_share,
                "field 'llAdapterItemCollectShare'");
        target.llAdapterItemCollectShare = (LinearLayout) finder.castView(view,
                R.id.ll_adapter_item_collect_share, "field 'llAdapterItemCollectShare'");
        view = (View) finder.findRequiredView(source, R.id.iv_adapter_item_collect_collect_status_image,
                "field 'ivAdapterItemCollectCollectStatusImage'");
        target.ivAdapterItemCollectCollectStatusImage = (ImageView) finder.castView(view,
                R.id.iv_adapter_item_collect_collect_status_image, "field 'ivAdapterItemCollectCollectStatusImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_adapter_item_collect_collect_status,
                "field 'tvAdapterItemCollectCollectStatus'");
        target.tvAdapterItemCollectCollectStatus = (TextView) finder.castView(view,
                R.id.tv_adapter_item_collect_collect_status, "field 'tvAdapterItemCollectCollectStatus'");
        view = (View) finder.findRequiredView(source, R.id.ll_adapter_item_collect_collect,
                "field 'llAdapterItemCollectCollect'");
        target.llAdapterItemCollectCollect = (LinearLayout) finder.castView(view,
                R.id.ll_adapter_item_collect_collect, "field 'llAdapterItemCollectCollect'");
        view = (View) finder.findRequiredView(source, R.id.ll_adapter_item_collect_operation,
                "field 'llAdapterItemCollectOperation'");
        target.llAdapterItemCollectOperation = (LinearLayout) finder.castView(view,
                R.id.ll_adapter_item_collect_operation, "field 'llAdapterItemCollectOperation'");
        view = (View) finder.findRequiredView(source, R.id.rl_adapter_item_contents,
                "field 'rlAdapterItemContents'");
        target.rlAdapterItemContents = (RelativeLayout) finder.castView(view,
                R.id.rl_adapter_item_contents, "field 'rlAdapterItemContents'");
    }

    /**
     * Nulls every field that inject assigned, dropping the row's references to its child views;
     * the views themselves are not removed or changed, and the fields must be injected again
     * before they are used.
     */
    @Override
    public void reset(T target) {
        target.pic_ASIV = null;
        target.ivAdapterItemCollectProductSelect = null;
        target.rlAdapterItemCollectProductPic = null;
        target.tvAdapterItemCollectProductDesc = null;
        target.tvAdapterItemCollectProductPrice = null;
        target.ivAdapterItemCollectProductTag = null;
        target.tvAdapterItemCollectProductTag = null;
        target.rlAdapterItemCollectProductTag = null;
        target.tvAdapterItemCollectProductAddTime = null;
        target.rlAdapterItemAddTime = null;
        target.ivAdapterItemCollectProductOperation = null;
        target.rlAdapterItemCollectProductOperationIv = null;
        target.rlAdapterItemMainContents = null;
        target.llAdapterItemCollectShare = null;
        target.ivAdapterItemCollectCollectStatusImage = null;
        target.tvAdapterItemCollectCollectStatus = null;
        target.llAdapterItemCollectCollect = null;
        target.llAdapterItemCollectOperation = null;
        target.rlAdapterItemContents = null;
    }
}
