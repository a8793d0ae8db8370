/*
 * Shows one tappable operation image for a category activity entry and hands taps to
 * EntryNavigator along with the last entity given. setEntity stores the entity and decides the
 * image's visibility from its id and pic. The click listener set in initViews reads that stored
 * field, so a tap before any entity has been set does nothing.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class CategoryActivityView extends YMTLinearLayout {

    @BindView(R.id.asiv_home_big_operation)
    ImageView activityView;
    /**
     * Last non-null entity passed to setEntity; the click listener reads it.
     */
    private CategoryActivityDataItem.CategoryActivityEntity entity;

    public CategoryActivityView(Context context) {
        super(context);
    }

    public CategoryActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_activity_view, this);
        // ButterKnife.bind fills activityView, and the listener below is attached to it, so
        // binding has to come first.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        activityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    EntryNavigator.dispatchEntryClick(mContext, entity);
                }
            }
        });
    }

    public void setEntity(CategoryActivityDataItem.CategoryActivityEntity entity){
        // A null argument is ignored entirely, so the previous entity and image visibility stay as
        // they were.
        if(entity != null){
            this.entity = entity;

            // An id of 0 hides the image even though the entity was still stored above.
            if (entity == null || entity.id == 0) {
                activityView.setVisibility(View.GONE);
                return;
            }

            // Only a nonzero id with a non-null pic is loaded and shown; for example, id 7 with a
            // null pic ends up GONE through the else branch.
            if (entity != null && entity.id != 0 && entity.pic != null) {
                ImageLoadUtils.displayImage2(entity.pic, activityView);
                activityView.setVisibility(View.VISIBLE);
            } else {
                activityView.setVisibility(View.GONE);
            }
        }
    }
}
