package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 大家都在买
 */
public class HomeJoinFunView extends YMTLinearLayout {

    @BindView(R.id.hjfsv_home_join_fun_one)
    HomeJoinFunSingleView one;

    @BindView(R.id.hjfsv_home_join_fun_two)
    HomeJoinFunSingleView two;

    public HomeJoinFunView(Context context) {
        super(context);
    }

    public HomeJoinFunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_join_fun_view, this);
        ButterKnife.bind(this);
        // The two items sit side by side.
        setOrientation(HORIZONTAL);
        setPadding(0,0,0,2);
    }

    /**
     * A null or empty list hides the whole view with GONE; a non-empty list shows it again.
     * With one item, the second slot stays INVISIBLE so the first keeps half the width.
     */
    public void bindEntities(List<HomeJoinFunDataItem.HomeJoinFunEntity> entities, boolean useAltLog) {

        if(entities != null) {
            if (entities.size() > 0) {
                this.setVisibility(VISIBLE);
                one.setVisibility(VISIBLE);
                one.bindEntity(entities.get(0),useAltLog);
                // The page id is copied to the children on each bind, so a page id set later
                // reaches them only on the next bind.
                one.setPageId(pageId);
                if (entities.size() > 1) {
                    two.setVisibility(VISIBLE);
                    two.bindEntity(entities.get(1), useAltLog);
                    two.setPageId(pageId);
                }else{
                    two.setVisibility(INVISIBLE);
                }
            }else{
                this.setVisibility(GONE);
            }
        }else{
            this.setVisibility(GONE);
        }

    }
}
