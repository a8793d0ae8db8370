/*
 * Shows one small hot-point tile with a picture, a title and a product count. It works like the
 * big right tile, but its content line leaves out onlookers and its picture is a plain ImageView.
 * initViews sets up the layout and the click handler; bindData stores the entity that the handler
 * reads later.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineUtil;
import com.mimevio.shop.reconstract.nhome.model.HomeBossHotPointDataItem;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

/**
 * 包名 com.mimevio.shop.reconstract.nhome.views
 */
public class HomeBossHotPointSmallView extends YMTLinearLayout {

    @InjectView(R.id.tv_home_boss_hot_point_small_theme)
    TextView tvTheme;
    @InjectView(R.id.tv_home_boss_hot_point_small_content)
    TextView tvContent;
    @InjectView(R.id.iv_home_boss_hot_point_small_pic)
    ImageView ivPic;

    public HomeBossHotPointSmallView(Context context) {
        super(context);
    }

    public HomeBossHotPointSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HomeBossHotPointDataItem.HomeBossHotPointEntity hotPointEntity;

    @Override
    protected void initViews() {
        // With a non-null root, inflate adds the layout's children to this view and returns this
        // view itself, so contentView refers to this view.
        contentView =inflate(mContext, R.layout.home_boss_hot_point_small, this);
        ButterKnife.inject(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until bindData has stored an entity; a click logs first, then
                // navigates with the entity's title, picture and id.
                if(hotPointEntity != null) {
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossHotPointClick(hotPointEntity.title, hotPointEntity.id, hotPointEntity.posInView + "");
                    TopicCombineUtil.goToProductTopic(mContext, null, hotPointEntity.title, hotPointEntity.pic, hotPointEntity.id, "热点详情", 3);
                }
            }
        });
    }

    /**
     * Needs a non-null entity, because its fields are read right away.
     */
    public void bindData(HomeBossHotPointDataItem.HomeBossHotPointEntity hotPointEntity) {
        this.hotPointEntity = hotPointEntity;

        ImageLoadUtils.displayImage2(hotPointEntity.pic, ivPic);

        tvTheme.setText(hotPointEntity.title + "");
        // Only the product count is shown, so products 5 gives "5件商品".
        tvContent.setText(hotPointEntity.products + "件商品");
    }
}
