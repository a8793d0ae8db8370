/*
 * Fills a list of buyer notes on a product. Each row shows the poster's avatar, name, post time
 * and days since joining, text that folds to five lines with more and less toggles, a picture
 * grid, a star rating, SKU text and an optional reply. getView rebinds every part on each call, so
 * a recycled row carries nothing over from the note it showed before. The signed-in author of a
 * note gets a delete control. Confirming deletion logs the event, sends a request with productId
 * and removes the note from the shared list.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.DecimalRounder;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.views.ProductNoteViewNew;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.ui.view.CircleImageView;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品买家晒单日记适配器
 */
public class ProductNoteCommentAdapter extends BaseAdapter {

    /**
     * The same list object the caller passed in. removeNote changes it directly, so the caller's
     * list loses deleted notes too.
     */
    private List<ProductNoteDataItem> items;

    private Context context;

    /**
     * Sent in the delete event and with the request made after a confirmed delete; null until
     * setProductId is called.
     */
    private String productId;

    /**
     * Replaced each time a row with pictures is bound, so it only refers to the adapter of the
     * latest such row.
     */
    private ProductBuyerShowImageAdapter picAdapter;

    public ProductNoteCommentAdapter(List<ProductNoteDataItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNote(position);
    }

    public ProductNoteDataItem getNote(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // The new holder tags the view in its own constructor, which is what lets the recycled
        // branch read it back with getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_product_note_comment, null, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The anonymous listeners below need a final variable, and viewHolder is assigned in two
        // branches, so a final copy is made.
        final ViewHolder viewHolder2 = viewHolder;

        // Both toggles start hidden on every bind, so a recycled row shows none of the old note's
        // fold state until the delayed check decides.
        viewHolder.showLessContent_TV.setVisibility(View.GONE);
        viewHolder.showMoreContent_TV.setVisibility(View.GONE);

        final ProductNoteDataItem item = this.items.get(position);

        // 设置买手头像
        ImageLoadUtils.displayImage(item.posterAvatar, viewHolder.buyerPic_CIV);

        // 设置买手姓名
        viewHolder.buyerName_TV.setText(item.posterName);

        // 设置晒单时间
        viewHolder.postTime_TV.setText(TimeUtils.formatTime(item.postTime));

        // 设置加入天数（至少1天）
        viewHolder.joinTime_TV.setText(String.format(ProductNoteViewNew.joinDaysFormat, Math.max(1, (TimeUtils.currentTime() - item.joinTime) / (24 * 60 * 60 * 1000))));

        // 设置买手评价内容，超过五行时显示"更多"
        viewHolder.content_TV.setText(item.content);
        // Reset to five lines on each bind, since a recycled row may still be expanded to
        // Integer.MAX_VALUE.
        viewHolder.content_TV.setMaxLines(5);
        // The line count is only valid once the text has been laid out, so the check runs 500 ms
        // later. A count of 5 or more shows the "more" toggle; fewer hides both toggles.
        viewHolder.showLessContent_TV.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (viewHolder2.content_TV.getLineCount() >= 5) {
                    viewHolder2.showMoreContent_TV.setVisibility(View.VISIBLE);
                    viewHolder2.showLessContent_TV.setVisibility(View.GONE);
                } else {
                    viewHolder2.showLessContent_TV.setVisibility(View.GONE);
                    viewHolder2.showMoreContent_TV.setVisibility(View.GONE);
                }
            }
        }, 500);

        // Collapsing folds the text back to five lines and shows "more" in place of "less".
        viewHolder.showLessContent_TV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder2.content_TV.setMaxLines(5);
                viewHolder2.showMoreContent_TV.setVisibility(View.VISIBLE);
                viewHolder2.showLessContent_TV.setVisibility(View.GONE);
            }
        });

        // Expanding lifts the line limit with Integer.MAX_VALUE and shows "less" in place of
        // "more".
        viewHolder.showMoreContent_TV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewHolder2.content_TV.setMaxLines(Integer.MAX_VALUE);
                viewHolder2.showLessContent_TV.setVisibility(View.VISIBLE);
                viewHolder2.showMoreContent_TV.setVisibility(View.GONE);
            }
        });

        // 如果买手评论有上传图片等信息，则设置出来
        if (null != item.picList && item.picList.size() > 0) {
            // Both picList and pics go to the grid's adapter. The else branch clears the adapter,
            // so a recycled row drops the previous note's pictures.
            picAdapter = new ProductBuyerShowImageAdapter(context, item.picList, item.pics);
            viewHolder.diaryPics_GV.setAdapter(picAdapter);
        } else {
            viewHolder.diaryPics_GV.setAdapter(null);
        }

        // 设置商品评论中的SKU规格信息
        if (!TextUtils.isEmpty(item.catalogInfo)) {
            viewHolder.prodSkuInfo_TV.setText(item.catalogInfo);
        } else {
            // Cleared rather than left alone, so a recycled row does not keep the previous note's
            // SKU text.
            viewHolder.prodSkuInfo_TV.setText("");
        }

        // 设置商品信息评分
        if (item.evaluation < 0) {
            // 如果商品评分小于0，则隐藏星星
            viewHolder.prodScoce_RB.setVisibility(View.GONE);
        } else {
            // Made visible again because a recycled row may have hidden the bar for a note with a
            // negative score.
            viewHolder.prodScoce_RB.setVisibility(View.VISIBLE);
            viewHolder.prodScoce_RB.setStar(DecimalRounder.roundHalf(item.evaluation));
        }

        // 设置是否显示删除评论按钮
        if (AccountController.getInstance().isLoggedIn() && AccountController.getInstance().getUserId() != null && AccountController.getInstance().getUserId().contentEquals(item.posterId)) {
            // Reached only when the user is logged in, the user id is not null and it matches
            // posterId by contentEquals.
            viewHolder.buyerShowDel_V.setVisibility(View.VISIBLE);
            viewHolder.buyerShowDel_V.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogCreator.createColoredDialog(R.string.prod_comment_del_tip, R.string.cancel, null, R.string.delete, "#cc3333", new DialogCreator.OnDialogClickListener() {

                        @Override
                        public void onClick(View dialogView, DialogCreator.ClickType clickType) {
                            // Only the confirm button acts. The request goes out with a bare
                            // BaseCallback, so its reply is not handled here, and the note is
                            // removed from the list at once without waiting for it.
                            if (clickType == DialogCreator.ClickType.CONFIRM) {
                                reportDelete(productId);
                                ProductApiManager.getInstance().getProductEvalDetail(item.id, productId, new BaseCallback());
                                removeNote(item);
                            }
                        }
                    }).show(context);
                }
            });
        } else {
            // Hidden for notes by other users and when nobody is logged in.
            viewHolder.buyerShowDel_V.setVisibility(View.GONE);
        }

        // 设置买手回复
        if (!TextUtils.isEmpty(item.reply)) {
            viewHolder.sellerReply_TV.setVisibility(View.VISIBLE);
            SpannableString textSpan = new SpannableString("买手回复：" + item.reply);
            // Colours indices 0 to 3, the four characters of "买手回复" before the colon. For a reply
            // "好" the text is six characters long and only the first four take colour #646464.
            textSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.sellerReply_TV.setText(textSpan);
        } else {
            // Hidden when the reply is null or empty.
            viewHolder.sellerReply_TV.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void removeNote(ProductNoteDataItem item) {
        // List.remove(Object) removes the first element equal to item; notifyDataSetChanged then
        // redraws the rows.
        items.remove(item);
        notifyDataSetChanged();
    }

    private void reportDelete(String productId) {
        // Logs a click event named "delete" that carries the product id under the key sproductid.
        Map<String, String> map = new HashMap<>();
        map.put("sproductid", productId);
        EventLogger.logClick("delete", map, "show");
    }

    /**
     * ProductNoteCommentAdapter's ViewHolder
     */
    public static class ViewHolder {

        /**
         * 买手头像
         */
        @BindView(R.id.civ_product_buyer_show_buyer_pic)
        CircleImageView buyerPic_CIV;

        /**
         * 买手姓名
         */
        @BindView(R.id.tv_product_buyer_show_buyer_name)
        TextView buyerName_TV;

        /**
         * 晒单时间
         */
        @BindView(R.id.tv_product_buyer_show_post_time)
        TextView postTime_TV;

        /**
         * 加入时间
         */
        @BindView(R.id.tv_product_buyer_join_time)
        TextView joinTime_TV;

        /**
         * 买手商品评论晒图
         */
        @BindView(R.id.gv_product_buyer_show)
        FixedGridView diaryPics_GV;

        /**
         * 晒单日记内容
         */
        @BindView(R.id.tv_product_buyer_show_content)
        TextView content_TV;

        /**
         * 晒单日记显示更多（超过五行）
         */
        @BindView(R.id.tv_product_buyer_show_content_show_more)
        TextView showMoreContent_TV;

        /**
         * 晒单日记显示更少（收起）
         */
        @BindView(R.id.tv_product_buyer_show_content_show_max_lines)
        TextView showLessContent_TV;

        /**
         * 商品买家晒单（评论）信息的评分
         */
        @BindView(R.id.rb_product_buyer_show_item_score)
        YMTRatingBar prodScoce_RB;

        /**
         * 商品买家晒单（评论）信息的SKU规格
         */
        @BindView(R.id.tv_product_buyer_show_item_sku_info)
        TextView prodSkuInfo_TV;

        /**
         * 删除商品评论
         */
        @BindView(R.id.ll_prod_buyer_show_delete)
        View buyerShowDel_V;

        /**
         * 买手回复评论
         */
        @BindView(R.id.tv_product_buyer_show_seller_repley)
        TextView sellerReply_TV;

        /**
         * Tags the root with this holder right after binding, so that getView can reuse it from a
         * recycled view.
         */
        public ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            rootView.setTag(this);
        }
    }
}
