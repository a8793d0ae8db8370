/*
 * Reusable title bar that inflates the shared settings title layout and binds its views with
 * Butter Knife. It exposes small setters for the title text, the visibility of each button and the
 * message view's source fields. The back button, wired through the binding, finishes the hosting
 * activity.
 */
package com.mimevio.shop.reconstract.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class GeneralTitleBarView extends LinearLayout {

    private Context context;

    @BindView(R.id.iv_live_list_search)
    ImageView ivLiveListSearch;
    @BindView(R.id.tv_include_titlebar_titleName)
    TextView tv_include_titlebar_titleName;
    @BindView(R.id.iv_include_titlebar_settings_back)
    ImageView iv_include_titlebar_settings_back;
    @BindView(R.id.tbmv_home_header_message)
    ActionBarMoreView tbmvHomeHeaderMessage;
    @BindView(R.id.titlebar_settings)
    RelativeLayout titlebarSettings;

    /**
     * Both constructors run initView, so the bar works when built from XML and when built in code.
     */
    public GeneralTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public GeneralTitleBarView(Context context) {
        super(context);

        initView(context);
    }


    public void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added with match-parent params, so the bar fills this
        // layout whatever the layout root's own params say.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.include_titlebar_settings, null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Binding against rootView finds the views inside the inflated layout and also attaches
        // the back click handler.
        ButterKnife.bind(this, rootView);

        addView(rootView, lp);
    }

    public void setTitleName(String title_name) {
        tv_include_titlebar_titleName.setText(title_name);
    }

    public void hideBackButton() {
        iv_include_titlebar_settings_back.setVisibility(GONE);
    }

    public void hideMessageButton() {
        tbmvHomeHeaderMessage.setVisibility(GONE);
    }

    public void showSearchButton() {
        ivLiveListSearch.setVisibility(VISIBLE);
    }

    /**
     * Back and message buttons shown, search hidden.
     */
    public void initDefaultStyle() {
        iv_include_titlebar_settings_back.setVisibility(VISIBLE);
        tbmvHomeHeaderMessage.setVisibility(VISIBLE);
        ivLiveListSearch.setVisibility(GONE);
    }

    /**
     * Only makes the message view visible; it is the same view that hideMessageButton hides.
     */
    public void showHousekeeper() {
        tbmvHomeHeaderMessage.setVisibility(VISIBLE);
    }

    public void setSearchOnClickListener(OnClickListener onClickListener) {
        ivLiveListSearch.setOnClickListener(onClickListener);
    }

    /**
     * The hosting context must be an Activity, and finishing it is the whole back action.
     */
    @OnClick(R.id.iv_include_titlebar_settings_back)
    public void toGoBack() {
        ((Activity) context).finish();
    }

    /**
     * These setters only assign fields on the message view. A plain field write does not itself
     * refresh that view.
     */
    public void setHousekeeperType(int type) {
        tbmvHomeHeaderMessage.sourceType = type;
    }

    public void setHousekeeperMsgSourcePars(String transactionId) {
        tbmvHomeHeaderMessage.sourceId = transactionId;
    }
}
