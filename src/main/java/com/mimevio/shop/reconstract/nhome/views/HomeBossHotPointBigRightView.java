/*
 * Shows one large hot-point tile with a picture, a title and a line of product and onlooker
 * counts. initViews inflates the layout, binds the fields and installs a click handler once.
 * bindData then stores an entity and fills the views from it. The click handler reads the stored
 * entity, so clicks before the first bindData do nothing.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineUtil;
import com.mimevio.shop.reconstract.nhome.model.HomeBossHotPointDataItem;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

/**
 * 包名 com.mimevio.shop.reconstract.nhome.views
 * 描述 右边大热点
 */
public class HomeBossHotPointBigRightView extends YMTLinearLayout {

    @InjectView(R.id.tv_home_boss_hot_point_big_theme)
    TextView tvTheme;
    @InjectView(R.id.tv_home_boss_hot_point_big_content)
    TextView tvContent;
    @InjectView(R.id.iv_home_boss_hot_point_big_pic)
    AutoScaleImageView ivPic;

    public HomeBossHotPointBigRightView(Context context) {
        super(context);
    }

    public HomeBossHotPointBigRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set only by bindData and read by the click handler; it stays null until the first bind.
     */
    private HomeBossHotPointDataItem.HomeBossHotPointEntity hotPointEntity;

    @Override
    protected void initViews() {
        inflate(mContext,R.layout.home_boss_hot_point_big_right, this);
        // Must come after inflate, since the fields are looked up among the children that inflate
        // just added.
        ButterKnife.inject(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks until an entity is bound; otherwise it logs the click first and
                // then opens the product topic with the entity's title, picture and id.
                if(hotPointEntity != null) {
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossHotPointClick(hotPointEntity.title, hotPointEntity.id, hotPointEntity.posInView + "");
                    TopicCombineUtil.goToProductTopic(mContext, null, hotPointEntity.title, hotPointEntity.pic, hotPointEntity.id, "热点详情", 3);
                }
            }
        });
    }

    /**
     * The entity must be non-null, since its fields are read at once; binding again replaces both
     * the shown data and the target of a click.
     */
    public void bindData(HomeBossHotPointDataItem.HomeBossHotPointEntity hotPointEntity) {
        this.hotPointEntity = hotPointEntity;

        ImageLoadUtils.displayImage2(hotPointEntity.pic,ivPic);
        tvTheme.setText(hotPointEntity.title + "");
        // String concatenation turns the counts into text, so products 12 and lookers 300 show as
        // "12件商品 / 300人围观".
        tvContent.setText(hotPointEntity.products + "件商品" + " / " + hotPointEntity.lookers + "人围观");
    }
}
