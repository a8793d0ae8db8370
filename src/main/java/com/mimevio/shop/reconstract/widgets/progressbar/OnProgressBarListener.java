/*
 * Callback that reports a progress bar's current value together with its maximum.
 */
package com.mimevio.shop.reconstract.widgets.progressbar;

public interface OnProgressBarListener {
    public void onProgressChange(int current, int max);
}
