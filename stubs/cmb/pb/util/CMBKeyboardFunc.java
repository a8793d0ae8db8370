// Stand-in for China Merchants Bank's secure keyboard, cmb.pb.util.CMBKeyboardFunc. There is no bank
// keyboard here, so no URL is taken over by it and every page link is left to the caller.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {
    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
