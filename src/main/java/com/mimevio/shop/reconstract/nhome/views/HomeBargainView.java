/*
 * Card for one bargain product: bindData fills image, names, group size and prices, shortening the
 * seller name when its row would overflow, and a click on the card opens the bargain's url and
 * logs the click. The last bound entity is kept for the click handler and for the width check.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeBargainDataItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

public class HomeBargainView extends YMTRelativeLayout {

    @BindView(R.id.asiv_home_bargain_pic)
    AutoScaleImageView pic;
    @BindView(R.id.tv_home_bargain_seller_name)
    TextView sellerName;
    @BindView(R.id.tv_home_bargain_product_name)
    TextView productName;
    @BindView(R.id.tv_home_bargain_peoples)
    TextView peoples;
    @BindView(R.id.tv_home_bargain_price)
    TextView price;
    @BindView(R.id.tv_home_bargain_market_price)
    TextView marketPrice;
    @BindView(R.id.tv_home_bargain_seller_name_before)
    TextView before;
    @BindView(R.id.tv_home_bargain_seller_name_after)
    TextView after;
    @BindView(R.id.ll_home_bargain_seller_layout)
    LinearLayout sellerNameLayout;

    private HomeBargainDataItem.HomeBargainEntity bargain;

    public HomeBargainView(Context context) {
        super(context);
    }

    public HomeBargainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_bargain_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));

        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // remain on.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any bindData the click does nothing.
                if (bargain != null) {
                    WebNavigator.getInstance().openUrlWithTitle(mContext, bargain.url, "");
                    HomePageLog.getInstance().trackKjtProductClick(String.valueOf(bargain.tuanId), pageId, String.valueOf(bargain.id));
                }
            }
        });
    }

    public void bindData(HomeBargainDataItem.HomeBargainEntity bargain) {
        // A null entity is ignored and the card keeps its previous content.
        if (bargain != null) {
            // Stored before the width check, which reads bargain.sellerName.
            this.bargain = bargain;

            ImageLoadUtils.displayWithFallback(bargain.pic, pic);

            productName.setText(bargain.name);

            String sellerName = bargain.sellerName;
            // isSellerNameOverflow returns false for a null or empty name, which keeps length()
            // from running on null. Example: "ABCDEFGHIJK" that overflows becomes "ABCDEFGH...".
            if (isSellerNameOverflow() && sellerName.length() > 8) {
                sellerName = sellerName.substring(0, 8) + "...";
            }
            this.sellerName.setText(sellerName);

            peoples.setText(bargain.peoples + "人成团价");


            price.setText(formatPrice(bargain.price + ""));

            marketPrice.setText(NumberUtils.formatYuan(bargain.marketPrice + ""));

        }
    }

    private String formatPrice(String count) {
        // Splits on a literal dot: "12.5" gives ["12", "5"] and "12" gives ["12"], whose cents
        // default to "00"; when normalizeCents returns an empty string only the integer part is
        // shown.
        String[] vars = count.split("\\.");
        String small = vars.length >= 2 ? vars[1] : "00";
        String s = NumberUtils.normalizeCents(small);
        return s.equals("") ? vars[0] : vars[0] + "." + s;
    }

    private boolean isSellerNameOverflow() {
        if (before != null && after != null && sellerName != null
                && bargain != null && !TextUtils.isEmpty(bargain.sellerName)) {
            // getWidth is 0 before the first layout pass, so any non-empty name counts as
            // overflowing then.
            int widthOfL = sellerNameLayout.getWidth();
            float widthBefore = before.getPaint().measureText(before.getText().toString());
            float widthAfter = after.getPaint().measureText(after.getText().toString());
            float widthName = sellerName.getPaint().measureText(bargain.sellerName);
            float marginSide = DensityUtils.dpToPx(10) * 2;
            // Example: with a 300 px row, 60 px and 40 px labels, a 200 px name and 10dp = 30 px,
            // 60 + 40 + 200 + 60 = 360 > 300, so the name is shortened.
            return widthBefore + widthAfter + widthName + marginSide > widthOfL;
        } else {
            return false;
        }
    }
}
