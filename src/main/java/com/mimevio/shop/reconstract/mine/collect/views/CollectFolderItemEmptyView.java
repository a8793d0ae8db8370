/*
 * Placeholder shown when a collection folder is empty. initViews inflates its layout and injects
 * three views, and setData then fills them with either the product or the note texts and drawable,
 * chosen by a single flag.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.views.YMTLinearLayout;

public class CollectFolderItemEmptyView extends YMTLinearLayout {

    @InjectView(R.id.tv_adapter_item_mine_collect_folder_empty_item_title)
    TextView tips_TV;

    @InjectView(R.id.asiv_adapter_item_collect_folder_empty_tips)
    TextView       info_TV;
    
    @InjectView(R.id.iv_adapter_item_collect_folder_empty_item)
    ImageView emtpty_img;

    /**
     * Keeps the flag from the most recent setData call; it stays false until setData runs.
     */
    public boolean isProduct;

    public CollectFolderItemEmptyView(Context context) {
        super(context);
    }

    public CollectFolderItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        contentView = inflate(mContext, R.layout.adapter_item_mine_collect_folder_empty, this);
        
        ButterKnife.inject(this);
    }

    /**
     * Needs initViews to have run first, since all three injected views are dereferenced here;
     * true selects the product title, tip and no_product drawable, and false selects the note
     * ones.
     */
    public void setData(boolean isP){
        isProduct = isP;
        
        tips_TV.setText(isProduct ? "商品":"笔记");
        emtpty_img.setImageDrawable(mContext.getResources().getDrawable(isProduct?R.drawable.ic_mine_collection_no_product_grey_130x130 : R.drawable.ic_mine_collection_no_diary_grey_130x130));
        info_TV.setText(isProduct ? "还没有任何心仪的商品哦~\n快去看看吧" :"居然一点痕迹都没有");
        
        // Consumes clicks so they don't reach the views underneath
        setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
            }
        });    
    }

}
