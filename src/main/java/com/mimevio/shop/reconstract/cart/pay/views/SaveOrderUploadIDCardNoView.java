/*
 * Inflates the ID-number input block of the confirm-order page. The input, tip text and container
 * are public so the host can show, hide or fill them. getInputIdCardNo returns the typed number
 * without surrounding whitespace.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;

/**
 * 描述：确认订单中，上传身份证号视图
 */

public class SaveOrderUploadIDCardNoView extends LinearLayout {
    @BindView(R.id.edit_uploadIDCardNum)
    public EditText edit_uploadIDCardNum;//上传身体证号
    @BindView(R.id.tv_needUploadIDCardTip)
    public TextView tv_needUploadIDCardTip;//通知是否需要上传身份证
    @BindView(R.id.rela_uploadIDCard)
    public RelativeLayout rela_uploadIDCard;//上传身体证号父布局
    Context context;

    public SaveOrderUploadIDCardNoView(Context context) {
        super(context);
        initView(context);
    }

    public SaveOrderUploadIDCardNoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context=context;
        this.setOrientation(LinearLayout.VERTICAL);
        View inflate = LayoutInflater.from(context).inflate(R.layout.include_save_order_upload_idcard_layout, this);
        // Binding must follow the inflate, because each id is looked up in the inflated tree and a
        // missing one throws.
        ButterKnife.bind(this, inflate);
    }

    public String getInputIdCardNo() {
        // The result is trimmed, so input of only spaces returns an empty string and " 123 "
        // returns "123".
        return edit_uploadIDCardNum.getText().toString().trim();
    }
}
