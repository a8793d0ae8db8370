/*
 * Renders the cart's bottom bar: a select-all toggle, a total price with a discount and shipping
 * note, and a settle button that either checks out or, in edit mode, asks to delete. Every cart
 * read goes through a CartChannelPresenter. It is fetched lazily from the hosting CartActivity
 * unless setPresenter supplied one first, so without setPresenter the view must live inside a
 * CartActivity. updatePrice and updateSettleButton read the presenter's current product list, and
 * a settle click sends that list for a server check before opening CartSaveOrderActivity.
 * Select-all changes are posted on the default EventBus as a CartEvent.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelPresenter;
import com.mimevio.shop.reconstract.cart.channel.model.CartCheckData;
import com.mimevio.shop.reconstract.cart.channel.model.CartEvent;
import com.mimevio.shop.reconstract.cart.channel.model.CartPriceData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements Checkable so callers can set the select-all state through setChecked, which also
 * redraws the icon; a tap flips the state through selectAll, not toggle.
 */
public class CartBottomView extends RelativeLayout implements Checkable {

    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_settle_accounts)
    TextView tvSettleAccounts;
    @BindView(R.id.tv_fare_warn)
    TextView tvFareWarn;

    /**
     * Select-all state: selectAll flips it, setChecked overwrites it, and updateSelectAllIcon
     * mirrors it on ivSelectAll.
     */
    private boolean checked;
    /**
     * When true, the bar hides the price and fare note and the settle button reads as a delete
     * action.
     */
    private boolean editMode;
    /**
     * Filled lazily by getPresenter from the CartActivity context unless setPresenter was called
     * first.
     */
    private CartChannelPresenter presenter;

    public CartBottomView(Context context) {
        this(context, null);
    }

    public CartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout, then adds a 1px full-width divider pinned to the top edge; binding runs
     * last so the bound fields exist before any update method reads them.
     */
    private void initView() {
        inflate(getContext(), R.layout.cart_bottom_layout, this);
        View divide = new View(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divide.setBackgroundColor(getResources().getColor(R.color.color_c3));
        params.addRule(ALIGN_PARENT_TOP);
        addView(divide, params);

        ButterKnife.bind(this);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateSelectAllIcon();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {

    }

    public void updateSelectAllIcon() {
        if (isChecked()) {
            ivSelectAll.setImageResource(R.drawable.icon_checked);
        } else {
            ivSelectAll.setImageResource(R.drawable.icon_unchecked);
        }
    }

    /**
     * Entering edit mode hides the total and fare note and relabels the settle button; leaving it
     * shows them again without refetching the price.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        tvFareWarn.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvTotalPrice.setVisibility(editMode ? View.GONE : View.VISIBLE);
        updateSettleButton();
    }

    /**
     * With a non-empty cart, asks the presenter for price data and fills the total on success;
     * with an empty cart, shows a zero total locally and sends no request. The settle button is
     * refreshed first in both cases.
     */
    public void updatePrice() {
        // Must run before the presenter field is read below.
        getPresenter();
        updateSettleButton();
        if (presenter.getCartProducts().size() > 0) {
            presenter.fetchCartData(new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    CartPriceData data = (CartPriceData) obj;

                    // For a price of 12.5 this gives the label, the money_icon string, then 12.50;
                    // Locale.CHINA fixes the decimal point.
                    String strPriceText = "总价：" + getContext().getString(R.string.money_icon)
                            + String.format(Locale.CHINA, "%.2f", data.price);

                    SpannableString span = new SpannableString(strPriceText);
                    // Colors only the first three characters, which are the three-character label
                    // 总价：, so the amount keeps the view's own color.
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c7)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvTotalPrice.setText(span);
                    // The total's enabled state tracks whether a price was loaded: true here,
                    // false on failure or when the cart is empty.
                    tvTotalPrice.setEnabled(true);

                    String tip = "";
                    // A positive discount adds the saved amount to the note, for example 3 shows
                    // as 3.00; zero or a negative value shows only the shipping note.
                    if (data.discountAmount > 0) {
                        tip = String.format(Locale.CHINA, "(已减¥%.2f元，未含运费)", data.discountAmount);
                    } else {
                        tip = "(未含运费)";
                    }
                    tvFareWarn.setText(tip);
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    // On failure the previous text stays, but the total is disabled.
                    tvTotalPrice.setEnabled(false);
                }
            });
        }else{
            // Same layout as the success path, but with 0.00 and no request, so an empty cart
            // never calls fetchCartData.
            String strPriceText = "总价：" + getContext().getString(R.string.money_icon)
                    + String.format(Locale.CHINA, "%.2f", 0f);
            SpannableString span = new SpannableString(strPriceText);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_c7)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTotalPrice.setText(span);
            tvTotalPrice.setEnabled(false);
            tvFareWarn.setText("(未含运费)");
        }
    }

    /**
     * In edit mode, asks for confirmation and calls clearCart on confirm; otherwise logs the click
     * and sends the cart lines for a check, opening the order screen when the check allows it.
     */
    @OnClick(R.id.tv_settle_accounts)
    public void checkCart() {
        if (editMode) {
            DialogCreator.createConfirmDialog("很抢手哦，下次不一定能遇到，确认要删除吗？", "取消", "删除", new DialogCreator.OnDialogClickListener() {
                @Override
                public void onClick(View customView, DialogCreator.ClickType type) {
                    switch (type) {
                        case CONFIRM:
                            clearCart();
                            break;
                        case CANCEL:
                            break;
                    }
                }
            }).show(getContext());
        } else {
            UmengEventUtil.onEvent(getContext(), "b_btn_checkout_f_s_c_click");
            EventLogger.logClick("checkout", null, "shoppingcart");

            //商品校验
            final ArrayList<SaveOrderProd> orderProds = getOrderProds();
            // params and orderProds are both built from the presenter's cart list at click time;
            // the callback uses the captured orderProds, not the list as it stands when the
            // response arrives.
            List<String> params = getParams();
            getPresenter();
            presenter.removeCartItems(params, new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);

                    CartCheckData data = (CartCheckData) obj;
                    // Code 1 proceeds silently, code 2 proceeds after showing the server message,
                    // and any other code only shows the message and stays on the cart.
                    if (data.code == 1 || data.code == 2) {
                        if (data.code == 2)
                        {
                            AndroidUtils.showAppToast(data.msg);
                        }
                        CartSaveOrderActivity.start(getContext(), orderProds);
                    } else {
                        AndroidUtils.showAppToast(data.msg);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                }
            });
        }
    }

    /**
     * 清除购物车内商品
     */
    private void clearCart() {
        // After a confirmed delete, hands the work to the presenter's loadCartProducts.
        getPresenter();
        presenter.loadCartProducts();
    }

    /**
     * Encodes each cart line as catalogId, purchaseNum and price joined by commas; for instance
     * 88, 2 and 9.9 give 88,2,9.9. An empty cart gives an empty list.
     */
    private List<String> getParams() {
        List<String> params = new ArrayList<>();
        getPresenter();
        for (CartProdEntity cartProd : presenter.getCartProducts()) {
            params.add(cartProd.catalogId + "," + cartProd.purchaseNum + "," + cartProd.price);
        }
        return params;
    }


    /**
     * Enables the button only when the cart has at least one product. Outside edit mode the label
     * carries the count, so three products give 去结算(3); edit mode always shows 删除 but still needs
     * a non-empty cart to be enabled.
     */
    public void updateSettleButton() {
        getPresenter();
        int total = presenter.getCartProducts().size();
        tvSettleAccounts.setEnabled(total > 0);
        tvSettleAccounts.setText(editMode ? "删除" : String.format(Locale.CHINA, "去结算(%d)", total));
    }

    /**
     * Caches the presenter on first use; if no presenter was set and the context is not a
     * CartActivity, the cast throws ClassCastException.
     */
    private void getPresenter() {
        if (presenter == null) {
            presenter = ((CartActivity) getContext()).getPresenter();
        }
    }

    public void setPresenter(CartChannelPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Flips the select-all state, redraws the icon, and posts a CartEvent carrying 1 for selected
     * or -1 for cleared to subscribers on the default EventBus.
     */
    @OnClick(R.id.iv_select_all)
    public void selectAll() {
        UmengEventUtil.onEvent(getContext(), "b_btn_all_f_s_c_click");
        checked = !checked;
        updateSelectAllIcon();
        EventBus.getDefault().post(new CartEvent(checked ? 1 : -1));
    }

    /**
     * Maps each cart product to a SaveOrderProd, copying purchaseNum to piece, catalogId to skuId,
     * and price as is; returns a new list, which is empty when the cart is.
     */
    public ArrayList<SaveOrderProd> getOrderProds() {
        getPresenter();
        List<CartProdEntity> cartProd = presenter.getCartProducts();
        ArrayList<SaveOrderProd> orderProds = new ArrayList<>();
        for (CartProdEntity prod : cartProd) {
            SaveOrderProd orderProd = new SaveOrderProd();
            orderProd.piece = prod.purchaseNum;
            orderProd.skuId = prod.catalogId;
            orderProd.price = prod.price;
            orderProds.add(orderProd);
        }
        return orderProds;
    }

}
