package com.mimevio.shop.reconstract.widgets.mainpage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;
import com.mimevio.shop.ui.msg.widgets.CountView;

/**
 * 底部标签：图标（选中/未选中两态）、文字与角标
 */
public class MainTabItemView extends LinearLayout {

    private final ImageView icon;
    private final TextView text;
    private final CountView badge;

    public MainTabItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_main_tab_item, this, true);
        icon = (ImageView) findViewById(R.id.iv_main_tab_icon);
        text = (TextView) findViewById(R.id.tv_main_tab_text);
        badge = (CountView) findViewById(R.id.cv_main_tab_badge);
    }

    /**
     * 优先用换肤下载的图标文件，没有时用内置图标
     */
    public void setBottomTabDataItem(BottomTabDataItem item) {
        text.setText(item.text);
        if (!TextUtils.isEmpty(item.iconNormal) && !TextUtils.isEmpty(item.iconSelected)) {
            setIconPaths(item.iconNormal, item.iconSelected);
        } else if (item.normal_Icon_Id != 0 && item.selected_Icon_Id != 0) {
            setIcons(getResources().getDrawable(item.normal_Icon_Id), getResources().getDrawable(item.selected_Icon_Id));
        }
    }

    /**
     * 文件不存在时保留原图标
     */
    public void setIconPaths(String normalPath, String selectedPath) {
        Drawable normal = BitmapDrawable.createFromPath(normalPath);
        Drawable selected = BitmapDrawable.createFromPath(selectedPath);
        if (normal != null && selected != null) {
            setIcons(normal, selected);
        }
    }

    private void setIcons(Drawable normal, Drawable selected) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selected);
        states.addState(new int[]{}, normal);
        icon.setImageDrawable(states);
    }

    /**
     * 0及以下隐藏角标
     */
    public void setBadgeCount(int count) {
        badge.setCount(count);
    }

    public void showDot() {
        badge.showDot();
    }
}
