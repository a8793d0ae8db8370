package com.mimevio.shop.reconstract.common.special.manager;

import com.mimevio.shop.reconstract.common.special.model.AddToMyLoveResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * Unwraps AddToMyLoveResult on success. On failure it runs only the base handling and never
 * notifies the caller.
 */
class SpecialLoveManager$3 extends BaseCallback {
  final SpecialLoveManager this$0;
  final BaseCallback val$callback;

  SpecialLoveManager$3(final SpecialLoveManager this$0, final BaseCallback val$callback) {
    this.this$0 = this$0;
    this.val$callback = val$callback;
  }

  @Override
  public void onSuccess(Object obj) {
    // Cast fails if the request used a different result class.
    this.val$callback.onSuccess(((AddToMyLoveResult) obj).Result);
  }

  @Override
  public void onFailed(HttpError error) {
    super.onFailed(error);
  }
}
