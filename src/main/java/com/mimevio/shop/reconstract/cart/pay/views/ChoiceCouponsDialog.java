/*
 * A bottom-sheet dialog for choosing a coupon. It lists usable and unusable coupons under titled
 * sections, offers an opt-out checkbox, and opens a separate dialog for exchanging a coupon code.
 * setCoupons stores the three inputs and rebuilds the adapter rows from them. Clicking an item or
 * the opt-out box reports through OnChoiceCouponListener and closes the dialog. An
 * exchange-success callback passes straight through to the exchange dialog.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.adapter.ChoiceCouponListAdapter;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠卷
 */
public class ChoiceCouponsDialog extends Dialog {


    private Context context;
    private View contentView;

    private List<CouponDataItem> unusableCoupons;
    private List<CouponDataItem> usableCoupons;
    private CouponDataItem selectedCoupon;

    @BindView(R.id.check_discard)
    CheckBox checkDiscard;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.tv_couponCodeInfo)
    TextView tvCouponCodeInfo;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.list_coupons)
    PullToRefreshListView listCoupons;
    @BindView(R.id.rela_couponCode)
    RelativeLayout relaCouponCode;
    @BindView(R.id.rela_discard)
    RelativeLayout relaDiscard;
    @BindView(R.id.linear_refuseUse)
    LinearLayout linearRefuseUse;

    private ChoiceCouponListAdapter adapter;
    private OnChoiceCouponListener listener;
    private ExchangeCouponCodeDialog exchangeDialog;


    public ChoiceCouponsDialog(Context context) {
        // init runs before setupWindow, so the content and bindings exist before the window is
        // resized and moved to the bottom.
        super(context, R.style.push_bottom_dialog_style);
        init(context);
        setupWindow();
    }

    public void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.include_choice_coupons_layout, null);
        setContentView(contentView);
        // ButterKnife binds a Dialog through its window's views, so this call has to follow
        // setContentView. Otherwise none of the required ids can be found.
        ButterKnife.bind(this);

        adapter = new ChoiceCouponListAdapter(this.context);
        listCoupons.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.include_coupons_empty_layout, null);
        // When buildAdapterItems returns no rows, for example when both coupon lists are null or
        // empty, the list shows this empty layout instead.
        listCoupons.setEmptyView(emptyView);

        // One exchange dialog is made per coupon dialog and reused on every tap of the coupon-code
        // row. This lets setExchangeSuccessCallBack set its callback at any time.
        exchangeDialog = ExchangeCouponCodeDialog.newInstance();

        setCanceledOnTouchOutside(true);

        setListeners();
    }

    /**
     * 隐藏优惠卷代码
     */
    public void hideCouponCode(){
        relaCouponCode.setVisibility(View.GONE);
    }

    private void setListeners() {
        // Opting out closes the dialog first and then calls onUnChoice. show() unchecks the box
        // again, so it starts unchecked on every showing.
        checkDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onUnChoice();
                }
            }
        });

        adapter.setOnItemClickListener(new ChoiceCouponListAdapter.OnItemClickListner() {

            // Here the listener is told of the chosen coupon before the dialog closes, the reverse
            // of the opt-out order.
            @Override
            public void onItemClick(CouponDataItem coupon) {
                if (listener != null) {
                    listener.onChoice(coupon);
                }
                dismiss();
            }
        });

        relaCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangeDialog.showDialog(context);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setExchangeSuccessCallBack(ExchangeCouponCodeDialog.OnExchangeSuccessCallBack callBack) {
        exchangeDialog.setOnExchangeSuccessCallBack(callBack);
    }

    private void showSelectedCouponInfo(CouponDataItem selectedCoupon) {
        // Only a non-null coupon changes the label. The label is never cleared here, so earlier
        // text stays when no later call sets it.
        if (selectedCoupon != null) {
            String couponInfo = "已设置(" + selectedCoupon.desc + ")";
            tvCouponCodeInfo.setText(couponInfo);
        }
    }

    public void setCoupons(CouponDataItem selectedCoupon, List<CouponDataItem> usableCoupons, List<CouponDataItem> unusableCoupons) {
        this.selectedCoupon = selectedCoupon;
        this.usableCoupons = usableCoupons;
        this.unusableCoupons = unusableCoupons;

        refreshAdapter();

        // The "set" label appears only when the usable list exists and lacks the selected coupon.
        // contains uses CouponDataItem.equals, so a null selection also passes this test and is
        // then skipped inside showSelectedCouponInfo.
        if (usableCoupons != null && !usableCoupons.contains(selectedCoupon)) {
            showSelectedCouponInfo(selectedCoupon);
        }

        // The opt-out row is shown only when at least one usable coupon exists; a null or empty
        // usable list hides it.
        if (usableCoupons != null && !usableCoupons.isEmpty()) {
            relaDiscard.setVisibility(View.VISIBLE);
        } else {
            relaDiscard.setVisibility(View.GONE);
        }

    }

    private void refreshAdapter() {
        adapter.setSelectedCoupon(selectedCoupon);
        adapter.setmAdapterDataItemList(buildAdapterItems());
    }


    /**
     * The window spans the full width with wrap-content height and sticks to the bottom edge,
     * which makes it a bottom sheet.
     */
    private void setupWindow() {
        WindowManager.LayoutParams wmLParams = getWindow().getAttributes();
        wmLParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(wmLParams);
    }

    // item types: 0 title, 1 coupon, 2 current selected coupon
    private List<ListItem> buildAdapterItems() {
        // Row types are 0 for a title, 1 for a coupon and 2 for the current selection. Example:
        // usable empty and unusable holding 2 gives title "可用优惠券(0)", one type 2 row, title
        // "不可用优惠券(2)" and two coupons, 5 rows in all. With usable holding 3 and unusable empty you
        // get a title plus 3 coupons. The type 2 row may carry a null selectedCoupon.
        List<ListItem> items = new ArrayList<ListItem>();

        String title;
        /**可用优惠券**/
        if ((usableCoupons == null || usableCoupons.isEmpty()) && unusableCoupons != null && !unusableCoupons.isEmpty()) {
            title = "可用优惠券" + "(" + (usableCoupons == null ? 0 : usableCoupons.size()) + ")";
            items.add(new ListItem(0, title));

            items.add(new ListItem(2, selectedCoupon));
        } else if (usableCoupons != null && !usableCoupons.isEmpty()) {
            title = "可用优惠券" + "(" + usableCoupons.size() + ")";
            items.add(new ListItem(0, title));
            for (CouponDataItem coupon : usableCoupons) {
                // The usable flag is written onto the caller's own coupon objects, so the adapter
                // reads it from each item rather than from the section.
                coupon.usable = true;// 设置为可用状态
                items.add(new ListItem(1, coupon));
            }
        }


        /**不可用优惠券**/
        if (unusableCoupons != null && !unusableCoupons.isEmpty()) {
            // The unusable section is added in each branch above, always after any usable section.
            title =  "不可用优惠券" + "(" + unusableCoupons.size() + ")";
            items.add(new ListItem(0, title));

            for (CouponDataItem coupon : unusableCoupons) {
                coupon.usable = false; // 设置为不可用状态
                items.add(new ListItem(1, coupon));
            }
        }

        return items;
    }

    @Override
    public void show() {
        super.show();
        // Clicking the checkbox checks it, so it is reset on every show before the user can see
        // it.
        checkDiscard.setChecked(false);
    }

    public void setOnChoiceCouponListener(OnChoiceCouponListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceCouponListener {
        /** 主动放弃优惠券 **/
        void onUnChoice();

        /** 选择优惠券 **/
        void onChoice(CouponDataItem coupon);
    }
}
