/*
 * Shows the captured card image at its original size and lets the user retake it or accept it.
 * Either choice starts the next screen with the card type carried forward and then finishes this
 * one. Retake reopens the scanner, and accept opens the card info form with the image path.
 */
package com.mimevio.infoacqu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.imagezoom.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.widgets.TouchImageView;
import com.tortanix.framework.utils.ImageLoadUtils;

public class ConfirmPicActivity extends BaseActivity {

    /**
     * Path of the saved image, received under "extra_data" from the scanner.
     */
    String imagePath;
    int cardType;

    @BindView(R.color.material_grey_100)
    TouchImageView ivPreview;

    @BindView(R.color.material_grey_50)
    TextView tvReTake;

    @BindView(R.color.material_grey_600)
    TextView tvConfirmPic;

    @BindView(R.color.material_grey_300)
    RelativeLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_confirm_layout);
        ButterKnife.bind(this);

        imagePath = getIntent().getStringExtra("extra_data");
        cardType = getIntent().getIntExtra("extra_code", -1);
        ImageLoadUtils.displayOriginalSize(imagePath, ivPreview);

    }


    @OnClick({R.id.tv_re_take, R.id.tv_confirm_pic})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Added before branching, so either next screen receives the same card type this one got.
        intent.putExtra("extra_code", cardType);

        if (view.getId() == R.id.tv_re_take)
            intent.setClass(this, CardScannerActivity.class);
        else if (view.getId() == R.id.tv_confirm_pic) {
            intent.setClass(this, AddCardInfoActivity.class);
            intent.putExtra("extra_data", imagePath);
        }

        startActivity(intent);
        // Finishing keeps the confirm screen out of the back stack in both cases.
        finish();
    }
}
