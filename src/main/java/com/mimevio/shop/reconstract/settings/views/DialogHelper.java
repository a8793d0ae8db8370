package com.mimevio.shop.reconstract.settings.views;

import android.support.v4.app.FragmentManager;

/**
 * Shows a GeneralDialogFragment with a DialogEntity filled from the arguments. One dialog shows at
 * a time: a new one closes the current one, and dismiss closes the current one.
 */
public class DialogHelper {

    private static final String TAG = "general_dialog";

    private static GeneralDialogFragment dialogFragment;

    private static void show(FragmentManager fm, DialogEntity entity) {
        dismiss();
        dialogFragment = entity.dialogFragment;
        dialogFragment.setDialogEntity(entity);
        dialogFragment.show(fm, TAG);
    }

    private static DialogEntity entity(String title, String content, String left, String right) {
        DialogEntity entity = new DialogEntity(new GeneralDialogFragment());
        entity.title = title;
        entity.content = content;
        entity.leftButtonText = left;
        entity.rightButtonText = right;
        return entity;
    }

    /** A dialog with a text and a left and a right button. */
    public static void show(FragmentManager fm, String content, String left, String right,
                            DialogEntity.NormalButtonClickEvent event) {
        showDialog(fm, null, content, left, right, event);
    }

    public static void showDialog(FragmentManager fm, String content, String left, String right,
                                  DialogEntity.NormalButtonClickEvent event) {
        showDialog(fm, null, content, left, right, event);
    }

    public static void showDialog(FragmentManager fm, String title, String content, String left, String right,
                                  DialogEntity.NormalButtonClickEvent event) {
        DialogEntity entity = entity(title, content, left, right);
        entity.setNormalBtnEvent(event);
        show(fm, entity);
    }

    public static void showNormalDialog(FragmentManager fm, String content, String left, String right,
                                        DialogEntity.NormalButtonClickEvent event) {
        showDialog(fm, null, content, left, right, event);
    }

    public static void showTwoButtonDialog(FragmentManager fm, String content, String left, String right,
                                           DialogEntity.NormalButtonClickEvent event) {
        showDialog(fm, null, content, left, right, event);
    }

    /** A dialog with a text and one long button. */
    public static void showSingleButtonDialog(FragmentManager fm, String content, String button,
                                              DialogEntity.SingLongButtonClickEvent event) {
        DialogEntity entity = entity(null, content, null, null);
        entity.longButton1Text = button;
        entity.setSingleBtnEvent(event);
        show(fm, entity);
    }

    /** A dialog with an input field; the handlers get the typed text and the error tip view. */
    public static void showEditDialog(FragmentManager fm, String title, String content, String hint,
                                      String left, String right, DialogEntity.NormalButtonClickEventForEdit event) {
        DialogEntity entity = entity(title, content, left, right);
        entity.showInput = true;
        entity.inputHint = hint;
        entity.setEditBtnEvent(event);
        show(fm, entity);
    }

    public static void dismiss() {
        if (dialogFragment != null && dialogFragment.getFragmentManager() != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    public static void hideDialog() {
        dismiss();
    }
}
