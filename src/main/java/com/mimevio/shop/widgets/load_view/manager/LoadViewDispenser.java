/*
 * Builds and holds one event object per loading widget: retry prompt, toast, popup and, when a
 * list is given, the load-more footer. Each gets its UI handler from a LoadViewConfiguration,
 * either the one passed in or one built by LoadViewConfiguration.create from the context. The
 * handler fields are cast to the interfaces each event class expects. Callers fetch the event
 * objects through the getters and drive them directly; the dispenser keeps no other state.
 */
package com.mimevio.shop.widgets.load_view.manager;

import android.content.Context;
import android.widget.AbsListView;

import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreUIHandler;
import com.mimevio.shop.widgets.load_view.loadpop.LoadErrorPopUIHandler;
import com.mimevio.shop.widgets.load_view.loadretry.LoadErrorRetryUIHandler;
import com.mimevio.shop.widgets.load_view.loadtoast.LoadErrorToastUIHandler;
import com.mimevio.shop.widgets.load_view.loadpop.LoadErrorPopEvents;
import com.mimevio.shop.widgets.load_view.loadretry.LoadErrorRetryEvents;
import com.mimevio.shop.widgets.load_view.loadtoast.LoadErrorToastEvents;

/**
 * 加载分发器，只做分发功能
 */
public class LoadViewDispenser {

    private LoadErrorPopEvents loadErrorPopEvents;
    private LoadErrorRetryEvents loadErrorRetryEvents;
    private LoadErrorToastEvents loadErrorToastEvents;
    private LoadMoreEvents loadMoreEvents;


    private LoadViewConfiguration config;

    public LoadViewDispenser(Context mContext) {
        init(mContext);
    }

    public LoadViewDispenser(Context mContext, LoadViewConfiguration config) {
        // The config must be assigned before init so that init does not create a default one.
        this.config = config;
        init(mContext);
    }

    /**
     * Only this constructor sets up load-more, and it uses the default configuration.
     */
    public LoadViewDispenser(Context mContext, AbsListView absListView) {
        init(mContext);
        initLoadMoreEventDispenser(absListView);
    }

    private void init(Context mContext) {
        if (config == null) {
            config = LoadViewConfiguration.create(mContext);
        }
        // These casts throw ClassCastException if a configured handler does not implement the
        // matching interface.
        loadErrorRetryEvents = new LoadErrorRetryEvents(mContext, (LoadErrorRetryUIHandler) config.loadErrorRetryHandler);
        loadErrorToastEvents = new LoadErrorToastEvents(mContext, (LoadErrorToastUIHandler) config.loadErrorToastHandler);
        loadErrorPopEvents = new LoadErrorPopEvents(mContext, (LoadErrorPopUIHandler) config.loadErrorPopupHandler);
    }

    private void initLoadMoreEventDispenser(AbsListView absListView) {
        loadMoreEvents = new LoadMoreEvents(absListView, (LoadMoreUIHandler) config.loadMoreHandler);
    }

    /**
     * Null unless the dispenser was built with an AbsListView.
     */
    public LoadMoreEvents getLoadMoreEvents() {
        return loadMoreEvents;
    }

    public LoadErrorRetryEvents getLoadErrorRetryEvents() {
        return loadErrorRetryEvents;
    }

    public LoadErrorToastEvents getLoadErrorToastEvents() {
        return loadErrorToastEvents;
    }

    public LoadErrorPopEvents getLoadErrorPopEvents() {
        return loadErrorPopEvents;
    }


}
