/*
 * Draws one order-status entry, made of an icon, a label and a count badge inflated from
 * layout_mine_order_item. Icon, label and an optional icon size come from XML attributes read in
 * init; afterwards callers update the badge through setUnreadCount or setMsgDataItem.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.model.NamedCounter;

/**
 * Tab内容视图
 */
public class OrderInfoItemView extends LinearLayout {

    TextView nameView;
    TextView msgCountView;//订单数量
    TextView msgPointView;
    ImageView iconView;//图标

    /**
     * Last non-null item given to setMsgDataItem; this class only reads its count.
     */
    public NamedCounter msgData;

    private Context context;

    /**
     * This constructor does not call init, so the child views stay null; the setters need an
     * instance built through the AttributeSet constructor, as from XML.
     */
    public OrderInfoItemView(Context context) {
        super(context);
    }

    public OrderInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("ResourceType")
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        this.context = context;
        // Attributes are read by index from MainTabItemViewAttrs; icon and name fall back to the
        // tab bar ids when absent, and the sizes fall back to 0.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MainTabItemViewAttrs);
        //图标
        int id_icon = array.getResourceId(0, R.id.id_tabbar_icon);
        //名称
        int id_name = array.getResourceId(2, R.id.id_tabbar_name);
        float icon_width = array.getDimension(5, 0);
        float icon_height = array.getDimension(6, 0);
        // Recycled right after the reads, since a TypedArray must not be used once returned.
        array.recycle();
        //加载内容
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_order_item, null);
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        addView(view, lp);

        iconView = (ImageView) view.findViewById(R.id.iv_mine_order_item_icon);
        nameView = (TextView) view.findViewById(R.id.iv_mine_order_item_name);
        msgCountView = (TextView) view.findViewById(R.id.tv_mine_order_item_msg_count);
        msgPointView = (TextView) view.findViewById(R.id.tv_mine_order_item_msg_point);

        iconView.setImageDrawable(getResources().getDrawable(id_icon));
        // id_name is a string resource id, so setText(int) looks up the text.
        nameView.setText(id_name);

        // The size is overridden only when a positive width was given, and then the height is
        // applied as read. The cast needs the icon's parent in the layout to be a RelativeLayout.
        if (icon_width > 0) {
            RelativeLayout.LayoutParams iconLP = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            iconLP.height = (int) icon_height;
            iconLP.width = (int) icon_width;
            iconView.setLayoutParams(iconLP);
        }
    }

    /**
     * 设置消息点
     *
     * @param msgDataItem
     */
    public void setMsgDataItem(NamedCounter msgDataItem) {
        if (msgDataItem != null) {
            msgData = msgDataItem;
            // Only the text changes, not the visibility; a null item is ignored and the previous
            // data is kept.
            msgCountView.setText(String.valueOf(msgDataItem.count));
        }
    }

    /**
     * 设置未读消息数量
     *
     * @param unreadCount
     */
    public void setUnreadCount(int unreadCount) {
        // Example: 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge.
        if (unreadCount > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }
}
