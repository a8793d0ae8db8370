/*
 * Lists the payment methods drawn from the PayType enum as radio rows, each showing its name and
 * icon; only the selected row also shows the amount to pay. initView initialises ShareSDK,
 * inflates and binds the layout, builds the item list and then attaches the adapter. The adapter
 * reads payTypeItems and selectedItem on every redraw, so methods that change either one call
 * notifyDataSetChanged. Tapping a row sets selectedItem and notifies itemClickListener. Callers
 * can also select by code, clear the selection, set one amount on all items, or remove a method.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.PayType;
import com.mimevio.shop.reconstract.cart.pay.model.ThirdPayViewDataItem;
import com.mimevio.diary.view.NoScrollListView;
import com.tortanix.framework.utils.NumberUtils;

import java.util.ArrayList;

public class ThirdPayTypeSelectorView extends LinearLayout {
    /**
     * Used by the adapter to inflate rows.
     */
    private Context context;
    private View rootView;
    @BindView(R.id.noScroll_listView)
    NoScrollListView noScroll_listView;

    ArrayList<ThirdPayViewDataItem> payTypeItems = new ArrayList<>();
    ThirdPayListAdapter payTypeAdapter = new ThirdPayListAdapter();
    /**
     * Maps a payment code to the row view last bound for it; getView overwrites the entry on each
     * bind.
     */
    SparseArray<View> viewsByCode = new SparseArray<>();

    /**
     * getView matches this by reference, so at most one row shows as checked with its amount.
     */
    ThirdPayViewDataItem selectedItem;

    OnThirdItemClickListenner itemClickListener;

    public interface OnThirdItemClickListenner {
        void onItemsClick(ThirdPayViewDataItem payItem);
    }

    public ThirdPayTypeSelectorView(Context context) {
        super(context);
        initView(context);
    }

    public ThirdPayTypeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Initialised before loadPayTypes, which asks ShareSDK whether the WeChat client is valid.
        ShareSDK.initSDK(context);
        this.context = context;
        // Inflated without a parent and then added with match-parent sizes; binding against
        // rootView fills noScroll_listView.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_thirdpay_view, null);
        ButterKnife.bind(this, rootView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, lp);

        // Items are built before the adapter is attached, so the first layout already has rows.
        loadPayTypes();

        noScroll_listView.setAdapter(payTypeAdapter);

        noScroll_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    private void loadPayTypes() {
        payTypeItems.clear();
        // Walks the PayType values in declaration order. It skips codes of 0 or below, WeiXin when
        // its client is not valid, PayPal and MCPay, and adds any other type.
        for (PayType type : PayType.values()) {
            if (type.getCode() <= 0
                    || (type == PayType.WeiXin && isWeChatUnavailable())
                    || type == PayType.PayPal
                    || type == PayType.MCPay)
                continue;

            // Each item copies the type's icon, text and code; needPayMoneyValue is filled later
            // by updateMoneyValues.
            ThirdPayViewDataItem item = new ThirdPayViewDataItem();
            item.iconResoceId = type.getIcon();
            item.PaymentTypeName = type.getText();
            item.paymentTypeCode = type.getCode();

            payTypeItems.add(item);
        }
    }

    boolean isWeChatUnavailable() {
        // True when ShareSDK reports that the WeChat platform client is not valid.
        return !ShareSDK.getPlatform(Wechat.NAME).isClientValid();
    }

    public void setOnThirdItemClickListenner(OnThirdItemClickListenner itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    public void clearSelection() {
        // The redraw leaves no row checked or showing its amount.
        selectedItem = null;
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Rounds once through NumberUtils.roundMoney and gives the same amount to every item; getView
     * makes it visible only on the selected row.
     */
    public void updateMoneyValues(double moneyValue) {
        double money = NumberUtils.roundMoney(moneyValue);

        for (ThirdPayViewDataItem item : payTypeItems) {
            item.needPayMoneyValue = money;
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The last item whose code matches is selected; if none matches, selectedItem keeps its
     * earlier value. The redraw and the listener call happen only when a selection exists and a
     * listener is set, so without a listener the selection is stored but the rows are not redrawn.
     */
    public void setSelectThirdPayViewDataItemByPayTypeCode(int payType) {
        for (ThirdPayViewDataItem payItem : payTypeItems) {
            if (payItem.paymentTypeCode == payType) {
                selectedItem = payItem;
            }
        }

        if (selectedItem != null && itemClickListener != null) {
            payTypeAdapter.notifyDataSetChanged();
            itemClickListener.onItemsClick(selectedItem);
        }
    }

    /**
     * Removes the last item with a matching code; the list redraws whether or not anything
     * matched.
     */
    public void setPayViewGone(int payType){
        ThirdPayViewDataItem removedItem = null;
        for (ThirdPayViewDataItem payItem : payTypeItems) {
            if (payItem.paymentTypeCode == payType) {
                removedItem = payItem;
            }
        }
        if (removedItem != null) {
            payTypeItems.remove(removedItem);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    class ThirdPayListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return payTypeItems.size();
        }

        @Override
        public ThirdPayViewDataItem getItem(int position) {
            return payTypeItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ThirdPayItemView {
            @BindView(R.id.rela_thirdPay)
            RelativeLayout rela_thirdPay;
            @BindView(R.id.radio_thirdPay)
            RadioButton radio_thirdPay;
            @BindView(R.id.img_thirdPayIcon)
            ImageView img_thirdPayIcon;
            @BindView(R.id.tv_thirdPayName)
            TextView tv_thirdPayName;
            @BindView(R.id.tv_thirdPayName_Tip)
            TextView tv_thirdPayName_Tip;
            @BindView(R.id.tv_thirdPayMoneyValue)
            TextView tv_thirdPayMoneyValue;
            @BindView(R.id.tv_alipay_recommend_Tip)
            TextView tv_alipay_recommend_Tip;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ThirdPayItemView holder;

            // New rows are inflated and bound once and keep their holder as the tag; reused rows
            // get that holder back.
            if (convertView == null) {

                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_thirdpay_listview_item, null);
                holder = new ThirdPayItemView();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);

            } else {
                holder = (ThirdPayItemView) convertView.getTag();

            }

            final ThirdPayViewDataItem thirdPayViewDataItem = getItem(position);

            holder.tv_thirdPayName.setText(thirdPayViewDataItem.PaymentTypeName);

            // The amount is written on every row, but the branch below makes it visible only on
            // the selected one.
            holder.tv_thirdPayMoneyValue.setText("" + NumberUtils.formatMoney(thirdPayViewDataItem.needPayMoneyValue));

            holder.img_thirdPayIcon.setImageResource(thirdPayViewDataItem.iconResoceId);

            // Reference comparison: a row counts as selected only if its item is the exact object
            // held in selectedItem.
            if (selectedItem == thirdPayViewDataItem) {
                holder.tv_thirdPayMoneyValue.setVisibility(VISIBLE);
                holder.radio_thirdPay.setChecked(true);
            } else {
                holder.tv_thirdPayMoneyValue.setVisibility(GONE);
                holder.radio_thirdPay.setChecked(false);
            }

            // Looked up from the stored code. The PayPal tip shows only on a PayPal row, and the
            // recommend tip only on an Alipay row.
            PayType payType = PayType.getByCode(thirdPayViewDataItem.paymentTypeCode);

            // 处理PayPal提示文字
            if (payType == PayType.PayPal) {
                holder.tv_thirdPayName_Tip.setVisibility(VISIBLE);
            } else {
                holder.tv_thirdPayName_Tip.setVisibility(GONE);
            }

            // 是否显示推荐的文字
            holder.tv_alipay_recommend_Tip.setVisibility(payType == PayType.Alipay ? VISIBLE : GONE);

            // A new listener is set on every bind and captures this position's item, so a reused
            // view selects the item it currently shows. The listener is notified before the
            // redraw.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = thirdPayViewDataItem;
                    selectedItem.isSelected = true;
                    if (itemClickListener != null) {
                        itemClickListener.onItemsClick(selectedItem);
                    }
                    payTypeAdapter.notifyDataSetChanged();
                }
            });

            viewsByCode.put(thirdPayViewDataItem.paymentTypeCode, convertView);

            return convertView;
        }
    }
}
