/*
 * Feeds a horizontal list of buyer-show notes shown inside a product page. Each cell is a square,
 * a quarter of the screen wide, showing a note's first picture. When there are six or more notes,
 * a seventh "more" cell follows the first six. Tapping a note opens its diary detail. Tapping
 * "more" logs the click and starts ProductBuyerShowActivity with the values given to setProductId,
 * so that method must be called before the list is shown.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.diary.diaryutils.DiaryUtils;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.ui.ProductBuyerShowActivity;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmentEventUtil;

import it.sephiroth.android.library.widget.AbsHListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * (商品详情页面)嵌套在商品详情里面的买手秀列表adapter
 */
public class ProductInnerNotesAdapter extends BaseAdapter {

    /**
     * The adapter's own copy of the notes. setProductNotes replaces its contents but never the
     * list itself.
     */
    private List<ProductNoteDataItem> productNotes = new ArrayList<>();

    private Context mContext;
    private String productId;
    private String sellerId;
    private int total;

    public ProductInnerNotesAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Clears the list and copies in the new elements, so later changes to the caller's list do not
     * reach the adapter until this is called again.
     */
    public void setProductNotes(@NonNull List<ProductNoteDataItem> productNotes) {
        this.productNotes.clear();
        this.productNotes.addAll(productNotes);
        notifyDataSetChanged();
    }

    /**
     * Stores the values used only by the "more" cell: the product and seller ids for logging, and
     * total as the number of shows passed to the next screen.
     */
    public void setProductId(String productId, String sellerId, int total) {
        this.productId = productId;
        this.sellerId = sellerId;
        this.total = total;
    }

    @Override
    public int getCount() {
        // Examples: 3 notes give 3 cells, 6 notes give 7 (six notes plus "more"), and 20 notes
        // also give 7.
        return productNotes.size() >= 6 ? 7 : productNotes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductInnerNoteViewHolder viewHolder;
        if (convertView == null) {
            // The layout is inflated with no parent, so explicit list layout params set the size:
            // on a 1080-pixel-wide screen, each cell is 270 by 270.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_inner_note, null);
            // The holder constructor tags the root with itself, which lets the else branch below
            // get it back with getTag.
            viewHolder = new ProductInnerNoteViewHolder(convertView);
            AbsHListView.LayoutParams lp = new AbsHListView.LayoutParams(DensityUtils.getScreenWidth(mContext) / 4, DensityUtils.getScreenWidth(mContext) / 4);
            convertView.setLayoutParams(lp);
        } else {
            viewHolder = (ProductInnerNoteViewHolder) convertView.getTag();
        }

        // This holds only when the count is 7, that is with six or more notes, and then only for
        // index 6.
        if (getCount() > 6 && position == getCount() - 1) {
            // The analytics event fires when the "more" cell is clicked.
            String liveDetailIconUrl = "drawable://2130838907";
            ImageLoadUtils.displayImage2(liveDetailIconUrl, viewHolder.productNote_FIV);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmentEventUtil.onEvent(mContext, "b_li_more_product_f_l_c_click");
                    // Logs the product and seller ids as well, through addMoreNotesPoint.
                    addMoreNotesPoint(productId, sellerId);
                    Intent intent = new Intent();
                    intent.putExtra("cur_product_id", productId);
                    intent.putExtra("cur_product_total_shows", total);
                    intent.setClass(mContext, ProductBuyerShowActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Here the position is below 6 and below the list size, so get cannot go out of range.
            // The item is final so that the click listener can capture it.
            final ProductNoteDataItem productNote = productNotes.get(position);
            // Notes without pictures load an empty address, so a recycled cell drops an earlier
            // image.
            if (productNote.pics.size() > 0) {
                ImageLoadUtils.displayImage2(productNote.pics.get(0), viewHolder.productNote_FIV);
            } else {
                ImageLoadUtils.displayImage2("", viewHolder.productNote_FIV);
            }
            // Both branches replace the click listener on every bind, so a recycled cell never
            // keeps the action of the position it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmentEventUtil.onEvent(mContext, "b_li_product_f_l_c_click");
                    DiaryUtils.openDiaryDetail(mContext, productNote.id, "");
                }
            });
        }
        return convertView;
    }

    class ProductInnerNoteViewHolder {
        @InjectView(R.id.fiv_product_inner_note)
        AutoScaledFrameImageView productNote_FIV;

        public ProductInnerNoteViewHolder(View root) {
            ButterKnife.inject(this, root);
            root.setTag(this);
            productNote_FIV.setScaleRatio(1f);
        }
    }

    /**
     * Builds a map of product id and seller id, reports it as a "more_show" click on the "product"
     * page, and also writes it to the log under this class's name.
     */
    public void addMoreNotesPoint(String productId, String sellerId) {
        Map<String, String> paramsNew = new HashMap<String, String>();
        paramsNew.put("sproductid", productId);
        paramsNew.put("sellerid", sellerId);
        YLoggerFactory.clickEvent("more_show", paramsNew, "product");
        YLoggerFactory.showLog(this.getClass().getName(), paramsNew);
    }
}
