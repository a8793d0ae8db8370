/*
 * Shows a titled block of up to six tappable interest tags, each of which opens a keyword search.
 * initViews inflates the layout and binds the views. onMeasure then forces three tag rows to share
 * the height left under the title. bindLabels fills the tag slots in list order, giving each a
 * distinct background and a click handler. A click first reports the tag name, its slot index and
 * the current pageId to the home tracking listener, then hands the tag to searchByTag.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessLabelEntity;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 首页瞎带的「你可能感兴趣」一栏
 */
public class HomeGuessTagsSingleView extends YMTLinearLayout {

    @BindView(R.id.tv_item_guess_interested_title)
    TextView guessInterestedTitle_TV;

    @BindView(R.id.home_guess_single_tag_layout_one)
    LinearLayout layoutOne;

    @BindView(R.id.home_guess_single_tag_layout_two)
    LinearLayout layoutTwo;

    @BindView(R.id.home_guess_single_tag_layout_three)
    LinearLayout layoutThree;

    @BindView(R.id.tv_item_guess_interested_item1)
    TextView guessInterestedItem1;

    @BindView(R.id.tv_item_guess_interested_item2)
    TextView guessInterestedItem2;

    @BindView(R.id.tv_item_guess_interested_item3)
    TextView guessInterestedItem3;

    @BindView(R.id.tv_item_guess_interested_item4)
    TextView guessInterestedItem4;

    @BindView(R.id.tv_item_guess_interested_item5)
    TextView guessInterestedItem5;

    @BindView(R.id.tv_item_guess_interested_item6)
    TextView guessInterestedItem6;

    public HomeGuessTagsSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuessTagsSingleView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Inflating with this as root attaches the layout as children, so the ButterKnife bind
        // that follows can find every bound id; binding before inflation would leave the fields
        // unset.
        contentView = inflate(mContext, R.layout.item_guess_main_guess_interested, this);
        ButterKnife.bind(this);

        setWhiteVertical();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass runs first so the title and this view have measured sizes. The three
        // rows are then measured again with exact specs, overriding what super gave them while
        // this view keeps its own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int titleHeight = guessInterestedTitle_TV.getMeasuredHeight();
        // Each row gets the height left after the title and three 10dp gaps, split in three and
        // floored; with 400px measured, a 40px title and dpToPx(10) returning 30, that is
        // floor((400 - 40 - 90) / 3) = 90px.
        int height = (int) Math.floor((getMeasuredHeight() - titleHeight - DensityUtils.dpToPx(10.0F) * 3) / 3f);
        // Row width leaves 10dp on each side; 500px measured with 30px per 10dp gives 440px.
        int width = getMeasuredWidth() - DensityUtils.dpToPx(10.0F) * 2;
        layoutOne.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layoutTwo.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layoutThree.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void bindLabels(final List<HomeGuessLabelEntity> labels) {
        // Null or empty input returns at once, leaving every slot as it was.
        if(labels == null || labels.isEmpty()) return;

        // The index picks the slot, so labels past the sixth match no case and are ignored, and
        // slots past the list size are not touched here; with three labels only items 1 to 3 are
        // set.
        for (int i = 0; i < labels.size(); i++) {
            switch (i) {
                case 0:
                    guessInterestedItem1.setBackgroundResource(R.drawable.icon_home_guess_like_tag_one);
                    guessInterestedItem1.setText(labels.get(i).name);
                    guessInterestedItem1.setVisibility(View.VISIBLE);
                    // The handler reads the captured list at click time, so it sees the list as it
                    // is then; the index string sent to tracking is the zero-based slot number.
                    guessInterestedItem1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tracking runs before the search is opened, so the event is already
                            // reported when searchByTag is reached.
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(0).name, "0", pageId);
                            searchByTag(mContext, labels.get(0));

                        }
                    });
                    break;
                case 1:
                    guessInterestedItem2.setBackgroundResource(R.drawable.icon_home_guess_like_tag_two);
                    guessInterestedItem2.setText(labels.get(i).name);
                    guessInterestedItem2.setVisibility(View.VISIBLE);
                    guessInterestedItem2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(1).name, "1", pageId);
                            searchByTag(mContext, labels.get(1));
                        }
                    });

                    break;
                case 2:
                    guessInterestedItem3.setBackgroundResource(R.drawable.icon_home_guess_like_tag_three);
                    guessInterestedItem3.setText(labels.get(i).name);
                    guessInterestedItem3.setVisibility(View.VISIBLE);
                    guessInterestedItem3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(2).name, "2", pageId);
                            searchByTag(mContext, labels.get(2));
                        }
                    });

                    break;
                case 3:
                    guessInterestedItem4.setBackgroundResource(R.drawable.icon_home_guess_like_tag_four);
                    guessInterestedItem4.setText(labels.get(i).name);
                    guessInterestedItem4.setVisibility(View.VISIBLE);
                    guessInterestedItem4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(3).name, "3", pageId);
                            searchByTag(mContext, labels.get(3));
                        }
                    });
                    break;
                case 4:
                    guessInterestedItem5.setBackgroundResource(R.drawable.icon_home_guess_like_tag_five);
                    guessInterestedItem5.setText(labels.get(i).name);
                    guessInterestedItem5.setVisibility(View.VISIBLE);
                    guessInterestedItem5.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(4).name, "4", pageId);
                            searchByTag(mContext, labels.get(4));
                        }
                    });
                    break;
                case 5:
                    guessInterestedItem6.setBackgroundResource(R.drawable.icon_home_guess_like_tag_six);
                    guessInterestedItem6.setText(labels.get(i).name);
                    guessInterestedItem6.setVisibility(View.VISIBLE);
                    guessInterestedItem6.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HomeTrackingFactory.getListener().onHomeRecommendTagsClick(labels.get(5).name, "5", pageId);
                            searchByTag(mContext, labels.get(5));
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 搜索商品
     */
    public void searchByTag(Context context, HomeGuessLabelEntity entity) {
        // Only the tag name is passed on; no other field of the entity plays a part in the search.
        SearchLauncher.openSearchWithKeyword(context, entity.name);
    }
}
