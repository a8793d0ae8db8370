/*
 * Fetches products one page at a time and hands each response to the data loader. Only the
 * next-page path in loadData sends a request, and it uses currentPage. A success delivers the
 * parsed HomeJoinFunDataItem with that page and the server's pageNum, then advances the counter;
 * reset puts it back to 1. fetchPage posts the page index as JSON and relays the response or the
 * error to the caller's callback.
 */
package com.mimevio.shop.reconstract.nhome.joinfun.manager;

import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :凑热闹网络层
 */

public class JoinFunNetLoader extends BaseNetLoader<JoinFunDataLoader> {

    /**
     * 当前页码
     */
    private int currentPage = 1;

    public JoinFunNetLoader(JoinFunDataLoader dataLoader, LoadViewManager loadViewManager) {
        super(dataLoader, loadViewManager);

    }

    @Override
    protected void reset() {
        super.reset();
        // After reset, the next request asks for page 1 again.
        currentPage = 1;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int[] getPageSizes() {
        return new int[]{0};
    }

    @Override
    protected void loadData(int index, final boolean isRefresh, int groupIndex) {
        // Only a non-refresh call for group 0 sends a request; any other combination does nothing
        // here.
        if (!isRefresh && groupIndex == 0) {

            LegacyCallback jsonCallback = new LegacyCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // The response is cast to HomeJoinFunDataItem to read pageNum, so a response
                    // of another type would throw ClassCastException.
                    deliverByIndex(obj, false, false, currentPage, ((HomeJoinFunDataItem) obj).pageNum);
                    // Advanced only after a success, so a failed request leaves currentPage
                    // unchanged and the next attempt asks for the same page; e.g. page 1 succeeds,
                    // then the next request sends pageindex 2.
                    currentPage++;
                }

                @Override
                public void onFailed(HttpError error) {
                    handleError(error, false);
                }
            };

            fetchPage(jsonCallback, currentPage);
        }
    }

    /**
     * 加载某一页的数据
     */
    public void fetchPage(final BaseCallback callback, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a string, e.g. page 3 becomes "3".
        params.put("pageindex", "" + pageIndex);

        ApiRequests.postJsonWithVersion(
                ApiEndpoints.joinFunPageUrl,
                "1.0.0",
                new JSONObject(params),
                HomeJoinFunDataItem.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        // LegacyCallback's own failure handling runs before the error reaches the
                        // caller.
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }
}
