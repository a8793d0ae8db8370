/*
 * Submits the CustomInfo received as "extra_data" and shows the card image that results. onCreate
 * binds the view, reads the info and hands it to a CustomInfoSubmitPresenter, which reports back
 * through the LoadableView methods. showResult sizes and loads the image from the model's local
 * path. showError resets loading and, unless the screen is stopped, offers to open the user
 * profile. Tapping the image closes the screen.
 */
package com.mimevio.infoacqu.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.imagezoom.R;
import com.mimevio.infoacqu.a.LoadableView;
import com.mimevio.infoacqu.manager.CustomInfoSubmitPresenter;
import com.mimevio.infoacqu.model.CardImgModel;
import com.mimevio.infoacqu.model.CustomInfo;
import com.tortanix.framework.model.ViewSize;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.ui.widgets.TouchImageView;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.BitmapUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

public class PreviewCardImgActivity extends BaseActivity implements LoadableView {

    @BindView(R.color.material_grey_800)
    TouchImageView ivCardImg;

    CustomInfoSubmitPresenter presenter;

    CustomInfo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithOptions(R.layout.activity_preview_card_layout, false, true);
        ButterKnife.bind(this);
        // This is null if the extra is missing and is passed to submit as is.
        cardInfo = (CustomInfo) getIntent().getSerializableExtra("extra_data");
        presenter = new CustomInfoSubmitPresenter(this);
        // Submission starts immediately, so each creation of this screen, including re-creation,
        // submits again.
        presenter.submit(cardInfo);
    }

    @OnClick(2131624119)
    public void onClick() {
        finish();
    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showResult(Object obj) {
        // The preview height is fixed at maxH; the width comes from the image's aspect ratio.
        int maxW = 1280, maxH = 800;
        CardImgModel model = (CardImgModel) obj;
        // Example: a ratio of 1.6 gives 800 / 1.6 = 500, so the image is requested at 500 x 800. A
        // negative or NaN ratio casts to a width of zero or less and falls back to 1280 below.
        int previewW = (int) (maxH / BitmapUtils.getImageAspectRatio(model.localPath));
        // fall back to the maximum width when no usable width comes out of the ratio
        if (previewW <= 0) {
            previewW = maxW;
        }
        ImageLoadUtils.displayWithSizeFade(model.localPath, ivCardImg, new ViewSize(previewW, maxH), false);
    }

    @Override
    public void showFailure(Object obj) {
        // A failure only removes the dot overlay; no message is shown.
        hideDotLoading();

    }

    @Override
    public void showLoading(int type) {
        showDotLoading();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        // stopped comes from BaseActivity. A stopped screen skips the dialog after loading is
        // cleared.
        if (stopped) {
            return;
        }
        DialogCreator.createConfirmDialogMixed(msg, R.string.cancel, R.string.confirm, new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                if (clickType == DialogCreator.ClickType.CONFIRM) {
                    ActivityNavigator.openUserProfile(PreviewCardImgActivity.this);
                    finish();
                }
            }
        }).show(this);
    }

    @Override
    public void dismissLoading() {
        cancelLoading();
        hideDotLoading();
    }
}
