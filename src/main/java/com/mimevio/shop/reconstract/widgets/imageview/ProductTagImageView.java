/*
 * Compound view for a product picture card. It inflates product_tag_image_view into itself and
 * binds the picture, sold-out mask, remaining-count text, platform tag and corner icon. Callers
 * fill it piece by piece: main and corner images, stock count or sold-out state, and platform tag.
 * Picture height scales from a base of half the screen width minus 15 dp.
 */
package com.mimevio.shop.reconstract.widgets.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

public class ProductTagImageView extends RelativeLayout {
    protected Context context;
    protected View rootView;
    protected LayoutInflater inflater;
    int screenWidth;
    private int baseHeight;
    private int currentTagType = -1;
    private int leftCount = 0;
    private boolean showTag = true;
    private float defaultHeight = DensityUtils.dpToPx(175);
    private boolean soldOut = false;
    /**
     * Last corner-icon url requested; the load callbacks compare against it.
     */
    private String cornerIconUrl;
    @BindView(R.id.asiv_item_guess_product_pic)
    public ImageView guessProductPic_ASIV;

    @BindView(R.id.iv_product_sold_out_mask)
    ImageView soldOutMask;

    @BindView(R.id.tv_item_guess_product_left_product)
    TextView guessProductHasLeft_TV;

    @BindView(R.id.asiv_item_guess_product_tag)
    TextView guessProductTag_TV;

    @BindView(R.id.asiv_item_guess_product_corner_icon)
    ImageView cornerIconView;

    public ProductTagImageView(Context context) {
        super(context);

        initView(context);

    }

    public ProductTagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ProductTagImageView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initView(context);
    }

    protected void initView(Context _context) {
        context = _context;
        screenWidth = DensityUtils.getScreenWidth(context);
        // Example: 1080 px wide at density 3 gives 540 - 45 = 495 px.
        baseHeight = screenWidth / 2 - DensityUtils.dpToPx(15);

        inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this layout, which is where the
        // binding looks them up.
        rootView = inflater.inflate(R.layout.product_tag_image_view, this);

        ButterKnife.bind(this);
    }

    public void setScaleRatio(float ratio) {
        if (guessProductPic_ASIV != null) {
            // Only changes the height in the existing layout params and requests no layout itself.
            // Ratio 1.2 on a 495 px base gives 594 px.
            guessProductPic_ASIV.getLayoutParams().height = (int) (baseHeight * ratio);
        }
    }

    public void loadPicture(String imgUrl) {
        // A null or empty url leaves the previous picture in place.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoadUtils.displayWithFallback(imgUrl, guessProductPic_ASIV);
        }
    }

    public void loadCornerIcon(String imgUrl) {
        // Stored before the request, so an older pending load is ignored; an empty url also causes
        // a pending result to be ignored.
        cornerIconUrl = imgUrl;
        if (!TextUtils.isEmpty(imgUrl)) {

            // The callback can run after this view has been reused for another item, so it only
            // applies when the url is still the one last requested for this view.
            ImageLoader.getInstance().loadImage(imgUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    if (loadedImage != null && TextUtils.equals(imageUri, cornerIconUrl)) {

                        BitmapDrawable drawable = new BitmapDrawable(loadedImage);
                        cornerIconView.setImageDrawable(drawable);
                        cornerIconView.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (TextUtils.equals(imageUri, cornerIconUrl)) {
                        cornerIconView.setVisibility(View.GONE);
                    }
                }
            });
        }
        else{
            cornerIconView.setVisibility(View.GONE);
        }
    }

    public void setLeftProduct(int hasLeft) {
        // A positive count shows the remaining-count text and hides the mask; zero or negative
        // shows the mask and hides the text.
        if (hasLeft > 0) {
            String remainTxt = "仅剩" + hasLeft + "件";
            guessProductHasLeft_TV.setText(remainTxt);
            guessProductHasLeft_TV.setVisibility(View.VISIBLE);
            soldOutMask.setVisibility(View.GONE);
        } else {
            soldOutMask.setVisibility(View.VISIBLE);
            guessProductHasLeft_TV.setVisibility(View.GONE);
        }
    }

    public void setSoldOut(boolean soldOut) {
        if (soldOut) {
            soldOutMask.setVisibility(View.VISIBLE);
        } else {
            soldOutMask.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the tag visible first. Only the M2CT and C2C types get a name and background; any
     * other type turns the tag INVISIBLE, which keeps its space.
     */
    public void setProductTagType(int tagType) {

        guessProductTag_TV.setVisibility(VISIBLE);

        ProductType type = ProductType.getType(tagType);

        switch (type) {
            case M2CT:
            case C2C:
                guessProductTag_TV.setText(type.getPlatformName());
                guessProductTag_TV.setBackgroundResource(type.getResId());
                break;
            default:
                guessProductTag_TV.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void showTag(boolean showTag) {
        this.showTag = showTag;
        // GONE here, unlike INVISIBLE in setProductTagType, removes the tag's space from the
        // layout.
        guessProductTag_TV.setVisibility(showTag ? VISIBLE : GONE);
    }

    public void shrinkTagText() {
        // The one-argument setTextSize is in sp units.
        guessProductTag_TV.setTextSize(8);
    }
}
