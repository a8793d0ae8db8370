/*
 * Shows a centered dialog with one image that closes itself two seconds after show(Activity).
 * Outside touches do not cancel it. When the timer finishes, the optional Callback2 from
 * setCallback is called with null and the dialog is dismissed. setCallback must therefore run
 * before the two seconds pass for the callback to fire.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.BaseDialogFragment;
import com.tortanix.framework.callback.Callback2;

/**
 * TransferDoor 展示的Dialog
 */

public class TransferDoorDialog extends BaseDialogFragment {

    @BindView(R.id.image_transfer_door)
    ImageView imageTransferDoor;
    // 弹窗消失的时候回调
    Callback2 callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches don't close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_transfer_door, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show(Activity activity) {
        super.show(activity);
        // The countdown starts on each show call, not when the view is created.
        startAutoDismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 2秒后自动消失
     */
    private void startAutoDismiss() {
        // 2000 ms total with 1000 ms ticks; onTick is empty, so only onFinish matters.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The callback, if set, runs with null before dismiss.
                if (callback != null)
                    callback.call(null);
                TransferDoorDialog.this.dismiss();
            }
        };
        countDownTimer.start();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }
}
