/*
 * Footer row for lists with three states: loading, nothing more to load, and load error. Each
 * state shows a message from resources and toggles a progress bar and an extra view. The perform
 * methods set the state and the views together, and the is-methods read the state back.
 * Construction inflates the layout into this frame and starts in the finished state with the extra
 * view hidden.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * LoadMore View 列表滑到最下面显示行
 */
public class LoadingMoreView extends FrameLayout {

    /**
     * Status values are compared only within this class; after construction the field always holds
     * one of them, starting at STATUS_LOAD_FINISH.
     */
    private static final int STATUS_LOADING = 1;// 正在加载
    private static final int STATUS_LOAD_FINISH = 2;// 无更多
    private static final int STATUS_LOAD_ERROR = 3;// 错误

    private TextView mLoadViewText;
    private ProgressBar mLoadViewProgressBar;
    private View mLoadHackView;
    private int mLoadStatus;

    public LoadingMoreView(Context context) {
        super(context);
        initLoadingMoreView();
    }

    public LoadingMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingMoreView();
    }

    private void initLoadingMoreView() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_loading_more_view, this);
        mLoadHackView = findViewById(R.id.load_more_hack);
        mLoadViewText = (TextView) findViewById(R.id.load_txt);
        mLoadViewProgressBar = (ProgressBar) findViewById(R.id.load_progressbar);
        performLoadFinish(true);
    }

    public boolean isLoadError() {
        return mLoadStatus == STATUS_LOAD_ERROR;
    }

    public boolean isLoadFinish() {
        return mLoadStatus == STATUS_LOAD_FINISH;
    }

    /**
     * The flag decides only the extra view: true hides it, as at construction, and false shows it,
     * as the no-argument overload does.
     */
    public void performLoadFinish(boolean inviewStack) {
        mLoadStatus = STATUS_LOAD_FINISH;
        mLoadViewText.setText(R.string.load_more_no);
        mLoadViewText.setVisibility(View.VISIBLE);
        mLoadViewProgressBar.setVisibility(View.GONE);
        if (inviewStack) {
            mLoadHackView.setVisibility(View.GONE);
        } else {
            mLoadHackView.setVisibility(View.VISIBLE);
        }
    }
    public void performLoadFinish() {
        performLoadFinish(false);
    }
    public void performLoadError() {
        mLoadStatus = STATUS_LOAD_ERROR;
        mLoadViewText.setText(R.string.load_more_error);
        mLoadViewText.setVisibility(View.VISIBLE);
        mLoadViewProgressBar.setVisibility(View.GONE);
        mLoadHackView.setVisibility(View.VISIBLE);
    }

    /**
     * The only state that shows the progress bar; the other two hide it.
     */
    public void performLoading() {
        mLoadStatus = STATUS_LOADING;
        mLoadViewProgressBar.setVisibility(View.VISIBLE);
        mLoadViewText.setText(R.string.load_more);
        mLoadViewText.setVisibility(View.VISIBLE);
        mLoadHackView.setVisibility(View.VISIBLE);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
