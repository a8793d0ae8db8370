/*
 * Text badge for a seller level. The numeric overload maps 1 to 3 to fixed labels on the standard
 * background, maps 4 to the warning background while hiding the badge, and hides the badge for any
 * other value. The string overload shows any given label on the standard background. Each setter
 * reloads the drawable and applies it, using the API 16 setter where the platform has it.
 */
package com.mimevio.shop.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 卖家等级
 *
 */
public class LevelView extends TextView {

    /**
     * Loaded during field initialisation, which runs after the superclass constructor, so
     * getResources() works here and the constructor body can apply it.
     */
    Drawable background = getResources().getDrawable(R.drawable.seller_level_bg);

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
        // 4dp left and right, 1dp top and bottom, converted to pixels.
        setPadding(DensityUtils.dpToPx(4f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(4f), DensityUtils.dpToPx(1f));
        setTextColor(Color.WHITE);
    }

    public void setLevel(int level) {
        // Reset first so a warning background from an earlier call never carries over to a later
        // level.
        background = getResources().getDrawable(R.drawable.seller_level_bg);
        setVisibility(VISIBLE);
        switch (level) {
            case 1:
                setText("Top");
                break;
            case 2:
                setText("Pro");
                break;
            case 3:
                setText("Semi-pro");
                break;

            case 4:
                background = getResources().getDrawable(R.drawable.seller_level_bg_warn);
                setText("Warning List");
                setVisibility(GONE);
                break;

            // Any other value, such as 0 or a negative number, hides the badge and keeps the
            // standard background.
            default:
                setVisibility(GONE);
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

    public void setLevel(String level) {
        background = getResources().getDrawable(R.drawable.seller_level_bg);
        setVisibility(VISIBLE);
        // The text is shown as given; no level-number mapping applies in this overload.
        setText(level);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

}
