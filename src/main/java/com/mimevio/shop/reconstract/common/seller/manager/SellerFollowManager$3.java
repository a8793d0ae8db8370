package com.mimevio.shop.reconstract.common.seller.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * Pass-through callback: the caller sees the raw response object and error exactly as received.
 */
class SellerFollowManager$3 extends BaseCallback {
  final SellerFollowManager this$0;
  final BaseCallback val$callback;

  SellerFollowManager$3(final SellerFollowManager this$0, final BaseCallback val$callback) {
    this.this$0 = this$0;
    this.val$callback = val$callback;
  }

  @Override
  public void onSuccess(Object obj) {
    // No cast here, so any result class is accepted.
    this.val$callback.onSuccess(obj);
  }

  @Override
  public void onFailed(HttpError error) {
    this.val$callback.onFailed(error);
  }
}
