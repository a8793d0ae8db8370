/*
 * Injects a back key press from a worker thread, so the close button behaves like the hardware
 * back key. sendKeyDownUpSync blocks until the event is delivered, which is why it runs off the UI
 * thread.
 */
package cn.sharesdk.mingdao;

import android.app.Instrumentation;
import android.view.KeyEvent;

import cn.sharesdk.framework.utils.Logger;

class BackKeyThread extends Thread {

    final CloseClickListener clickListener;

    BackKeyThread(CloseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void run() {
        // simulate a back key press; if that fails, close the page directly
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Throwable t) {
            Logger.logThrowable(t);
            clickListener.activity.finish();
            clickListener.activity.listener.onCancel(null, 0);
        }
    }
}
