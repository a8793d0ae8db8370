/*
 * Renders the address-book list, where each row is one of three kinds: a contact who already uses
 * the platform, a phone-only contact who can be invited by SMS, or a section separator. getView
 * takes the row's view type from the base adapter and dispatches to a bind method. Each contact
 * binder reuses the holder kept in a recycled view's tag or inflates a fresh layout. Both contact
 * rows read a ContactPeopleDataItem from the shared item list and, when a keyword is set, pass
 * name and number to RelationUtils for highlighting.
 */
package com.mimevio.shop.reconstract.user.follow.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.ContactPeopleDataItem;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

/**
 * 通讯录列表适配器
 */
public class AddressBookUserInfoListAdapter extends BaseListAdapter {

    /**
     * Search text for highlighting, read only while a row is bound. It starts empty rather than
     * null, and a blank value turns highlighting off.
     */
    String keyword = "";

    public AddressBookUserInfoListAdapter(Context context) {
        super(context);
        // Three row kinds, matching cases 0 to 2 in getView.
        VIEW_TYPE_COUNT = 3;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Empties the list this adapter shares with its base class and redraws, so no rows remain.
     */
    public void clearItems() {
        mAdapterDataItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so callers that change it must call notifyDataSetChanged
     * themselves.
     */
    public List<ListItem> getDataItems() {
        return mAdapterDataItemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;

        // Any type other than 0, 1 or 2 falls through to the base class's own rendering.
        switch (getItemViewType(position)) {
            case 0:
                //渲染"ymt用户"试图
                v = bindYmtUserView(position, convertView);
                break;
            case 1:
                //渲染"手机用户"试图
                v = bindPhoneUserView(position, convertView);
                break;
            case 2:
                //渲染"分类提示"试图
                v = bindSegmentationView(position, convertView);
                break;
            default:
                //渲染"通用"试图
                v = super.getView(position, convertView, parent);
                break;
        }

        return v;
    }

    /**
     * A recycled view carries its holder in the tag that the holder constructor set. Only a null
     * convertView inflates a new row.
     */
    private View bindPhoneUserView(int position, View convertView) {

        PhoneUserInfoItemViewHolder holder = null;
        if (convertView != null)
            holder = (PhoneUserInfoItemViewHolder) convertView.getTag();
        else {

            //渲染通讯录手机用户的列表item布局
            convertView = mInflater.inflate(R.layout.adapter_item_follow_address_book_phone_user_info_layout, null);
            holder = new PhoneUserInfoItemViewHolder(convertView);
        }

        // The row's data must be a ContactPeopleDataItem, or this cast throws ClassCastException.
        final ContactPeopleDataItem contactPeopleDataItem = (ContactPeopleDataItem) mAdapterDataItemList.get(position).getData();

        final String userName = contactPeopleDataItem.UserName;
        final String userPhoneNum = contactPeopleDataItem.Mobile;
        holder.tvUserName.setText(contactPeopleDataItem.UserName);
        holder.tvUserPhoneNum.setText(contactPeopleDataItem.Mobile);
        // Plain text is set first, so a blank keyword still replaces whatever a recycled row
        // showed before.
        if (!StringUtils.isBlank((Object) keyword)) {
            RelationUtils.highlightKeyword(holder.tvUserName, userName, keyword);
            RelationUtils.highlightKeyword(holder.tvUserPhoneNum, userPhoneNum, keyword);
        }

        //点击"未注册的通讯录好友,邀请注册"
        holder.linearToInvitation.setOnClickListener(new View.OnClickListener() {
            // A new listener replaces the old one on every bind, so a recycled row invites the
            // contact it now shows.
            @Override
            public void onClick(View view) {

                UmengEventUtil.onEvent(mContext, "b_btn_invite_f_t_x_l_click");

                UmengEventUtil.onEvent(mContext,"b_btn_invite_f_t_x_l_s_click");

                // ACTION_VIEW on a smsto: URI opens an SMS composer addressed to this contact's
                // number, with the invitation text from resources prefilled as sms_body.
                Uri smsUri = Uri.parse("smsto:"
                        + contactPeopleDataItem.Mobile);
                Intent intent = new Intent(Intent.ACTION_VIEW, smsUri);
                intent.putExtra("sms_body",
                        view.getResources().getString(R.string.send_SMS_invite_tip));
                view.getContext().startActivity(intent);
            }
        });

        return convertView;

    }

    private View bindYmtUserView(int position, View convertView) {

        final ContactPeopleDataItem contactPeopleDataItem = (ContactPeopleDataItem) mAdapterDataItemList.get(position).getData();

        YMTUserViewHolder holder = null;
        if (convertView != null)
            holder = (YMTUserViewHolder) convertView.getTag();
        else {

            //渲染通讯录ymt用户的列表item布局
            convertView = mInflater.inflate(R.layout.adapter_item_follow_address_book_ymt_user_info_layout, null);
            holder = new YMTUserViewHolder(convertView);

        }

        final String userName = contactPeopleDataItem.UserName;
        final String userPhoneNum = contactPeopleDataItem.Mobile;
        holder.tvUserName.setText(userName);
        holder.tvUserPhoneNum.setText(userPhoneNum);
        if (!StringUtils.isBlank((Object) keyword)) {
            RelationUtils.highlightKeyword(holder.tvUserName, userName, keyword);
            RelationUtils.highlightKeyword(holder.tvUserPhoneNum, userPhoneNum, keyword);
        }

        // The follow button gets a relation record built from the contact, plus the warning shown
        // before unfollowing a mutual friend.
        holder.fbFollowSeller.setRelationUserInfo(RelationUtils.toRelationInfoFromContact(contactPeopleDataItem));
        holder.fbFollowSeller.setCancelFollowRemindTip("哈尼，你们可是相互关注的好友哦呢，单方面取关，好友会桑心哦~确定要取消关注吗？");

        return convertView;

    }

    /**
     * Separator rows ignore convertView and inflate a new layout on each call. They hold no data
     * and no holder.
     */
    private View bindSegmentationView(int position, View convertView) {

        //渲染分类提示的列表item布局
        convertView = mInflater.inflate(R.layout.adapter_item_follow_address_book_segmentation_layout, null);
        return convertView;

    }


    static class YMTUserViewHolder {
        @BindView(R.id.img_ymtIcon_adapterItemAddressBookYMTUserLayout)
        ImageView imgYmtIcon;
        @BindView(R.id.tv_userName_adapterItemAddressBookYMTUserLayout)
        TextView tvUserName;
        @BindView(R.id.tv_userPhoneNum_adapterItemAddressBookYMTUserLayout)
        TextView tvUserPhoneNum;
        @BindView(R.id.fb_follow_seller_adapterItemAddressBookYMTUserLayout)
        FollowButton fbFollowSeller;

        /**
         * Binding fills the fields, and the tag lets bindYmtUserView recover this holder from a
         * recycled view.
         */
        YMTUserViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }

    static class PhoneUserInfoItemViewHolder {
        @BindView(R.id.img_ymtIcon_adapterItemAddressBookPhoneUserLayout)
        ImageView imgYmtIconAdapterItemAddressBookPhoneUserLayout;
        @BindView(R.id.tv_userName_adapterItemAddressBookPhoneUserLayout)
        TextView tvUserName;
        @BindView(R.id.tv_userPhoneNum_adapterItemAddressBookPhoneUserLayout)
        TextView tvUserPhoneNum;
        @BindView(R.id.linear_toInvitation_adapterItemAddressBookPhoneUserLayout)
        LinearLayout linearToInvitation;

        /**
         * Same pattern: this tag is what bindPhoneUserView reads back when a view is reused.
         */
        PhoneUserInfoItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

    }

}
