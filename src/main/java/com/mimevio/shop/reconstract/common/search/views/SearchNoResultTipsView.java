/*
 * showTips hides the whole view when no suggested term is given. Otherwise it formats both terms
 * into one message, colours each term red with its own span, and sets the result on tips_TV.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 搜索商品无结果，自动推荐搜索词时的tips信息
 */

public class SearchNoResultTipsView extends YMTLinearLayout {

    @BindView(R.id.tv_search_no_product_result_tips)
    TextView tips_TV;

    public SearchNoResultTipsView(Context context) {
        super(context);
    }

    public SearchNoResultTipsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_no_prod_search_result, this);
        ButterKnife.bind(this);
    }


    public void showTips(String key, String sugKey) {
        if (TextUtils.isEmpty(sugKey)) {
            setVisibility(GONE) ;
        } else {

            setVisibility(VISIBLE) ;
            String fmt = "\"%s\"无相关商品，已为您搜索\"%s\"";
            String showText = String.format(fmt, key, sugKey);
            // The key always sits right after the opening quote, so indexOf finds it at 1. The
            // suggestion is found with lastIndexOf, so its trailing copy is coloured even if
            // sugKey also occurs inside key. E.g. key "a" and sugKey "b" give spans [1,2) and
            // [15,16).
            int oriStart = showText.indexOf(key);
            int oriEnd = oriStart + key.length();

            int sugStart = showText.lastIndexOf(sugKey);
            int sugEnd = sugStart + sugKey.length();

            SpannableStringBuilder ssb = new SpannableStringBuilder(showText);

            ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.RED);
            ssb.setSpan(fgcs, oriStart, oriEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan redfgcs = new ForegroundColorSpan(Color.RED);
            ssb.setSpan(redfgcs, sugStart, sugEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tips_TV.setText(ssb);

        }
    }

}
