package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.vp_indicator.CirclePageIndicator;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product pictures as pages, with a dot indicator.
 */
public class ProductPicViewPager extends LinearLayout {

    @BindView(R.id.vp_product_detail_pic)
    ViewPager productPic_VP;
    @BindView(R.id.cpi_product_detail_pic_indicator)
    CirclePageIndicator productPic_CPI;

    public ProductPicViewPager(Context context) {
        super(context);
        inflate(context, R.layout.layout_product_detail_pic_vp, this);
        ButterKnife.bind(this);
    }

    public void setImageUrls(final List<String> urls) {
        final List<String> pics = urls != null ? urls : new ArrayList<String>();
        productPic_VP.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtils.displayImage2(pics.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        productPic_CPI.setViewPager(productPic_VP);
    }
}
