/*
 * Shows one followed user in a list row. initViews inflates the row layout and binds its views.
 * setData then fills in the avatar, name, live mark, country, level, medal and counts, and chooses
 * what to show by userType. It also sets a long press and a tap on the row. The long press hands
 * the user to the listener from setListener. The tap logs the user and opens the seller home for
 * userType 1 or the buyer home for any other type.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionUserListEntity;
import com.mimevio.shop.reconstract.mine.attention.ui.AttentionListActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 类描述：买手和买家列表中的item。
 */
public class AttentionUserItemView extends YMTLinearLayout {
    public String label = "";
    /**
     * This listener is read only when a long press happens, so setListener may be called before or
     * after setData.
     */
    AttentionListActivity.AttentionListener listener;
    @BindView(R.id.ll_attention_item_user_whole)
    LinearLayout whole_LL; //整体
    @BindView(R.id.tv_attention_item_user_is_live)
    TextView isLive_TV; //正在直播
    @BindView(R.id.civ_attention_item_user_avatar)
    CircleImageView avatar_CIV;
    @BindView(R.id.tv_attention_item_user_name)
    TextView name_TV;//名称
    @BindView(R.id.rl_attention_item_user_country_info)
    RelativeLayout countryInfo_RL;
    @BindView(R.id.civ_attention_item_user_country_icon)
    CircleImageView countryIcon_CIV;
    @BindView(R.id.civ_attention_item_user_country_name)
    TextView countryName_TV;//所在国家
    @BindView(R.id.tv_attention_item_user_fans_count)
    TextView fansCount_TV;//粉丝数目
    @BindView(R.id.tv_attention_item_user_notes_count)
    TextView notesCount_TV;//笔记数目
    @BindView(R.id.divider_attention_item_user_divider)
    View divider_V;//分割线

    @BindView(R.id.slv_attention_product_level)
    GlobalSellerLevelView levelView;
    @BindView(R.id.iv_attention_product_medal)
    ImageView ivMedal;


    public AttentionUserItemView(Context context) {
        super(context);
    }

    public AttentionUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.adapter_item_attention_user, this);
        ButterKnife.bind(this);
    }


    /**
     * @param user 填充的数据
     */
    public void setData(final AttentionUserListEntity.AttentionUserEntity user) {
        // A null user leaves the row unchanged.
        if (user != null) {

            ImageLoadUtils.displayImage2(user.avatarUrl, avatar_CIV);
            name_TV.setText(user.name);
            isLive_TV.setVisibility(user.bLiving ? VISIBLE : GONE);
            ImageLoadUtils.displayImage2(user.countryIconUrl, countryIcon_CIV);

            // The level view shows only for userType 1 with sellerDSR present. sellerDSR.DSRPoint
            // must then also be non-null, because its point and type are read.
            if (user.sellerDSR != null && user.userType == 1) {
                levelView.setVisibility(View.VISIBLE);
                levelView.updateLevel(user.level, user.sellerDSR.DSRPoint.point, user.sellerDSR.DSRPoint.type);
            } else {
                levelView.setVisibility(View.GONE);
            }

            int resId = GlobalSellerLevelView.getMedalResource(user.level);
            // A medal resource id of zero or less hides the medal with INVISIBLE, so the medal
            // still takes up its space in the row.
            if (resId > 0) {
                ivMedal.setImageResource(resId);
                ivMedal.setVisibility(VISIBLE);
            } else {
                ivMedal.setVisibility(INVISIBLE);
            }

            // The country block shows only when countryName is non-null and non-empty and userType
            // is not 0. For userType 0 it is gone even when a name is present.
            countryInfo_RL.setVisibility(user.countryName != null && !"".equals(user.countryName) && user
                    .userType != 0 ? VISIBLE : GONE);

            countryName_TV.setText(user.countryName);
            // userType 1 hides both the divider and the note count; every other type shows both.
            divider_V.setVisibility(user.userType == 1 ? GONE : VISIBLE);
            notesCount_TV.setVisibility(user.userType == 1 ? GONE : VISIBLE); //买手隐藏笔记


            fansCount_TV.setText("粉丝 " + user.fansCountDesc);
            // The note text is set even when its label is hidden.
            notesCount_TV.setText("笔记 " + String.valueOf(user.noteCount));

            // Each call replaces both listeners, and they capture this user, so a reused row acts
            // on its latest data.
            whole_LL.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        // Cancelling a follow passes 100 for userType 1 and 101 for any other
                        // type. Returning true consumes the long press, so no click follows it.
                        listener.cancelAttention(user.userId, user.userType == 1 ? 100 : 101);
                        return true;
                    }
                    return false;
                }
            });
            whole_LL.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击事件
                            PersonalTrackingLogger.getInstance().showUserListByRole(user.userId, user.userType);
                            // The tap logs before it opens the page. userType 1 opens the seller
                            // home with the id and name; any other type opens the buyer home with
                            // the id only.
                            if (user.userType == 1) {
                                WebNavigator.getInstance().openSellerHome(v.getContext(), user.userId, user.name);
                            } else {
                                WebNavigator.getInstance().openBuyerHome(v.getContext(), user.userId);
                            }
                        }
                    });
        }
    }


    public void setListener(AttentionListActivity.AttentionListener listener) {
        this.listener = listener;
    }
}
