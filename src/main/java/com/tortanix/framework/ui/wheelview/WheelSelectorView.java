/*
 * Bottom popup that shows one wheel of item names and reports the choice to a DocsClickListener.
 * The constructor inflates the layout, configures the popup, binds the buttons, loads the names
 * into the wheel and registers itself as the wheel's change listener, in that order. onChanged
 * keeps currentName/currentItem and lastName/lastItem in step with the wheel position, and the OK
 * and cancel handlers read them. show dims the host activity's window, and the dismiss listener
 * restores full opacity.
 */
package com.tortanix.framework.ui.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.wheelview.model.BaseWheelItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WheelSelectorView extends PopupWindow implements OnWheelChangedListener {

    /**
     * The caller's list; wheel positions index straight into it, so its order must match
     * listItemNames.
     */
    private List<BaseWheelItem> typeModel;
    private View rootView;
    private PopupWindow popupWindow;
    private Activity context;
    private WindowManager.LayoutParams layoutParams;
    private TextView btn_ok, btn_cancel, tvTitle;
    private WheelView mViewType;
    private DocsClickListener bankClickListener;
    /**
     * Every key maps to the same listItemNames array, so looking up any loaded name returns the
     * full name list.
     */
    private Map<String, String[]> listItemMap = new HashMap<>();
    private String[] listItemNames;
    /**
     * Starts as the first item's name once data is loaded; lastName stays null until the wheel
     * first changes.
     */
    private String currentName;
    private String lastName;
    private BaseWheelItem currentItem;
    private BaseWheelItem lastItem;


    /**
     * datas must be non-null and non-empty: initTypeDatas reads its first element, and setUpData
     * dereferences the name array built from it.
     */
    public WheelSelectorView(Activity context, DocsClickListener bankClickListener, List<BaseWheelItem> datas) {
        init(context, bankClickListener, datas);
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A touch released above the top of roll_pop_layout, on the dimmed area, dismisses
                // the popup; returning true consumes every touch on the root view.
                int height = rootView.findViewById(R.id.roll_pop_layout).getTop();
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

    private void init(final Activity context, DocsClickListener bankClickListener, List<BaseWheelItem> datas) {
        this.context = context;
        // Keeps the activity window's attributes so show and the dismiss listener change alpha on
        // the same object.
        this.layoutParams = context.getWindow().getAttributes();
        this.bankClickListener = bankClickListener;
        this.typeModel = datas;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(R.layout.inc_pop_layout, null);

        setContentView(rootView);
        // Order matters: setUpViews must find mViewType before setUpData and setUpListener use it.
        initPopuptWindow();
        setUpViews();
        setUpData();
        setUpListener();

    }


    private void initPopuptWindow() {
        setWidth(RadioGroup.LayoutParams.FILL_PARENT);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.anim_push_bottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // However the popup closes, this restores the window alpha of 1.0 that show lowered to
        // 0.6.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                dismiss();
            }
        });
    }



    private void setUpViews() {

        mViewType = (WheelView) rootView.findViewById(R.id.id_wheel);

        tvTitle = (TextView) rootView.findViewById(R.id.pop_title);
        btn_ok = (TextView) rootView.findViewById(R.id.pop_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports currentName, then the item; if the wheel never moved, currentItem is
                // still null and the first item is used, matching the wheel's starting position.
                bankClickListener.onItem(currentName);
                if (currentItem == null) {
                    currentItem = typeModel.get(0);
                }
                bankClickListener.onItemResult(currentItem);
                dismiss();
            }
        });
        btn_cancel = (TextView) rootView.findViewById(R.id.pop_btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the name held before the most recent wheel change, or null if the wheel
                // was never moved.
                bankClickListener.onItem(lastName);
                dismiss();
            }
        });
    }

    private void setUpListener() {


        mViewType.addChangingListener(this);

    }

    private void setUpData() {

        initTypeDatas(typeModel);

        mViewType.setAdapter(new ArrayWheelAdapter<>(listItemNames, listItemNames.length));

        // Shows at most five rows: 3 items give 3 visible rows, 8 items give 5.
        int visableSize = typeModel.size() <= 5 ? typeModel.size() : 5;
        mViewType.setVisibleItems(visableSize);




    }

    private void initTypeDatas(List<BaseWheelItem> list) {
        if (list != null) {
            // Duplicate names just overwrite a key with the same array, so the map is unchanged by
            // them.
            currentName = list.get(0).DataName;
            listItemNames = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                listItemNames[i] = list.get(i).DataName;
                listItemMap.put(listItemNames[i], listItemNames);
            }
        }
    }


    /**
     * @param v Activity根布局，这里用Activity区域做为锚点
     */
    public void show(View v) {
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * A null or empty title hides the title view instead of showing a blank line.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }
    }
    /**
     * 设置右侧按钮文字
     * @param rightText
     */
    public void setRightText(String rightText){
        if(btn_ok != null){
            btn_ok.setText(rightText);
        }
    }

    /**
     * 设置左侧按钮文字
     * @param leftText
     */
    public void setLeftText(String leftText){
        if(btn_cancel != null){
            btn_cancel.setText(leftText);
        }

    }

    public TextView getLeftButton() {
        return btn_cancel;
    }

    public TextView getRightButton() {
        return btn_ok;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // lastName and lastItem update for any wheel, while current values update only for
        // mViewType; moving from position 0 to 2 sets last to item 0 and current to item 2.
        lastName = listItemMap.get(currentName)[oldValue];
        lastItem = typeModel.get(oldValue);
        if (wheel == mViewType) {
            currentName = listItemMap.get(currentName)[newValue];
            currentItem = typeModel.get(newValue);
        }
    }

}
