/*
 * A home section that shows flash-sale items as a paging carousel, under a fixed title and over an
 * empty-state hint. initViews sets up the pager, adapter, page transformer and title.
 * setPanicBuyData rebinds the adapter with a new list, reacts when every sale has ended, tracks
 * page selection and registers for skin changes. startAutoScroll and stopAutoScroll only start or
 * stop the adapter's countdown. MyPagerTransformer shrinks and fades pages as they move off
 * centre, and applySkin can swap the background and hide the title.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.adapter.HomeBossPanicBuyAdapter;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.skin.AppSkinEntity;
import com.mimevio.shop.reconstract.skin.SkinManager;
import com.mimevio.shop.reconstract.skin.SkinCallback;
import com.mimevio.shop.reconstract.widgets.vp_autoscroll.AutoScrollViewPager;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTRelativeLayout;

import java.util.List;

public class HomeBossPanicBuyView extends YMTRelativeLayout implements SkinCallback<AppSkinEntity.PanicBuySkin> {

    @BindView(R.id.asvp_home_boss_panic_buy)
    AutoScrollViewPager panicBuyBanner;
    @BindView(R.id.tv_home_boss_panic_empty)
    TextView panicBuyEmptyHint;
    @BindView(R.id.htv_home_panic_buy_title)
    HomeTitleView titleLayout;
    private HomeBossPanicBuyAdapter adapter;
    /**
     * Same list handed to the adapter; onPageSelected bounds-checks positions against it.
     */
    private List<HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity> panicBuyList;
    /**
     * When true, the all-sales-ended event only shows the empty hint and sends no refresh
     * broadcast.
     */
    private boolean autoRefresh = false;
    /**
     * Last selected page, compared in dragToPosition to detect a repeated selection.
     */
    private int currentPosition = 0;

    public HomeBossPanicBuyView(Context context) {
        super(context);
    }

    public HomeBossPanicBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_boss_panic_buy_view, this);
        ButterKnife.bind(this);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        // Lets this layout's children draw outside their own bounds.
        setClipChildren(false);
        // Keeps the current left, top and right padding, but forces the bottom to 10dp.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), DensityUtils.dp2px(10.0F));
        // A temporary value; setPanicBuyData replaces it with the list size.
        panicBuyBanner.setOffscreenPageLimit(3);
        panicBuyBanner.setPageTransformer(true, new MyPagerTransformer());
        panicBuyBanner.setPageMargin(DensityUtils.dp2px(15.0F));
        // pageId is captured at construction time, so later changes reach the adapter only through
        // setPageId.
        adapter = new HomeBossPanicBuyAdapter(mContext, pageId);
        // The start index is random across the adapter's current count, and the adapter has no
        // data yet at this point.
        panicBuyBanner.bindAdapter(adapter, getInitItemIndex());
        adapter.setOuterAdapter(panicBuyBanner.getWrapperPagerAdapter());
        // Touches anywhere on this layout are forwarded to the pager, so swipes outside its bounds
        // also page it; the return value is the pager's own result.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return panicBuyBanner.dispatchTouchEvent(arg1);
            }
        });
        HomeTitleDataItem dataItem = new HomeTitleDataItem();
        dataItem.title = "今日限时抢";
        dataItem.subTitle = "看看大家正在买什么";
        dataItem.iconId = R.drawable.default_boss_panic_buy_icon;
        titleLayout.bindData(dataItem, null);
        titleLayout.hideBottomLine();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * data must be non-null, because data.size() is read below. The view and title are made
     * visible again and the empty hint is hidden on every call.
     */
    public void setPanicBuyData(List<HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity> data, boolean autoRefresh){
        setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        this.autoRefresh = autoRefresh;
        this.panicBuyList = data;
        panicBuyEmptyHint.setVisibility(View.GONE);
        adapter.setListener(new HomeBossPanicBuyAdapter.OnHomeBossPanicBuyListener() {
            @Override
            public void onAllPanicBuyOver() {
                // An empty hint follows whenever the adapter reports that all sales have ended. A
                // refresh broadcast is sent first only when autoRefresh is false.
                if(!HomeBossPanicBuyView.this.autoRefresh) {
                    //都结束了，刷新数据
                    LocalBroadcasts.sendAction("Actionrefresh_home_panic_buy");
                }
                panicBuyEmptyHint.setVisibility(View.VISIBLE);
            }
        });
        // The adapter is rebound each time and the wrapper reference is handed over again, so the
        // adapter tracks the pager's current wrapper.
        panicBuyBanner.bindAdapter(adapter, getInitItemIndex());
        adapter.setOuterAdapter(panicBuyBanner.getWrapperPagerAdapter());
        adapter.setPanicBuyItems(data);
        // Keeps as many off-screen pages on each side as there are items.
        panicBuyBanner.setOffscreenPageLimit(data.size());
        // Moves to item 1 with animation whenever the adapter has items, which replaces the random
        // start index chosen just above.
        panicBuyBanner.setCurrentItem(adapter.getCount() > 0 ? 1:0, true);
        panicBuyBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions outside panicBuyList are ignored, so neither the drag nor the tracking
                // runs for them.
                if(panicBuyList != null && !panicBuyList.isEmpty() && position >= 0 && position < panicBuyList.size()){
                    dragToPosition(position);
                    //跟踪
                    HomeTrackingFactory.getListener().onHomeBossPanicBuyScroll(panicBuyList.get(position).id, ""+position, pageId);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Re-registers this view under the same key on every data update.
        SkinManager.getInstance().registerSkinCallback("panic_buy_tag", this);
    }

    /**
     * 随机取一张图
     */
    private int getInitItemIndex(){
        // Example: a count of 5 and Math.random() of 0.62 give floor(3.1) = 3; a count of 0 gives
        // 0.
        return adapter != null ? (int)Math.floor(Math.random() * adapter.getCount()) : 0;
    }

    public int getCurrentDisplayItem(){
        return panicBuyBanner != null ? panicBuyBanner.getCurrentItem() : 0;
    }

    /**
     * Despite the name, this only starts the adapter's countdown.
     */
    public void startAutoScroll(){
        if(adapter != null){
            adapter.startCountDown();
        }
    }

    public void stopAutoScroll(){
        if(adapter != null){
            adapter.stopCountDown();
        }
    }

    /**
     * When the same position is selected again, the pager goes through a zero-distance fake drag.
     * beginFakeDrag returning false skips it, for example during a user drag.
     */
    private void dragToPosition(int position){
        if (currentPosition ==  position){
            //设置空拖动
            if (panicBuyBanner != null && panicBuyBanner.getChildCount() > 0
                    && adapter != null && adapter.getCount() > 0){
                if (panicBuyBanner.beginFakeDrag()) {
                    panicBuyBanner.fakeDragBy(0);
                    panicBuyBanner.endFakeDrag();
                }
            }
        }
        currentPosition = position;
    }

    /**
     * Forwards the new page id to the adapter, which was built with the old one.
     */
    @Override
    public void setPageId(String pageId) {
        super.setPageId(pageId);
        if(adapter != null){
            adapter.setPageId(pageId);
        }
    }

    public class MyPagerTransformer implements ViewPager.PageTransformer{
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;
        @Override
        public void transformPage(View view, float position) {
            if(position >= -1 || position <= 1){
                final float height = view.getHeight();
                final float width = view.getWidth();
                // The scale is 1 at the centre and falls linearly with distance, but never below
                // 0.85. For example, position 0.1 gives 0.9, and position 0.5 gives 0.85.
                final float scale_factor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                final float vertMargin = height *(1 - scale_factor) / 2;
                // Example: a 300px-wide page at scale 0.85 gets horzMargin 22.5.
                final float horzMargin = width *(1 - scale_factor) / 2;
                view.setPivotY(0.5f * height);
                view.setPivotX(0.5f * width);

                // Pages left of centre shift right and pages right of centre shift left, pulling
                // neighbours toward the middle.
                if(position < 0){
                    view.setTranslationX(horzMargin - vertMargin / 2);
                }else{
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                view.setScaleX(scale_factor);
                view.setScaleY(scale_factor);

                // Maps scale 0.85–1 onto alpha 0.5–1; for example, scale 0.9 gives about 0.67.
                view.setAlpha(MIN_ALPHA + (scale_factor - MIN_SCALE) /(1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }

        }
    }

    @Override
    public void applySkin(AppSkinEntity.PanicBuySkin skin) {
        if(skin != null){
            // Acts only when the skin's background file path is non-empty. The title is hidden
            // even if decoding fails, and INVISIBLE keeps its space in the layout.
            if(!TextUtils.isEmpty(SkinManager.getSkinFilePath(skin.backPicV2))){
                Drawable drawable = Drawable.createFromPath(SkinManager.getSkinFilePath(skin.backPicV2));
                if(drawable != null)
                    setBackgroundDrawable(drawable);
                //如果换肤了，隐藏title
                if(titleLayout != null){
                    titleLayout.setVisibility(INVISIBLE);
                }
            }
        }
    }
}
