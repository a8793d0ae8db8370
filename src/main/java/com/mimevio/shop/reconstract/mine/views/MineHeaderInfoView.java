/*
 * Inflates the personal-page header layout into this LinearLayout, binds its child views with
 * ButterKnife, and turns taps on the tool items into tracking calls plus navigation to other
 * screens or web pages. refresh() reloads the user-info block and the order counts, then calls
 * refreshExtra(), which is empty here. bindBanner() shows or hides the banner image depending on
 * the label of the given ProductTag; a tap on the banner opens its subtitle as a URL. The Context
 * stored in initView is used by click() and openAttentionList() to start activities and log
 * events.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.mine.attention.ui.AttentionListActivity;
import com.mimevio.shop.reconstract.mine.attention.ui.MyTopicListActivity;
import com.mimevio.shop.reconstract.mine.diary.ui.MyFavoriteDiaryActivity;
import com.mimevio.shop.reconstract.mine.model.ProductTag;
import com.mimevio.shop.reconstract.mine.ui.MyFootprintActivity;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.UmengEventUtil;

public class MineHeaderInfoView extends LinearLayout {

    @BindView(R.id.muiv_mine_user_info)
    MineUserInfoView mUserInfoView;

    @BindView(R.id.oiv_mine_order_tab)
    OrderInfoView mOrderTab;

    @BindView(R.id.iv_mine_banner)
    ImageView ivMineBanner;

    @BindView(R.id.oitv_mine_tool_item5)
    OrderInfoItemView item5;
    @BindView(R.id.oitv_mine_tool_item6)
    OrderInfoItemView item6;
    @BindView(R.id.oitv_mine_tool_item7)
    OrderInfoItemView item7;
    @BindView(R.id.oitv_mine_tool_item8)
    OrderInfoItemView item8;
    @BindView(R.id.oitv_mine_tool_item9)
    OrderInfoItemView item9;

    /**
     * Set in initView from the constructor argument; some click branches use getContext() instead.
     */
    private Context context;

    public MineHeaderInfoView(Context context) {
        super(context);
        initView(context);
    }

    public MineHeaderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with a null parent, binds the fields against that inflated tree, then adds the tree
     * as this layout's single child with full width and wrap-content height.
     */
    public void initView(Context context) {
        this.context = context;
        // With a null parent the XML root's layout_ attributes are ignored, so the LayoutParams
        // built below decide how the child is sized.
        View root = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_header_info, null);
        ButterKnife.bind(this, root);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(root, lp);
    }

    /**
     * Reloads the user info first, then the order counts, then the extra hook.
     */
    public void refresh() {
        mUserInfoView.refreshUserInfo();
        mOrderTab.refreshCounts();
        refreshExtra();
    }

    /**
     * Has no body here; refresh() calls it last.
     */
    public void refreshExtra() {

    }

    /**
     * The config must not be null because its fields are read directly; TextUtils.isEmpty treats a
     * null label the same as an empty one, so either case sets the banner to GONE.
     */
    public void bindBanner(final ProductTag config) {
        if (!TextUtils.isEmpty(config.label)) {
            ivMineBanner.setVisibility(View.VISIBLE);
            // The label is used as the image address, while the subtitle is the URL opened on tap;
            // config is final so the listener can capture it.
            ImageLoadUtils.displayImage2(config.label, ivMineBanner);
            ivMineBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalTrackingLogger.getInstance().openYear2016();
                    WebNavigator.getInstance().openUrl(getContext(), config.subtitle);
                }
            });
        } else {
            ivMineBanner.setVisibility(GONE);
        }
    }

    /**
     * Updates only the order counts and leaves the user-info block as it is.
     */
    public void refreshOrderTab() {
        mOrderTab.refreshCounts();
    }

    /**
     * The binding sends taps from ten item ids here; the view's id selects the branch. Items 1 to
     * 3 open the same attention list with different preset values, and the remaining items open
     * other screens or web pages.
     */
    @OnClick({R.id.oitv_mine_tool_item1, R.id.oitv_mine_tool_item2, R.id.oitv_mine_tool_item3, R.id.oitv_mine_tool_item4,
            R.id.oitv_mine_tool_item5, R.id.oitv_mine_tool_item6, R.id.oitv_mine_tool_item7,
            R.id.oitv_mine_tool_item8, R.id.oitv_mine_tool_item9,R.id.oitv_mine_tool_item11})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.oitv_mine_tool_item1:
                PersonalTrackingLogger.getInstance().openFollowCategory();
                UmengEventUtil.onEvent(context, "b_btn_home_fo_category");
                // Passes 3 as the "attention_view_type" extra; items 2 and 3 pass 1 and 4 through
                // the same helper.
                openAttentionList(3);
                break;
            case R.id.oitv_mine_tool_item2:
                PersonalTrackingLogger.getInstance().openFollowUser();
                UmengEventUtil.onEvent(context, "b_btn_home_fo_user");
                openAttentionList(1);
                break;
            case R.id.oitv_mine_tool_item3:
                PersonalTrackingLogger.getInstance().openFollowTopic();
                UmengEventUtil.onEvent(context, "b_btn_home_fo_subject");
                openAttentionList(4);
                break;
            case R.id.oitv_mine_tool_item4:
                PersonalTrackingLogger.getInstance().openFollowSubject();
                TitleBarHelper.startActivity(context, MyTopicListActivity.class);
                break;
            case R.id.oitv_mine_tool_item5:
                TitleBarHelper.startActivity(getContext(), CartActivity.class);
                break;
            case R.id.oitv_mine_tool_item6:
                PersonalTrackingLogger.getInstance().openCollectNotes();
                TitleBarHelper.startActivity(getContext(), MyFavoriteDiaryActivity.class);
                break;
            case R.id.oitv_mine_tool_item8:
                PersonalTrackingLogger.getInstance().openMyDiscount();
                WebNavigator.getInstance().openWallet(context);
                break;
            case R.id.oitv_mine_tool_item9:
                TitleBarHelper.startActivity(context, MyFootprintActivity.class);
                PersonalTrackingLogger.getInstance().openMyTrace();
                break;
            case R.id.oitv_mine_tool_item7:
                UmengEventUtil.onEvent(getContext(), "b_btn_my_kjt_f_m_h_click");
                PersonalTrackingLogger.getInstance().showKanjiatuanMy();
                PersonalTrackingLogger.getInstance().openMyKjt();
                WebNavigator.getInstance().openMyTuan(context);
                break;
            case R.id.oitv_mine_tool_item11:
                PersonalTrackingLogger.getInstance().openFollow();
                // Opens the dynamic URL with a fixed title string and the code of
                // WebPageType.noteSecHome as its page type.
                WebNavigator.getInstance().openUrlWithType(getContext(), ApiEndpoints.getDynamicUrl(), "动态", WebPageType.noteSecHome.getCode());
                break;
            // Each id in the @OnClick list has its own case, so this branch runs only if click()
            // is called with some other view.
            default:
                break;
        }
    }

    /**
     * Builds an explicit Intent for AttentionListActivity with the int under "attention_view_type"
     * and starts it from the stored context.
     */
    private void openAttentionList(int defaultSelected) {

        Intent intent = new Intent();
        intent.putExtra("attention_view_type", defaultSelected);
        intent.setClass(context, AttentionListActivity.class);
        context.startActivity(intent);
    }
}
