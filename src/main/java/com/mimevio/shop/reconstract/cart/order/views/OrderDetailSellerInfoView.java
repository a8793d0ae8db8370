/*
 * Shows a seller row on the order details screen with two kinds of tap target. The chat icon and
 * its text start a chat with the seller about the order, and the seller name and arrow open the
 * seller's home page. Inflation and ButterKnife binding run in the constructor before any listener
 * is attached, because the listeners are set on the bound views. Both handlers read sellerInfo and
 * sellerOrder at the moment of the tap, not when the listeners are attached.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.stat.EventLogger;

public class OrderDetailSellerInfoView extends LinearLayout {
    @BindView(R.id.circle_sellerIcon)
    CircleImageView circleSellerIcon;
    @BindView(R.id.tv_seller_name_order)
    TextView tvSellerNameOrder;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.image_chat)
    ImageView imageChat;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.llSellerInfo)
    RelativeLayout llSellerInfo;
    private Context context;
    /**
     * Read by both click handlers, where its id identifies the seller for chat and for the seller
     * home page.
     */
    private SellerInfoEntity sellerInfo;
    /**
     * Passed along with the seller id when a chat starts.
     */
    private SellerOrder sellerOrder;

    public OrderDetailSellerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.item_order_details_layout, this);
        ButterKnife.bind(this);
        bindListeners();
    }

    private void bindListeners() {
        // The icon and the text share one listener instance, so both targets behave the same way;
        // the name and the arrow below likewise share one.
        tvChat.setOnClickListener(chatClickListener);
        imageChat.setOnClickListener(chatClickListener);
        tvSellerNameOrder.setOnClickListener(sellerClickListener);
        imgArrow.setOnClickListener(sellerClickListener);
    }

    /**
     * Field initializers run right after the super constructor returns and before initView, so
     * this listener already exists when bindListeners attaches it.
     */
    View.OnClickListener chatClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads sellerInfo.id on click, so nothing happens while sellerInfo is null.
            if (sellerInfo == null) {
                return;
            }
            // The click event is logged only after the chat has started, and only when sellerInfo
            // is present.
            MsgHelper.startChatActivity(context, sellerInfo.id, sellerOrder);
            EventLogger.onEvent(context, "b_btn_contact_seller_f_o_d_click");
        }
    };

    OnClickListener sellerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes an empty string as the third argument; nothing happens while sellerInfo is null.
            if (sellerInfo == null) {
                return;
            }
            WebNavigator.getInstance().openSellerHome(context, sellerInfo.id, "");
        }
    };

}
