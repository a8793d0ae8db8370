/*
 * Row variant with no body: at inflate time it hides the divider and the content area, and setData
 * shows only the date.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;

public class MsgNoContentView extends MsgBaseView{



    public MsgNoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgNoContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inflateContent(LinearLayout contentLayout) {
        topLine.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void setData(MsgNoticeEntity entity){
        if(entity!=null){
            tvDate.setText(entity.getDate());
        }
        // The title is cleared on every call, so no text from earlier data stays visible.
        tvTitle.setText("");

    }




}
