/*
 * Compound view for a seller header: avatar, name, country and flag, medal, bargain badge, plus
 * either an order-state label or a chat entry. Each public setter stores sellerInfo, and sometimes
 * order, then sets which of the state and chat views are visible for its mode. It then calls
 * refreshView, which draws the seller fields from sellerInfo. Click listeners are registered once
 * in initView and read sellerInfo and order when clicked, so they act on whatever the last setter
 * stored.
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
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.cart.order.model.OrderStatus;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;

public class SellerInfoView extends LinearLayout {

  Context context;

  @BindView(R.id.circle_sellerIcon)
  CircleImageView circleSellerIcon;
  @BindView(R.id.tv_seller_name_order)
  TextView tvSellerNameOrder;
  @BindView(R.id.img_arrow)
  ImageView imgArrow;
  @BindView(R.id.llSellerInfo)
  RelativeLayout llSellerInfo;
  @BindView(R.id.tv_orderState)
  TextView tvOrderState;
  @BindView(R.id.linear_chat)
  LinearLayout linearChat;
  @BindView(R.id.image_flag)
  CircleImageView imageFlag;
  @BindView(R.id.country)
  TextView country;
  @BindView(R.id.rela_chat)
  RelativeLayout relaChat;
  @BindView(R.id.image_chat)
  ImageView imageChat;
  @BindView(R.id.iv_attention_product_medal)
  ImageView ivMedal;
  @BindView(R.id.tv_chat)
  TextView tvChat;
  @BindView(R.id.image_chats)
  ImageView imageChats;
  @BindView(R.id.imageOrderBargain)
  ImageView imageOrderBargain;

  /**
   * Every public setter assigns this before refreshView runs. refreshView and all click listeners
   * dereference it directly.
   */
  private SellerInfoEntity sellerInfo;
  /**
   * Only setOrderState and setSellerOrder assign order. setSellerInfo and setRefundOrder leave any
   * earlier order in place, which still drives the bargain badge and is passed to chat.
   */
  private SellerOrder order;

  public SellerInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public SellerInfoView(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater.from(this.context).inflate(R.layout.include_seller_info_layout, this);
    ButterKnife.bind(this);
    // Listeners are attached after ButterKnife.bind, because the bound view fields are null until
    // then.
    bindClickListeners();
  }

  public void setSellerInfo(SellerInfoEntity sellerInfo) {
    this.sellerInfo = sellerInfo;

    // Seller-only mode hides both chat views and the arrow and blanks the state text. It does not
    // change tvOrderState's visibility.
    relaChat.setVisibility(GONE);
    imageChat.setVisibility(GONE);
    imgArrow.setVisibility(GONE);
    tvOrderState.setText("");

    refreshView();
  }

  public void setOrderState(SellerOrder sellerOrder, int orderStateCode, String orderStateText) {
    order = sellerOrder;
    sellerInfo = sellerOrder.sellerInfo;

    relaChat.setVisibility(GONE);
    imageChat.setVisibility(VISIBLE);
    tvOrderState.setVisibility(VISIBLE);

    // OrderStatus.getStatusColor maps the state code to a color resource id, which is resolved to
    // an actual color through the context's resources.
    int color = context.getResources().getColor(OrderStatus.getStatusColor(orderStateCode));
    tvOrderState.setText(orderStateText);
    tvOrderState.setTextColor(color);

    refreshView();
  }

  public void setSellerOrder(SellerOrder sellerOrder) {
    this.order = sellerOrder;
    sellerInfo = sellerOrder.sellerInfo;

    // Seller-order mode hides the state label and the imageChat icon and shows the relaChat entry,
    // the reverse of the two state modes.
    tvOrderState.setVisibility(GONE);
    imageChat.setVisibility(GONE);
    relaChat.setVisibility(VISIBLE);

    refreshView();
  }

  public void setRefundOrder(RefundOrder refundOrder) {
    sellerInfo = refundOrder.sellerInfo;

    relaChat.setVisibility(GONE);
    imageChat.setVisibility(VISIBLE);
    tvOrderState.setVisibility(VISIBLE);

    // Refund mode takes its text from refundInfo and its color from getStatusHighlightColor keyed
    // by refundState, not the getStatusColor used in setOrderState.
    tvOrderState.setText(refundOrder.refundInfo.getRefundStateText());
    int color = context.getResources().getColor(OrderStatus.getStatusHighlightColor(refundOrder.refundInfo.refundState));
    tvOrderState.setTextColor(color);

    refreshView();
  }

  private void refreshView() {
    ImageLoadUtils.displayImage2(sellerInfo.avatar, circleSellerIcon);
    tvSellerNameOrder.setText(sellerInfo.name);

    country.setText(sellerInfo.country);
    ImageLoadUtils.displayImage2(sellerInfo.flag, imageFlag);

    // A positive resource id means the level has a medal. Otherwise the medal is made INVISIBLE,
    // which keeps its space in the layout instead of collapsing it as GONE would.
    int medalResource = GlobalSellerLevelView.getMedalResource(sellerInfo.level);
    if (medalResource > 0) {
      ivMedal.setImageResource(medalResource);
      ivMedal.setVisibility(VISIBLE);
    } else {
      ivMedal.setVisibility(INVISIBLE);
    }

    // The badge shows only when order and its biz are both present and bizType equals 1. For
    // example, bizType 0 or a null order gives GONE.
    imageOrderBargain.setVisibility(order != null && order.biz!=null && order.biz.bizType == 1 ? VISIBLE : GONE);
  }

  private void bindClickListeners() {
    linearChat.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Chat opens with the current seller id and the stored order, which is still null if only
        // setSellerInfo or setRefundOrder has run.
        MsgHelper.startChatActivity(context, sellerInfo.id, order);
      }
    });
    tvSellerNameOrder.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The name, the avatar and the arrow all open the same seller home page, passing an empty
        // third argument.
        WebNavigator.getInstance().openSellerHome(context, sellerInfo.id, "");
      }
    });
    circleSellerIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        WebNavigator.getInstance().openSellerHome(context, sellerInfo.id, "");
      }
    });
    imgArrow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        WebNavigator.getInstance().openSellerHome(context, sellerInfo.id, "");
      }
    });
    relaChat.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        MsgHelper.startChatActivity(context, sellerInfo.id, order);
      }
    });
  }
}
