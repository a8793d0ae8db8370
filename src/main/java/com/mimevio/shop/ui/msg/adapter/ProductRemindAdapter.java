/*
 * Lists product-reminder notices by inflating one row layout per item. Each row is bound through a
 * ButterKnife-bound holder kept as the row's tag. Reused rows are reset before binding so that
 * their content text, order number and divider start blank or hidden. The order number shows only
 * for the order-assistant type passed in, and the order layout hides when HelpType is "1". If
 * binding throws, the row is replaced with an empty View.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.mimevio.shop.ui.view.DrawableTextView;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 商品提醒Adapter
 */
public class ProductRemindAdapter extends BaseListAdapter<GeneralNoticeModel.Entity> {
    /**
     * Taken once from the Activity in the constructor.
     */
    private LayoutInflater layoutInflater = null;
    private MsgType msgType = MsgType.OTHER;
    /**
     * The default 0 shows no divider, because bindItem matches only positions greater than 0.
     */
    private int dividerPosition = 0;//消息分隔线位置

    public ProductRemindAdapter(Activity context, MsgType msgType) {
        super(context);
        this.layoutInflater = context.getLayoutInflater();
        this.msgType = msgType;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // A null or untagged convertView means a new row is inflated and its holder is stored as
        // the view's tag; otherwise the tag is reused.
        ViewHolder viewHolder = null;
        View view = null;
        if (contentView == null || contentView.getTag() == null) {
            view = layoutInflater.inflate(R.layout.product_remind_item_layout, parent, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
            // bindItem only ever turns the divider on, so without this reset a recycled row that
            // once showed it would keep it.
            viewHolder.resetView();
            view = contentView;
        }

        // Any exception from binding is logged, and the half-bound row is swapped for a blank
        // View. That blank has no tag, so when it is later recycled the untagged check above
        // inflates a fresh row.
        try {
            bindItem(viewHolder, position);
        } catch (Exception ex) {
            ex.printStackTrace();
            view = new View(context);
        }
        return view;
    }

    private void bindItem(ViewHolder viewHolder, int position) {
        GeneralNoticeModel.Entity data = getItem(position);
        ImageLoadUtils.displayRounded(data.values.get("PicUrl"), viewHolder.productHead);
        viewHolder.productTitle.setText(data.values.get("Title"));
        viewHolder.productDate.setText(data.getDate());
        viewHolder.productContent.setText(data.getDescriptionWithTariffAndShipping(context));
        viewHolder.orderId.setText("订单号:" + data.values.get("OrderId"));
        viewHolder.orderId.setVisibility(msgType == MsgType.ORDER_ASSISTANT ? View.VISIBLE : View.GONE);
        // True only when HelpType is present and exactly "1". For example, "1" hides the order
        // layout, while "0" or a missing key shows it.
        boolean authTypeAnthor = data.values.containsKey("HelpType") && "1".equals(data.values.get("HelpType"));
        viewHolder.orderLayout.setVisibility(authTypeAnthor ? View.GONE : View.VISIBLE);
        //如果有分隔线，并且与该条消息重合，则显示相关分隔线
        if (dividerPosition > 0 && dividerPosition == position) {
            viewHolder.messageDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Its constructor binds the annotated fields through ButterKnife and stores the holder as the
     * row's tag, which getView reads back on reuse.
     */
    public class ViewHolder {
        @BindView(R.id.product_date)
        public TextView productDate;
        @BindView(R.id.product_title)
        public TextView productTitle;
        @BindView(R.id.product_content)
        public DrawableTextView productContent;
        @BindView(R.id.order_id)
        public TextView orderId;
        @BindView(R.id.product_head)
        public ImageView productHead;
        @BindView(R.id.order_layout)
        public View orderLayout;
        @BindView(R.id.message_divider)
        public View messageDivider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Returns the parts that bindItem sets conditionally or only turns on to their blank or
         * hidden state before a row is rebound.
         */
        private void resetView() {
            productContent.setText("");
            orderId.setVisibility(View.GONE);
            messageDivider.setVisibility(View.GONE);
        }
    }
}
