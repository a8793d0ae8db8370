/*
 * Shows one like notice: the liker's avatar and name, a date, the liked note's picture and a fixed
 * 笔记 tag. init inflates the layout into this view and binds a ViewHolder. setData reads UserLogo,
 * UserName, PicUrl and UserId from the entity's values map, fills the holder, and makes the avatar
 * open the liker's buyer home.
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
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.ui.textview.IconTextView;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.Map;

/**
 * 喜欢
 * 头像、喜欢人、喜欢时间、笔记、笔记图片
 */
public class MsgFavourView extends LinearLayout{

    private View rootView;

    /**
     * Created once by ensureHolder, then reused by every setData call.
     */
    ViewHolder holder = null;

    public MsgFavourView(Context context) {
        this(context , null);
    }

    public MsgFavourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgFavourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // No orientation is set, so the LinearLayout keeps its default horizontal orientation.
        // inflate with this view as root returns this view, which the holder then searches.
        rootView = inflate(getContext(),R.layout.layout_msg_favour_view , this);
        ensureHolder();
    }

    static class ViewHolder{
        @BindView(R.id.message_rect_header)
        ImageView messageRectHeader;
        @BindView(R.id.message_count)
        CountView messageCount;
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_content)
        IconTextView messageContent;
        @BindView(R.id.message_date)
        TextView messageDate;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.iv_favour)
        ImageView iVFavour;
        @BindView(R.id.tv_tag_desc)
        TextView tvTagDesc;

        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }

    private void ensureHolder(){
        if (holder == null){
            holder = new ViewHolder(rootView);
        }
    }

    public void setData(MsgNoticeEntity entity){
        ensureHolder();
        MsgNoticeEntity msg = entity;
        Map<String,String> map = msg.values;

        final String picUrl = map.get("PicUrl");
        // userId is final because the avatar listener reads it after setData returns.
        final String userId = map.get("UserId");
        String userLogo = map.get("UserLogo");
        String userName = map.get("UserName");

        ImageLoadUtils.displayCircle(userLogo , holder.messageRectHeader, true);
        holder.messageTitle.setText(userName);
        holder.messageDate.setText(msg.getDate());

        ImageLoadUtils.displayOriginalSize(picUrl , holder.iVFavour);
        // The tag text is fixed, so every like notice is labelled as a note, whatever the map
        // holds.
        holder.tvTagDesc.setText("笔记");

        // Replaces any earlier listener on the avatar. A tap does nothing when StringUtils.isEmpty
        // accepts userId.
        holder.messageRectHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(userId)){
                    WebNavigator.getInstance().openBuyerHome(getContext() ,userId );
                }
            }
        });


    }

}
