/*
 * A bottom-sheet picker that shows the labels of a WheelItem list on a WheelView, dimming the
 * activity window while open and restoring it on dismiss. The popup listens to its own wheel. Each
 * change records the new label and item as the current choice, and the previous label as the
 * tentative one. Confirming passes the current label and item to the ItemListener, while
 * cancelling passes only the tentative label. init must keep its step order, since setupWheel and
 * bindWheel use the wheel view that bindViews finds.
 */
package com.tortanix.framework.ui.wheelview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.wheelview.item.WheelItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wheel popupWindow picker
 */
public class WheelPopupWindow extends PopupWindow implements OnWheelChangedListener {

    private WheelView wheelView;
    private TextView titleView;
    private TextView okButton;
    private TextView cancelButton;
    private WheelItem selectedItem;
    private WheelItem tentativeItem;
    private List<WheelItem> items;
    private String primaryValue;
    private String tentativeValue;
    private WindowManager.LayoutParams windowParams;
    private Activity activity;
    private View contentView;
    private String[] values;
    private Map<String, String[]> valueMap = new HashMap<String, String[]>();

    private ItemListener listener;

    /**
     * Constructor
     *
     * @param listener
     */
    public WheelPopupWindow(Activity activity, ItemListener listener, List<WheelItem> items) {
        init(activity, listener, items);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch y is relative to contentView, so a release above the top of the wheel
                // panel counts as a tap on the dimmed area and closes the popup; every touch is
                // consumed.
                int height = contentView.findViewById(R.id.roll_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void init(Activity activity, ItemListener listener, List<WheelItem> items) {
        this.activity = activity;
        // These are the activity's own window attributes, which showAt and the dismiss listener
        // change to dim and undim the screen.
        this.windowParams = activity.getWindow().getAttributes();
        this.listener = listener;
        this.items = items;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.inc_pop_layout, null);
        this.setContentView(contentView);

        configure();
        bindViews();
        setupWheel();
        bindWheel();
    }

    private void configure() {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.anim_push_bottom);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closed, undoing the 0.6 alpha set in
                // showAt.
                WheelPopupWindow.this.windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
                WheelPopupWindow.this.dismiss();
            }
        });
    }

    private void bindViews() {
        wheelView = (WheelView) contentView.findViewById(R.id.id_wheel);

        titleView = (TextView) contentView.findViewById(R.id.pop_title);
        okButton = (TextView) contentView.findViewById(R.id.pop_btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(primaryValue);
                // If the wheel never moved, selectedItem is still null, so the first item is used,
                // which matches the first label that primaryValue starts with.
                if (selectedItem == null) {
                    selectedItem = items.get(0);
                }
                listener.onItemResult(selectedItem);
                WheelPopupWindow.this.dismiss();
            }
        });

        cancelButton = (TextView) contentView.findViewById(R.id.pop_btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tentativeValue is the label from before the latest wheel change, and it stays
                // null if the wheel has not moved.
                listener.onItem(tentativeValue);
                WheelPopupWindow.this.dismiss();
            }
        });
    }

    private void bindWheel() {
        wheelView.addChangingListener(this);
    }

    private void setupWheel() {
        fillValues(items);

        wheelView.setAdapter(new ArrayWheelAdapter<String>(values, values.length));

        // Shows at most five rows: three items give 3 visible rows, and eight give 5.
        int visibleItems = 5;
        if (items.size() <= 5) {
            visibleItems = items.size();
        }

        wheelView.setVisibleItems(visibleItems);
    }

    private void fillValues(List<WheelItem> items) {
        if (items != null) {
            // items must hold at least one entry, because the first label is read without a check.
            primaryValue = items.get(0).label;
            values = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                values[i] = items.get(i).label;
                // Every label maps to the same full array, so valueMap.get(primaryValue) returns
                // all the labels whichever label is current; a duplicate label just stores that
                // same array again.
                valueMap.put(values[i], values);
            }
        }
    }

    public void showAt(View location) {
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
        this.showAtLocation(location, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Set wheel title
     *
     * @param title the title
     */
    public void setTitle(String title) {
        // A null or empty title hides the title row instead of showing a blank one.
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // With labels A, B, C, scrolling from 0 to 2 sets tentativeValue to A and tentativeItem to
        // the first item, then sets primaryValue to C and selectedItem to the third item.
        tentativeValue = valueMap.get(primaryValue)[oldValue];
        tentativeItem = items.get(oldValue);
        if (wheel == wheelView) {
            primaryValue = valueMap.get(primaryValue)[newValue];
            selectedItem = items.get(newValue);
        }
    }
}
