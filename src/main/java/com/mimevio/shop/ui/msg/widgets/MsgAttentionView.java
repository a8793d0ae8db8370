/*
 * Shows one follow notice: a round avatar, the notice text, a fixed "关注了你" line, a date and a
 * follow button. The constructors chain into init, which inflates the layout into this view,
 * appends a divider and binds a ViewHolder. setData then reads string entries from the entity's
 * values map and fills the holder's views. The follow button gets a relation model and is enabled
 * only when the Attention entry parses as an integer other than -1.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.util.Map;

/**
 * 关注消息
 * 矩形头像、简介、日期、关注按钮
 */
public class MsgAttentionView extends LinearLayout {

    private View rootView;

    ViewHolder holder = null;

    public MsgAttentionView(Context context) {
        this(context, null);
    }

    public MsgAttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        // With this view as root, the layout is attached and inflate returns this view itself, so
        // rootView is the tree the holder searches.
        rootView = inflate(getContext(), R.layout.layout_msg_attention_view , this);

        // A full-width view one pixel high, inset 10dp on the left. It is added after the layout,
        // so it sits at the bottom of the vertical stack.
        View view = new View(getContext());
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT , 1);
        lineParams.leftMargin = DensityUtils.dpToPx(10f);
        addView(view , lineParams);

        ensureHolder();
    }

    static class ViewHolder{
        @BindView(R.id.message_rect_header)
        ImageView messageRectHeader;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_content)
        TextView messageContent;
        @BindView(R.id.message_date)
        TextView messageDate;
        @BindView(R.id.btn_follow)
        FollowButton btnFollow;

        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }


    /**
     * Builds the holder only once. setData calls it again so it never works on a null holder.
     */
    private void ensureHolder(){
        if (holder == null){
            holder = new ViewHolder(rootView);
        }
    }


    public void setData(MsgNoticeEntity entity){
        ensureHolder();
        MsgNoticeEntity msg = entity;
        Map<String,String> map = msg.values;

        ImageLoadUtils.displayCircle(map.get("PicUrl"), holder.messageRectHeader , true);

        String content = map.get("Content");
        holder.messageTitle.setText(content);
        holder.messageContent.setText("关注了你");

        holder.messageDate.setText(msg.getDate());

        //关注Id
        String attentionId = map.get("AttentUserId");
        String followState = map.get("Attention");

        // -1 means no usable state. A missing Attention key makes parseInt throw
        // NumberFormatException, which leaves -1. Example: "1" gives state 1 and an enabled
        // button, while "abc" or a missing value gives -1 and a disabled one.
        int state = -1;
        try{
            state = Integer.parseInt(followState);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        RelationUserInfoModel.RelationStateEnum relationState ;
        if (state != -1){
            holder.btnFollow.setEnabled(true);
            relationState = RelationUtils.toRelationState(state);
            // The button receives the followed user's id with the converted state, and also the
            // notice itself.
            RelationUserInfoModel relationModel = new RelationUserInfoModel(0 , attentionId , relationState);
            holder.btnFollow.setRelationUserInfo(relationModel);
            holder.btnFollow.setMsgNotice(msg);
        }else {
            holder.btnFollow.setEnabled(false);
        }
    }

}
