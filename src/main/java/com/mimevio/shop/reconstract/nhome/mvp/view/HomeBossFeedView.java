/*
 * View contract for a feed screen: it provides a context, switches loading and empty states, and
 * hears when a refresh finishes.
 */
package com.mimevio.shop.reconstract.nhome.mvp.view;

import com.mimevio.shop.reconstract.base.presenter.ContextProvider;

public interface HomeBossFeedView extends ContextProvider {

    void setLoadingVisible(boolean loading);


    void setEmptyVisible(boolean emptyVisible);

    void onRefreshDone();
}
