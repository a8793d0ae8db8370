/*
 * Composite product picture: it inflates a layout with an image and two text labels into itself,
 * binds them with ButterKnife, then forwards scaling options to the image, loads a URL into it,
 * and drives a low-stock label and a platform tag from an ActType code. Each constructor runs
 * initView, so the bound views exist before any setter is called. Only setScaleRatio and
 * useAutoScale check for null; the label methods dereference their views directly.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.nhome.model.ActType;
import com.tortanix.framework.utils.DensityUtils;

/**
 * topic混合标签图
 */
public class TopicCombineTagImageView extends RelativeLayout {

  protected Context mContext;
  protected LayoutInflater inflater;
  protected View contentView;

  @InjectView(R.id.asiv_item_guess_product_pic)
  public AutoScaleImageView guessProductPic_ASIV;

  @InjectView(R.id.tv_item_guess_product_left_product)
  TextView guessProductHasLeft_TV;
  @InjectView(R.id.asiv_item_guess_product_tag)
  TextView guessProductTag_TV;
  private float defaultProductPicWidth = DensityUtils.dip2px(175);
  private boolean isUseSmallTag = false;

  private float ratioX, ratioY;
  private float viewWidth, viewHeight;
  private int type = -1;
  private int stock = 0;
  private boolean isFirstTimeGlobalLayout = true;

  public TopicCombineTagImageView(Context context) {
    super(context);
    initView(context);
  }

  public TopicCombineTagImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public TopicCombineTagImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  protected void initView(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    // With this as root, the layout's views are attached straight to this RelativeLayout, and the
    // returned contentView is this same view.
    contentView = inflater.inflate(R.layout.product_tag_image_view, this);
    // Must come after inflation, since binding looks the ids up among the children just added.
    ButterKnife.inject(this);
  }

  public void setScaleRatio(float ratio) {
    if (this.guessProductPic_ASIV != null)
      this.guessProductPic_ASIV.setScaleRatio(ratio);
  }

  /**
   * 设置图片是否自适应缩放
   * 
   * @param active 使用自适应
   */
  public void useAutoScale(boolean active) {
    if (this.guessProductPic_ASIV != null)
      this.guessProductPic_ASIV.setSetAutoScale(active);
  }

  public void showImage(String url) {
    ImageLoadUtils.displayImage2(url, this.guessProductPic_ASIV);
  }

  public void setLeftProduct(int stock, int type) {
    // Hidden first so a label from an earlier call does not linger when the new stock or type no
    // longer qualifies.
    this.guessProductHasLeft_TV.setVisibility(INVISIBLE);
    switch (ActType.getType(type)) {
      case ACTIVITY:
        // ACTIVITY shows the remaining-count label for 1 to 10 items; zero or negative stock stays
        // hidden.
        if (stock <= 10 && stock>0) {
          this.guessProductHasLeft_TV.setText("仅剩" + stock + "件");
          this.guessProductHasLeft_TV.setVisibility(VISIBLE);
        }
        break;
      case LIVE:
        // LIVE uses a tighter range of 1 to 3: stock 5 shows the label under ACTIVITY but nothing
        // here.
        if (stock <= 3 && stock>0) {
          this.guessProductHasLeft_TV.setText("仅剩" + stock + "件");
          this.guessProductHasLeft_TV.setVisibility(VISIBLE);
        }
        break;
    }
  }

  public void setTagType(int type) {
    // Shown up front, then hidden again by the default branch for any type other than ACTIVITY or
    // LIVE.
    this.guessProductTag_TV.setVisibility(VISIBLE);
    ActType tmpType = ActType.getType(type);
    switch (tmpType) {
      case ACTIVITY:
      case LIVE:
        // Both the text and the background come from the ActType constant.
        this.guessProductTag_TV.setText(tmpType.getPlatformName());
        this.guessProductTag_TV.setBackgroundResource(tmpType.getResId());
        break;
      default:
        this.guessProductTag_TV.setVisibility(INVISIBLE);
        break;
    }

  }

  public void useSmallTag() {
    // The flag keeps the 0.6 shrink from compounding: a 100-pixel tag becomes 60 once, not 36 on a
    // second call.
    if (!isUseSmallTag) {
      ViewGroup.LayoutParams lp = this.guessProductTag_TV.getLayoutParams();
      lp.width = (int) (lp.width * 0.6);
      lp.height = (int) (lp.height * 0.6);
      // Scaled pixels, the default unit of setTextSize(float).
      this.guessProductTag_TV.setTextSize(8);
      isUseSmallTag = true;
    }
  }

}
