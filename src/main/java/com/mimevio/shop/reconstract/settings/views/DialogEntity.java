/*
 * Describes what a GeneralDialogFragment shows and which listeners its buttons call. The fragment
 * reads the text fields and showInput to lay itself out, and it sends each button click to one of
 * the on*Click methods. Those methods call whichever listener interfaces have been set. The edit
 * variant also receives the dialog's current input text and its error tip view.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.widget.TextView;

public class DialogEntity {
    /**
     * Edit listeners read input_ET and errorTips_TV through this reference, so the fragment's
     * views must be bound when the left or right button is pressed.
     */
    public GeneralDialogFragment dialogFragment;

    public DialogEntity(GeneralDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public interface SingLongButtonClickEvent {
        void btnClick();
    }

    public interface NormalButtonClickEvent {
        void leftBtnClickEvent();

        void rightBtnClickEvent();
    }

    public interface NormalButtonClickEventForEdit {
        void leftBtnClickEvent(String input, TextView errorTips_TV);

        void rightBtnClickEvent(String input, TextView errorTips_TV);
    }


    public interface DoubleLongButtonClickEvent {
        void topBtnClickEvent();

        void bottomBtnClickEvent();
    }

    public SingLongButtonClickEvent singleBtnEvent;
    public NormalButtonClickEvent normalBtnEvent;
    public NormalButtonClickEventForEdit editBtnEvent;
    public DoubleLongButtonClickEvent doubleBtnEvent;

    public String title;
    public String content;
    public String longButton1Text;
    public String longButton2Text;
    public String leftButtonText;
    public String rightButtonText;
    public boolean showInput;
    public String inputHint;


    /**
     * 左侧按钮被点击
     */
    public void onLeftButtonClick() {
        // If both a normal and an edit listener are set, both run, the normal one first.
        if (normalBtnEvent != null) {
            normalBtnEvent.leftBtnClickEvent();
        }
        if (editBtnEvent != null) {
            // The current input text and the error tip view are passed so the listener can check
            // the input and show an error inside the dialog.
            editBtnEvent.leftBtnClickEvent(dialogFragment.input_ET.getText().toString(), dialogFragment.errorTips_TV);
        }
    }

    /**
     * 右侧按钮被点击
     */
    public void onRightButtonClick() {
        if (normalBtnEvent != null) {
            normalBtnEvent.rightBtnClickEvent();
        }
        if (editBtnEvent != null) {
            editBtnEvent.rightBtnClickEvent(dialogFragment.input_ET.getText().toString(), dialogFragment.errorTips_TV);
        }
    }

    /**
     * 上按钮被点击
     */
    public void onLongButton1Click() {
        // The top long button calls both the single and the double listener when both are set.
        if (singleBtnEvent != null) {
            singleBtnEvent.btnClick();
        }
        if (doubleBtnEvent != null) {
            doubleBtnEvent.topBtnClickEvent();
        }
    }

    /**
     * 下按钮被点击
     */
    public void onLongButton2Click() {
        // The bottom long button reaches only the double listener.
        if (doubleBtnEvent != null) {
            doubleBtnEvent.bottomBtnClickEvent();
        }
    }

    public void setSingleBtnEvent(SingLongButtonClickEvent event) {
        this.singleBtnEvent = event;
    }

    public void setNormalBtnEvent(NormalButtonClickEvent event) {
        this.normalBtnEvent = event;
    }

    /**
     * doubleBtnEvent has no setter here and is assigned through its public field.
     */
    public void setEditBtnEvent(NormalButtonClickEventForEdit event) {
        this.editBtnEvent = event;

    }


}
