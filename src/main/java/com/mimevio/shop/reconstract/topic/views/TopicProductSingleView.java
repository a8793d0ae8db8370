/*
 * Renders one topic product as a list item: initViews inflates the layout and injects the child
 * views, then bindTopicProductData fills them from a TopicCombineProduct and installs a click
 * handler. The countdown label is picked by the product's acttype: live items show hours and
 * minutes from calcLeftTime, activity items show minutes only from calcLeftTimeInMinute, and
 * anything else hides it. mPageType holds the last nativePoint passed in, and the click listener
 * reads it when the click happens. A click logs the click point when a page type is set and then
 * opens the product detail.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.nhome.model.ActType;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.TopicCombineTagImageView;
import com.mimevio.shop.reconstract.ylog.TopicCombineNativePoint;

/**
 * 单品 Item视图层
 */
public class TopicProductSingleView extends YMTLinearLayout {

    /** 单品 标签 图片 */
    @InjectView(R.id.ptiv_item_guess_product)
    TopicCombineTagImageView topicProductTagImageView;

    /** 单品 描述 */
    @InjectView(R.id.tv_item_guess_product_describe)
    TextView topicProductContent_TV;

    /** 单品 国旗 */
    @InjectView(R.id.fciv_item_guess_product_country_flag)
    FrameCircleImageView topicCountryFlag;

    /** 单品 国家名称 */
    @InjectView(R.id.tv_item_guess_product_country_name)
    TextView topicCountryName;

    /** 单品 价格 */
    @InjectView(R.id.tv_item_guess_product_price)
    TextView topicProductPrice;

    /** 单品 剩余时间 */
    @InjectView(R.id.tv_home_main_guess_item_time)
    TextView topicProductLeftTime;

    /** 单品 卖家名称 */
    @InjectView(R.id.tv_item_topic_seller_name)
    TextView topicProductSellerName;

    /**
     * Written on every bind, even when the product is null. A listener installed by an earlier
     * bind therefore logs with the newest page type.
     */
    private String mPageType;

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.topic_combine_single_product, this);
        ButterKnife.inject(this);
        topicProductTagImageView.setScaleRatio(1.0F);
    }

    public TopicProductSingleView(Context context) {
        super(context);
    }

    public TopicProductSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null product leaves every child and the existing click listener unchanged. timeleft is
     * taken as seconds; the 1000L literal turns each product into long arithmetic before it
     * reaches the calc methods.
     */
    public void bindTopicProductData(final TopicCombineProductEntity.TopicCombineProduct topicProduct, String nativePoint) {
        mPageType = nativePoint;
        if (topicProduct != null) {
            topicProductTagImageView.showImage(topicProduct.pic);

            // 国家图标
            ImageLoadUtils.displayImage2(topicProduct.countryicon, topicCountryFlag);
            // 描述
            topicProductContent_TV.setText(topicProduct.content);

            // 卖家名称, 名称超长处理
            topicProductSellerName.setText(subStringName(topicProduct.sellername));

            // 国家名称
            topicCountryName.setText(topicProduct.country);

            // 价格
            topicProductPrice.setTextColor(Color.parseColor("#cc3333"));
            // The empty-string concatenation turns the price into a String before formatYuan gets
            // it.
            topicProductPrice.setText(NumberUtils.formatYuan("" + topicProduct.price));

            // 显示标签
            topicProductTagImageView.setTagType(topicProduct.acttype);

            // 倒计时（小时、分钟）
            String leftTimeSecond = calcLeftTime(topicProduct.timeleft * 1000L);
            // 倒计时分钟
            String leftTimeMinutes = calcLeftTimeInMinute(topicProduct.timeleft * 1000L);

            // 剩余时间为空时隐藏倒计时视图
            if (leftTimeSecond != null && !leftTimeSecond.equals("")) {
                // 直播的 距结束显示剩余小时和分钟，不区分天
                if (topicProduct.acttype == ActType.LIVE.getPlatformCode()) {
                    // Live items fold days into hours. For example, timeleft 90000 s is 90,000,000
                    // ms, giving 25 hours and 0 minutes, so the label reads "距结束\n25小时".
                    topicProductLeftTime.setVisibility(View.VISIBLE);
                    topicProductLeftTime.setText("距结束" + "\n" + leftTimeSecond);

                }
                // 限时单品，只显示分钟，超过一个小时不显示剩余时间
                else if (topicProduct.acttype == ActType.ACTIVITY.getPlatformCode() && !leftTimeMinutes.equals("")) {
                    // Shown only below one hour, because leftTimeMinutes is "" at 3,600,000 ms or
                    // more. For example, timeleft 1500 s is 1,500,000 ms, which gives "25分".
                    topicProductLeftTime.setVisibility(View.VISIBLE);
                    topicProductLeftTime.setText("距结束" + "\n" + leftTimeMinutes);
                } else {
                    // Reached by other act types, and by activity items with an hour or more left.
                    // INVISIBLE keeps the label's space in the layout, unlike GONE.
                    topicProductLeftTime.setVisibility(View.INVISIBLE);
                }
            } else {
                // calcLeftTime returns "" when under a minute is left or timeleft is zero or
                // negative, so the countdown is hidden in those cases.
                topicProductLeftTime.setVisibility(View.INVISIBLE);
            }

            // 点击事件
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicProduct != null) {
                        // Logging needs a non-empty page type, but navigation to the detail page
                        // runs either way.
                        if (mPageType != null && !mPageType.equals("")) {
                            //填单品nativePoint
                            TopicCombineNativePoint.getInstance().clickNativePoint(topicProduct.topicId, topicProduct.id, "" + topicProduct.posInView, mPageType);
                        }
                        ProductUtils.goToProductDetail(mContext, topicProduct.id);
                    }
                }
            });

        }
    }

    /**
     * 将剩余毫秒数转换成 "X小时Y分" 格式，两者都为0时返回空串
     */
    public String calcLeftTime(long time) {
        // 计算剩余天数
        long days = time / (1000 * 60 * 60 * 24);
        // 计算剩余小时数
        long restoreHours = (time % (1000 * 60 * 60 * 24) + days * 24 * 60 * 60 * 1000) / (1000 * 60 * 60);
        // 计算剩余分钟数
        long restoreMins = time % (1000 * 60 * 60) / (1000 * 60);

        // restoreHours works out to the total whole hours with days added back in, and seconds
        // under a minute are dropped. Examples: 3,900,000 ms gives "1小时5分", 3,600,000 gives "1小时",
        // 300,000 gives "5分", and 59,999 gives "".
        if (restoreHours > 0 && restoreMins > 0) {
            return restoreHours + "小时" + restoreMins + "分";
        } else if (restoreHours > 0) {
            return restoreHours + "小时";
        } else if (restoreMins > 0) {
            return restoreMins + "分";
        } else {
            return "";
        }
    }

    /**
     * 将剩余毫秒数转换成分钟，超过一小时返回空串
     */
    public String calcLeftTimeInMinute(long time) {
        // 计算剩余天数
        long days = time / (1000 * 60 * 60 * 24);
        // 计算剩余小时数
        long restoreHours = (time % (1000 * 60 * 60 * 24) + days * 24 * 60 * 60 * 1000) / (1000 * 60 * 60);
        // 计算剩余分钟数
        long restoreMins = time % (1000 * 60 * 60) / (1000 * 60);
        // One hour or more gives "". Below that, whole minutes are returned, including "0分" under
        // a minute (for example 30,000 ms). The caller only uses this value once calcLeftTime is
        // non-empty, so "0分" is never displayed.
        if (restoreHours >= 1) {
            return "";
        } else {
            return restoreMins + "分";
        }
    }

    /**
     * 截取指定位数的用户名称，防止超长
     */
    private String subStringName(String name) {
        String temp = "";
        // Null or empty gives "". Longer names keep their first five chars plus "...", so
        // "abcdefg" becomes "abcde...". Length counts UTF-16 chars.
        if (name != null && !name.equals("")) {
            temp = name;
            if (name.length() > 5) {
                temp = name.substring(0, 5) + "...";
            }
        }
        return temp;
    }
}
