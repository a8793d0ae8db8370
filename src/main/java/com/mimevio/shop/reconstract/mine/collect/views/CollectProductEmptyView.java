/*
 * Builds an empty-products panel whose button opens the main screen on the Tao tab and closes the
 * current screen. Every constructor runs init, which inflates the layout and wires up the button.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;

public class CollectProductEmptyView extends LinearLayout {
    public CollectProductEmptyView(Context context) {
        super(context);
        init(context);
    }

    public CollectProductEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollectProductEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // The layout is inflated without a parent, so its root size attributes are not applied;
        // the explicit MATCH_PARENT width and WRAP_CONTENT height below take their place.
        View rl = from.inflate(R.layout.v_collect_product_empty, null);
        ButterKnife.bind(this, rl);
        addView(rl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button btn_collect_product_empty = (Button) rl.findViewById(R.id.btn_collect_product_empty);
        btn_collect_product_empty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("tab_index", "Tao");
                // The view's context must be an Activity or this cast throws; finish runs after
                // startActivity so that the main screen replaces this one.
                Activity activity = (Activity) getContext();
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
