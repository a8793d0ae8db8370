/*
 * Shows one product comment row: an avatar and a content line built from colored HTML-like
 * fragments, with a reply prefix when the comment answers someone. Tapping a row posted by another
 * user opens a reply dialog for that comment, or reuses one; logged-out users are sent to login
 * first. The dialog is also asked to scroll the background list so the row stays visible above the
 * input. A comment flagged as posted locally fades in a highlight over 1250 ms, then settles on a
 * fixed background and clears its flag so later binds skip the effect.
 */
package com.mimevio.shop.reconstract.live.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.common.message.model.NewCommentDataItem;
import com.mimevio.shop.reconstract.global.model.ConfigValue;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.ui.view.DrawableTextView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 描述：直播-商品评论-Item
 */

public class ProdCommentItemView extends YMTLinearLayout {
  /**
   * Formats the reply dialog's hint with the poster's name.
   */
  public static String REPLY_FORMAT = "回复 %s";
  
  NewCommentDataItem commentData;

  @BindView(R.id.civ_prod_comment_item_poster_avatar)
  CircleImageView posterAvatar_CIV;
  @BindView(R.id.dtv_prod_comment_item_content)
  DrawableTextView content_TV;

  /**
   * Reused across binds and cleared before each new fill.
   */
  ArrayList<ConfigValue> contentSpans;

  private ProdCommentDialog commentDialog;
  private String objectId;
  /**
   * Held weakly so the row does not keep the list alive by itself.
   */
  private WeakReference<ListView> bgListView;

  public ProdCommentItemView(Context context) {
    super(context);
  }

  public ProdCommentItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  @Override
  protected void initViews() {
    contentView =  inflate(mContext, R.layout.layout_prod_comment_item_view, this);
    ButterKnife.bind(this);

    contentSpans = new ArrayList<>();
  }

  public void setBgListView(WeakReference<ListView> listViewWeakReference) {
    this.bgListView= listViewWeakReference;
  }

  public void setCommentData(final NewCommentDataItem commentData) {
    this.commentData = commentData;
    // Cleared on every bind so a recycled row never reuses a dialog built for another comment's
    // id.
    commentDialog = null;
    if(this.commentData != null) {
      ImageLoadUtils.displayImage2(commentData.posterLogo, posterAvatar_CIV);
      contentSpans.clear();
        content_TV.setText(commentData.content);
      if(!TextUtils.isEmpty(commentData.receiverName)) {
        contentSpans.add(new ConfigValue("<font color=\"#383838\"> 回复 </font> "));
        contentSpans.add(new ConfigValue("<font color=\"#9b9b9b\">" + commentData.receiverName + "：</font> "));
      }
      // With a receiver, the list holds three fragments in this order: a dark " 回复 ", the receiver
      // name with "：" in light gray, then the content in dark; without one, only the content
      // fragment.
      contentSpans.add(new ConfigValue("<font color=\"#383838\">" + commentData.content + "</font> "));
      content_TV.setInputContextListText(contentSpans);

      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // A tap does nothing when posterId is null or equals the current user's id.
          if(commentData.posterId != null && !commentData.posterId.equals(AccountController.getInstance().getUserId())) {
            if (!AccountController.getInstance().isLoggedIn()) {
                AccountController.getInstance().gotoLogin(mContext, false);
            } else {
              // The dialog is built once per bound comment and reused on later taps.
              if(commentDialog == null) {
                commentDialog = ProdCommentDialog.newInstance(objectId, CommentActionType.REPLY, commentData.id);
                commentDialog.setCommentHint(String.format(REPLY_FORMAT, commentData.posterName));
              }

              commentDialog.showIn(mContext);
              if(bgListView != null) {
                commentDialog.setupListScroll(bgListView.get(), ProdCommentItemView.this);
              }
            }
          }
        }
      });

      if(commentData.isCommentFromLocal) {
        // No property is animated; the animation serves as a 1250 ms timer whose interpolator
        // paints the background.
        animate().setDuration(1250).setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            // When it ends, the background settles on color_c12 and the flag is cleared, so
            // rebinding the same item does not replay the highlight.
            setBackgroundColor(getResources().getColor(R.color.color_c12));
            commentData.isCommentFromLocal = false;
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        }).setInterpolator(new LinearInterpolator() {
          @Override
          public float getInterpolation(float input) {
            // Alpha rises linearly from 0 to 102 over the run, e.g. input 0.5 gives alpha 51, with
            // the color fixed at FD,BB,73.
            setBackgroundColor(Color.argb((int) (input * 102.0F), 0xFD, 0xBB, 0x73));
            return super.getInterpolation(input);
          }
        }).start();
      }
    }
  }
}
