/*
 * View contract for screens that show loaded data, a loading state, or an error.
 */
package com.mimevio.shop.reconstract.base.presenter;

public interface DataView extends ContextProvider {

    void showData(Object data);

    void showLoading();

    void hideLoading();

    void showError();

}
