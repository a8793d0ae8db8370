/*
 * Shows a badge image for levels 1 to 3 and hides it for any other level. initViews inflates the
 * layout, binds cornerMark through ButterKnife and starts it hidden, so it has to run before
 * either setter. setCornerMarkByPosition turns a zero-based list position into the one-based level
 * that setCornerMark expects.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class RankingCornerMarkView extends YMTLinearLayout {
    @BindView(R.id.iv_corner_mark)
    ImageView cornerMark;

    public RankingCornerMarkView(Context context) {
        super(context);
    }

    public RankingCornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_ranking_corner_mark_view, this);
        ButterKnife.bind(this);
        cornerMark.setVisibility(GONE);
    }

    /**
     * @param level 商户等级 begin 1
     */
    public void setCornerMark(int level) {
        // Levels outside 1..3 hide the badge. Inside that range, a non-positive resource id also
        // hides it instead of loading an image.
        if (level >= 1 && level <= 3) {
            int resource = GlobalSellerLevelView.getCornerMarkResource(level);
            if (resource > 0) {
                cornerMark.setImageResource(resource);
                cornerMark.setVisibility(VISIBLE);
            } else {
                cornerMark.setVisibility(GONE);
            }
        } else {
            cornerMark.setVisibility(GONE);
        }
    }

    /**
     * @param position 索引 开始于 0
     */
    public void setCornerMarkByPosition(int position) {
        // Position 0 becomes level 1, so only positions 0, 1 and 2 can show a badge.
        setCornerMark(position + 1);
    }
}
