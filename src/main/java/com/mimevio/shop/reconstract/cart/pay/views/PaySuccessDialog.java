/*
 * Modal success dialog. The constructor applies a custom style, inflates and binds its layout, and
 * sets it as content. It then narrows the content to 60% of the screen width and wires the ok view
 * to a listener. Touch outside and the back key are both blocked, and the ok handler does not
 * dismiss the dialog. Closing it is therefore left to the listener set through
 * setClickButtonListener, or to another caller.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 确认订单 支付成功dialog
 */

public class PaySuccessDialog extends Dialog {

    private Context context;
    private View contentView;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok)
    TextView ok;

    public PaySuccessDialog(Context context) {
        super(context, R.style.no_title_backgroud_dialog);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.include_pay_suc_dialog_layout, null);
        ButterKnife.bind(this, contentView);

        // 加载视图
        setContentView(contentView);
        // 重新设置宽
        setDialogWidth();
        // 确定按钮
        setupConfirmButton();

        // 设置对话框不可取消
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back on both key down and key up, so the back key never cancels the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    private void setDialogWidth() {
        // Example: a 1080-pixel-wide screen gives a width of 648.
        int width = Math.round(DensityUtils.getScreenWidth(context) * 0.6f);
        // This is non-null only because setContentView has already added the view; a view inflated
        // with a null parent has no layout params before that.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.width = width;
    }

    private void setupConfirmButton() {

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after the tap unless the listener dismisses it; with no
                // listener the tap does nothing.
                if (clickListener != null)
                    clickListener.onClick(contentView, ClickType.CONFIRM);
            }
        });

    }

    OnClickButtonListener clickListener;

    /**
     * 对话框的取消或者确认按钮点击
     */
    public void setClickButtonListener(OnClickButtonListener clickListener) {
        this.clickListener = clickListener;
    }


    public interface OnClickButtonListener {
        void onClick(View onDialogClickView, ClickType type);
    }

    /**
     * 按钮点击类型
     */
    public enum ClickType {

        /**
         * This class only ever sends CONFIRM; getType returns 0, 1 and 3 for the three constants.
         */
        CONFIRM(0),

        CANCEL(1),

        UNKNOWN(3),;

        private int type = 0;

        ClickType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return this.name();
        }
    }

}
