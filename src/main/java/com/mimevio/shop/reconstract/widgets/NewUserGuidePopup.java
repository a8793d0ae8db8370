/*
 * Shows a full-screen guide overlay in a PopupWindow that closes when it is tapped. The
 * constructor builds the window and its content from an optional layout resource. showPopup then
 * places the window at the top-left of the parent's window and hooks the content's click to
 * dismiss.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class NewUserGuidePopup {

    private Context context;

    private PopupWindow popupWindow;

    private View convertView;

    private int resId;

    /**
     * With this constructor resId stays 0, so the content is an empty View.
     */
    public NewUserGuidePopup(Context context){
        this.context = context;
        initPopup();
    }

    public NewUserGuidePopup(Context context, int resId){
        this.context = context;
        this.resId = resId;
        initPopup();
    }

    private void initPopup(){
        popupWindow = new PopupWindow(context);
        // On older platform versions, PopupWindow only dismisses on an outside touch or the back
        // key when it has a background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // The height is the screen height in pixels, and the layout mode below asks for
        // match-parent in both directions.
        popupWindow.setHeight(context.getResources().getDisplayMetrics().heightPixels);
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // resId must already be set here, which is why the two-argument constructor assigns it
        // before it calls initPopup.
        convertView = resId != 0 ? LayoutInflater.from(context).inflate(resId,null) : new View(context);

        popupWindow.setContentView(convertView);

    }

    public void showPopup(View parent){
        // A popup that is already showing is not shown again, but the click listener below is
        // still replaced on every call.
        if(popupWindow != null && !popupWindow.isShowing())
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);

        convertView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
