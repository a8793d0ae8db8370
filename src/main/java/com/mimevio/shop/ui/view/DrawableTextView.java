/*
 * Renders a list of config values as HTML. Text items are appended as raw markup, and image items
 * become img tags whose src is a drawable resource id. The image getter resolves that id back into
 * a drawable shown at its intrinsic size.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.mimevio.shop.reconstract.global.model.ConfigValue;

import java.util.ArrayList;

/**
 * 将文字和图片拼成HTML显示的TextView
 */
public class DrawableTextView extends EmojiconTextView {

  final Html.ImageGetter imageGetter = new Html.ImageGetter() {

    @Override
    public Drawable getDrawable(String source) {
      // src is the decimal number that buildHtml wrote, so parseInt turns it back into the id
      // passed to getDrawable.
      int id = Integer.parseInt(source);
      Drawable d =  getResources().getDrawable(id);
      d.setBounds(0, 0, d.getIntrinsicWidth(),
          d.getIntrinsicHeight());
      return d;
    }
  };
  private Context context;

  public DrawableTextView(Context context, AttributeSet set) {
    super(context, set);
    this.context = context;
  }
  private String buildHtml(ArrayList<ConfigValue> contextList) {
    String html="";
    for(ConfigValue configValue:contextList){

      // Type 1 appends text unescaped, type 2 appends an image tag followed by two spaces, and any
      // other type is skipped. E.g. number 42 with index 16 and count 16 gives an img tag with src
      // 42 and a 16px width and height style.
      if(configValue.type==1){
        html+=configValue.text;
      }else if(configValue.type==2){
        if(configValue.index>0&&configValue.count>0){
          html+="<img src=\""+configValue.number+"\" style=\"width:"+configValue.index+"px;height:"+configValue.count+"px\" />"+"  ";
        }else{
          html+="<img src=\""+configValue.number+"\"/>"+"  ";
        }
      } else{
        continue;
      }
    }
    return html;
  }

  public void setInputContextListText(ArrayList<ConfigValue> contextList) {
    setText(Html.fromHtml(buildHtml(contextList), imageGetter, null));
  }
}
