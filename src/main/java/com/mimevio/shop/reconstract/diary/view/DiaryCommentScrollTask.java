/*
 * Holds a dialog, a list and a clicked item so that the dialog's scrollToView can run later as a
 * Runnable; the list is stored as a View and cast to ListView when the task runs.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;
import android.widget.ListView;

class DiaryCommentScrollTask implements Runnable {

    final DiaryCommentDialog dialog;
    final View listView;
    final View clickedView;

    DiaryCommentScrollTask(DiaryCommentDialog dialog, View listView, View item) {
        this.dialog = dialog;
        this.listView = listView;
        this.clickedView = item;
    }

    @Override
    public void run() {
        dialog.scrollToView((ListView) listView, clickedView);
    }

}
