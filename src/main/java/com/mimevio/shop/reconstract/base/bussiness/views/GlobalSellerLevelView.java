/*
 * Shows a seller's level text and a colored score, and provides static tables that map a level to
 * a description, a medal or corner-mark drawable, and a score-color type to a color resource.
 * updateLevel combines getLevelDescription and getLevelColor, hiding each text that comes out
 * empty. The drawable lookups return -1 when there is no match, and callers must check for it.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

public class GlobalSellerLevelView extends YMTLinearLayout {

    @BindView(R.id.tv_seller_level_view_describe)
    TextView levelDescribe;

    @BindView(R.id.tv_seller_level_view_score)
    TextView levelScore;

    public GlobalSellerLevelView(Context context) {
        super(context);
    }

    public GlobalSellerLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The orientation is set before inflating, so the description and score are laid out side
        // by side.
        setOrientation(LinearLayout.HORIZONTAL);
        this.contentView = inflate(mContext, R.layout.layout_seller_level_view, this);
        ButterKnife.bind(this);
        // Both texts start hidden, so nothing shows until updateLevel supplies values.
        levelDescribe.setVisibility(GONE);
        levelScore.setVisibility(GONE);
    }

    /**
     * @param level 买手榜单 level
     * @param score 评分
     * @param scoreColor 评分字体颜色类型
     */
    public void updateLevel(int level, String score, int scoreColor) {
        // Level -1 gives "" and hides the description. Any level other than -1 shows a label.
        String levelD = getLevelDescription(level);
        if (!TextUtils.isEmpty(levelD)) {
            levelDescribe.setText(levelD);
            levelDescribe.setVisibility(VISIBLE);
        } else {
            levelDescribe.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(score)) {
            levelScore.setText(score);
            // getLevelColor returns a color resource id, which getColor turns into the actual
            // color.
            int color = getLevelColor(scoreColor);
            levelScore.setTextColor(getResources().getColor(color));
            levelScore.setVisibility(VISIBLE);
        } else {
            levelScore.setVisibility(GONE);
        }
    }

    /**
     * -1.不显示；1.超级买手；2.专业买手；3.中级买手；其他入门买手(界面显示)
     *
     * @param level 买手榜单 level
     * @return 等级描述
     */
    public static String getLevelDescription(int level) {
        // Only -1 yields an empty string. The default case covers 0 and anything above 3, so
        // levels 0 and 7 both get the same entry-level label.
        String result = "";
        switch (level) {
            case -1:
                result = "";
                break;
            case 1:
                result = "超级买手";
                break;
            case 2:
                result = "专业买手";
                break;
            case 3:
                result = "中级买手";
                break;
            default:
                result = "入门买手";
                break;
        }
        return result;
    }

    /**
     * 1金牌 2银牌 3铜牌，其他返回 -1
     *
     * @param level 买手榜单 level
     * @return 买手奖牌图标
     */
    public static int getMedalResource(int level) {
        // -1 means no medal; callers check for a value above 0, as GlobalProductCardView does,
        // before using it.
        int resId = -1;
        switch (level) {
            case 1:
                resId = R.drawable.icon_home_gold_medal;
                break;
            case 2:
                resId = R.drawable.icon_home_silver_medal;
                break;
            case 3:
                resId = R.drawable.icon_home_bronze_medal;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * 1金牌 2银牌 3铜牌，其他返回 -1
     *
     * @param level 买手榜单 level
     * @return 角标图标
     */
    public static int getCornerMarkResource(int level) {
        // Same levels and -1 sentinel as getMedalResource, but returns corner-mark drawables.
        int resId = -1;
        switch (level) {
            case 1:
                resId = R.drawable.icon_corner_mark_gold;
                break;
            case 2:
                resId = R.drawable.icon_corner_mark_silver;
                break;
            case 3:
                resId = R.drawable.icon_corner_mark_bronze;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * @param colorType 颜色类型
     * @return 颜色资源 id
     */
    public static int getLevelColor(int colorType) {
        // The initial value is the result for every type except 1 and 2, so the switch needs no
        // default case.
        int colorId = R.color.color_c7;
        switch (colorType) {
            case 1:
                colorId = R.color.color_c9;
                break;
            case 2:
                colorId = R.color.color_c5;
                break;
        }
        return colorId;
    }
}
