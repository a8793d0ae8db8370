/*
 * Common loading, result, failure and error callbacks that presenters call on a screen.
 */
package com.mimevio.infoacqu.a;

public interface LoadableView {

    void showLoading(int loadingType);

    void showError(String message);

    void hideLoading();

    void showResult(Object result);

    void dismissLoading();

    void showFailure(Object result);

}
