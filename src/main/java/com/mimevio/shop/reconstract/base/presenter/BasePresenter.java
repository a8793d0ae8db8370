/*
 * Holds the view a presenter talks to. After detachView, getView returns null, so isViewAttached
 * tells whether the view can be used.
 */
package com.mimevio.shop.reconstract.base.presenter;

public abstract class BasePresenter<V extends ContextProvider> {

    protected V view;

    public void setView(V view)
    {
        this.view = view;
    }

    public void detachView()
    {
        view = null;
    }

    public boolean isViewAttached()
    {
        return view != null;
    }

    public V getView()
    {
        return view;
    }
}
