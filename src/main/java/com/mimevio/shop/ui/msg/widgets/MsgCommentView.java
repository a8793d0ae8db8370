/*
 * Shows one comment notice: the commenter's avatar and name, the comment text, a date, a picture
 * of the commented item and a tag naming the item kind. It can be filled in two ways.
 * setCommentValue takes a MsgCommentEntity with typed fields. setData reads string entries from a
 * MsgNoticeEntity's values map and also makes the avatar open the commenter's home page. Both call
 * ensureHolder first, so the holder bound in init is reused.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.model.MsgCommentEntity;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

import java.util.Map;

/**
 * 消息评论
 * 头像 、评论人、评论时间、商品图片、评论的内容
 */
public class MsgCommentView extends LinearLayout{

    private View rootView;

    private ViewHolder holder;

    public MsgCommentView(Context context) {
        this(context, null);
    }

    public MsgCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        // With this view as root, inflate attaches the layout and returns this view, so the holder
        // searches this view's own tree.
        rootView = inflate(getContext(), R.layout.layout_msg_comment_view , this);
        // A full-width view one pixel high, inset 10dp on the left. It is added after the layout,
        // so it ends the vertical stack.
        View view = new View(getContext());
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT , 1);
        lineParams.leftMargin = DensityUtils.dpToPx(10f);
        addView(view , lineParams);
        ensureHolder();
    }

    private void ensureHolder(){
        if (holder == null){
            holder = new ViewHolder(rootView);
        }
    }

    /**
     * Groups the seven views of the inflated layout. ButterKnife fills them in the constructor
     * from the matching ids.
     */
    static class ViewHolder{
        @BindView(R.id.message_rect_header)
        ImageView messageRectHeader;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_content)
        TextView messageContent;
        @BindView(R.id.message_date)
        TextView messageDate;
        @BindView(R.id.frame_pic)
        FrameLayout framePic;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_tag_desc)
        TextView tagDesc;

        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }

    /**
     * Fills the view from a MsgCommentEntity. Types 1, 2, 4 and 5 show a tag label; type 3 and
     * unknown types hide it.
     */
    public void setCommentValue(MsgCommentEntity entity){
        ensureHolder();
        ImageLoadUtils.displayCircle(entity.userLogo, holder.messageRectHeader , true);

        holder.messageTitle.setText(entity.userName);
        holder.messageContent.setText(entity.content);

        ImageLoadUtils.displayOriginalSize(entity.picUrl , holder.ivPic);
        holder.messageDate.setText(entity.getDate());
        // The tag is made visible first so that only the hiding branches need to change it.
        // INVISIBLE keeps the tag's space, so rows stay aligned.
        holder.tagDesc.setVisibility(VISIBLE);

        if (entity.commentObjectType == 1){
            holder.tagDesc.setText("商品");
        }else if (entity.commentObjectType == 2){
            holder.tagDesc.setText("动态");
        }else if (entity.commentObjectType == 3){
            holder.tagDesc.setText("晒单");
            holder.tagDesc.setVisibility(INVISIBLE);
        }else if (entity.commentObjectType == 4){
            holder.tagDesc.setText("专题");
        }else if (entity.commentObjectType == 5){
            holder.tagDesc.setText("笔记");
        }else{
            holder.tagDesc.setVisibility(INVISIBLE);
        }

    }

    /**
     * Here the tag comes from the SourceType string, and only "1" and "5" show a label. For
     * example, SourceType "2" hides the tag, although type 2 shows 动态 in setCommentValue.
     */
    public void setData(MsgNoticeEntity msg){
        ensureHolder();
        MsgNoticeEntity msgNotice = msg;
        Map<String,String> map = msgNotice.values;

        String content = map.get("Content");
        String userLogo = map.get("UserLogo");
        String sourceId = map.get("SourceId");
        String sourceType = map.get("SourceType");
        // userName, userId and userType are final because the click listener below reads them
        // after setData returns.
        final String userName = map.get("UserName");
        final String userId = map.get("UserId");
        String pic = map.get("Pic");
        final String userType = map.get("UserType");

        holder.messageDate.setText(msg.getDate());
        holder.messageContent.setText(content);
        holder.messageTitle.setText(userName);

        //评论对象
        if (StringUtils.isSame(sourceType,"1")){
            holder.tagDesc.setVisibility(VISIBLE);
            holder.tagDesc.setText("商品");
        }else if (StringUtils.isSame(sourceType,"5")){
            //笔记
            holder.tagDesc.setVisibility(VISIBLE);
            holder.tagDesc.setText("笔记");
        }else{
            holder.tagDesc.setVisibility(INVISIBLE);
        }

        // Each call replaces the avatar's listener, so a reused view opens the latest commenter.
        // UserType "0" opens the buyer home by id, and "1" opens the seller home by id and name.
        // Any other value makes a tap do nothing.
        holder.messageRectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isSame("0", userType)) {
                    // 如果是买家
                    WebNavigator.getInstance().openBuyerHome(getContext(), userId);
                } else if (StringUtils.isSame("1", userType)) {
                    // 卖家
                    WebNavigator.getInstance().openSellerHome(getContext(), userId, userName);
                }
            }
        });
        ImageLoadUtils.displayCircle(userLogo, holder.messageRectHeader, true);
        ImageLoadUtils.displayOriginalSize(pic,holder.ivPic);
    }

}
