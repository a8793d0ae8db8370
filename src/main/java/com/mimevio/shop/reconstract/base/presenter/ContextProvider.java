/*
 * Minimal view contract: any view held by a presenter must supply a Context.
 */
package com.mimevio.shop.reconstract.base.presenter;

import android.content.Context;

/**
 * activity接口
 */
public interface ContextProvider {

    Context getContext();

}
