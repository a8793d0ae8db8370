/*
 * Shows one operation tile: a framed circular picture above a title. setData fills the tile, or
 * makes it INVISIBLE when given null, so it keeps its space in the parent layout. Tapping opens
 * the brand detail through SearchLauncher with the numeric id turned into a string, then logs a
 * category click with the entry's position string.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.ylog.HomePageLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class OverseaOperateSingleView extends YMTLinearLayout {

    @BindView(R.id.fciv_oversea_operate_single_pic)
    FrameCircleImageView fcivOverseaOperateSinglePic;
    @BindView(R.id.tv_oversea_operate_single_text)
    TextView tvOverseaOperateSingleText;

    /**
     * Set only by a non-null setData call; a null call hides the tile but keeps this value.
     */
    private OverseaOperationDataItem.OverseaOperationEntity data;

    public OverseaOperateSingleView(Context context) {
        super(context);
    }

    public OverseaOperateSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_single_oversea_operate, this);
        ButterKnife.bind(this);
        setWhiteVertical();
        // Set once at creation, before setData loads any picture into this view.
        fcivOverseaOperateSinglePic.setAdjustHeight(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // String.valueOf turns the numeric id into the string form that both the
                    // navigation and the log call take.
                    SearchLauncher.openBrandDetailById(mContext, String.valueOf(data.id), data.title, data.search, data.type);
                    HomePageLog.getInstance().trackCategoryClick(String.valueOf(data.id), data.getPosInViewStr(), pageId);

                }
            }
        });
    }

    public void setData(OverseaOperationDataItem.OverseaOperationEntity data) {
        if (null != data) {
            this.data = data;
            ImageLoadUtils.displayImage2(data.pic, fcivOverseaOperateSinglePic);
            tvOverseaOperateSingleText.setText(data.title);
            setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so a missing entry still keeps its slot and the tiles
            // beside it do not shift.
            setVisibility(INVISIBLE);
        }
    }

}
