package com.mimevio.shop.reconstract.settings.views.CustomWheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.reconstract.settings.views.CustomWheelView.adapters.WheelViewAdapter;
import com.tortanix.framework.ui.wheelview.WheelAdapter;

/**
 * The framework wheel fed by a view adapter: each item shows the text of the adapter's item
 * view, and changes of the current item reach this package's listeners.
 */
public class WheelView extends com.tortanix.framework.ui.wheelview.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        final String[] texts = new String[viewAdapter.getItemsCount()];
        for (int i = 0; i < texts.length; i++) {
            View item = viewAdapter.getItem(i, null, null);
            texts[i] = item instanceof TextView ? ((TextView) item).getText().toString() : "";
        }
        setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return texts.length;
            }

            @Override
            public String getItem(int index) {
                return index >= 0 && index < texts.length ? texts[index] : null;
            }

            @Override
            public int getMaxLength() {
                int max = 0;
                for (String text : texts) {
                    max = Math.max(max, text.length());
                }
                return max;
            }
        });
    }

    public void addChangedListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.tortanix.framework.ui.wheelview.OnWheelChangedListener() {
            @Override
            public void onChanged(com.tortanix.framework.ui.wheelview.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }
}
