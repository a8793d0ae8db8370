/*
 * Builds a vertical list of property rows: initViews applies setWhiteVertical and 20dp padding on
 * every side, and setPropertyDatas turns each entity into one ProdPicTxtPropertyItemView child, in
 * list order.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;

import com.mimevio.shop.reconstract.live.model.ProdPropertyEntity;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/***
 * 图文详情页面中属性说明view
 *
 */

public class ProdPicTxtPropertyView extends YMTLinearLayout {

    public ProdPicTxtPropertyView(Context context) {
        super(context);
    }

    public ProdPicTxtPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setWhiteVertical();
        setPadding(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F),
                DensityUtils.dp2px(20.0F));
    }


    /**
     * A null list leaves the current rows as they are, while an empty list clears them all; rows
     * are rebuilt from scratch on every call rather than reused.
     */
    public void setPropertyDatas(List<ProdPropertyEntity> props){
        if(props != null) {
            removeAllViews();
            for (ProdPropertyEntity pe : props) {
                ProdPicTxtPropertyItemView prodPicTxtPropertyItemView = new ProdPicTxtPropertyItemView(mContext);
                prodPicTxtPropertyItemView.setItemData(pe.key, pe.value);
                addView(prodPicTxtPropertyItemView);
            }
        }
    }
}
