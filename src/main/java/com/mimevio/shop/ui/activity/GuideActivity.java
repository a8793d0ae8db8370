/*
 * Shows a full-screen, swipeable run of four guide images with a circle page indicator, and
 * reveals a start button only on the last page. When HomeAbConfig reports isGuideShown, an
 * interest map is requested in the background while the user swipes. Tapping start writes the
 * guide marker to preferences and picks the next screen. It opens the interest setup screen if the
 * loaded result has sexChecked or checked unset, and the ad screen otherwise. It then closes the
 * guide.
 */
package com.mimevio.shop.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.ui.AdActivity;
import com.mimevio.shop.reconstract.nhome.manager.HomeAbConfig;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.interest.manager.InterestMapManager;
import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;
import com.mimevio.shop.reconstract.widgets.vp_indicator.CirclePageIndicator;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.utils.PreferenceUtil;

/**
 * 用于显示新手引导页面
 */
public class GuideActivity extends BaseActivity {
	ViewPager viewPager;
	ImageView startButton;
	CirclePageIndicator pageIndicator;
	/**
	 * Runs the delayed reveal of the start button, and its queue is cleared whenever any page
	 * other than the last is selected.
	 */
	private final Handler startHandler = new Handler();

	/**
	 * Image URIs in page order, and the array length sets both the page count and which index
	 * counts as the last page.
	 */
	String[] guideImages = { "drawable://2130838768",
			"drawable://2130838769",
			"drawable://2130838770",
			"drawable://2130838771", };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The fullscreen window flag is added before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		viewPager = (ViewPager) findViewById(R.id.vpGuides);
		startButton = (ImageView) findViewById(R.id.iv_guide_start_now);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_activity_guide_indicator);
		// Wires the button, page listener, adapter and indicator, so it must follow the
		// findViewById calls because it uses all three views.
		hideLoading();
		// Must be assigned before loadInterestMap, which calls it directly.
		interestManager = InterestMapManager.getInstance();
		if(HomeAbConfig.getInstance().isGuideShown()){
            loadInterestMap();
        }
	}


	private void hideLoading() {
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveGuideVersion();
				goNext();
				finish();
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int i) {
				// With four images, selecting index 3 schedules the button to appear after 200 ms.
				if (i == guideImages.length - 1) {
					startHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							startButton.setVisibility(View.VISIBLE);
						}
					}, 200);

				} else {
					// Dropping pending callbacks keeps a reveal scheduled on the last page from
					// showing the button after the user swipes back.
					startHandler.removeCallbacksAndMessages(null);
					startButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return guideImages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is the ImageView that instantiateItem returns, so the
				// identity check is enough.
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(GuideActivity.this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				// Images are cached neither in memory nor on disk and decode as RGB_565, so a
				// recreated page loads its image again, fading in over 600 ms.
				ImageLoader.getInstance().displayImage(
						guideImages[position],
						imageView,
						new DisplayImageOptions.Builder()
								.cacheInMemory(false)
								.bitmapConfig(Bitmap.Config.RGB_565)
								.displayer(new FadeInBitmapDisplayer(600)).cacheOnDisk(false).build());
				container.addView(imageView);
				return imageView;
			}
		});
		pageIndicator.setViewPager(viewPager);
	}


    InterestMapManager interestManager;
    InterestMapResult interestResult;

    private void loadInterestMap() {
        interestManager.loadInterestMap(new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result arrives asynchronously, and if start is tapped before it does or the
                // load never succeeds, the field stays null and goNext picks the ad screen.
                interestResult = (InterestMapResult) data;
            }
        },1);
    }

    /**
     * True only when a result exists and either sexChecked or checked is false.
     */
    private boolean needsInterestSetup(){
        return (interestResult != null && !interestResult.sexChecked) || (interestResult != null && !interestResult.checked);
    }

    private void goNext(){
        if(needsInterestSetup()){
            UserOutlineActivity.start(this,1);
        }else{
            TitleBarHelper.startActivity(this,AdActivity.class);
        }
    }

	/**
	 * 保存新手引导的版本号
	 */
	private void saveGuideVersion() {
		// The splash screen shows this guide while the stored value is below 3400, so writing 3400
		// stops it from showing again.
		PreferenceUtil.putInt("latest_show_guide_version", 3400);
	}
}
