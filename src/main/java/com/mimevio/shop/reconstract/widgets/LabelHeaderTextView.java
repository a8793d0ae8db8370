/*
 * Shows content text with optional label badges (a text header and a psp icon) and indents the
 * text past them by prefixing wide whitespace characters. bindContent sets the badges, then pads
 * by the width of the badge area. That width comes from a preference cache keyed by the badge
 * combination or, on a cache miss, is measured 150 ms later and stored for next time.
 * buildPaddedText turns a pixel width into a count of whitespace characters measured with the
 * content paint. setDefaultLabel is a separate path that pads by the measured width of its own
 * header text.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.PreferenceUtil;

public class LabelHeaderTextView extends RelativeLayout {

    private Context context;

    private TextView contentView;

    private TextView headerView;

    /**
     * Preference key for the cached badge width, rebuilt on every bind from the header and psp
     * types.
     */
    private String cacheKey = "";

    private int maxLines;
    private int textSize;

    private ImageView pspIcon;

    private View headerContainer;

    /** The label measurement still waiting from the last bind; a new bind cancels it. */
    private Runnable pendingMeasure;

    public LabelHeaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = null;
        try {
            // Attributes are read before initViews because initViews applies maxLines and textSize
            // to the content view. Missing values default to 2 lines and size 14.
            a = context.obtainStyledAttributes(attrs, R.styleable.LabelHeaderTextView,
                    defStyle, 0);
            maxLines = a.getInt(0, 2);
            textSize = a.getInt(1, 14);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        initViews(context);
    }

    public LabelHeaderTextView(Context context) {
        this(context, null);
    }

    public LabelHeaderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextView getContent_TV() {
        return contentView;
    }


    private void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.layout_label_textview, this);

        contentView = (TextView) this.findViewById(R.id.tv_label_text_content);
        headerView = (TextView) this.findViewById(R.id.tv_header);
        headerContainer = this.findViewById(R.id.ll_view_header);
        pspIcon = (ImageView) this.findViewById(R.id.iv_header_show_psp);
        contentView.setTextSize(textSize);
        contentView.setMaxLines(maxLines);
    }

    public void setMaxLines(int line) {
        contentView.setMaxLines(line);
    }

    public void setContentWithLabel(int headerType, String content) {
        bindContent(headerType, 0, content);
    }

    public int getCachedInt(String cacheKey) {
        return PreferenceUtil.getInt2(cacheKey, 0);
    }

    public void bindContent(final int headerType, int pspType, final String content) {
        // Drops any measurement still queued from an earlier bind so it cannot write padding for
        // old content.
        removeCallbacks(pendingMeasure);
        if (headerType <= 0 && pspType <= 0) {
            headerContainer.setVisibility(View.GONE);
            contentView.setText(content);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
            // 缓存键按本次的标签组合重新拼接
            cacheKey = "";
            if (headerType > 0) {
                headerView.setVisibility(View.VISIBLE);
                headerView.setTextColor(Color.parseColor("#cc3333"));
                headerView.setTextSize(9);
                // Types 1 and 2 share one cache key. A headerType above 3 matches no case, so the
                // key gets no header part and the header keeps its previous text.
                switch (headerType) {
                    case 1:
                        // 包邮
                        cacheKey = "sp://cache//traff2";
                        headerView.setText("包邮");
                        break;
                    case 2:
                        // 包税
                        cacheKey = "sp://cache//traff2";
                        headerView.setText("包税");
                        break;
                    case 3:
                        // 包邮包税
                        cacheKey = "sp://cache//traff4";
                        headerView.setText("包邮包税");
                        break;
                }
                headerView.setBackgroundDrawable(context.getResources().getDrawable(
                        R.drawable.bg_header_label_red));
            } else {
                headerView.setVisibility(View.GONE);
            }

            if (pspType > 0) {
                pspIcon.setVisibility(View.VISIBLE);
                if (pspType == 2) {
                    // The psp part is appended, so headerType 3 with pspType 2 caches under the
                    // traff4 key followed by the width4 key.
                    cacheKey += "sp://cache//width4";
                    if (pspIcon.getLayoutParams() != null) {
                        // The icon width is set in pixels converted from dp: 56 dp for the diamond
                        // variant and 26 dp for the normal one.
                        pspIcon.getLayoutParams().width = DensityUtils.dp2px(56);
                    }
                    pspIcon.setImageResource(R.drawable.ic_common_psp_with_diamond);
                } else {
                    cacheKey += "sp://cache//width2";
                    if (pspIcon.getLayoutParams() != null) {
                        pspIcon.getLayoutParams().width = DensityUtils.dp2px(26);
                    }
                    pspIcon.setImageResource(R.drawable.common_psp_nomal_icon);
                }
            } else {
                pspIcon.setVisibility(View.GONE);
            }

            // The cached value is a pixel width. 0, the default for an absent key, means it has
            // not been measured yet.
            int cache = getCachedInt(cacheKey);
            if (cache > 0) {
                if (textSize == 12) {
                    contentView.setText(buildPaddedText(cache, content));
                } else {
                    contentView.setText(buildPaddedText(cache, content));
                }
            } else {
                // 标签区域宽度未缓存时，等布局测量后再计算并缓存
                postDelayed(pendingMeasure = new Runnable() {
                    @Override
                    public void run() {
                        // cacheKey is read when this runs; a later bind cancels this task, so it
                        // still holds this bind's key.
                        int width = headerContainer.getMeasuredWidth();

                        // The measured width is stored even when it is 0, which the next bind
                        // reads as unmeasured and measures again.
                        PreferenceUtil.putInt(cacheKey, width);

                        if (textSize == 12) {
                            contentView.setText(buildPaddedText(width,
                                    content));
                        } else {
                            contentView.setText(buildPaddedText(width,
                                    content));
                        }
                    }
                }, 150);
            }
        }

    }

    /**
     * Shows a fixed default label at 12 sp and pads by its text width plus 4 dp, measured directly
     * with the header's paint and not taken from the cache. This path leaves headerContainer and
     * the psp icon as they are.
     */
    public void setDefaultLabel(boolean isDefault, String content) {
        if (isDefault) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setTextColor(Color.parseColor("#cc3333"));
            headerView.setTextSize(12);
            headerView.setText("默认");
            headerView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_header_label_red));

            float measureText = headerView.getPaint().measureText(
                    headerView.getText().toString());
            contentView.setText(buildPaddedText(Math.round(measureText) + DensityUtils.dp2px(4), content));
        } else {
            headerView.setVisibility(View.GONE);
            contentView.setText(content);
        }
    }

    public void setContentTextSizeResouceId(int resouceId) {
        // getDimensionPixelSize already returns pixels, so the size is applied in px to avoid
        // scaling it a second time.
        int textSize1 = context.getResources().getDimensionPixelSize(resouceId);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
    }

    public void setContentTextColor(int resouceId) {
        contentView.setTextColor(context.getResources().getColor(resouceId));
    }

    /**
     * Example: padSize 60 px with a whitespace character measuring 14 px gives ceil(60 / 14) = 5
     * characters, a 70 px indent; rounding up makes the indent cover the badge width. Empty or
     * null text returns an empty string with no padding.
     */
    private String buildPaddedText(int padSize, String displayText) {
        if (TextUtils.isEmpty(displayText)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        float whiteSpaceChinaWidth = contentView.getPaint().measureText(
                getResources().getString(R.string.whitespace_china));
        int whitesSpaceChina = Math.round(whiteSpaceChinaWidth);

        int pad = (int) Math.ceil((double) padSize / (double) whitesSpaceChina);

        for (int i = 0; i < pad; i++) {
            sb.append(getResources().getString(R.string.whitespace_china));
        }
        // Trimming removes leading spaces in the content so they do not add to the indent.
        sb.append(displayText.trim());
        return sb.toString();
    }

    public void setTextLine(int line) {
        // setLines fixes the height to that many lines, unlike setMaxLines, which only sets an
        // upper limit.
        contentView.setLines(line);
    }

}
