/*
 * Shows one hot-point entry as a picture, a title and a line of product and viewer counts, and
 * opens its topic when tapped. initViews inflates the layout into this view and binds the fields.
 * bindData later stores the entity that the click listener reads.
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

public class HomeBossHotPointBigLeftView extends YMTLinearLayout {

    @InjectView(R.id.iv_home_boss_hot_point_big_pic)
    AutoScaleImageView ivPic;

    @InjectView(R.id.tv_home_boss_hot_point_big_theme)
    TextView tvTheme;

    @InjectView(R.id.tv_home_boss_hot_point_big_content)
    TextView tvContent;

    /**
     * Null until bindData runs; the click listener checks it, so taps before binding do nothing.
     */
    private HomeBossHotPointDataItem.HomeBossHotPointEntity hotPointEntity;

    public HomeBossHotPointBigLeftView(Context context) {
        super(context);
    }

    public HomeBossHotPointBigLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext, R.layout.home_boss_hot_point_big_left, this);
        ButterKnife.inject(this);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != hotPointEntity) {
                    // The click is logged first, then the product topic is opened with the
                    // entity's title, picture and id.
                    YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossHotPointClick(hotPointEntity.title, hotPointEntity.id, "" + hotPointEntity.posInView);
                    TopicCombineUtil.goToProductTopic(mContext, null, hotPointEntity.title, hotPointEntity.pic, hotPointEntity.id, "热点详情", 3);
                }
            }
        });
    }

    /**
     * data must not be null, since its fields are read without a check.
     */
    public void bindData(HomeBossHotPointDataItem.HomeBossHotPointEntity data) {
        hotPointEntity = data;
        ImageLoadUtils.displayImage2(data.pic, ivPic);
        tvTheme.setText("" + data.title);
        // Builds one line from two counts, e.g. 12 products and 340 viewers give "12件商品 / 340人围观".
        tvContent.setText(data.products + "件商品 / " + data.lookers + "人围观");
    }
}
