// Stand-in for it.sephiroth.android.library.widget.HListView (the HListView library, not served): a
// horizontal list that lays its adapter's views out in a row with a gap of the divider width.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class HListView extends AbsHListView {
    private Drawable overscrollHeader;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerWidth(int width) {
        mDividerWidth = width;
        requestLayout();
    }

    public void setOverscrollHeader(Drawable header) {
        overscrollHeader = header;
    }

    public void setSelection(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                scrollToItem(position);
            }
        });
    }
}
