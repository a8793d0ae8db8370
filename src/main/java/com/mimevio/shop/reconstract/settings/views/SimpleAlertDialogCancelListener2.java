/*
 * Behaves the same as SimpleAlertDialogCancelListener: each click calls the listener's onCancel
 * directly, with no dismissal and no null check.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.view.View;

class SimpleAlertDialogCancelListener2 implements View.OnClickListener{

    final SimpleAlertDialog dialog;
    final SimpleAlertDialog.YmtListener listener;

    SimpleAlertDialogCancelListener2(SimpleAlertDialog dialog, SimpleAlertDialog.YmtListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onCancel();
    }
}
