package com.mimevio.shop.reconstract.common.seller.manager;

import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

/**
 * Success callback that unwraps SellerInfoDataResult and hands the caller only its Result item.
 */
class SellerFollowManager$1 extends BaseCallback {
  final SellerFollowManager this$0;
  final BaseCallback val$callback;

  SellerFollowManager$1(final SellerFollowManager this$0, final BaseCallback val$callback) {
    this.this$0 = this$0;
    this.val$callback = val$callback;
  }

  @Override
  public void onSuccess(Object obj) {
    // Cast fails if the request was made with any other result class.
    this.val$callback.onSuccess(((SellerInfoDataResult) obj).Result);
  }

  @Override
  public void onFailed(HttpError error) {
    // Base handling runs before the caller is told of the failure.
    super.onFailed(error);
    this.val$callback.onFailed(error);
  }
}
