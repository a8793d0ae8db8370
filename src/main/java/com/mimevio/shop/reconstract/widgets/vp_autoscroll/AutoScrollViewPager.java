package com.mimevio.shop.reconstract.widgets.vp_autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 循环自动翻页的ViewPager。外层适配器在首尾各多放一页（位置0是最后一页，位置n+1是第一页），
 * 停在这两页上时无动画跳回对应的真实页；addPageChangeListener的监听收到的是真实位置。
 */
public class AutoScrollViewPager extends ViewPager {

    private LoopPagerAdapter wrapperAdapter;
    private final List<OnPageChangeListener> realListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    private boolean autoScrolling;
    private double scrollFactor = 1D;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScrolling && wrapperAdapter != null && wrapperAdapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : realListeners) {
                    l.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : realListeners) {
                    l.onPageSelected(toReal(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && wrapperAdapter != null && wrapperAdapter.isLooping()) {
                    int n = wrapperAdapter.getRealCount();
                    if (getCurrentItem() == 0) {
                        setCurrentItem(n, false);
                    } else if (getCurrentItem() == n + 1) {
                        setCurrentItem(1, false);
                    }
                }
                for (OnPageChangeListener l : realListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int toReal(int position) {
        return wrapperAdapter == null ? position : wrapperAdapter.toRealPosition(position);
    }

    public void setAdapter(PagerAdapter adapter, int initIndex) {
        bindAdapter(adapter, initIndex);
    }

    /**
     * 以initIndex（真实位置）为当前页装入适配器
     */
    public void bindAdapter(PagerAdapter adapter, int initIndex) {
        wrapperAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(wrapperAdapter);
        setCurrentItem(wrapperAdapter.isLooping() ? initIndex + 1 : initIndex, false);
    }

    public PagerAdapter getWrapperPagerAdapter() {
        return wrapperAdapter;
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        realListeners.add(listener);
    }

    public void setScrollFactgor(double factor) {
        this.scrollFactor = factor;
    }

    /**
     * 按setScrollFactgor的倍数放慢翻页动画
     */
    public void initScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ScaleDurationScroller scroller = new ScaleDurationScroller(getContext(), new DecelerateInterpolator());
            scroller.setScaleFactor(scrollFactor);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll(int intervalMillis) {
        interval = intervalMillis;
        autoScrolling = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(scrollTask);
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * 真实页数为n（n>1）时共n+2页
     */
    static class LoopPagerAdapter extends PagerAdapter {
        private final PagerAdapter inner;

        LoopPagerAdapter(PagerAdapter inner) {
            this.inner = inner;
        }

        int getRealCount() {
            return inner.getCount();
        }

        boolean isLooping() {
            return getRealCount() > 1;
        }

        int toRealPosition(int position) {
            if (!isLooping()) return position;
            int n = getRealCount();
            return ((position - 1) % n + n) % n;
        }

        @Override
        public int getCount() {
            return isLooping() ? getRealCount() + 2 : getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            inner.notifyDataSetChanged();
            super.notifyDataSetChanged();
        }
    }
}
