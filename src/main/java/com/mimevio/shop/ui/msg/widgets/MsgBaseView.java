/*
 * Base for system message cards. It inflates a shared frame with a date, a title, a content area,
 * top and bottom lines and a more icon, and each subclass puts its own block into the content
 * area. Subclasses then fill the whole card through setData, and setEnabled decides whether the
 * more icon shows.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.ui.textview.IconTextView;

/**
 * 系统消息基本类
 */
public abstract class MsgBaseView extends LinearLayout{
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.tv_more)
    IconTextView tvMore;

    public MsgBaseView(Context context) {
        this(context , null);
    }

    public MsgBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_c1));
        inflate(getContext() , R.layout.layout_msg_promotion , this);
        // Fields are bound here, so contentLayout is set before inflateContent receives it.
        // Because init runs inside this constructor, a subclass's inflateContent runs before that
        // subclass's field initializers and constructor body.
        ButterKnife.bind(this);

        //由子类填充content
        inflateContent(contentLayout);

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // INVISIBLE keeps the icon's space, so the title row does not shift when the card is
        // disabled.
        tvMore.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    /**
     * 填充内容
     * 添加到 root linearLayout中
     */
    public abstract void inflateContent(LinearLayout root);

    public abstract void setData(MsgNoticeEntity data);
}
