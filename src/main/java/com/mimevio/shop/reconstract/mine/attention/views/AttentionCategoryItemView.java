/*
 * Shows one row of the followed-category list, with the category's name, its counts and a follow
 * button, and opens its detail page on click. setData fills the row and replaces the click
 * listener each time, so a reused row always opens the entity that was passed in last.
 * assortmentType picks the behaviour: 2 opens the item as a brand by its id. Any other value opens
 * it through the category path, and type 4 uses the name as the id.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionCategoryListEntity;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

public class AttentionCategoryItemView extends YMTLinearLayout{
    @BindView(R.id.tv_attention_brand_name) TextView brandName_TV;
    @BindView(R.id.tv_attention_brand_product_count) TextView prodNum_TV;
    @BindView(R.id.tv_attention_brand_attention_count) TextView attentionNum_TV;
    @BindView(R.id.ftv_attention_brand_item_attention) FollowTopicButton followBtn_FTB;
    @BindView(R.id.rl_attention_brand_item_whole) RelativeLayout whole_RL;
    public AttentionCategoryItemView(Context context) {
        super(context);
    }

    public AttentionCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String label = "";
    public int position = 0;


    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_attention_brand, this);
        ButterKnife.bind(this);
    }


    public void setData(final AttentionCategoryListEntity.AttentionCategoryEntity categoryEntity) {
        brandName_TV.setText(categoryEntity.name);
        // For assortmentType 4 the follow button is keyed by name and gets true as its last
        // argument; for other types it is keyed by the id as a string.
        followBtn_FTB.updateFollow(true, categoryEntity.assortmentType == 4 ? categoryEntity.name : String.valueOf(categoryEntity.id),
                categoryEntity.type, "", categoryEntity.assortmentType == 4);
        prodNum_TV.setText(String.format("", String.valueOf(categoryEntity.prodCount)));
        attentionNum_TV.setText(String.format("", String.valueOf(categoryEntity.attentionCount)));
        whole_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the same detail screen. They differ in the log event and, for
                // type 4, in the id that is passed.
                if (categoryEntity.assortmentType == 2) {
                    PersonalTrackingLogger.getInstance().showBrandList(categoryEntity.id);

                    BrandSimpleEntity brandEntity = new BrandSimpleEntity();
                    brandEntity.id = categoryEntity.id;
                    brandEntity.name = categoryEntity.name;
                    brandEntity.assortmentType = categoryEntity.assortmentType;

                    SearchLauncher.openBrandDetail(mContext, brandEntity);
                } else {
                    PersonalTrackingLogger.getInstance().showClassList(categoryEntity.id);

                    BrandSimpleEntity brandEntity = new BrandSimpleEntity();
                    // Example: an entity of type 4 named X is opened with id X, while an entity of
                    // type 3 keeps its own id.
                    brandEntity.id = categoryEntity.assortmentType == 4 ? categoryEntity.name : categoryEntity.id;
                    brandEntity.name = categoryEntity.name;
                    brandEntity.assortmentType = categoryEntity.assortmentType;

                    SearchLauncher.openBrandDetail(mContext, brandEntity);
                }
            }
        });

    }
}
