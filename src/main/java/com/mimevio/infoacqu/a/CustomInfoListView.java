/*
 * Callbacks a custom info list screen receives from CustomInfoController: loading state, the
 * fetched items, login-expiry and request errors, edit and image taps, and the outcome of a delete
 * reported by adapter position.
 */
package com.mimevio.infoacqu.a;

import com.mimevio.infoacqu.model.CustomInfo;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

/**
 * @description: 列表抽象接口
 */
public interface CustomInfoListView {

    void setLoading(int loadingType);

    void editItem(CustomInfo customInfo);

    void showItems(List<CustomInfo> o);

    void showError(String expire);

    void showRequestFailure(HttpError error);

    void hideLoading();

    void deleteItem(CustomInfo customInfo);

    void showDeleteFailure(HttpError error);

    void onItemDeleted(int position);
}
