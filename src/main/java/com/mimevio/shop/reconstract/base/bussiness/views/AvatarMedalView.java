/*
 * Shows a round avatar image with a medal image over it, and sizes both from a size mode. The
 * attribute constructor reads the mode from the first AvatarMedalView attribute (default 4) and
 * applies it once, and setMedalMode applies a new mode later. The pixel sizes chosen are kept in
 * fields, so they carry over from one call to the next. setAvatarAndMedal loads the avatar from a
 * URL and picks the medal drawable from an index.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 头像 + 徽章
 */

public class AvatarMedalView extends YMTRelativeLayout {

    @BindView(R.id.fciv_avatar_medal_avatar)
    FrameCircleImageView avatarView;
    @BindView(R.id.iv_avatar_medal_medal)
    ImageView medalView;

    /**
     * Pixel sizes from the last size mode 0 to 3. They stay 0 until such a mode is applied, and 0
     * means the layout's own size is kept.
     */
    private int avatarSize = 0;
    private int medalWidth = 0;
    private int medalHeight = 0;

    public AvatarMedalView(Context context) {
        super(context);
    }

    public AvatarMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // applySizeMode reads the layout params of avatarView and medalView, so both must be bound
        // before this line. The one-argument constructor skips this step and keeps the layout's
        // sizes.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AvatarMedalView, 0, 0);
        int sizeMode = typedArray.getInt(0, 4);
        applySizeMode(sizeMode);
        typedArray.recycle();
    }

    @Override
    protected void initViews() {

        contentView = inflate(mContext, R.layout.layout_avatar_medal_view, this);
        ButterKnife.bind(this);
    }

    public void setMedalMode(int sizeMode) {
        applySizeMode(sizeMode);
    }

    public void setAvatarAndMedal(String avatarUrl, int medalIndex) {
        // An empty or null URL returns before the medal is touched, so the avatar and medal shown
        // before stay as they are.
        if(TextUtils.isEmpty(avatarUrl)) return;

        ImageLoadUtils.displayImage2(avatarUrl, avatarView);
        int medalResource = GlobalSellerLevelView.getMedalResource(medalIndex);
        // A result of -1 means there is no medal drawable for this index. INVISIBLE still keeps
        // the medal's space in the layout.
        if(medalResource != -1) {
            medalView.setImageResource(medalResource);
            medalView.setVisibility(VISIBLE);
        } else {
            medalView.setVisibility(INVISIBLE);
        }
    }

    private void applySizeMode(int sizeMode) {

        RelativeLayout.LayoutParams medalLayoutParams = (LayoutParams) medalView.getLayoutParams();
        RelativeLayout.LayoutParams avatarLayoutParams = (LayoutParams) avatarView.getLayoutParams();

        // Mode 4 and any unlisted value change no field, so the sizes from an earlier mode are
        // applied again. For example, mode 1 then mode 4 leaves the avatar at 40dp square.
        switch (sizeMode) {
            case 0 :
                avatarSize = DensityUtils.dp2px(70f);
                medalWidth = DensityUtils.dp2px(25.5f);
                medalHeight = DensityUtils.dp2px(30f);
                break;
            case 1:
                avatarSize = DensityUtils.dp2px(40f);
                medalWidth = DensityUtils.dp2px(17f);
                medalHeight = DensityUtils.dp2px(20f);
                break;

            case 2:
                avatarSize = DensityUtils.dp2px(30f);
                medalWidth = DensityUtils.dp2px(12.75f);
                medalHeight = DensityUtils.dp2px(15f);
                break;

            case 3:
                avatarSize = DensityUtils.dp2px(20f);
                medalWidth = DensityUtils.dp2px(9f);
                medalHeight = DensityUtils.dp2px(10f);
                break;

            case 4:
                break;
        }

        if(avatarSize > 0) {
            avatarLayoutParams.width = avatarSize;
            avatarLayoutParams.height = avatarSize;
            avatarView.setLayoutParams(avatarLayoutParams);
        }
        if(medalWidth > 0 && medalWidth > 0) {
            medalLayoutParams.width = medalWidth;
            medalLayoutParams.height = medalHeight;
            medalView.setLayoutParams(medalLayoutParams);
        }
    }
}
