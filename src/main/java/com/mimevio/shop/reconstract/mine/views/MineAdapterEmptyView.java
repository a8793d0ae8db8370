/*
 * Empty-state view for the mine lists, whose texts and jump action depend on the type passed to
 * setEmptyType. The jump button opens MainActivity with a tab_index extra chosen by that same
 * type. setEmptyType must be called before the button is clicked, since pageJump switches on the
 * stored type and a switch on a null enum throws NullPointerException.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;

public class MineAdapterEmptyView extends LinearLayout {
    @BindView(R.id.tv_adapter_item_mine_empty_tip)
    TextView mEmptyTip_TV;
    @BindView(R.id.tv_adapter_item_mine_empty_sub_tip)
    TextView mEmptySubTip_TV;
    @BindView(R.id.tv_adapter_item_mine_empty_jump)
    TextView mPageJump_TV;

    /**
     * Remembered so that pageJump follows the same branch that chose the texts.
     */
    private MineStickyHeaderView.MineStickyType type;

    public MineAdapterEmptyView(Context context) {
        super(context);
        init(context);
    }

    private Context context;

    public MineAdapterEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views directly, so binding against
        // this finds them.
        inflate(context, R.layout.adapter_item_mine_empty_ex, this);
        ButterKnife.bind(this, this);
        // The view sets its own full-width, wrap-height params and replaces any params given
        // earlier.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }


    public void setEmptyType(MineStickyHeaderView.MineStickyType type) {
        this.type = type;
        // Only DIARY and FAVORITE change the texts; any other type leaves them as they were.
        switch (type) {
            case DIARY:
                mEmptyTip_TV.setText("哈尼，会写日记人可会生活了呢~");
                // DIARY shows the sub tip and FAVORITE hides it with GONE, so the sub tip takes no
                // space.
                mEmptySubTip_TV.setVisibility(View.VISIBLE);
                mEmptySubTip_TV.setText("去社区逛逛，然后也写一篇试试？");
                mPageJump_TV.setText("");
                break;
            case FAVORITE:
                mEmptyTip_TV.setText("哈尼，还没有喜欢任何内容呢~");
                mEmptySubTip_TV.setVisibility(View.GONE);
                mPageJump_TV.setText("");
                break;
        }
    }

    @OnClick({R.id.tv_adapter_item_mine_empty_jump})
    public void pageJump() {

        // Any type other than DIARY or FAVORITE makes the click do nothing.
        switch (type) {
            case DIARY:
                // DIARY opens MainActivity on the Social tab and leaves the current screen in
                // place.
                Intent sscIntent = new Intent(context, MainActivity.class);
                sscIntent.putExtra("tab_index", "Social");
                context.startActivity(sscIntent);
                break;
            // FAVORITE casts context to Activity and finishes it before it starts MainActivity, so
            // this path needs the view to be created with an Activity context.
            case FAVORITE:
                ((Activity) context).finish();
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tab_index", "");
                context.startActivity(intent);
                break;
        }
    }
}
