/*
 * Shows one collection folder card, for products or for notes, as a large image, up to three small
 * images, a title and a count line. initViews inflates the layout, injects the views, sets a scale
 * ratio of 1 on each image and installs a click handler that opens MineCollectedActivity. The
 * caller sets isProduct and then calls setPicUrls with a CollectTopData, which copies the matching
 * picture list into picUrls before bindData fills the image slots and the count text. The title,
 * the click handler, the choice of list and the count text all read isProduct.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.model.CollectTopData;
import com.mimevio.shop.reconstract.mine.collect.ui.MineCollectedActivity;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;
import com.tortanix.framework.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 收藏夹列表 item View.
 */
public class CollectFolderItemView extends YMTLinearLayout {
    @InjectView(R.id.sasiv_adapter_item_collect_folder_img_big)
    SimpleAutoScaleImageView bigImg_SASIV;
    @InjectView(R.id.sasiv_adapter_item_collect_folder_img_1)
    SimpleAutoScaleImageView img2_SASIV;
    @InjectView(R.id.sasiv_adapter_item_collect_folder_img_2)
    SimpleAutoScaleImageView img3_SASIV;
    @InjectView(R.id.sasiv_adapter_item_collect_folder_img_3)
    SimpleAutoScaleImageView img4_SASIV;
    @InjectView(R.id.tv_adapter_item_mine_collect_folder_title)
    TextView title_TV;
    @InjectView(R.id.tv_adapter_item_mine_collect_folder_title_counts)
    TextView counts_TV;

    /**
     * Built once in initViews and reused for every image load here: rounded corners of 4 dp
     * converted to pixels, with memory and disk caching.
     */
    DisplayImageOptions options;

    public List<String> picUrls = new ArrayList<String>();
    // 父控件传入的值（商品/笔记）
    public boolean isProduct = false;
    // 当前绑定的收藏数据
    public CollectTopData mDatas;

    public CollectFolderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectFolderItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_mine_collect_folder, this);
        ButterKnife.inject(this);
        bigImg_SASIV.setScaleRatio(1f);
        img2_SASIV.setScaleRatio(1f);
        img3_SASIV.setScaleRatio(1f);
        img4_SASIV.setScaleRatio(1f);
        // The title follows isProduct as it stands when initViews runs; CollectFolderView assigns
        // isProduct after construction and then sets this text again.
        title_TV.setText(isProduct ? "商品" : "笔记");

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // isProduct is read when the click happens, so the page type follows the latest
                // assignment: 1 for products, 2 for notes.
                intent.putExtra("extra_to_collected_page_type", isProduct ? 1 : 2);
                intent.setClass(mContext, MineCollectedActivity.class);
                mContext.startActivity(intent);
            }
        });

        options =
                new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(4))).cacheInMemory(true)
                        .cacheOnDisc(true).build();
    }

    /**
     * 绑定数据到UI
     */
    private void bindData() {
        // Only the first four URLs are shown, and slots beyond the list size are cleared so images
        // from an earlier bind do not remain. For example, with two URLs the big slot and img2
        // load while img3 and img4 are cleared. With an empty list no branch runs, and all four
        // slots keep what they showed before.
        if (picUrls != null) {
            if (picUrls.size() == 1) {
                ImageLoader.getInstance().displayImage(picUrls.get(0), bigImg_SASIV, options);
                img2_SASIV.setImageBitmap(null);
                img3_SASIV.setImageBitmap(null);
                img4_SASIV.setImageBitmap(null);
            } else if (picUrls.size() == 2) {
                ImageLoader.getInstance().displayImage(picUrls.get(0), bigImg_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(1), img2_SASIV, options);
                img3_SASIV.setImageBitmap(null);
                img4_SASIV.setImageBitmap(null);
            } else if (picUrls.size() == 3) {
                ImageLoader.getInstance().displayImage(picUrls.get(0), bigImg_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(1), img2_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(2), img3_SASIV, options);
                img4_SASIV.setImageBitmap(null);
            } else if (picUrls.size() >= 4) {
                ImageLoader.getInstance().displayImage(picUrls.get(0), bigImg_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(1), img2_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(2), img3_SASIV, options);
                ImageLoader.getInstance().displayImage(picUrls.get(3), img4_SASIV, options);
            }
        }

        if (null != mDatas) {
            // The count comes from the field that matches isProduct. For example, ProductsCounts
            // 12 with isProduct true gives "(共12件)", and NotesCounts 3 with isProduct false gives
            // "(共3篇)".
            counts_TV.setText(new StringBuilder().append("(共").append(String.valueOf(isProduct ? mDatas.ProductsCounts : mDatas.NotesCounts))
                    .append(isProduct ? "件" : "篇").append(")").toString());
        }
    }

    /**
     * collectTopData must be non-null because its lists are read directly. Clearing picUrls first
     * makes each call replace the previous URLs rather than append to them.
     */
    public void setPicUrls(CollectTopData collectTopData) {
        this.mDatas = collectTopData;
        picUrls.clear();
        picUrls.addAll(isProduct ? collectTopData.ProductPics : collectTopData.NotePics);
        bindData();
    }

}
