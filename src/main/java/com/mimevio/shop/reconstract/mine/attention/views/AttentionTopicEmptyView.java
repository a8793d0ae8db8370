/*
 * Shows the empty state for followed topics. Each constructor inflates the same layout and adds it
 * as a full-width child. Its go button opens MainActivity with tab_index set to Social.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;

/**
 * 类描述： 我的_我的关注 话题为空
 */

public class AttentionTopicEmptyView extends LinearLayout {

    public AttentionTopicEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public AttentionTopicEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionTopicEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so its root carries no layout params. addView
        // below supplies width MATCH_PARENT and height WRAP_CONTENT instead.
        final View view = LayoutInflater.from(context).inflate(R.layout.v_attention_topic_empty, null);
        ButterKnife.bind(this, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        final TextView tvGo = (TextView) view.findViewById(R.id.tv_attention_topic_go);
        tvGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names MainActivity directly, carries tab_index as the string extra
                // Social, and is started from the view's own context.
                final Intent i = new Intent();
                i.putExtra("tab_index", "Social");
                i.setClass(getContext(), MainActivity.class);
                getContext().startActivity(i);
            }
        });
    }
}
