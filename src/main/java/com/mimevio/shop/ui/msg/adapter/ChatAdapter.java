/*
 * Turns a list of ChatItem entries into the rows of a private chat screen. Each item's chatType
 * selects a bind method that either inflates a row layout or reuses a recycled one, keeping its
 * view holder in the view tag, and then fills it from item.data cast to the class that type
 * expects. All rows share the current Session for avatars, the seller header link and the
 * prohibited tip, and the ChatController for resends and score submission. Rating rows keep their
 * state in evaluateModels, keyed by list position, so a recycled row can be redrawn. Click
 * listeners defined at the bottom save or resend messages, open a picture gallery or open the
 * seller home page.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.OrderListItem;
import com.mimevio.shop.reconstract.cart.order.model.OrderStatus;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.manager.ChatController;
import com.mimevio.shop.ui.msg.manager.ChatDBHelper;
import com.mimevio.shop.ui.msg.model.ChatItem;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.mimevio.shop.ui.msg.model.ChatOrderProd;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.EvaluateData;
import com.mimevio.shop.ui.msg.model.EvaluateModel;
import com.mimevio.shop.ui.msg.model.NewChatOrder;
import com.mimevio.shop.ui.msg.model.Session;
import com.mimevio.shop.util.ImageUrlConverter;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.preview.GalleryShowFragment;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 私信聊天记录
 */
public class ChatAdapter extends BaseListAdapter<ChatItem> {

    /**
     * Supplies the avatar URLs for both sides, the seller id and login id for header clicks, and
     * the login id for the prohibited tip. The text and image binders read its fields directly, so
     * it must be non-null before those rows are drawn.
     */
    private Session session = null;
    /**
     * Stays empty until updateProhibitedTip sees a session with a non-empty ToLoginId. A later
     * session without one keeps the previous text.
     */
    private String prohibitedTip = "";
    /**
     * Taken from the Activity passed to the constructor and shared by every bind method for
     * inflating rows.
     */
    private LayoutInflater inflater = null;
    /**
     * Used by the rating submit button and by SendChatListener to send, resend or score messages.
     */
    private ChatController chatController = null;

    /**
     * Holds one EvaluateModel per adapter position. bindEvaluateView creates an entry on first
     * bind and the submit callback updates it, so a recycled rating row shows the right stars and
     * submitted state.
     */
    private ArrayMap<Integer, EvaluateModel> evaluateModels = new ArrayMap<>();

    /**
     * Needs an Activity rather than a plain Context because the inflater comes from
     * getLayoutInflater. The tip is computed here so rows bound before any setSession call already
     * have text.
     */
    public ChatAdapter(Activity context, Session session, ChatController chatController) {
        super(context);
        this.session = session;
        this.chatController = chatController;
        inflater = context.getLayoutInflater();
        updateProhibitedTip();
    }

    /**
     * 更新违禁提示
     */
    private void updateProhibitedTip() {
        // String.replace swaps every literal "%s", not format-style arguments. For example, with
        // ToLoginId "shopA" each "%s" in seller_prohibited_tip becomes "shopA".
        if (session != null && !TextUtils.isEmpty(session.ToLoginId)) {
            prohibitedTip = context.getResources().getString(R.string.seller_prohibited_tip);
            prohibitedTip = prohibitedTip.replace("%s", session.ToLoginId);
        }
    }

    /**
     * 通过设置会话可以重用该适配器
     */
    public void setSession(Session session) {
        // Only the session and the tip text change here, with no notifyDataSetChanged call, so the
        // caller has to refresh the list to redraw rows with the new avatars and tip.
        this.session = session;
        updateProhibitedTip();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw chatType is the view type, so convertView always comes from a row bound with the
        // same layout and holder class.
        ChatItem item = getItem(position);
        return item.chatType;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns chatType unchanged, so every chatType must stay below
        // CHAT_TYPE_COUNT; a larger one would break view recycling.
        return ChatItem.CHAT_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception thrown while binding, such as a ClassCastException when item.data does not
        // match its chatType or a missing session, is caught here, and the row shows an empty View
        // instead of crashing the list.
        View view = null;
        try {
            view = getItemView(position, convertView, parent);
        } catch (Exception e) {
            // This placeholder has no tag. It is returned only when binding fails.
            view = new View(context);
        }
        return view;
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        ChatItem item = getItem(position);
        View currentView = null;
        // Each case casts item.data to a fixed class: Conversation for text, image and rating
        // rows, ProductDataItem, ChatOrderItem, NewChatOrder, and String for time and tip rows.
        switch (item.chatType) {
            case ChatItem.CHAT_TYPE_FROM_TEXT:
                currentView = bindFromTextView(convertView, parent, (Conversation) item.data);
                break;
            case ChatItem.CHAT_TYPE_TO_TEXT:
                currentView = bindToTextView(convertView, parent, (Conversation) item.data);
                break;
            case ChatItem.CHAT_TYPE_PRODUCT:
                currentView = bindProductView(convertView, parent, (ProductDataItem) item.data);
                break;
            case ChatItem.CHAT_TYPE_ORDER:
                currentView = bindOrderView(convertView, parent, (ChatOrderItem) item.data);
                break;
            case ChatItem.CHAT_TYPE_TIME:
                currentView = bindTimeView(convertView, parent, (String) item.data);
                break;
            case ChatItem.CHAT_TYPE_TIP:
                currentView = bindTipView(convertView, parent, (String) item.data);
                break;
            // Uses no item data. The text comes from prohibitedTip, which is derived from the
            // session.
            case ChatItem.CHAT_TYPE_SELLER_SLEEP_TIP:
                currentView = bindProhibitedTipView(convertView, parent);
                break;
            case ChatItem.CHAT_TYPE_FROM_IMAGE:
                currentView = bindFromImageView(convertView, parent, (Conversation) item.data);
                break;
            case ChatItem.CHAT_TYPE_TO_IMAGE:
                currentView = bindToImageView(convertView, parent, (Conversation) item.data);
                break;
            // The position is passed on because the rating state is stored by position in
            // evaluateModels.
            case ChatItem.CHAT_TYPE_EVALUATE:
                currentView =
                        bindEvaluateView(convertView, parent, (Conversation) item.data, position);
                break;
            case ChatItem.CHAT_TYPE_NEW_ORDER:
                currentView = bindNewOrderView(convertView, parent, (NewChatOrder) item.data);
                break;
            // Unknown chat types get a fresh empty View on every call, so nothing is recycled for
            // them.
            default:
                currentView = new View(context);
                break;
        }
        return currentView;
    }

    private View bindEvaluateView(View convertView, ViewGroup parent, Conversation conversation,
            int position) {

        EvaluateHolder holder;

        // The model is created lazily the first time a position is bound and is kept for later
        // binds of the same position.
        if (evaluateModels.get(position) == null) {
            evaluateModels.put(position, new EvaluateModel());
        }

        // EvaluateHolder's constructor does not set the tag itself, unlike the other holders, so
        // the tag is stored here to make the else branch work.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_evaluate, parent, false);
            holder = new EvaluateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateHolder) convertView.getTag();
        }

        final EvaluateHolder finalHolder = holder;
        // Restores either the submitted, read-only look or the editable look from the stored model
        // before new listeners are attached.
        holder.setData(evaluateModels.get(position));

        // A one-element array so the anonymous rating listener can write the score and the submit
        // listener can read it. It starts at 0 on every bind, so only a rating made after this
        // bind is sent.
        final int[] score = new int[] {0};
        holder.evaluateRate.setOnRatingChangeListener(new YMTRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                finalHolder.tvRateDesc.setText(MsgHelper.getScoreText(RatingCount));
                // Clamped to at most 5. A count of 7 stores 5, while the description text still
                // receives the raw count.
                score[0] = RatingCount > 5 ? 5 : RatingCount;

                // Submitting is allowed only once at least one star is chosen.
                finalHolder.tvSubmit.setEnabled(RatingCount > 0);

            }
        });

        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller receives the clamped score together with the conversation the
                // rating row came from.
                chatController.sendScore(score[0], conversation, new BaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        // A non-null result is cast to EvaluateData. Its Result supplies the
                        // server's AddScoreResult and Score.
                        if (obj != null) {
                            EvaluateModel evaluateModel = ((EvaluateData) obj).Result;

                            // The model is looked up again by position, so the stored entry is
                            // updated and later binds show the submitted state.
                            EvaluateModel model = evaluateModels.get(position);
                            model.AddScoreResult = evaluateModel.AddScoreResult;
                            model.Score = evaluateModel.Score;
                            finalHolder.setData(model);

                            // After a successful score the rating conversation is removed from the
                            // local chat database.
                            ChatDBHelper.getInstance().deleteConversation(conversation);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        // On failure the row stays editable and only a toast with the error
                        // message is shown.
                        AndroidUtils.showAppToast(error.msg);
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * TimeViewHolder stores itself as the tag in its constructor, which makes the cast in the else
     * branch valid.
     */
    private View bindTimeView(View convertView, ViewGroup parent, String chatTime) {
        TimeViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_time, parent, false);
            holder = new TimeViewHolder(convertView);
        } else {
            holder = (TimeViewHolder) convertView.getTag();
        }
        holder.chatTime.setText(chatTime);
        return convertView;
    }

    private View bindTipView(View convertView, ViewGroup parent, String chatTip) {
        TipViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_tip, parent, false);
            holder = new TipViewHolder(convertView);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }
        holder.chatTip.setText(chatTip);
        return convertView;
    }

    /**
     * Reuses the plain tip layout and holder. Only the text source differs from bindTipView.
     */
    private View bindProhibitedTipView(View convertView, ViewGroup parent) {
        TipViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_tip, parent, false);
            holder = new TipViewHolder(convertView);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }
        holder.chatTip.setText(prohibitedTip);
        return convertView;
    }

    /**
     * Rows use the session's FromLogoUrl as avatar and show send progress from conversation.state.
     */
    private View bindFromTextView(View convertView, ViewGroup parent, Conversation conversation) {
        FromTextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_from_text, parent, false);
            holder = new FromTextViewHolder(convertView);
        } else {
            holder = (FromTextViewHolder) convertView.getTag();
            // Both indicators are hidden first because a recycled row may still show the spinner
            // or failure icon from another message. Any state other than 1 or 2 leaves both
            // hidden.
            holder.resetView();
        }

        // 进度条
        if (conversation.state == 1) {
            holder.chatProgressBar.setVisibility(View.VISIBLE);
        } else if (conversation.state == 2) {
            holder.chatFailTip.setVisibility(View.VISIBLE);
            // 重发
            holder.chatFailTip.setOnClickListener(new SendChatListener(conversation, 0));
        }

        // 内容
        holder.content.setText(conversation.Message);

        // 头像
        ImageLoadUtils.displayImage2(session.FromLogoUrl, holder.header);

        return convertView;
    }

    private View bindFromImageView(View convertView, ViewGroup parent, Conversation conversation) {
        FromImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_from_image, parent, false);
            holder = new FromImageViewHolder(convertView);
        } else {
            holder = (FromImageViewHolder) convertView.getTag();
            holder.resetView();
        }

        // 进度条
        if (conversation.state == 1) {
            holder.chatProgressBar.setVisibility(View.VISIBLE);
            holder.percentTip.setVisibility(View.VISIBLE);
            // The upload percentage is shown as plain text, for example percent 40 gives "40%".
            holder.percentTip.setText(conversation.percent + "%");
        } else if (conversation.state == 2) {
            holder.chatFailTip.setVisibility(View.VISIBLE);
            // 重发
            holder.chatFailTip.setOnClickListener(new SendChatListener(conversation, 1));
        }

        // 内容
        ImageSize imageSize = MsgHelper.parseImageSize(conversation.Message);
        LinearLayout.LayoutParams lp =
                (android.widget.LinearLayout.LayoutParams) holder.pictureView.getLayoutParams();
        lp.width = imageSize.getWidth();
        lp.height = imageSize.getHeight();

        // The thumbnail loads from the message with its suffix stripped. The gallery instead
        // receives BigImgUrl.
        ImageLoadUtils.displayImageCached(MsgHelper.stripImageSuffix(conversation.Message),
                holder.picture, false);
        // A null list makes the listener build a one-picture gallery from BigImgUrl.
        holder.picture
                .setOnClickListener(new PreviewPictureListener(conversation.BigImgUrl, null));

        // 头像
        ImageLoadUtils.displayImage2(session.FromLogoUrl, holder.header);

        return convertView;
    }

    /**
     * Rows use the session's ToLogoUrl. They have no send state, so no reset is needed on reuse.
     */
    private View bindToTextView(View convertView, ViewGroup parent, Conversation conversation) {
        ToTextViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_to_text, parent, false);
            holder = new ToTextViewHolder(convertView);
        } else {
            holder = (ToTextViewHolder) convertView.getTag();
        }

        // 内容
        holder.content.setText(MsgHelper.removeCsimScoreTags(conversation.Message));

        // 头像
        ImageLoadUtils.displayImage2(session.ToLogoUrl, holder.header);
        // Tapping the avatar opens the home page for session.ToId, with ToLoginId as the name.
        holder.header.setOnClickListener(new OpenSellerHomeListener(session.ToId,
                session.ToLoginId));

        return convertView;
    }

    private View bindToImageView(View convertView, ViewGroup parent, Conversation conversation) {
        ToImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_to_image, parent, false);
            holder = new ToImageViewHolder(convertView);
        } else {
            holder = (ToImageViewHolder) convertView.getTag();
        }

        // 内容
        ImageSize imageSize = MsgHelper.parseImageSize(conversation.Message);
        // Same sizing as the incoming image row, but picture_layout sits in a RelativeLayout here,
        // so the params are cast to that class.
        RelativeLayout.LayoutParams lp =
                (android.widget.RelativeLayout.LayoutParams) holder.pictureView.getLayoutParams();
        lp.width = imageSize.getWidth();
        lp.height = imageSize.getHeight();

        ImageLoadUtils.displayImageCached(MsgHelper.stripImageSuffix(conversation.Message),
                holder.picture, false);
        holder.picture
                .setOnClickListener(new PreviewPictureListener(conversation.BigImgUrl, null));

        // 头像
        ImageLoadUtils.displayImage2(session.ToLogoUrl, holder.header);
        holder.header.setOnClickListener(new OpenSellerHomeListener(session.ToId,
                session.ToLoginId));

        return convertView;
    }

    /**
     * 商品视图
     */
    private View bindProductView(View convertView, ViewGroup parent, ProductDataItem prodItem) {
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_product, parent, false);
            holder = new ProductViewHolder(convertView);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        // PriceType picks the price: 1 uses NewGuestPrice, 2 uses VipPrice, and any other value
        // uses Price. For example, PriceType 2 with VipPrice 12.5 shows the money icon followed by
        // 12.5 formatted to two decimals.
        String moneyIcon = context.getResources().getString(R.string.money_icon);
        String totalPrice = "";

        if (prodItem.PriceType == 1) {
            totalPrice = moneyIcon + StringUtils.formatTwoDecimals(prodItem.NewGuestPrice);
        } else if (prodItem.PriceType == 2) {
            totalPrice = moneyIcon + StringUtils.formatTwoDecimals(prodItem.VipPrice);
        } else {
            totalPrice = moneyIcon + StringUtils.formatTwoDecimals(prodItem.Price);
        }
        MsgHelper.setPriceText(context, totalPrice, holder.productPrice);

        // Uses the tariffType-0 rule for the tax icon, through the three-argument overload.
        Spanned productDesc = buildDeliveryTagText(prodItem.FreeShipping, prodItem.TariffType, prodItem.ProductDesc);
        holder.productDesc.setText(productDesc);
        String picUrl = "";
        List<String> productPics = prodItem.ProductPics;
        // Only the first picture is shown. picUrl stays empty when there are no pictures, and the
        // preview listener then does nothing on click.
        if (productPics != null && productPics.size() > 0) {
            picUrl = ImageUrlConverter.toOriginalImageUrl(productPics.get(0));
        }
        ImageLoadUtils.displayRounded(picUrl, holder.productPicture);
        // The preview gets the whole picture list, so the gallery can page through every product
        // picture.
        holder.productPicture.setOnClickListener(new PreviewPictureListener(picUrl, productPics));
        return convertView;
    }

    /**
     * 订单视图
     */
    private View bindOrderView(View convertView, ViewGroup parent, ChatOrderItem order) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_order, parent, false);
            holder = new OrderViewHolder(convertView);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
            // reset only clears the price badge. That is needed because the branches below set its
            // text, drawable or visibility only in some cases.
            holder.reset();
        }

        ImageLoadUtils.displayRounded(order.ProductPic, holder.productImg);

        holder.orderName.setText("订单编号:" + order.OrderId);

        // An empty Catalog leaves the style line blank. Otherwise the joined property values
        // follow the label.
        String catalog =
                TextUtils.isEmpty(order.Catalog) ? "" : "商品规格:"
                        + MsgHelper.joinPropertyValues(order.Catalog);
        holder.productStyle.setText(catalog);

        Spanned productDesc = buildDeliveryTagText(order.FreeShipping, order.TariffType, order.ProductDes);
        holder.productDesc.setText(productDesc);

        holder.logisticsType.setDeliveryType(order.DistributionType);
        holder.refundsTypeView.setRefundsType(order.LocalReturn);

        holder.productCount.setText("x" + order.ProductsNum);
        // The leave-message row is hidden when LeaveWord is empty. Its text is still set, but it
        // is not visible.
        holder.leaveLayout.setVisibility(TextUtils.isEmpty(order.LeaveWord) ? View.GONE
                : View.VISIBLE);
        holder.leaveMsg.setText("留言：" + order.LeaveWord);

        // Multi-product orders count ProductCount, single ones count ProductsNum. IsMultiProduct
        // true with ProductCount 3 gives "共3件商品，应付 : ".
        int productsNum = order.IsMultiProduct ? order.ProductCount : order.ProductsNum;
        String hebingString = "共" + productsNum + "件商品，应付 : ";
        holder.productCountLabel.setText(hebingString);

        // Serializing to JSON and reading back as OrderListItem copies every field whose name
        // matches, so OrderStatus.getOrderStatusText can be reused. Fields without a counterpart
        // are dropped or left at their defaults.
        Gson gson = new Gson();
        String json = gson.toJson(order);
        OrderListItem orderItem = gson.fromJson(json, OrderListItem.class);
        String status = OrderStatus.getOrderStatusText(orderItem);
        holder.orderState.setText(status);

        // The first matching branch wins. A platform-2 activity product shows the discount text
        // whatever its PriceType. PriceType 0 hides the badge, 1 and 2 show an icon scaled to 0.8,
        // and other values leave the empty, visible badge that reset set up.
        if (order.Platform == 2 && order.IsActivityProduct == true) {
            holder.priceState.setText("已享折扣");
        } else if (order.PriceType == 0) {
            // 常规价格
            holder.priceState.setVisibility(View.GONE);
        } else if (order.PriceType == 1) {
            holder.priceState.setCompoundDrawables(
                    MsgHelper.loadScaledDrawable(context, R.drawable.icon_price_new_customer_corner_72x30, 0.8f),
                    null, null, null);
        } else if (order.PriceType == 2) {
            holder.priceState.setCompoundDrawables(
                    MsgHelper.loadScaledDrawable(context, R.drawable.icon_price_vip_corner_72x30, 0.8f), null, null,
                    null);
        }

        // Any positive PaidAmount switches to the paid prices. Zero or negative amounts use the
        // unpaid calculation.
        if (order.PaidAmount > 0) {
            bindPaidOrderPrices(order, holder);
        } else {
            bindUnpaidOrderPrices(order, holder);
        }
        return convertView;
    }

    /**
     * 新聊天订单
     */
    private View bindNewOrderView(View convertView, ViewGroup parent, NewChatOrder order) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat_order, parent, false);
            holder = new OrderViewHolder(convertView);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
            holder.reset();
        }

        // Unlike bindOrderView, this view shows only the first product. The order-wide totals come
        // from NewChatOrder fields.
        holder.orderName.setText("订单编号:" + order.OrderId);

        // Product-level fields are filled only when the list has items. With an empty list this
        // whole block is skipped.
        if (ListUtils.isNotEmpty(order.Products)) {
            ChatOrderProd firstProduct = order.Products.get(0);
            ImageLoadUtils.displayRounded(firstProduct.ProductPic, holder.productImg);

            // The literal text "null", in any case, is treated like an empty property string.
            if ("null".equalsIgnoreCase(firstProduct.PropertyInfo)
                    || TextUtils.isEmpty(firstProduct.PropertyInfo)) {
                holder.productStyle.setText("");
            } else {
                holder.productStyle.setText(firstProduct.PropertyInfo);
            }

            Spanned productDesc = buildDeliveryTagText(firstProduct.FreeShipping, firstProduct.TariffType, firstProduct.ProductTitle);
            holder.productDesc.setText(productDesc);

            holder.logisticsType.setDeliveryType(firstProduct.LogisticsType);
            holder.refundsTypeView.setRefundsType(firstProduct.ProductRefundChannel);

            String hebingString = "";
            // More than one product adds a multi-product prefix. TotalProductCount 3 gives
            // "多商品订单，共3件商品，合计 : ", while 1 gives "共1件商品，合计 : ".
            if (order.TotalProductCount > 1) {
                hebingString =
                        "多商品订单，共" + order.TotalProductCount + "件商品，合计 : ";
            } else {
                hebingString = "共" + order.TotalProductCount + "件商品，合计 : ";
            }
            holder.productCountLabel.setText(hebingString);
            holder.productCount.setText("x" + firstProduct.ProductNum);

            if (firstProduct.PriceType == 0) {
                // 常规价格
                holder.priceState.setVisibility(View.GONE);
            } else if (firstProduct.PriceType == 1) {
                holder.priceState.setCompoundDrawables(
                        MsgHelper.loadScaledDrawable(context, R.drawable.icon_price_new_customer_corner_72x30,
                                0.8f), null, null, null);
            } else if (firstProduct.PriceType == 2) {
                holder.priceState.setCompoundDrawables(
                        MsgHelper.loadScaledDrawable(context, R.drawable.icon_price_vip_corner_72x30, 0.8f), null,
                        null, null);
            }

            // Shown in red with String.valueOf, so the decimals are not fixed. ActuallyPrice 9.9
            // shows "￥9.9".
            holder.originalPrice.setTextColor(Color.parseColor("#cc3333"));
            holder.originalPrice.setText("￥" + String.valueOf(firstProduct.ActuallyPrice));
        }

        String totalPrice = "";
        // When SendMine is true the total is ExpectedTotalPayAmount alone. Otherwise CouponAmount
        // is added back, so 90 and 10 show ￥ followed by 100.
        if (order.SendMine == true) {
            totalPrice = "￥" + order.ExpectedTotalPayAmount;
        } else {
            totalPrice = "￥" + (order.ExpectedTotalPayAmount + order.CouponAmount);
        }

        holder.price.setText(totalPrice);

        // New-order rows never show the leave-message line.
        holder.leaveLayout.setVisibility(View.GONE);

        // The status text comes from the trading status code, the paid-in-full flag and the
        // platform, with no Gson conversion.
        String status =
                OrderStatus.getStatusTextByCode(order.TradingStatus, order.PaidInFull,
                        order.Platform);
        holder.orderState.setText(status);
        return convertView;
    }

    private void bindUnpaidOrderPrices(ChatOrderItem order, OrderViewHolder holder) {

        // Unit price is Price divided by ProductsNum, with a floor of 1 to avoid dividing by zero.
        // Price 30 with ProductsNum 3 gives 10, and ProductsNum 0 divides by 1.
        String itemPrice =
                "¥"
                        + StringUtils.formatDecimal(order.Price
                                / Math.max(1, order.ProductsNum));
        holder.originalPrice.setText(itemPrice);

        // The payable total adds Freight: Price 30 plus Freight 5 shows 35.
        String totalPrice = "¥" + StringUtils.formatDecimal(order.Price + order.Freight);
        MsgHelper.setPriceText(context, totalPrice, holder.price);
    }

    private void bindPaidOrderPrices(ChatOrderItem order, OrderViewHolder holder) {

        // A paid order shows ActuallyPrice as the item price instead of dividing the order price.
        String itemPrice = "¥" + StringUtils.formatDecimal(order.ActuallyPrice);
        holder.originalPrice.setText(itemPrice);

        // An OrderTotalPrice of exactly 0 falls back to PaidAmount. OrderTotalPrice 0 with
        // PaidAmount 42 shows 42.
        double finalPrice = order.OrderTotalPrice == 0 ? order.PaidAmount : order.OrderTotalPrice;
        String totalPrice = "¥" + StringUtils.formatDecimal(finalPrice);
        MsgHelper.setPriceText(context, totalPrice, holder.price);
    }

    /**
     * Uses the rule where tariffType 0 means tax is included.
     */
    public Spanned buildDeliveryTagText(boolean freeShipping, int tariffType, String text) {
        return buildDeliveryTagText(freeShipping, tariffType, text, false);
    }

    public Spanned buildDeliveryTagText(boolean freeShipping, int tariffType, String text,
            boolean taxCodeOne) {
        // taxCodeOne switches to the rule where tariffType 1 means tax is included.
        int iconRes;
        if (taxCodeOne) {
            iconRes = getDeliveryTagIconForTaxCodeOne(freeShipping, tariffType);
        } else {
            iconRes = getDeliveryTagIcon(freeShipping, tariffType);
        }
        // The prefix is seven underscores and a space. With no icon the whole prefix is removed,
        // so "Shoes" stays "Shoes". Otherwise "_______ Shoes" keeps the prefix for the image. A
        // null text becomes the word "null" through string concatenation.
        String tagText = "_______ " + text;
        SpannableString spannable;
        // -1 is the no-icon result from both icon lookups.
        if (iconRes == -1) {
            spannable = new SpannableString(tagText.replace("_______ ", ""));
        } else {
            // The ImageSpan covers indexes 0 to 7, the seven underscores, so the icon replaces
            // them and the trailing space separates it from the text.
            spannable = new SpannableString(tagText);
            // 前7个占位字符替换为图标
            spannable.setSpan(new ImageSpan(context, iconRes, ImageSpan.ALIGN_BOTTOM), 0, 7, 24);
        }
        return spannable;
    }

    /**
     * tariffType为0时表示包税，无图标时返回-1
     */
    public int getDeliveryTagIcon(boolean freeShipping, int tariffType) {
        // Free shipping with tariffType 0 gives the postage-and-tax icon. tariffType 0 alone gives
        // the tax icon. Free shipping with any other tariffType gives the postage icon.
        int iconRes = -1;
        if (freeShipping && tariffType == 0) {
            iconRes = R.drawable.icon_mode_postage_tax;
        } else if (tariffType == 0) {
            iconRes = R.drawable.icon_mode_tax;
        } else if (freeShipping) {
            iconRes = R.drawable.icon_mode_postage;
        }
        return iconRes;
    }

    /**
     * tariffType为1时表示包税，无图标时返回-1
     */
    public int getDeliveryTagIconForTaxCodeOne(boolean freeShipping, int tariffType) {
        // Same three cases as getDeliveryTagIcon, but tax counts as included only for tariffType
        // 1.
        int iconRes = -1;
        if (freeShipping && tariffType == 1) {
            iconRes = R.drawable.icon_mode_postage_tax;
        } else if (tariffType == 1) {
            iconRes = R.drawable.icon_mode_tax;
        } else if (freeShipping) {
            iconRes = R.drawable.icon_mode_postage;
        }
        return iconRes;
    }

    /**
     * Each holder constructor stores itself as the tag, so the bind methods can get it back with
     * getTag on recycled views.
     */
    static class TimeViewHolder {
        @BindView(R.id.chat_time)
        TextView chatTime;

        TimeViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class TipViewHolder {
        @BindView(R.id.chat_tip)
        EmojiconTextView chatTip;

        TipViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class FromTextViewHolder {
        @BindView(R.id.header)
        FrameCircleImageView header;
        @BindView(R.id.chat_progress)
        ProgressBar chatProgressBar;
        @BindView(R.id.chat_fail_tip)
        ImageView chatFailTip;
        @BindView(R.id.content)
        EmojiconTextView content;

        FromTextViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Both indicators become INVISIBLE, not GONE, so they keep their space in the row.
         */
        public void resetView() {
            this.chatFailTip.setVisibility(View.INVISIBLE);
            this.chatProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    static class FromImageViewHolder {
        @BindView(R.id.header)
        FrameCircleImageView header;
        @BindView(R.id.chat_progress)
        ProgressBar chatProgressBar;
        @BindView(R.id.chat_fail_tip)
        ImageView chatFailTip;
        @BindView(R.id.picture_layout)
        View pictureView;
        @BindView(R.id.content)
        ImageView picture;
        @BindView(R.id.progress_tip)
        TextView percentTip;

        FromImageViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Clearing the bitmap stops a recycled row from showing the previous picture while the new
         * one loads. The percentage text is removed from the layout.
         */
        public void resetView() {
            this.chatFailTip.setVisibility(View.INVISIBLE);
            this.chatProgressBar.setVisibility(View.INVISIBLE);
            this.percentTip.setVisibility(View.GONE);
            this.picture.setImageBitmap(null);
        }
    }

    static class ToTextViewHolder {
        @BindView(R.id.header)
        FrameCircleImageView header;
        @BindView(R.id.content)
        EmojiconTextView content;

        ToTextViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ToImageViewHolder {
        @BindView(R.id.header)
        FrameCircleImageView header;
        @BindView(R.id.picture_layout)
        View pictureView;
        @BindView(R.id.content)
        ImageView picture;

        ToImageViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    static class ProductViewHolder {
        @BindView(R.id.product_picture)
        ImageView productPicture;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.product_desc)
        TextView productDesc;

        ProductViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }

    static class OrderViewHolder {
        @BindView(R.id.order_name)
        TextView orderName;
        @BindView(R.id.order_state)
        TextView orderState;
        @BindView(R.id.price_state)
        TextView priceState;
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_style)
        TextView productStyle;
        @BindView(R.id.product_desc)
        TextView productDesc;
        @BindView(R.id.logistics_type)
        DeliverTypeView logisticsType;
        @BindView(R.id.chat_refunds_Type)
        RefundsTypeView refundsTypeView;
        @BindView(R.id.product_count)
        TextView productCount;
        @BindView(R.id.product_count_label)
        TextView productCountLabel;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.leave_layout)
        LinearLayout leaveLayout;
        @BindView(R.id.leave_msg)
        TextView leaveMsg;
        @BindView(R.id.original_price)
        TextView originalPrice;

        OrderViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Undoes every change the price-state branches can make: text, left drawable and
         * visibility.
         */
        public void reset() {
            priceState.setText("");
            priceState.setCompoundDrawables(null, null, null, null);
            priceState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other holders, this one does not set itself as the view tag. bindEvaluateView
     * does that.
     */
    static class EvaluateHolder {
        @BindView(R.id.evaluate_rate)
        YMTRatingBar evaluateRate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_rate_desc)
        TextView tvRateDesc;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        EvaluateHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Both states show the stored score's stars and text. A submitted model locks the rating
         * bar and hides submit, while an unsubmitted one keeps it clickable with submit visible.
         */
        public void setData(EvaluateModel model) {
            String msgScoreText = MsgHelper.getScoreText(model.Score);
            if (model.AddScoreResult) {
                tvTitle.setText("我给本次服务评分");
                tvRateDesc.setText(msgScoreText);
                evaluateRate.setStar(model.Score);
                evaluateRate.setClickable(false);
                tvSubmit.setVisibility(View.GONE);
            } else {
                evaluateRate.setClickable(true);
                tvTitle.setText("请给本次服务评分");
                evaluateRate.setStar(model.Score);
                tvRateDesc.setText(msgScoreText);
                tvSubmit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重新发送消息监听器
     */
    private class SendChatListener implements View.OnClickListener {

        /**
         * Type 0 resends through resendConversation, and any other value sends through
         * sendConversation.
         */
        private Conversation conversation = null;
        private int type = 0;

        public SendChatListener(Conversation conversation, int type) {
            this.conversation = conversation;
            this.type = type;
            // 消息内容已是链接时按类型0重发
            if (conversation.Message.contains("http://")
                    || conversation.Message.contains("https://")) {
                this.type = 0;
            }
        }

        @Override
        public void onClick(View v) {
            UmengEventUtil.onEvent(v.getContext(), "b_btn_retry_f_c_s_click");
            // The conversation is stamped with server time and saved before dispatch, so the
            // stored copy carries the retry time.
            conversation.LongPostTime = TimeUtils.getServerTimeMillis();
            ChatDBHelper.getInstance().saveConversation(conversation);

            if (type == 0) {
                chatController.resendConversation(conversation);
            } else {
                chatController.sendConversation(conversation);
            }

            // Redraws the list so the row picks up the state the controller sets.
            notifyDataSetChanged();
        }

    }

    private class PreviewPictureListener implements View.OnClickListener {

        /**
         * When no list is given, the list holds only the converted current URL, so the gallery
         * opens at index 0.
         */
        private List<String> picUrls = null;
        private String currentUrl = null;

        public PreviewPictureListener(String currentUrl, List<String> picUrls) {
            this.currentUrl = MsgHelper.toOriginalImageUrl(currentUrl);
            if (picUrls == null) {
                picUrls = new ArrayList<String>();
                picUrls.add(this.currentUrl);
            }
            this.picUrls = picUrls;
        }

        @Override
        public void onClick(View v) {
            // An empty current URL, such as a product with no pictures, makes the click do
            // nothing.
            if (!TextUtils.isEmpty(currentUrl)) {
                List<String> sourceUrls = this.picUrls;
                // The start index is the position of the converted current URL in the list handed
                // to the gallery.
                int startIndex = sourceUrls.indexOf(currentUrl);
                GalleryShowFragment
                        .newInstance(new GalleryShowFragment.GalleryBuilder().setPicUrls(sourceUrls).setIndex(
                                startIndex)).showFromContext(context);
            }
        }

    }

    /**
     * Logs a click event, then opens the seller home page with the id and name captured when the
     * row was bound.
     */
    private class OpenSellerHomeListener implements View.OnClickListener {

        private String sellerId = null;
        private String sellerName = null;

        public OpenSellerHomeListener(String sellerId, String sellerName) {
            this.sellerId = sellerId;
            this.sellerName = sellerName;
        }

        @Override
        public void onClick(View v) {
            UmengEventUtil.onEvent(context, "b_img_seller_favicon_f_c_s_click");
            WebNavigator.getInstance().openSellerHome(context, sellerId, sellerName);
        }

    }


}
