/*
 * Close button handler. Each click starts a BackKeyThread, so closing takes the activity's
 * back-key path.
 */
package cn.sharesdk.mingdao;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MingdaoShareActivity activity;

    CloseClickListener(MingdaoShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new BackKeyThread(this).start();
    }
}
