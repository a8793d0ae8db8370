/*
 * Renders one titled section of the collection page, for either products or diaries, and rebuilds
 * its body on each setter call. setProduct and setDiary record the mode, clear the container and
 * add either an empty-state view or a CollectItemView filled with the data. The recorded mode then
 * sends a header tap to the full product or diary list and an empty-text tap to the matching main
 * tab.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.ui.MineCollectedActivity;
import com.mimevio.shop.reconstract.mine.diary.ui.MyDiaryActivity;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * Function : 收藏页包括商品和日记列表视图
 */


public class CollectLineView extends YMTLinearLayout {

    @BindView(R.id.tv_mine_collect_title)
    TextView tvTitle;
    @BindView(R.id.rl_mine_collect_all)
    RelativeLayout rlTITLE;
    @BindView(R.id.fl_container_mine_collect_line_view)
    FrameLayout container_FL;

    @BindView(R.id.tv_mine_collect_empty)
    TextView tvEmpty;

    CollectManager collectManager = CollectManager.getInstance();


    /**
     * False until setProduct is called, so before any data arrives both taps go to the diary
     * targets.
     */
    boolean isProductMode;    //是商品还是日记模式


    public CollectLineView(Context context) {
        super(context);
    }

    public CollectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_mine_collect_line_view, this);
        ButterKnife.bind(this);


    }

    /**
     * 设置商品收藏数据
     */
    public void setProduct(CollectedProductListEntity productList) {

        isProductMode = true;

        // Only the list is checked, so productList itself must not be null; a null or empty list
        // shows the product empty state.
        if (productList.list == null || productList.list.size() == 0) {
            container_FL.removeAllViews();
            CollectItemEmptyView emptyView = new CollectItemEmptyView(mContext);
            emptyView.setData(true);
            container_FL.addView(emptyView);
            return;
        }

        // Removing the old children first keeps exactly one view in the container after each call.
        container_FL.removeAllViews();
        CollectItemView itemView = new CollectItemView(mContext);
        itemView.setProduct(productList);
        container_FL.addView(itemView);

    }


    /**
     * 设置日记数据
     */
    public void setDiary(MineDiaryDataResult diary) {

        isProductMode = false;

        // Unlike setProduct, this also treats a null diary object as empty.
        if (diary == null || diary.Result == null || diary.Result.size() == 0) {
            container_FL.removeAllViews();
            CollectItemEmptyView emptyView = new CollectItemEmptyView(mContext);
            emptyView.setData(false);
            container_FL.addView(emptyView);
            return;
        }

        container_FL.removeAllViews();
        CollectItemView itemView = new CollectItemView(mContext);
        itemView.setDiary(diary);
        container_FL.addView(itemView);
    }


    @OnClick({R.id.rl_mine_collect_all, R.id.tv_mine_collect_empty})
    public void click(View view) {
        // Both ids arrive through the same debounced binding; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_mine_collect_all:
                openCollectPage();
                break;
            case R.id.tv_mine_collect_empty:
                goToMainTab();
                break;
        }
    }

    /**
     * 去主页tab
     */
    private void goToMainTab() {
        Intent intent = new Intent(mContext, MainActivity.class);
        if (isProductMode) {
            intent.putExtra("tab_index", "Tao");
        } else {
            intent.putExtra("tab_index", "Social");
        }
        // Starting an activity from mContext needs an Activity context, or else the intent would
        // need a new-task flag.
        mContext.startActivity(intent);
    }


    /**
     * 设置header 标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 打开收藏页面
     */
    private void openCollectPage() {
        Intent intent = new Intent();
        // The mode set by the last setter decides both the destination and which tracking calls
        // fire; only the product page receives the page-type extra.
        if (this.isProductMode) {
            intent.setClass(mContext, MineCollectedActivity.class);
            intent.putExtra("extra_to_collected_page_type", 1);
            UmengEventUtil.onEvent(mContext, "b_pg_collect_p_detail");
            PersonalTrackingLogger.getInstance().openCollectProducts();
        } else {
            intent.setClass(mContext, MyDiaryActivity.class);
            PersonalTrackingLogger.getInstance().openMyNotes();
        }
        mContext.startActivity(intent);
    }

}
