/*
 * Pages a list of timed flash-sale items in a ViewPager and drives their countdown displays from
 * one shared timer. setPanicBuyItems drops entries whose end time has already passed by server
 * time, replaces the list, and schedules a MyCountDownTimer that runs until the latest end time;
 * startCountDown must then be called to run it. Each tick goes through PanicBuyObserver to every
 * page view registered in instantiateItem, and a page whose item ends removes itself and its item.
 * When the list empties or the timer finishes, the OnHomeBossPanicBuyListener is told, and each
 * list change also refreshes the optional outer adapter.
 */
package com.mimevio.shop.reconstract.nhome.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity;
import com.mimevio.shop.reconstract.nhome.views.HomeBossPanicBuySingleView;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

/**
 * 
 * Description: 老板精选 适配器
 *
 */
public class HomeBossPanicBuyAdapter extends PagerAdapter {

    private Context context;
    /**
     * Current pages; setPanicBuyItems replaces its contents in place and onTimeOver shrinks it, so
     * getCount follows it directly.
     */
    private List<HomeBossPanicBuyEntity> panicBuyItems = new ArrayList<HomeBossPanicBuyDataItem.HomeBossPanicBuyEntity>();

    /**
     * Set once the listener has been told the list is empty, so onTimeOver does not report it
     * again; cleared whenever a non-empty list arrives.
     */
    private boolean allOver = false;
    /**
     * Tracks whether countDownTimer was started, so repeated calls to startCountDown or
     * stopCountDown do nothing.
     */
    private boolean timerRunning = false;

    /**
     * Enclosing adapter that is notified alongside this one on each list change, so the page
     * holding this pager can rebuild too.
     */
    private PagerAdapter outerAdapter;
    private PanicBuyObserver panicBuyObserver;
    private MyCountDownTimer countDownTimer = null;

    private String pageId;

    private OnHomeBossPanicBuyListener listener;

    public HomeBossPanicBuyAdapter(Context context, String pageId) {
        this.context = context;
        this.pageId = pageId;
        panicBuyObserver = new PanicBuyObserver();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setOuterAdapter(PagerAdapter adapter) {
        outerAdapter = adapter;
    }

    /**
     * Removes expired entries from the passed list itself, not from a copy, while finding the
     * largest endtime among the entries that remain.
     */
    public void setPanicBuyItems(List<HomeBossPanicBuyEntity> items) {
        long longestEndTime = 0;
        for (int i = 0; i < items.size(); i++) {
            // 去除过期商品
            if (isExpired(items.get(i))) {
                items.remove(i);
                // Stepping back keeps the element that shifted into slot i from being skipped; for
                // [expired A, B], A is removed at 0, i becomes -1, and the next pass checks B at
                // 0.
                i--;
            }
            // 取最长倒计时
            else if (items.get(i).endtime > longestEndTime) {
                // endtime values are compared as raw longs, and the largest one sets how long the
                // shared timer runs.
                longestEndTime = items.get(i).endtime;
            }
        }

        // 结束模块
        if (items.size() <= 0) {
            // Cancelling before the reference is dropped clears pending handler messages, so no
            // tick reaches the views after the module ends.
            stopCountDown();
            countDownTimer = null;
            allOver = true;
            panicBuyItems.clear();
            if (outerAdapter != null)
                outerAdapter.notifyDataSetChanged();
            notifyDataSetChanged();

            if (listener != null)
                listener.onAllPanicBuyOver();
        }
        // 刷新数据并重置定时器
        else {
            panicBuyItems.clear();
            panicBuyItems.addAll(items);
            allOver = false;
            if (outerAdapter != null)
                outerAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
            // Only builds the timer; it runs once startCountDown is called.
            scheduleCountDown(longestEndTime);
        }
    }

    public void setListener(OnHomeBossPanicBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return panicBuyItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on each
        // notifyDataSetChanged, so removed items vanish at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View result = null;

        // A position past the list gets a blank TextView that is neither added to the container
        // nor registered for ticks.
        if (position < panicBuyItems.size()) {
            final HomeBossPanicBuyEntity data = panicBuyItems.get(position);

            HomeBossPanicBuySingleView single = new HomeBossPanicBuySingleView(context) {
                @Override
                public void onTimeOver(HomeBossPanicBuyEntity panicBuy) {
                    // Runs when the bound view reports its item over: the view stops receiving
                    // ticks, its item leaves the list, and both adapters refresh, which rebuilds
                    // the pages through POSITION_NONE.
                    panicBuyObserver.deleteObserver(this);
                    panicBuyItems.remove(panicBuy);

                    if (outerAdapter != null)
                        outerAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();

                    // allOver limits the empty-list report to one call, even if several views end
                    // on the same tick.
                    if (panicBuyItems.size() <= 0 && listener != null && !allOver) {
                        listener.onAllPanicBuyOver();
                        allOver = true;
                    }
                }
            };
            single.bindData(data);
            single.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (data != null) {
                        EntryNavigator.dispatchEntryClick(context, data);
                        // Tracks the click with the item id, the page position as text, and the
                        // current pageId.
                        HomeTrackingFactory.getListener().onHomeBossPanicBuyClick(data.id, position + "", pageId);
                    }
                }
            });
            container.addView(single);
            // Each live page receives every timer tick from here until destroyItem unregisters it.
            panicBuyObserver.addObserver(single);
            result = single;

        } else {
            TextView tmp = new TextView(context);
            result = tmp;
        }

        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, final int position, Object object) {
        if (object instanceof HomeBossPanicBuySingleView) {
            // Unregistering keeps ticks from reaching pages the ViewPager has discarded.
            panicBuyObserver.deleteObserver((HomeBossPanicBuySingleView) object);
        }
        container.removeView((View) object);
    }

    /**
     * 开始抢购倒计时
     */
    public void startCountDown() {
        if (!timerRunning && countDownTimer != null) {
            countDownTimer.start();
            timerRunning = true;
        }
    }

    /**
     * 结束抢购倒计时
     */
    public void stopCountDown() {
        if (timerRunning && countDownTimer != null) {
            countDownTimer.cancel();
            timerRunning = false;
        }
    }

    /**
     * endtime is turned to text, parsed by TimeUtils into a Date, and compared with server time
     * rather than the device clock; a remainder of zero or less counts as expired.
     */
    public boolean isExpired(HomeBossPanicBuyEntity panicBuy) {
        Date endDate = TimeUtils.parseToDate(panicBuy.endtime + "");
        long endTime = endDate.getTime();
        long surplus = endTime - TimeUtils.getServerTimeMillis();

        return surplus <= 0;
    }

    public void scheduleCountDown(long longestEndTime) {
        // Reset first so that startCountDown will start the new timer even if the old one was
        // running.
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // An endtime of zero, or one already past, leaves countDownTimer null, so startCountDown
        // does nothing.
        if (longestEndTime > 0) {
            Date endDate = TimeUtils.parseToDate(longestEndTime + "");
            long endTime = endDate.getTime();
            long surplus = endTime - TimeUtils.getServerTimeMillis();
            if (surplus > 0) {
                if (countDownTimer == null) {
                    // Ticks every second for the time left to the latest end, so the timer
                    // outlives every item that ends earlier.
                    countDownTimer = new MyCountDownTimer(surplus, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick tells every registered page view to refresh its own
                            // remaining time.
                            panicBuyObserver.notifyObservers();
                        }

                        @Override
                        public void onFinish() {
                            // At the latest end, all views are detached from ticks at once and the
                            // listener is told.
                            panicBuyObserver.deleteObservers();
                            if (listener != null) {
                                listener.onAllPanicBuyOver();
                            }
                        }
                    };
                } else {
                    countDownTimer.resetTimer(surplus, 1000);
                }
            }
        }
    }

    /**
     * Description: 通过观察者模式， 统一更新抢购倒计时
     *
     */
    public static class PanicBuyObserver extends Observable {

        @Override
        public void notifyObservers() {
            // java.util.Observable only notifies after setChanged, so setting it on every call
            // makes each notifyObservers reach all observers, with a null argument.
            setChanged();
            super.notifyObservers();
        }
    };

    /**
     * Description: 轮询抢购状态，并更新抢购显示
     *
     */
    public static abstract class MyCountDownTimer {

        private long mMillisInFuture;
        private long mCountdownInterval;
        /**
         * Absolute finish point on the elapsedRealtime clock, set by start; handleMessage
         * subtracts the current clock from it to get the time left, so wall-clock changes do not
         * shift it.
         */
        private long mStopTimeInFuture;
        private boolean mCancelled = false;
        private int MYMESSAGE = 123456;

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            this.mMillisInFuture = millisInFuture;
            this.mCountdownInterval = countDownInterval;
        }

        /**
         * Only updates the stored lengths; they take effect on the next start.
         */
        public void resetTimer(long millisInFuture, long countDownInterval) {
            this.mMillisInFuture = millisInFuture;
            this.mCountdownInterval = countDownInterval;
        }

        /**
         * Setting mCancelled makes handleMessage return at once, and removing queued messages
         * drops the pending tick.
         */
        public final synchronized void cancel() {
            mCancelled = true;
            mHandler.removeMessages(MYMESSAGE);
        }

        public final synchronized MyCountDownTimer start() {
            mCancelled = false;
            // A length of zero or less finishes at once without any tick.
            if (mMillisInFuture <= 0) {
                onFinish();
            } else {
                mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
                // The first message is handled without delay, so a run longer than one interval
                // ticks immediately.
                mHandler.sendEmptyMessage(MYMESSAGE);
            }
            return this;
        }

        public abstract void onTick(long millisUntilFinished);

        public abstract void onFinish();

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that constructs
         * the timer, so the callbacks run on that thread.
         */
        private Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                synchronized (MyCountDownTimer.this) {
                    if (mCancelled) {
                        return;
                    }

                    // With a 1000 ms interval, 400 ms left gives one delayed message of 400 ms and
                    // then onFinish, with no tick.
                    final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < mCountdownInterval) {
                        // no tick, just delay until done
                        sendEmptyMessageDelayed(MYMESSAGE, millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);

                        // take into account user's onTick taking time to execute
                        long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval

                        while (delay < 0)
                            delay += mCountdownInterval;
                        // With a 1000 ms interval, an onTick taking 300 ms gives a 700 ms delay;
                        // one taking 2300 ms gives -1300, which the loop raises to 700, skipping
                        // the missed ticks.
                        sendEmptyMessageDelayed(MYMESSAGE, delay);
                    }
                }
            }
        };
    }

    /**
     * Description: 老板精选 监听接口
     *
     */
    public interface OnHomeBossPanicBuyListener {
        /**
         * 
         * Description: 所有抢购结束
         *
         */
        public void onAllPanicBuyOver();
    }
}
