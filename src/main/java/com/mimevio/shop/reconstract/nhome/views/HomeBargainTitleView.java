/*
 * Header of the bargain section: inflates its layout, binds the logo image and registers itself
 * with SkinManager under the key "bargain_tag" so applySkin can replace the logo with a skin
 * image.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 砍价头部组件
 */

public class HomeBargainTitleView extends YMTRelativeLayout implements SkinCallback<AppSkinEntity.HomeBargainSkin> {

    @BindView(R.id.iv_home_bargain_title_logo)
    ImageView logo;

    private String title;

    public HomeBargainTitleView(Context context) {
        super(context);
    }

    public HomeBargainTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_bargain_title_view, this);
        ButterKnife.bind(this);

        SkinManager.getInstance().registerSkinCallback("bargain_tag", this);
    }


    public void setTitle(String title) {
        this.title = title;

    }


    /**
     * A null skin is ignored.
     */
    @Override
    public void applySkin(AppSkinEntity.HomeBargainSkin skin) {
        if (skin != null) {
            // The skin URI is resolved twice; nothing is loaded when it is null or empty, so the
            // logo stays as it was.
            if (!TextUtils.isEmpty(SkinManager.getSkinUri(skin.headBackPicV2))) {
                if (logo != null) {
                    ImageLoadUtils.displayImage2(SkinManager.getSkinUri(skin.headBackPicV2), logo);
                }
            }
        }
    }
}
