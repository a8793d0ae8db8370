/*
 * Shows a list of platform users, such as followers or followed accounts, and lets the viewer open
 * a profile or follow and unfollow from each row. setUserInfoList swaps in the whole list before
 * redrawing. getView reuses a recycled row's holder or inflates one, then bindView fills it.
 * bindView picks between an ordinary-user layout and a seller layout from UserType, shows live or
 * replay status for sellers, and hides the follow button on the signed-in user's own row.
 */
package com.mimevio.shop.reconstract.user.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 总站用户信息列表适配器
 */

public class YMTPlatformUserInfoListAdapter extends BaseAdapter {

    String cancelFollowTip = "确认取消关注吗?";
    Context context;
    LayoutInflater inflater;

    //用户信息清单
    List<YMTUserInfoModel> userInfoList = new ArrayList<YMTUserInfoModel>();
    /**
     * Static, so one image loader is shared by every instance of this adapter.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Values 1 and 2 select the analytics event logged on a logo tap. Any other value, including
     * the default 0, logs nothing.
     */
    int entryType;

    public List<YMTUserInfoModel> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear only after
     * notifyDataSetChanged. A null list would make getCount throw.
     */
    public void setUserInfoList(List<YMTUserInfoModel> userInfoList) {
        this.userInfoList = userInfoList;
        notifyDataSetChanged();
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    //列表项目总数
    @Override
    public int getCount() {
        return userInfoList.size();
    }

    //关注或用户信息
    public YMTUserInfoModel getUserInfo(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return userInfoList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getUserInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift whenever the list changes.
        return position;
    }


    public YMTPlatformUserInfoListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //绑定粉丝或关注用户的信息
        ViewHolder holder = null;
        // A non-null convertView was inflated here earlier and carries its ViewHolder in the tag.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {

            //渲染粉丝或关注的列表item布局
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_follow_ymt_platform_user_info_layout, null);
            holder = new ViewHolder(convertView);

        }

        bindView(position, holder);
        return convertView;
    }


    /**
     * Protected so a subclass can change how a row is filled. Each view touched must be reset on
     * every call, because the holder may come from a recycled row.
     */
    protected void bindView(int position, ViewHolder holder) {

        final YMTUserInfoModel followerInfo = getUserInfo(position);

        //显示关注用户头像
        imageLoader.displayImage(followerInfo.UserLogo, holder.civSellerLogo);
        // A fresh listener on each bind captures this row's user, so a recycled view never opens
        // the previous user's page.
        holder.civSellerLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //友盟数据统计
                switch (entryType) {
                    case 1:
                        //粉丝列表
                        UmengEventUtil.onEvent(context, "b_btn_follow_user_photo_f_f_s_entry");
                        break;
                    case 2:
                        //关注列表
                        UmengEventUtil.onEvent(context, "b_btn_follow_user_phpto_f_g_z_entry");
                        break;
                    default:
                        break;
                }
                RelationUtils.openUserPage(context, followerInfo);

            }
        });

        //显示关注用户名称
        holder.tvUserName.setText(followerInfo.UserName);

        //判断是否是买手
        holder.linearSellerSubInfo.setVisibility(followerInfo.UserType == 0 ? View.GONE : View.VISIBLE);
        // UserType 0 shows the ordinary-user block and hides the seller block. Any other value,
        // for example 1, does the reverse.
        holder.linearUserSubInfo.setVisibility(followerInfo.UserType == 0 ? View.VISIBLE : View.GONE);

        //部分买手信息
        //显示直播状态
        holder.tvUserLiveStatus.setVisibility(followerInfo.UserType == 0 ? View.GONE : View.VISIBLE);

        //用户
        if (followerInfo.UserType == 0) {

            //不显示直播状态
            holder.tvUserLiveStatus.setVisibility(View.GONE);

            // DiaryNum is parsed as an integer. For "3" the row reads 笔记3篇, while "0" clears the
            // text so a reused row drops its old count.
            if (NumberUtils.toInt(followerInfo.DiaryNum) > 0)
                holder.tvUserDiaryNum.setText("笔记" + followerInfo.DiaryNum + "篇");
            else
                holder.tvUserDiaryNum.setText("");

        }
        //买手
        else {

            //直播状态
            holder.tvUserLiveStatus.setVisibility(View.GONE);

            //国家标识
            imageLoader.displayImage(followerInfo.Flag, holder.ivUserFlg);

            //显示关注买手的所在国家
            holder.tvUserCountry.setText(followerInfo.CountryName);

            //显示关注买手的Fans数目
            holder.tvSellerFansNum.setText("粉丝:" + followerInfo.FansNum);

            //直播
            if (followerInfo.ActivityStatus == 1) {
                //显示直播进行中
                holder.tvUserLiveStatus.setText("直播进行中");
                // Status starts hidden just above and appears only when ActivityStatus is 1 or
                // IsReply is 1.
                holder.tvUserLiveStatus.setVisibility(View.VISIBLE);
            }

            //回播
            if (followerInfo.IsReply == 1) {
                //显示回播状态
                holder.tvUserLiveStatus.setText("回播中");
                // This check runs after the live check. When both flags are 1, the replay text
                // overwrites the live text and 回播中 is what shows.
                holder.tvUserLiveStatus.setVisibility(View.VISIBLE);
            }

        }

        //如果是自己
        if (followerInfo.UserId.equals(AccountController.getInstance().getUserId())) {

            //隐藏关注按钮
            holder.fbFollowSeller.setVisibility(View.GONE);

        } else {

            //显示关注按钮
            holder.fbFollowSeller.setVisibility(View.VISIBLE);
            // Reached for every row except the signed-in user's own. Visibility is restored just
            // above because a recycled row may have hidden the button. UserId must be non-null,
            // since equals is called on it.
            holder.fbFollowSeller.setRelationUserInfo(RelationUtils.toRelationInfoFromUser(followerInfo));
            holder.fbFollowSeller.setCancelFollowRemindTip("哈尼，你们可是相互关注的好友呢，单方面取关，好友会桑心哦~确定要取消关注吗？");

        }

    }

    static class ViewHolder {
        @BindView(R.id.civ_seller_logo_adapterYmtUserInfoLayout)
        CircleImageView civSellerLogo;
        @BindView(R.id.tv_UserName_adapterYmtUserInfoLayout)
        TextView tvUserName;
        @BindView(R.id.tv_userLiveStatus_adapterYmtUserInfoLayout)
        TextView tvUserLiveStatus;
        @BindView(R.id.iv_seller_live_Flg_adapterYmtUserInfoLayout)
        CircleImageView ivUserFlg;
        @BindView(R.id.tv_seller_country_mineFollowSellers_adapterYmtUserInfoLayout)
        TextView tvUserCountry;
        @BindView(R.id.tv_user_diaryNum_adapterYmtUserInfoLayout)
        TextView tvUserDiaryNum;
        @BindView(R.id.tv_seller_fansNum_adapterYmtUserInfoLayout)
        TextView tvSellerFansNum;
        @BindView(R.id.fb_follow_seller_adapterYmtUserInfoLayout)
        FollowButton fbFollowSeller;
        @BindView(R.id.linear_sellerSubInfo)
        LinearLayout linearSellerSubInfo;
        @BindView(R.id.linear_userSubInfo)
        LinearLayout linearUserSubInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }

}
