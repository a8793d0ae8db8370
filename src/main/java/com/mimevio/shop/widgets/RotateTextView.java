/*
 * Corner-tag text view that tilts itself 20 degrees counter-clockwise once inflated from layout.
 * setType chooses the label and background for type 1 or 2 and hides the view for any other type.
 * Both the text and the background are set together from the chosen type.
 */
package com.mimevio.shop.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * 角标
 *
 */
public class RotateTextView extends TextView {
    /**
     * Holds the drawable from the last recognised type. For other types setType reapplies whatever
     * is stored, which is null if type 1 or 2 was never set.
     */
    private Drawable background;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for instances inflated from XML, so a view built directly with the
        // constructors is not rotated.
        setRotation(-20);
    }

    public void setType(int type) {
        setVisibility(VISIBLE);
        switch (type) {
            case 1:
                setText("新客\n价");
                background = getResources().getDrawable(R.drawable.bg_new_guest_price);
                break;
            case 2:
                // The span range 0 to 3 covers the three characters before the line break, which
                // are enlarged 1.3 times and made bold.
                SpannableString feeSpannableString = new SpannableString("vip\n价");
                feeSpannableString.setSpan(new RelativeSizeSpan(1.3f), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                feeSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(feeSpannableString);
                setText("vip\n价");
                background = getResources().getDrawable(R.drawable.bg_vip_price);
                break;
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
}
