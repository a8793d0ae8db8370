/*
 * Renders one collected diary card: an image, video and picture-count badges, title and
 * description, author icon, medal and nickname, and comment and like counts. The owner sets a
 * click listener, a resize flag and a height cache through the setters before binding. bindItem,
 * bindSelectableItem or bindEntity then fill the views from a diary entity. When resizing is on,
 * the image height comes from the column width and a width/height pair found in the picture URL,
 * and is cached per position in a SparseIntArray that the owner can share across cards.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalDiaryCardView extends YMTLinearLayout {

    @BindView(R.id.llDiaryItem)
    public RelativeLayout llDiaryItem;

    @BindView(R.id.iv_diary_image)
    public ImageView ivDiary;

    @BindView(R.id.ll_diary_video_type)
    public LinearLayout llVideo;

    @BindView(R.id.ll_diary_pic_count)
    public LinearLayout llPicCount;

    @BindView(R.id.tv_diary_pic_count)
    public TextView tvPicCount;

    @BindView(R.id.llNickName)
    LinearLayout llNickName;


    @BindView(R.id.circle_userIcon)
    public CircleImageView userIcon;

    @BindView(R.id.iv_diary_card_medal)
    ImageView ivMedal;

    @BindView(R.id.tv_mine_diary_nickname)
    public TextView tvNickName;

    @BindView(R.id.tv_diary_card_title)
    public TextView tvTitle;

    @BindView(R.id.tv_mine_favorite_diary_desc)
    public TextView tvDesc;

    @BindView(R.id.tv_mine_favorite_diary_label)
    public TextView tvLabel;


    @BindView(R.id.ll_mine_diary_comment)
    public LinearLayout llComment;

    @BindView(R.id.ll_mine_diary_like)
    public LinearLayout llLike;

    @BindView(R.id.tv_mine_diary_comment_count)
    TextView tvCommentCount;

    @BindView(R.id.tv_item_mine_diary_favor_count)
    TextView tvFavoriteCount;

    @BindView(R.id.ivFavoriteIcon)
    ImageView ivFavoriteIcon;

    @BindView(R.id.iv_mine_diary_card_select)
    public View ivSelect;

    @BindView(R.id.iv_diary_card_check)
    public ImageView ivCheck;

    /**
     * Finds the first underscore-separated pair of digit runs in a URL, read as width then height;
     * for "a_600_900.jpg" the groups are 600 and 900.
     */
    private static Pattern sizePattern = Pattern.compile("_(\\d+)_(\\d+)");

    public GlobalDiaryCardView(Context context) {
        super(context);
        initScreenWidth();
    }

    public GlobalDiaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth();
    }

    /**
     * Runs after super returns, so the screenWidth field initializer has already run and cannot
     * overwrite the measured width.
     */
    private void initScreenWidth(){
        screenWidth = DensityUtils.getScreenWidth(getContext());
    }

    private int screenWidth = 0;
    /**
     * Divides the screen width in resizeDiaryImage; there is no setter, so it stays 2.
     */
    private int columns = 2;
    /**
     * Receives the bound MyCollectDataItem when the card is clicked; while it is null, clicks do
     * nothing.
     */
    private Callback2 listener;
    private MyCollectDataItem dataItem;
    private boolean needResize;
    /**
     * Position-to-height cache supplied by the owner; it must be set before any bind while
     * needResize is true, because resizeDiaryImage reads it directly.
     */
    private SparseIntArray heights;

    @Override
    protected void initViews() {
        // Inflates the card layout into this view, binds the annotated fields, and then attaches
        // one click handler to the whole card.
        contentView = inflate(mContext, R.layout.view_global_diary_card, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Only bindItem updates dataItem, so after a bind through bindEntity alone the
                    // click passes the item from the last bindItem call, or null.
                    listener.call(dataItem);
                }
            }
        });
    }

    /**
     * Keeps the item for click callbacks, then renders its noteInfo entity.
     */
    public void bindItem(MyCollectDataItem data,int position) {
        dataItem = data;
        bindEntity(data.noteInfo,position);
    }

    public void bindEntity(GlobalDiaryEntity data,int position) {
        // Runs only when the owner enabled resizing; otherwise the image keeps the height from its
        // layout.
        if(needResize){
            resizeDiaryImage(data.picUrl,position);
        }
        ImageLoadUtils.displayImage2(data.picUrl, ivDiary);
        // Both branches set visibility, so a recycled card does not keep a badge from an earlier
        // entity.
        if (data.isVideo()) {
            llVideo.setVisibility(View.VISIBLE);
        }else{
            llVideo.setVisibility(View.GONE);
        }
        // A zero or negative count hides the picture-count badge; picCount 3 shows "3".
        if (data.picCount > 0) {
            tvPicCount.setText("" + data.picCount);
            llPicCount.setVisibility(View.VISIBLE);
        }else{
            llPicCount.setVisibility(View.GONE);
        }

        // Description goes to the body by default; for long or special entities it moves to the
        // title and the body shows content instead.
        tvDesc.setText(data.description);
        if(data.isLong() || data.isSpecial()){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.description);
            tvDesc.setText(data.content);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        // With an empty logo the icon is cleared, so a recycled card does not keep the previous
        // user's image.
        if(!TextUtils.isEmpty(data.userLogo)){
            ImageLoadUtils.displayImage2(data.userLogo,userIcon);
        }else{
            userIcon.setImageDrawable(null);
        }

        // A non-positive resource id means there is no medal for this level; INVISIBLE rather than
        // GONE keeps the medal's space in the layout.
        int medal = GlobalSellerLevelView.getMedalResource(data.level);
        if(medal > 0){
            ivMedal.setImageResource(medal);
            ivMedal.setVisibility(View.VISIBLE);
        }else{
            ivMedal.setVisibility(View.INVISIBLE);
        }

        tvNickName.setText(data.nickName);
        // Counts above zero are shown as numbers; zero or less shows a fixed text label in place
        // of the count, and the like count below follows the same rule.
        if(data.commentCount > 0) {
            tvCommentCount.setText("" + data.commentCount);
        }else{
            tvCommentCount.setText("评论");
        }
        if(data.favoriteCount > 0){
            tvFavoriteCount.setText(""+data.favoriteCount);
        }else{
            tvFavoriteCount.setText("赞");
        }

        // The thumb icon is set in both branches, so it always follows this entity's own
        // isFavorite flag.
        if(data.isFavorite){
            ivFavoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_select));
        }else{
            ivFavoriteIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_thumb_normal));
        }
    }

    /**
     * Binds like bindItem, then applies selection state: ivSelect shows only for a selected item,
     * ivCheck shows only in edit mode, and the check drawable follows IsSelected even while it is
     * hidden.
     */
    public void bindSelectableItem(MyCollectDataItem data,int position,boolean isEdit) {
        bindItem(data,position);
        ivSelect.setVisibility(data.IsSelected?View.VISIBLE:View.GONE);
        ivCheck.setVisibility(isEdit?View.VISIBLE:View.GONE);
        ivCheck.setImageDrawable( mContext.getResources().getDrawable(data.IsSelected?R.drawable.edit_check:R.drawable.edit_uncheck));
    }

    /**
     * Height is (screenWidth / columns - 30) * ratio, with integer division first; a 1080 px
     * screen and "_600_900" in the URL give (540 - 30) * 1.5 = 765.
     */
    private void resizeDiaryImage(String immageUrl,int position){
        int realHeight = (int) ((screenWidth / columns - 30) * getImageRatio(immageUrl));
        // Caches a height only for a position that has none yet, so each position keeps its
        // first height whatever order positions are bound in.
        if(heights.indexOfKey(position) < 0){
            heights.put(position,realHeight);
        }
        // A cached height of zero or less, as when screenWidth / columns is 30 or less, leaves the
        // layout's own height in place.
        if(heights.get(position) > 0) {
            ivDiary.getLayoutParams().height = heights.get(position);
        }
    }

    /**
     * Returns height / width from the URL's size pair, or 1 when the URL is empty, has no pair, or
     * its ratio is under 0.1; "_1000_50" gives 0.05 and so returns 1.
     */
    private double getImageRatio(String imageUrl) {
        double ratio = 1;
        if (!TextUtils.isEmpty(imageUrl)) {
            Matcher matcher = sizePattern.matcher(imageUrl);
            if (matcher.find()) {
                // A group that fails to parse falls back to 1. A zero width gives ratio 1, and 0/1
                // is below the threshold, giving ratio 1.
                double width = StringUtils.toInt(matcher.group(1), 1);
                double height = StringUtils.toInt(matcher.group(2), 1);
                if (width <= 0 || height / width < 0.1) {
                    ratio = 1;
                } else {
                    ratio = height / width;
                }
            }
        }
        return ratio;
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    /**
     * Turns on per-position image resizing in bindEntity, which also needs setHeights.
     */
    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
    }

    /**
     * Stores the caller's array itself, so cards given the same array share cached heights, and
     * clearing it makes each position compute its height again.
     */
    public void setHeights(SparseIntArray heights) {
        this.heights = heights;
    }
}
