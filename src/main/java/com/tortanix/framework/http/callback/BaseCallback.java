/*
 * Base HTTP response callback whose subclasses override the empty hooks. onResponse and the
 * onResult overloads route a result to onSuccess, onFailed or onNoResult. The public hasData flag
 * is set by onResult before it calls onSuccess, so an onSuccess override can read it for the
 * current result.
 */
package com.tortanix.framework.http.callback;

import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 基础回调处理类
 */
public class BaseCallback {

    public BaseCallback() {

    }

    /**
     * Stays true until an onResult call changes it. onResponse never touches it, so it keeps
     * whatever the last onResult set.
     */
    public boolean hasData = true;//是否有数据

    public void onSuccess(Object data) {

    }

    public void onResult(Object data) {
        // A null sets hasData false, and a List sets it from its size, so an empty list gives
        // false. Any other non-null object leaves the previous value as it was.
        if (null == data) {
            hasData = false;
        }
        if (data instanceof List) {
            List list = (List) data;
            hasData = list != null && list.size() != 0;
        }
        onSuccess(data);
    }

    public void onResult(Object data, boolean extraflag) {
        // The caller decides hasData here, whatever data holds.
        hasData = extraflag;
        onSuccess(data);
    }

    public void onResult(boolean extraflag) {
        hasData = extraflag;
        onSuccess(null);
    }

    /**
     * 失败处理事件
     */
    public void onFailed(HttpError error) {

    }

    /**
     * 处理网络错误事件
     */
    public void onNetWorkError(HttpError error) {

    }

    /**
     * 下载进度
     */
    public void onProgress(float progress, long totalSize) {

    }

    /**
     * 得到结果后的错误处理动作
     */
    public void onResponse(final Object response) {

        // A null response becomes a 400 failure, not a call to onNoResult.
        if (null == response) {
            onFailed(new HttpError(400, "网络错误"));
        } else {
            // NewBaseResult is tested before BaseResult because it extends it. In the other order,
            // every NewBaseResult would be judged by the inherited Status field instead of status.
            if (response instanceof NewBaseResult) {
                NewBaseResult baseResult = (NewBaseResult) response;
                if (baseResult.status == 0) {
                    onSuccess(response);
                } else {
                    if (baseResult.status == 402) {

                    } else if (baseResult.status == 401) {

                    }
                    // Every nonzero status, 401 and 402 included, ends here with the response's
                    // own code and msg.
                    onFailed(new HttpError(baseResult.status, baseResult.msg));
                }
            } else if (response instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) response;
                if (baseResult.Status == 200) {
                    onSuccess(response);
                } else {
                    onFailed(new HttpError(baseResult.Status, baseResult.Msg));
                }
            } else {
                // Reached for any non-null object of another type.
                onNoResult();
            }
        }

    }

    /**
     * 没返回数据
     */
    public void onNoResult() {

    }
}
