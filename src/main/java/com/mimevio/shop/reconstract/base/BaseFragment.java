/*
 * Base fragment that connects subclasses to local broadcasts and to page tracking.
 * onActivityCreated registers a receiver for the actions from getBroadcastActions and forwards
 * each broadcast to onBroadcastMessage and then onBroadcastIntent; onDestroy unregisters it. Page
 * start and end go to YLogger for the page built by initPage, and the pageStarted flag makes start
 * and end alternate. Both onResume/onPause and onHiddenChanged drive them, because a fragment
 * shown again after being hidden gets no onResume. Hiding records a time, and showing again more
 * than 15 minutes later calls onSessionTimeout.
 */
package com.mimevio.shop.reconstract.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    protected MyBroadCastReceiver receiver;
    protected Page page;
    protected boolean autoSendEvent = true;
    protected String pageEvent = null;

    private String pageName;
    private String pageId;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A receiver from an earlier call is unregistered first, so a re-created activity does not
        // leave two receivers delivering the same broadcast.
        if (receiver != null) {
            LocalBroadcasts.unregister(receiver);
        }
        receiver = new MyBroadCastReceiver(this);
        LocalBroadcasts.registerActions(receiver, getBroadcastActions());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set only by recordPause when the fragment is hidden; pausedAt of -1 means no hide time is
     * recorded.
     */
    protected boolean paused = false;
    protected long pausedAt = -1;
    @Override
    public void onResume() {
        // startPending starts true, so the first resume logs a page start; after that only a pause
        // while visible sets it again.
        if (startPending) {
            trackPageStart();
            startPending = false;
        }
        super.onResume();
    }

    /**
     * True means no page start is outstanding. trackPageStart clears it and trackPageEnd sets it,
     * so repeated calls to either one log nothing extra.
     */
    private boolean pageStarted = true;
    private boolean startPending = true;

    @Override
    public void onPause() {
        trackPageEnd();
        if (isVisible()) {//Fragment被隐藏的场景，重新显示Fragment的时候，不会触发onResume方法，而是触发onHiddenChanged
            // When the fragment is hidden at pause time, startPending stays false and the next
            // start comes from onHiddenChanged(false) instead.
            startPending = true;
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //hidden为true,页面开始不可见
        if (hidden) {
            //页面不可见
            recordPause();//页面可见性改变时记录
            trackPageEnd();

        } else {
            //页面可见
            checkSessionTimeout();
            // The timeout check runs before the start is logged, so onSessionTimeout sees the
            // fragment before its new page start.
            trackPageStart();
        }
    }

    @Override
    public void onDestroy()
    {
        LocalBroadcasts.unregister(receiver);
        super.onDestroy();
    }

    public void setAutoSendEvent(boolean autoSendEvent)
    {
        this.autoSendEvent = autoSendEvent;
    }

    public void trackPageStart()
    {
        // page stays null until initPage receives two non-empty ids; until then no start or end is
        // logged.
        if (page != null && pageStarted) {
            YLogger.startPage(page);
            pageStarted = false;
        }

        // The show event does not depend on pageStarted, so it is logged on every call while
        // autoSendEvent is on and pageEvent is non-empty.
        if (autoSendEvent && (pageEvent != null && !pageEvent.equals(""))) {
            EventLogger.logShow("", null, pageEvent);
        }
    }

    public void trackPageEnd()
    {
        if (page != null && !pageStarted) {
            YLogger.endPage(page);
            pageStarted = true;
        }
    }

    /**
     * 处理埋点信息生成
     *
     * @param event_id 页面event_id
     * @param page_id 页面page_id
     * @param isRoot 是否是根Page
     */
    protected void initPage(String event_id, String page_id, boolean isRoot)
    {
        // If either id is null or empty, nothing changes and any earlier page is kept.
        if (!(event_id == null || event_id.equals("") || page_id == null || page_id.equals(""))) {
            this.pageEvent = event_id;
            if (isRoot) {
                this.page = YLogger.newRootPage(event_id, page_id);
            } else {
                this.page = YLogger.newPage(event_id, page_id);
            }

            this.pageName = event_id;
            this.pageId = page_id;
        }
    }

    /**
     * 处理埋点信息更新
     */
    protected void refreshPage()
    {
        if (page != null) {
            YLogger.refreshPage(page);
        }
    }

    /**
     * 广播消息接收器
     */
    protected static class MyBroadCastReceiver extends BroadcastReceiver {

        /**
         * Holds the fragment weakly so the registered receiver does not keep it alive; once it is
         * collected, broadcasts are dropped.
         */
        WeakReference<BaseFragment> mTmpBaseFragment;

        public MyBroadCastReceiver(BaseFragment fragment)
        {
            mTmpBaseFragment = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            String msg = intent.getStringExtra("bc_intent_message");
            Serializable data = intent.getSerializableExtra("bc_intent_data");

            BaseFragment fragment = null;
            if (mTmpBaseFragment != null && (fragment = mTmpBaseFragment.get()) != null) {
                // The message callback always runs before the raw-intent callback for the same
                // broadcast.
                fragment.onBroadcastMessage(action, msg, data);
                fragment.onBroadcastIntent(action, intent);
            }
        }
    }

    /**
     * 接收到广播消息回调
     */
    protected void onBroadcastMessage(String action, String msg, Serializable data)
    {
    }

    protected void onBroadcastIntent(String action, Intent intent)
    {
    }



	/**
     * 需要注册的广播列表
     */
    public String[] getBroadcastActions()
    {
        // The default empty array registers no actions, so subclasses must override this to
        // receive anything.
        return new String[]{};
    }

    private void recordPause(){
        pausedAt = TimeUtils.getServerTimeMillis();
        paused = true;
    }

    private void checkSessionTimeout(){
        if(paused && pausedAt>0){
            // 15*60*1000 = 900000 ms. A hide at t followed by a show at t+900001 fires the
            // timeout; a show at exactly t+900000 does not.
            if((TimeUtils.getServerTimeMillis()-pausedAt)>(15* 60*1000)){//停留超过15分钟
                onSessionTimeout();
            }
        }
        // Reset on every show, so a show with no hide before it never triggers a timeout.
        paused = false;
        pausedAt = -1;
    }

    /**
     * Session 过期触发
     */
    protected void onSessionTimeout() {};
}
