/*
 * Lays a tags block on the left beside a single guessed product on the right, and sizes the row
 * from the right one.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * @ClassName: com.mimevio.shop.reconstract.nhome.views.HomeListGuessTagsView
 * @Description: 首页瞎带和你可能感兴趣的组合view
 */
public class HomeListGuessTagsView extends YMTLinearLayout {

    @BindView(R.id.home_list_guess_tags_left)
    HomeGuessTagsSingleView leftGuess;

    @BindView(R.id.home_list_guess_tags_right)
    HomeGuessSingleView rightGuess;

    public HomeListGuessTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_list_guess_tags_view, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After the normal pass, the left block is measured again at exactly the right view's
        // size, so both match. This view's height becomes the right's height plus 10dp, with width
        // unchanged; for example, 600px plus 30px when dpToPx(10) returns 30 gives 630px.
        int w = rightGuess.getMeasuredWidth();
        int h = rightGuess.getMeasuredHeight();
        leftGuess.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), h +  DensityUtils.dpToPx(10.0F));
    }
}
