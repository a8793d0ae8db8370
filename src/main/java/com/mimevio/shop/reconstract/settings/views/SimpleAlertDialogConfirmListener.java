/*
 * Click handler that forwards the click to the listener's onConfirm, without dismissing the dialog
 * or checking the listener for null.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.view.View;

class SimpleAlertDialogConfirmListener implements View.OnClickListener {
    final SimpleAlertDialog dialog;
    final SimpleAlertDialog.YmtListener listener;

    SimpleAlertDialogConfirmListener(SimpleAlertDialog dialog, SimpleAlertDialog.YmtListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
