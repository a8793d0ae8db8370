package com.mimevio.shop.reconstract.common.special.manager;

import com.mimevio.shop.reconstract.common.special.model.AddToMyLoveResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * Unwraps AddToMyLoveResult on success. On failure it runs the base handling and then passes the
 * error on to the caller.
 */
class SpecialLoveManager$4 extends BaseCallback {
  final SpecialLoveManager this$0;
  final BaseCallback val$callback;

  SpecialLoveManager$4(final SpecialLoveManager this$0, final BaseCallback val$callback) {
    this.this$0 = this$0;
    this.val$callback = val$callback;
  }

  @Override
  public void onSuccess(Object obj) {
    this.val$callback.onSuccess(((AddToMyLoveResult) obj).Result);
  }

  @Override
  public void onFailed(HttpError error) {
    super.onFailed(error);
    // Called after the base handling, so both run.
    this.val$callback.onFailed(error);
  }
}
