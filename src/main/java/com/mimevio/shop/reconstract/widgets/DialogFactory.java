/*
 * Shows dialogs over one Activity. A single loading dialog is created lazily and reused by show,
 * showMessage and dismissLoading. showPasswordDialog displays a masked text entry, and two confirm
 * dialogs built with DialogCreator translate its click types into DialogInterface listener calls.
 * The constructor casts its context, so it must be an Activity.
 */
package com.mimevio.shop.reconstract.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.widgets.DialogCreator;

public class DialogFactory {
    /**
     * Shared by every dialog this factory creates.
     */
    Activity activity;

    public DialogFactory(Context c) {
        activity = (Activity) c;
    }

    /**
     * Created on the first show or showMessage call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /** 显示加载框 */
    public void show() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        loadingDialog.show();
    }

    /** 显示加载框 */
    public void showMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /** 隐藏加载中状态 */
    public void dismissLoading() {
        // Does nothing if no loading dialog was ever shown or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showPasswordDialog(String title, final OnClickInputDialogListener OkBtnOnclick) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent; the layout must contain an EditText with id edit.
        View view = inflater.inflate(R.layout.include_password_layout, null);

        final EditText editText = (EditText) view.findViewById(R.id.edit);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setBackgroundResource(R.drawable.box_item_bg);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the field itself so the caller can read the entered password.
                OkBtnOnclick.onClick(editText);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        // Makes the soft keyboard appear together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    /** 确认对话框 */
    public void showConfirmDialog(String title, String content, String submitTxt, final DialogInterface.OnClickListener onClickListener) {
        DialogCreator.createConfirmDialog(title, content, submitTxt, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM: {
                        // The listener receives a null dialog, with which 0 for confirm and −1 for
                        // cancel, so it must branch on which and not touch the dialog argument.
                        onClickListener.onClick(null, 0);
                        break;
                    }

                    case CANCEL: {
                        onClickListener.onClick(null, -1);
                        break;
                    }

                    default:
                        break;
                }

            }
        }).show(activity);
    }

    /** 可自定义的确认取消对话框 */
    public void showCancelableDialog(String title, String content, String submitTxt, final DialogInterface.OnClickListener cancelOnClickListener,
                                     final DialogInterface.OnClickListener okOnClickListener) {
        DialogCreator.createConfirmDialog(title, content, submitTxt, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM: {
                        // Both buttons pass which 0 here; the two cases are told apart only by
                        // which listener is called.
                        okOnClickListener.onClick(null, 0);
                        break;
                    }

                    case CANCEL: {
                        cancelOnClickListener.onClick(null, 0);
                        break;
                    }

                    default:
                        break;
                }

            }
        }).show(activity);
    }

    /**
     * Receives the dialog's EditText when the positive button is pressed.
     */
    public interface OnClickInputDialogListener {
        void onClick(EditText editText);
    }
}
