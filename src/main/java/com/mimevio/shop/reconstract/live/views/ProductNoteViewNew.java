/*
 * Shows a product's review summary: a score bar with its number (or a "no score" label), a link
 * with the total review count, and the first review's poster avatar, name, text, first picture and
 * days since the poster joined. initViews inflates the layout and binds the fields that bindNotes
 * later writes to. bindNotes is skipped when the total matches the last bound one. A tap on the
 * total logs analytics through trackMoreShowClick, then opens either the buyer-show list or the
 * note comment screen.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.DecimalRounder;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.ui.ProductBuyerShowActivity;
import com.mimevio.shop.reconstract.live.ui.ProductNoteCommentActivity;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:商品评价
 */

public class ProductNoteViewNew extends YMTLinearLayout {

    @BindView(R.id.tv_product_detail_note_total)
    TextView noteTotal_TV;

    @BindView(R.id.iv_product_detail_note_arrow)
    ImageView arrow_IV;

    @BindView(R.id.civ_product_buyer_show_buyer_avatar)
    CircleImageView notePosterAvatar_CIV;

    @BindView(R.id.tv_prod_note_poster_name)
    TextView notePosterName_TV;

    @BindView(R.id.tv_prod_note_poster_join_time)
    TextView notePosterJoinTime_TV;

    @BindView(R.id.tv_prod_note_content)
    TextView noteContent_TV;

    @BindView(R.id.ll_prod_note_pic)
    ImageView noteContent_IV;

    @BindView(R.id.rb_product_detail_note_score)
    YMTRatingBar noteScore_RB;

    @BindView(R.id.tv_product_detail_note_score)
    TextView noteScore_TV;

    @BindView(R.id.tv_product_detail_note_score_none)
    TextView noteScoreNone_TV;

    /**
     * Total from the last successful bind, used to skip repeat binds. Because it starts at 0, a
     * first call whose total is 0 returns before any view is set.
     */
    private int                 totalCount        = 0;

    /**
     * The %s receives the int total through String.format, so a total of 12 fills in as "12".
     */
    public static String totalCountFormat = "查看全部 %s 条";
    /**
     * The %d receives the day count from daysSince, raised to at least 1 by the caller.
     */
    public static String   joinDaysFormat    = "加入示例商城%d天";

    public ProductNoteViewNew(Context context) {
        super(context);
    }

    public ProductNoteViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_product_note_new, this);
        ButterKnife.bind(this);
    }

    public void bindNotes(final ProductDetailEntity.NotesInProduct notes, final String productId, final String sellerId) {
        // Only the total is compared, so a second call with the same total but different review
        // content leaves the old content on screen.
        if (notes == null || totalCount == notes.total) {
            return;
        }

        totalCount = notes.total;

        // A positive evaluation shows both the star bar and the number. The bar gets the value
        // passed through DecimalRounder.roundHalf, while the text shows the raw value.
        if (notes.evaluation > 0) {
            noteScore_RB.setVisibility(VISIBLE);
            noteScore_TV.setVisibility(VISIBLE);
            noteScore_RB.setStar(DecimalRounder.roundHalf(notes.evaluation));
            noteScore_TV.setText(String.valueOf(notes.evaluation));
        } else {
            noteScore_RB.setVisibility(GONE);
            noteScore_TV.setVisibility(GONE);
            noteScoreNone_TV.setVisibility(VISIBLE);
        }

        if (notes != null) {
            noteTotal_TV.setText(String.format(totalCountFormat, notes.total));

            // With no review items, the total label is already set but no click listener is
            // attached, and the poster views keep whatever they showed before.
            if (notes.list == null || notes.list.size() < 1) {
                return;
            }

            final ProductNoteDataItem item = notes.list.get(0);
            // The listener captures this call's notes, productId and sellerId, but reads the
            // totalCount field at tap time.
            noteTotal_TV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(mContext,"b_btn_more_show_f_p_d_click");
                    trackMoreShowClick(productId, sellerId);
                    Intent intent = new Intent();
                    // The buyer-show screen receives both the product id and the total. The
                    // comment screen receives only the product id.
                    if (notes.isBuyerShow)
                    { // 表示买手秀
                        intent.putExtra("cur_product_id", productId);
                        intent.putExtra("cur_product_total_shows", totalCount);
                        intent.setClass(mContext, ProductBuyerShowActivity.class);
                    } else { // 试用报告
                        intent.putExtra("cur_product_id", productId);
                        intent.setClass(mContext, ProductNoteCommentActivity.class);
                    }
                    mContext.startActivity(intent);
                }
            });

            ImageLoadUtils.displayOriginalSize(item.posterAvatar, notePosterAvatar_CIV);
            // Only the first picture is shown. With no pictures, the image view keeps its previous
            // image.
            if (item.pics != null && item.pics.size() > 0) {
                ImageLoadUtils.displayOriginalSize(item.pics.get(0), noteContent_IV);
            }
            notePosterName_TV.setText(item.posterName);
            noteContent_TV.setText(item.content);
            // 买手加入天数，至少显示1天
            notePosterJoinTime_TV.setText(String.format(joinDaysFormat, Math.max(1, daysSince(item.joinTime))));
        }
    }

    /**
     * Sends the click under event "more_show" on page "product", with the product and seller ids
     * under the keys sproductid and sellerid, then prints the same map tagged with this class
     * name.
     */
    public void trackMoreShowClick(String productId, String sellerId) {
        Map<String, String> analyticsMap = new HashMap<>();
        analyticsMap.put("sproductid", productId);
        analyticsMap.put("sellerid", sellerId);
        EventLogger.logClick("more_show", analyticsMap, "product");
        EventLogger.printEvent(getClass().getName(), analyticsMap);
    }

    /**
     * Subtracts the timestamp from server time in milliseconds and divides by 86,400,000 ms per
     * day, truncating. For example, 36 hours (129,600,000 ms) gives 1. A future timestamp gives 0
     * or less, which bindNotes raises to 1.
     */
    private int daysSince(long timestamp) {
        long span = TimeUtils.getServerTimeMillis() - timestamp;
        return (int) (span / (1000 * 60 * 60 * 24));
    }

}
