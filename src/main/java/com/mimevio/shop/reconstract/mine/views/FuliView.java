/*
 * A horizontal LinearLayout that inflates layout_mine_title_fuli and lets ButterKnife fill four
 * view fields and hook the bar's click. It switches between two states: expanded (dimmed bar,
 * label shown, tip hidden) and closed (transparent bar, label hidden, tip shown). A tap on the bar
 * logs an analytics event and opens a web page through WebPageLoader. Both constructors build the
 * views, so the state methods can be called right after construction.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.tortanix.framework.utils.UmentEventUtil;

public class FuliView extends LinearLayout {
    @InjectView(R.id.ll_mine_title_bar)     LinearLayout fuLiBar_LL;
    @InjectView(R.id.iv_mine_title_fuli)    ImageView showFuli_IV;
    @InjectView(R.id.tv_mine_title_fuli)    TextView showFuli_TV;
    @InjectView(R.id.tv_mine_title_fuli_tip)TextView fuliTip_TV;

    private Context mContext;

    public FuliView(Context context) {
        super(context);
        initViews(context);
    }

    public FuliView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * mContext is set before inflating because the inflater is taken from it.
     */
    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        mContext = context;
        // Inflating with a null root drops the layout's own root params, so explicit MATCH_PARENT
        // params are given to addView below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_title_fuli, null);
        // Injection searches inside contentView, which is not yet attached, and assigns the four
        // fields and the bar click.
        ButterKnife.inject(this,contentView);
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView,lp);
    }

    public void expandFuliView() {
        // The colour is ARGB with alpha 0x4C (76 of 255, about 30%), giving a translucent black
        // bar.
        fuLiBar_LL.setBackgroundColor(Color.parseColor("#4C000000"));
        showFuli_IV.setImageResource(R.drawable.icon_fuli_white_without_bg_30x30);
        showFuli_TV.setVisibility(View.VISIBLE);
        fuliTip_TV.setVisibility(View.GONE);
    }

    public void closeFuliView() {
        // Alpha 00 makes the bar fully transparent. The icon is reset to the same drawable as in
        // the expanded state.
        fuLiBar_LL.setBackgroundColor(Color.parseColor("#00000000"));
        showFuli_IV.setImageResource(R.drawable.icon_fuli_white_without_bg_30x30);
        showFuli_TV.setVisibility(View.GONE);
        fuliTip_TV.setVisibility(View.VISIBLE);
    }

    /**
     * The debounced listener hooked up by ButterKnife calls this method for taps on
     * ll_mine_title_bar.
     */
    @OnClick(R.id.ll_mine_title_bar)
    public void clickFuLiBarEvent() {
        UmentEventUtil.onEvent(mContext,"b_btn_ltx_f_m_h_click");
        WebPageLoader.getInstance().openFuliPage(getContext());
    }
}
