/*
 * Forwards each success or failure to a wrapped BaseCallback, after first running BaseCallback's
 * own handling; the CollectFacade passed in is kept in outer.
 */
package com.mimevio.shop.reconstract.common;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class CollectFacadeCallback extends BaseCallback{
  final CollectFacade outer;
  final BaseCallback callback;

  CollectFacadeCallback(CollectFacade outer, BaseCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object obj) {
    super.onSuccess(obj);
    callback.onSuccess(obj);
  }

  @Override
  public void onFailed(HttpError error) {
    super.onFailed(error);
    callback.onFailed(error);
  }
}
