/*
 * Shows a brand's description and opens the full text in a BrandDescFragment dialog when its row
 * is tapped. setData hides the whole view when the description is null or empty, and otherwise
 * stores and displays it. The stored text is what the dialog later shows. initViews inflates and
 * binds the fields before attaching the click listener.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class BrandDescriptionView extends YMTLinearLayout {

    @BindView(R.id.rl_search_brand_desc)
    RelativeLayout desc_RL;
    @BindView(R.id.tv_search_brand_desc)
    TextView desc_TV;
    @BindView(R.id.ll_search_brand_see_more)
    LinearLayout seeMore_LL;

    /**
     * Stays empty until setData receives a non-empty description; a tap before that opens a dialog
     * with empty text.
     */
    public String description = "";

    public BrandDescriptionView(Context context) {
        super(context);
    }
    public BrandDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_brand_detail_description_view, this);
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        desc_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDescriptionDialog();
            }
        });
    }

    public void setData(ProdAssortmentBasicInfo data) {
        // Null and empty are treated alike: the view goes GONE and description keeps its previous
        // value.
        if (data.brandDesc == null || "".equals(data.brandDesc)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            getMaxLengthText();
            description = data.brandDesc;
            desc_TV.setText(description);
        }
    }

    private void showDescriptionDialog() {

        BrandDescFragment fragment = new BrandDescFragment();
        fragment.setDescription(description);
        // Casts the context to Activity, so this view must be created with an Activity context or
        // a ClassCastException is thrown.
        fragment.show(((Activity) mContext).getFragmentManager(), "brand_desc_tips");
    }

    /**
     * Screen width times two divided by the converted font size, minus the see-more width,
     * rounded. For example, width 1080 and size 36 give 60, minus a see-more width of 0 if it is
     * not yet measured.
     */
    public int getMaxLengthText() {
        float size = DensityUtils.convertPx(mContext.getResources().getDimension(R.dimen.font_size_f10));
        return Math.round(
                (DensityUtils.getScreenWidth(mContext)*2/size - seeMore_LL.getMeasuredWidth())
        );
    }
}
