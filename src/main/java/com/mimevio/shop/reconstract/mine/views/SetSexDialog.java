/*
 * Dialog that lets the user pick a sex, sends it to the server and reports it to the caller.
 * setSex records the tapped choice and swaps the two single-choice icons. confirmSet requires a
 * choice, calls MineDataManager2.updateSex, and on success hands the code to the caller's callback
 * and closes; cancelSet just closes.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

public class SetSexDialog extends Dialog {

    @BindView(R.id.iv_set_sex_choose_man)
    ImageView chooseMan_IV;
    @BindView(R.id.iv_set_sex_choose_woman)
    ImageView chooseWoman_IV;

    private Context context;
    /**
     * -1 means nothing chosen yet; confirmSet sends nothing until this is 1 or 2.
     */
    private int selectedSex = -1;//1 男 2 女
    private BaseCallback callback;

    public SetSexDialog(Context context, BaseCallback callback) {
        super(context, R.style.alert_dialog);
        // Content is set and views are bound before the callback is stored; clicks can only arrive
        // after the constructor returns, so the callback is in place by then.
        init(context);
        this.callback = callback;
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_mine_set_sex, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_set_sex_choose_man, R.id.iv_set_sex_choose_woman})
    public void setSex(View v) {
        // Tapping man sets 1 and woman sets 2; tapping the same one again only repeats that state.
        switch (v.getId()) {
            case R.id.iv_set_sex_choose_man:
                chooseMan_IV.setImageResource(R.drawable.icon_single_choose_sel_40x40);
                chooseWoman_IV.setImageResource(R.drawable.icon_single_choose_40x40);
                selectedSex = 1;
                break;
            case R.id.iv_set_sex_choose_woman:
                chooseMan_IV.setImageResource(R.drawable.icon_single_choose_40x40);
                chooseWoman_IV.setImageResource(R.drawable.icon_single_choose_sel_40x40);
                selectedSex = 2;
                break;
            default:
                break;
        }
    }

    /**
     * 取消设置
     */
    @OnClick(R.id.tv_set_sex_cancel)
    public void cancelSet() {
        dismiss();
    }

    /**
     * 确认设置性别
     */
    @OnClick(R.id.tv_set_sex_confirm)
    public void confirmSet() {
        // Example: confirming without tapping either choice keeps -1, shows a toast and sends no
        // request.
        if (selectedSex > 0) {
            MineDataManager2.getInstance().updateSex(selectedSex, new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (SetSexDialog.this.callback != null) {
                        // The caller receives selectedSex boxed as an Integer, which
                        // MineUserInfoView casts back to int.
                        SetSexDialog.this.callback.onSuccess(selectedSex);
                    }

                    // Closed only on success; on failure a toast is shown and the dialog stays
                    // open for another try.
                    dismiss();
                }

                @Override
                public void onFailed(HttpError error) {
                    Toast.makeText(context, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(context, "哈尼，还没有设置性别哦", Toast.LENGTH_SHORT).show();
        }

    }
}
