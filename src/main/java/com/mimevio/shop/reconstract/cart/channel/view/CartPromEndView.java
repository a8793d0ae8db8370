/*
 * Shows the closing line of a cart promotion group: the promotion description framed by dashes and
 * the discount amount, above a 1-pixel divider. setData hides both texts when there is no
 * promotion or no description, but the divider always stays.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;

public class CartPromEndView extends LinearLayout {

    @BindView(R.id.tv_full_cut)
    TextView tvFullCut;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    private View inflatedView;

    public CartPromEndView(Context context) {
        this(context, null);
    }

    public CartPromEndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartPromEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // inflate with this view as root returns this view itself.
        inflatedView = inflate(getContext(), R.layout.cart_prod_full_cut_layout, this);
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.color_c16));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // Added after inflation, so the divider sits under the texts.
        addView(view, params);
        ButterKnife.bind(this);
    }

    public void setData(CartProdItem.Promotion data) {
        if (data != null && !TextUtils.isEmpty(data.desc)) {
            tvFullCut.setVisibility(VISIBLE);
            tvAmount.setVisibility(VISIBLE);
            tvFullCut.setText("—  " + data.desc + "  —");
            // String.valueOf prints the amount without fixed decimals; for example, 30 becomes the
            // money_icon string followed by -30.
            String amount = getContext().getString(R.string.money_icon) + "-" + String.valueOf(data.amount);
            tvAmount.setText(amount);
        } else {
            tvFullCut.setVisibility(GONE);
            tvAmount.setVisibility(GONE);
        }
    }
}
