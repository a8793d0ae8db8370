/*
 * Focuses the comment layout's input field, then shows the soft keyboard for it when run.
 */
package com.mimevio.shop.reconstract.live.views;

class KeyboardShowRunnable implements Runnable {
    final ProdCommentLayout layout;

    KeyboardShowRunnable(ProdCommentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.mContentET.requestFocus();
        layout.inputMethodManager.showSoftInput(layout.mContentET, 0);
    }
}
