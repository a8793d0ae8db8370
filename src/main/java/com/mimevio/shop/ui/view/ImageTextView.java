/*
 * Builds a styled line from a list of config values and shows it as this view's text. An item with
 * a positive image id gets a scaled drawable placed before its text; other items add their text
 * after a space. setTaxTextWithScale stores the scale before rendering, so the scale applies to
 * that render.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.reconstract.global.model.ConfigValue;
import com.mimevio.shop.ui.msg.MsgHelper;

import java.util.ArrayList;

/**
 * 带有图片的textview
 */
public class ImageTextView extends TextView {
  private Context context;
  private String separator = "_";

  private ArrayList<ConfigValue> taxItems = new ArrayList<ConfigValue>();

  public ImageTextView(Context context) {
    this(context, null);
  }

  public ImageTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public Spanned getTaxText() {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    for (ConfigValue firstName : taxItems) {
      int id = firstName.number;
      String content = separator + firstName.text;
      if (id > 0) {
        SpannableString ss = new SpannableString(content);
        // The image span covers only the leading separator character, so the drawable replaces the
        // underscore and the item's text follows it. E.g. text Tax with id 7 shows the image and
        // then Tax.
        ss.setSpan(new ImageSpan(MsgHelper.loadScaledDrawable(this.context, id, textScale), ImageSpan.ALIGN_BASELINE), 0, 1,
            24);
        ssb.append(ss);
      } else {
        if (!TextUtils.isEmpty(firstName.text))
          ssb.append(" ").append(firstName.text);
      }
    }
    return ssb;
  }

  private float textScale = 1.0f;
  public void setTaxText(ArrayList<ConfigValue> list) {
    this.taxItems = list;
    if (list != null) {
      setText(getTaxText());
      postInvalidate();
      requestLayout();
    } else {
      // A null list clears the text, but the null is still stored as taxItems.
      setText("");
    }
  }

  public void setTaxTextWithScale(ArrayList<ConfigValue> list, float textScale) {
    this.textScale = textScale;
    setTaxText(list);
  }

}
