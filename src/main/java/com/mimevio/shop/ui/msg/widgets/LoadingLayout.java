package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.Map;

/**
 * 自带请求的加载布局：加载中显示进度，失败显示重试，点击重试再次请求
 */
public class LoadingLayout extends YMTLoadingLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T, R extends BaseResult<T>> void load(final String url, final Map<String, String> params, final Class<R> clazz,
                                                  final BaseCallback callback) {
        showLoading();
        LegacyRequests.get(url, params, clazz, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                hideAll();
                callback.onSuccess(result);
            }

            @Override
            public void onNoResult() {
                hideAll();
                callback.onNoResult();
            }

            @Override
            public void onFailed(HttpError error) {
                showRetryFor(url, params, clazz, callback);
                callback.onFailed(error);
            }

            @Override
            public void onNetWorkError(HttpError error) {
                showRetryFor(url, params, clazz, callback);
                callback.onNetWorkError(error);
            }
        });
    }

    private <T, R extends BaseResult<T>> void showRetryFor(final String url, final Map<String, String> params, final Class<R> clazz,
                                                          final BaseCallback callback) {
        showRetry();
        setOnRetryListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load(url, params, clazz, callback);
            }
        });
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void hideLoading() {
        hideAll();
    }

    public void reset() {
        hideAll();
    }
}
