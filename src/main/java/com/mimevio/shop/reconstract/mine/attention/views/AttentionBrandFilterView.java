/*
 * A two-tab filter bar, with brand on the left and category on the right. A tab click logs the
 * tab, disables both tabs and highlights the clicked one. It then reports 1 or 2 to the listener,
 * if one is set. Turning the tabs back on is left to the caller through setFilterClickable(true).
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

public class AttentionBrandFilterView extends YMTLinearLayout{

    @BindView(R.id.ll_attention_list_filter_brand) RelativeLayout brand_RL;
    @BindView(R.id.ll_attention_list_filter_category) RelativeLayout category_RL;
    @BindView(R.id.tv_attention_list_filter_brand) TextView leftText_TV;
    @BindView(R.id.v_attention_list_filter_select_line_brand) View leftSelectedLine_V;
    @BindView(R.id.tv_attention_list_filter_category) TextView rightText_TV;
    @BindView(R.id.v_attention_list_filter_select_line_category) View rightSelectedLine_V;


    public AttentionBrandFilterView(Context context) {
        super(context);
    }

    public AttentionBrandFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_attention_brand_filter_view, this);
        // Binding must happen before setupClickListeners, because that method uses the bound
        // views.
        ButterKnife.bind(this);
        setupClickListeners();
    }

    private void setupClickListeners() {
        leftText_TV.setText("");
        rightText_TV.setText("");
        brand_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalTrackingLogger.getInstance().showBrandTab();
                // Both tabs stay unclickable until setFilterClickable(true) is called.
                setFilterClickable(false);
                setSelectedStat(1);
                // The highlighting happens even when no listener is set.
                if (clickListener != null) {
                    clickListener.click(1);
                }
            }
        });

        category_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalTrackingLogger.getInstance().showClassTab();
                setFilterClickable(false);
                setSelectedStat(2);
                if (clickListener != null) {
                    clickListener.click(2);
                }
            }
        });
    }

    /**
     * Type 1 gives the left text color_c9 and shows the left line, while the right text gets
     * color_c6 and no line; type 2 does the reverse. Any other value, such as 0, greys both texts
     * and hides both lines.
     */
    public void setSelectedStat(int type) {
        leftText_TV.setTextColor(getResources().getColor(type == 1 ? R.color.color_c9 : R.color.color_c6));
        leftSelectedLine_V.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rightText_TV.setTextColor(getResources().getColor(type == 2 ? R.color.color_c9 : R.color.color_c6));
        rightSelectedLine_V.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    private IAttentionFilterItemClickListener clickListener;

    public void setListener(IAttentionFilterItemClickListener l) {
        this.clickListener = l;
    }

    public void setFilterClickable(boolean isClickable) {
        brand_RL.setClickable(isClickable);
        category_RL.setClickable(isClickable);
    }

    /**
     * click receives 1 for the brand tab and 2 for the category tab.
     */
    public interface IAttentionFilterItemClickListener {
        void click(int type);
    }
}
