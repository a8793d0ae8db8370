/*
 * Keeps a header with a title, a category list and a sort view over the ListView given to
 * setInteractiveView. The header slides up when the user drags the list upward and slides back
 * when they drag down. bindData fills the category list and builds three translationY animators
 * from measured heights, and the touch listener starts them. The listener and setVisibility share
 * the expanded flag, so the listener never starts the same animation twice in a row.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 品牌详情，置顶协助View
 */
public class BrandSuspensionView extends YMTLinearLayout {

    @BindView(R.id.brandDetailTitleView)
    BrandDetailTitleView brandDetailTitleView;

    /**
     * 分类列表
     */
    @BindView(R.id.suspension_category_view)
    BrandRelationalCategoryListView suspensionCategoryView;
    /**
     * 排序选项
     */
    @BindView(R.id.suspension_filter_view)
    SearchSortView suspensionFilterView;



    /**
     * 动画
     */
    private ObjectAnimator collapseAnimator;
    private ObjectAnimator expandAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Starts true; it is flipped before each collapse or expand, and set false when the view is
     * hidden.
     */
    private boolean expanded = true;


    /**
     * 触摸起始位置
     */
    private float touchStartY = 0f;
    private boolean dragging = false;
    private ProdAssortmentBasicInfo assortmentInfo;

    OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = true;
                    touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move with no preceding down starts the drag at this point instead of
                    // comparing against a stale start.
                    if (!dragging) {
                        dragging = true;
                        touchStartY = event.getY();
                        break;
                    }
                    float curY = event.getY();
                    if (curY - touchStartY < -20 && expanded) {
                        expanded = false;
                        collapse();
                    } else if (curY - touchStartY > 20 && !expanded) {
                        expanded = true;
                        expand();
                    }



                    break;
            }

            // Returning false leaves the event to the list, so it still scrolls normally.
            return false;
        }
    };

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public BrandSuspensionView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性
     */
    public BrandSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.include_brand_suspension_view, this);
        ButterKnife.bind(this);
    }

    public void setInteractiveView(ListView listView) {
        // Installs the listener as the list's only OnTouchListener, replacing any set before.
        listView.setOnTouchListener(touchListener);
    }



    /**
     * 设置标题
     * 
     * @param titleName 标题
     */
    public void setTitleName(String titleName) {
        brandDetailTitleView.setTitleName(titleName);
    }

    /**
     * 绑定数据
     */
    public void bindData(BrandSimpleEntity currCategory, ProdAssortmentBasicInfo brandAssortmentInfo) {
        // Must run before collapse or expand, since it creates the animators they start.
        suspensionCategoryView.applyAssortment(currCategory, brandAssortmentInfo);
        assortmentInfo = brandAssortmentInfo;
        createAnimators();
    }

    /**
     * 设置分类列表选中状态
     * 
     * @param brandEntity 被点击的品牌
     */
    public void setChoiceCategoryInListData(BrandSimpleEntity brandEntity) {
        suspensionCategoryView.setChoiceCategoryInListData(brandEntity);
    }

    public SearchSortView getSuspensionFilterView() {
        return suspensionFilterView;
    }

    private void createAnimators() {
        // Visibility is set before measuring so that a hidden category list adds nothing to the
        // measured height.
        if (assortmentInfo == null || assortmentInfo.assortmentList == null || assortmentInfo.assortmentList.size() == 0) {
            suspensionCategoryView.setVisibility(View.GONE);
        } else {
            suspensionCategoryView.setVisibility(View.VISIBLE);
        }

        // measure(0, 0) passes UNSPECIFIED specs, so the heights are the views' natural sizes.
        // Example: a 300 px view with a 100 px sort view gives searchBarHeight 200, so collapse
        // moves the view to -200 and leaves 100 px of it showing.
        measure(0, 0);
        suspensionFilterView.measure(0, 0);
        int suspensionViewHeight = suspensionFilterView.getMeasuredHeight();
        float searchBarHeight = getMeasuredHeight() - suspensionViewHeight;

        collapseAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -searchBarHeight);
        expandAnimator = ObjectAnimator.ofFloat(this, "translationY", -searchBarHeight, 0);
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", -searchBarHeight, -searchBarHeight);

    }


    public void collapse() {
        collapseAnimator.start();

    }

    public void expand() {
        expandAnimator.start();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // hideAnimator runs from and to the collapsed offset, so it moves the view there at once;
        // before bindData the null check makes this a no-op.
        if ((visibility == View.GONE) && hideAnimator != null) {
            expanded = false;
            hideAnimator.start();
        }
    }
}
