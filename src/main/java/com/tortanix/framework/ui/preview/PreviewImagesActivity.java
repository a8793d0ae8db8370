/*
 * Full-screen activity that pages through image URLs passed in the extras "extra_url_array" and
 * "extra_url_current_index", with a "current/total" indicator. currentIndex follows the selected
 * page. Tapping an image or pressing back sends it as a local broadcast with action
 * "Actionaction_cur_pic_position", and a tap also finishes the activity 200 ms later.
 */
package com.tortanix.framework.ui.preview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.List;

@Deprecated
public class PreviewImagesActivity extends BaseActivity {

    ViewPager viewPager;
    TextView indicatorText;
    private List<String> imageUrls;
    private int currentIndex;
    private PreviewImageAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏

        //! 设置无title模式，必须在Content前设置
        setContentView(R.layout.activity_image_preview);
        initViews();

        // The intent must carry extras or getExtras returns null here; a missing index reads as 0,
        // and a missing or empty list leaves the pager unbound.
        imageUrls = getIntent().getExtras().getStringArrayList("extra_url_array");
        currentIndex = getIntent().getExtras().getInt("extra_url_current_index");
        setupPager();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_image_preview);
        indicatorText = (TextView) findViewById(R.id.tv_image_preview_indicator);
    }

    private void setupPager() {
        if (imageUrls == null || imageUrls.size() <= 0)
            return;

        // 1-based: index 0 of 3 shows "1/3". setCurrentItem follows setAdapter because ViewPager
        // ignores it without an adapter.
        indicatorText.setText(String.format("%d/%d", currentIndex + 1, imageUrls.size()));

        adapter = new PreviewImageAdapter(this, imageUrls, closeClickListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                indicatorText.setText(String.format("%d/%d", position + 1, imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //! 点击图片关闭Activity
    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is sent before the delayed finish, so receivers get it while the
            // activity is still open.
            broadcastCurrentPosition();

            // The Handler is created on the UI thread inside onClick, so finish runs on that
            // thread 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 200);
        }
    };

    @Override
    public void onBackPressed() {
        // Back also reports the position, before super finishes the activity.
        broadcastCurrentPosition();
        super.onBackPressed();
    }

    private void broadcastCurrentPosition() {
        Intent intent1 = new Intent("Actionaction_cur_pic_position");
        // The index goes out as a decimal string that receivers must parse; index 4 is sent as
        // "4".
        intent1.putExtra("bc_intent_message", String.valueOf(currentIndex));
        LocalBroadcasts.send(intent1);
    }
}
