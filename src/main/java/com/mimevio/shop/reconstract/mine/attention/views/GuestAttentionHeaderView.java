/*
 * Renders a header for one GuestAttentionBasicItem: its name as the title, an avatar and nickname,
 * a follow button, a description, and an empty-state block. Each constructor inflates the layout
 * and binds the fields. bindItem then copies the item into the views and keeps it, because the
 * avatar click reads that stored item to open a seller home page. showEmpty toggles the embedded
 * CommonEmptyView and sets its picture each time it is shown.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.mine.attention.model.GuestAttentionBasicItem;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;

public class GuestAttentionHeaderView extends LinearLayout {
    @BindView(R.id.tv_guest_attention_title)
    TextView tvTitle;
    @BindView(R.id.rl_header_guest_attention)
    RelativeLayout rlHeader;
    @BindView(R.id.amv_ga_sellerinfo_avatar)
    AvatarMedalView medalView;
    @BindView(R.id.tv_ga_seller_name)
    TextView tvSellerName;
    @BindView(R.id.gslv_ga_seller_info_level)
    GlobalSellerLevelView levelView;
    @BindView(R.id.gslv_ga_seller_info_country)
    GlobalCountryFlagView countryView;
    @BindView(R.id.gslv_ga_seller_info_fans_num)
    GlobalCountryFlagView fansView;
    @BindView(R.id.fb_ga_header_follow_topic)
    FollowTopicButton followButton;
    @BindView(R.id.tv_guest_attention_content)
    TextView tvContent;
    @BindView(R.id.guestEmptyView)
    CommonEmptyView emptyView;

    /**
     * Set by bindItem and read by the avatar click handler, so a click always uses the most
     * recently bound item.
     */
    private GuestAttentionBasicItem item;

    private void initView(Context context) {
        // With a null parent, explicit layout parameters are supplied when the inflated tree is
        // added.
        View itemView = LayoutInflater.from(context).inflate(R.layout.v_guest_attention_header, null);
        ButterKnife.bind(this, itemView);
        addView(itemView, new LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindItem(final GuestAttentionBasicItem item) {
        this.item = item;
        tvTitle.setText(item.name);
        tvSellerName.setText(item.nickName);
        // Follow state and id come from the item; the listener registered next logs the id on
        // every change, whether isFollow is true or false.
        followButton.updateFollow(item.bAttention, item.id + "", 107, "");
        followButton.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean isFollow) {
                PersonalTrackingLogger.getInstance().followTheme(item.id + "");
            }
        });
        tvContent.setText(item.description);
        medalView.setAvatarAndMedal(item.userLogo, -1);
    }

    @OnClick({R.id.amv_ga_sellerinfo_avatar})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.amv_ga_sellerinfo_avatar:
                // Uses the userId and nickName of the stored item.
                WebNavigator.getInstance().openSellerHome(getContext(), item.userId, item.nickName);
                break;
        }
    }

    public void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            // The picture is set again each time the block is shown; the hidden case only changes
            // visibility.
            emptyView.setImage(R.drawable.guest_topic_empty_icon);
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * All three constructors call initView after super, so the bound fields exist before bindItem
     * can be used.
     */
    public GuestAttentionHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public GuestAttentionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GuestAttentionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
