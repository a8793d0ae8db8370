/*
 * Lets the user pick a purchase quantity within the limits of stock and a per-user purchase cap.
 * bindProduct stores the product and its cap, sets the input range through setStockLimit and then
 * installs the text listener. setStockLimit can be called again later, and each call resets the
 * count to the minimum. Accepted counts go to the InputCountChangeListener, while values above the
 * maximum only raise a toast.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.tortanix.framework.utils.AndroidUtils;

public class BuyChoiceSKUInputCount extends RelativeLayout {


    @BindView(R.id.numericalInputView_choiceSpecsOrSize)
    NumericalInputView numericalInputView;

    @BindView(R.id.tv_purchasing_choiceSpecsOrSize)
    TextView tvPurchasing;
    private int currentCount;
    private int limitedNumber;
    private ProductDetailEntity productDetail;
    InputCountChangeListener changeListener;
    @BindView(R.id.tv_buyNumTip)
    TextView tvBuyNumTip;

    public BuyChoiceSKUInputCount(Context context) {
        super(context);
        init(context);
    }

    public BuyChoiceSKUInputCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_buy_choice_input_count_layout, this);
        // Binding after inflating into this finds the layout's views as children of this view.
        ButterKnife.bind(this);
    }


    public void bindProduct(ProductDetailEntity productDetailEntity) {
        this.productDetail = productDetailEntity;
        this.limitedNumber = productDetailEntity.limitedNumber;

        setStockLimit(productDetailEntity.stock, limitedNumber);

        bindTextListener();
    }

    private void bindTextListener() {
        numericalInputView.setTextChangedListener(new NumericalInputView.TextChangedListener() {
            @Override
            public void onAfterTextChanged(int num) {
                //超过最大值时提示
                if (num > numericalInputView.getMaxNumericalValue()) {
                    // The cap message appears only when the cap is positive and below the product
                    // stock from bindProduct; otherwise the stock message is shown. A value above
                    // the maximum leaves currentCount and the listener untouched.
                    if(limitedNumber > 0 && limitedNumber < productDetail.stock){
                        AndroidUtils.showAppToast("哈尼，这个商品只能限购"+limitedNumber+"件哦");
                    } else {
                        AndroidUtils.showAppToastResource(R.string.save_order_exceed_stock_tip);
                    }
                } else {
                    // currentCount changes only for accepted values; a null changeListener simply
                    // skips the notification.
                    currentCount = num;
                    if (changeListener != null) {
                        changeListener.onChange(currentCount);
                    }
                }
            }
        });

    }

    /**
     * 计算可购买的最大数量
     * 限购数量大于0时取限购数量和库存中较小者，否则取库存
     *
     * @param limitNumber 限购数量
     * @param stock       库存
     */
    private int clampCount(int limitNumber, int stock) {
        // Example: cap 5 and stock 3 give 3; cap 2 and stock 10 give 2; cap 0 gives the stock.
        int count;
        if (limitNumber > 0) {
            if (limitNumber >= stock) {
                count = stock;
            } else {
                count = limitNumber;
            }
        } else {
            count = stock;
        }

        return count;
    }


    /**
     * 设置库存和限购数量，更新输入框的范围
     * 最大值为0时输入框最小值为0，否则为1
     */
    public void setStockLimit(int stock, int currentSKULimitNumber) {
        this.limitedNumber = currentSKULimitNumber;
        if (currentSKULimitNumber > 0) {
            tvPurchasing.setText("每个用户限购" + limitedNumber + "件");
            tvPurchasing.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            tvPurchasing.setVisibility(INVISIBLE);
        }

        int count = clampCount(limitedNumber, stock);
        // With a maximum of 0, such as no stock, the range becomes 0 to 0; otherwise it runs from
        // 1 up to the maximum.
        int minimumCount = count > 0 ? 0x0001 : 0x0000;
        numericalInputView.setRange(minimumCount, count);
        // Any previously entered count is replaced by the new minimum.
        numericalInputView.resetToMin();  //重画一下
    }


    /**
     * 设置输入框的监控
     */
    public void setInputCountChangeListener(InputCountChangeListener changeListener) {

        this.changeListener = changeListener;

    }

    /**
     * 输入数量变化的监听
     */
    public interface InputCountChangeListener {
        void onChange(int currentCount);
    }


}
