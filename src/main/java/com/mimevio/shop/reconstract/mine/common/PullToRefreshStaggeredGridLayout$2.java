package com.mimevio.shop.reconstract.mine.common;

import android.view.View;

/**
 * Retry click handler: clears the no-more-data flag so the footer shows loading, then asks for the
 * next page.
 */
class PullToRefreshStaggeredGridLayout$2
  implements View.OnClickListener
{
  final PullToRefreshStaggeredGridLayout this$0;

  PullToRefreshStaggeredGridLayout$2(PullToRefreshStaggeredGridLayout layout)
  {
    this.this$0 = layout;
  }
  
  @Override
  public void onClick(View view)
  {
    // Clearing this keeps updateFootState from showing the finished state while the retry runs.
    this.this$0.noMoreData = false;
    this.this$0.updateFootState(true);
    if (this.this$0.loadMoreCallback != null) {
      this.this$0.loadMoreCallback.call(null);
    }
  }
}
