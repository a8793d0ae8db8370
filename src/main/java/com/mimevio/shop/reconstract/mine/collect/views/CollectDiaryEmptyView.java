/*
 * Empty-state view for the diary list. It inflates its layout as a full-width child and, when the
 * go text is tapped, opens MainActivity with the Social tab extra. All three constructors share
 * initView, so the view behaves the same whether it is built in code or from XML.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;

/**
 * description: 游记空view，点击跳转到社区
 */
public class CollectDiaryEmptyView extends LinearLayout {
    public CollectDiaryEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public CollectDiaryEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollectDiaryEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent and then added with explicit params, so this
        // view sets the child's width to fill and its height to wrap content.
        View mainView = inflater.inflate(R.layout.v_diary_stagged_empty, null);
        ButterKnife.bind(this,mainView);
        addView(mainView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tap target is found directly rather than through a bound field.
        TextView jumpTip = (TextView)mainView.findViewById(R.id.tv_collect_diary_go);
        jumpTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Passes "Social" under the "tab_index" extra so MainActivity is asked for that
                // tab.
                intent.putExtra("tab_index", "Social");
                intent.setClass(getContext(), MainActivity.class);
                getContext().startActivity(intent);
            }
        });
    }
}
