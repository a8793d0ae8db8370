/*
 * Focuses the layout's comment field first, then asks the input method to show the keyboard for
 * it.
 */
package com.mimevio.shop.reconstract.diary.view;

class ShowKeyboardRunnable implements Runnable {
    final DiaryCommentLayout layout;
    ShowKeyboardRunnable(DiaryCommentLayout layout) {
        this.layout = layout;
    }
    @Override
    public void run() {
        layout.mContentET.requestFocus();
        layout.inputMethodManager.showSoftInput(layout.mContentET, 0);
    }
}
