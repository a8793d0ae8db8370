package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.Map;

/**
 * 活动通知：标题、图片与说明
 */
public class MsgActivityView extends MsgBaseView {

    private ImageView ivPic;
    private TextView tvSubTitle;

    public MsgActivityView(Context context) {
        super(context);
    }

    @Override
    public void inflateContent(LinearLayout root) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_prod, root, false);
        root.addView(view);
        ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        view.findViewById(R.id.tv_price).setVisibility(GONE);
        view.findViewById(R.id.tv_reduce_price).setVisibility(GONE);
    }

    @Override
    public void setData(MsgNoticeEntity data) {
        if (data == null) return;
        tvDate.setText(data.getDate());
        Map<String, String> values = data.values;
        if (values != null) {
            tvTitle.setText(values.get("Title"));
            tvSubTitle.setText(values.get("Content"));
            ImageLoadUtils.displayOriginalSize(values.get("PicUrl"), ivPic);
        }
    }
}
