/*
 * Full-screen image preview that reads a URL list and a start index from the launching intent. It
 * pages through them with PreviewImageAdapter and keeps a current/total label in step with the
 * selected page. curIndex is the shared state: page changes update it, and both a tap on an image
 * and the back button broadcast it locally before the screen closes.
 */
package com.mimevio.shop.reconstract.common.image_preview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.ui.activity.BaseActivity;

import java.util.List;

/**
 * @functionDesc: 图片预览界面
 */
public class PreviewImagesActivity extends BaseActivity {
    @InjectView(R.id.vp_image_preview)
    ViewPager imagePreview_VP;

    @InjectView(R.id.tv_image_preview_indicator)
    TextView  imgPreviewInc_TV;

    /**
     * Filled with position plus one and the list size; for example, index 2 in a five-item list
     * reads 3/5.
     */
    public static final String IMG_PREVIEW_INDICATOR_FORMAT = "%d/%d";
    public static final String EXTRA_URL_ARRAY = "extra_url_array";
    public static final String EXTRA_URL_CURRENT_INDEX = "extra_url_current_index";
    private int curIndex;
    private List<String>        productPics;
    private PreviewImageAdapter mAdapter = null;

    /**
     * A tap on any image broadcasts the index immediately, then finishes the activity 200 ms
     * later.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendPosBroadcast();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.inject(this);
        // Both values come from getExtras, so the intent must carry a bundle; a missing index
        // reads as 0.
        productPics = getIntent().getExtras().getStringArrayList(EXTRA_URL_ARRAY);
        curIndex = getIntent().getExtras().getInt(EXTRA_URL_CURRENT_INDEX);
        initViewPager();
    }

    private void initViewPager() {

        // With a null or empty list nothing is set up: no adapter is attached, and the indicator
        // keeps the layout's text.
        if (productPics != null && productPics.size() > 0) {
            imgPreviewInc_TV.setText(String.format(IMG_PREVIEW_INDICATOR_FORMAT, curIndex + 1, productPics.size()));
            mAdapter = new PreviewImageAdapter(this, productPics, onClickListener);
            imagePreview_VP.setAdapter(mAdapter);
            // The listener is attached after the start page is set, so this jump fires no
            // onPageSelected, and the label above already reflects curIndex.
            imagePreview_VP.setCurrentItem(curIndex);
            imagePreview_VP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    curIndex = position;
                    imgPreviewInc_TV.setText(String.format(IMG_PREVIEW_INDICATOR_FORMAT, position + 1, productPics.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        sendPosBroadcast();
        super.onBackPressed();
    }

    /**
     * Sends curIndex as a decimal string under a fixed action and extra key, so receivers must
     * parse it back to an int.
     */
    private void sendPosBroadcast() {
        Intent intent = new Intent("Actionaction_cur_pic_position");
        intent.putExtra("bc_intent_message", String.valueOf(curIndex));
        LocalBroadcasts.send(intent);
    }
}
