/*
 * Binds DragLayout's photo grid. The add flag and maximum count are copied from the layout, and
 * square cells are sized from the screen width. Each position shows either the add cell or the
 * Pic's image with rounded corners.
 */
package com.mimevio.shop.reconstract.cart.comment.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimevio.diary.recylerbase.YmtRecyclerViewAdapter;
import com.mimevio.diary.recylerbase.YmtViewHolder;
import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.shop.R;
import com.tortanix.framework.model.compat.Pic;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.DensityUtils;

public class CommentPicAdapter extends YmtRecyclerViewAdapter {
    private int cellWidth;
    private int cellHeight;

    @Override
    protected void bindItem(YmtViewHolder holder, int position, Object item) {
        bindPhoto(holder, position, (Pic) item);
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    public CommentPicAdapter(DragLayout dragLayout) {
        super(dragLayout, R.layout.drag_comment_layout);
        addEnabled = dragLayout.isAddEnabled();
        maxItemCount = dragLayout.getMaxItemCount();
        // Example: a 1080px screen, a 10dp inset of 30px and 3 spans give (1080-30)/3 = 350px
        // cells.
        cellWidth = (DensityUtils.getScreenWidth(dragLayout.getContext()) - DensityUtils
                .dip2px(10.0f)) / dragLayout.getSpanCount();
        cellHeight = cellWidth;
    }

    public Pic getPic(int position) {
        // Returns null for the add cell, so callers must not expect a Pic at that position.
        return isAddItem(position) ? null : (Pic) super.getItem(position);
    }

    protected void bindPhoto(YmtViewHolder holder, int position, Pic pic) {
        View layoutAdd = holder.getView(R.id.add_layout);
        if (isAddItem(position)) {
            layoutAdd.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = layoutAdd.getLayoutParams();
            lp.height = cellHeight;
            lp.width = cellWidth;
            layoutAdd.setLayoutParams(lp);
        } else {
            layoutAdd.setVisibility(View.GONE);
            ImageView iv = holder.getImageView(R.id.iv_item_nine_photo_photo);
            // The image size is written into the existing params object.
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            lp.height = cellHeight;
            lp.width = cellWidth;

            // The url passes through toFileUrl, so local paths and remote urls share one loading
            // path.
            ImageLoadUtils.displayRoundCorner(StringUtils.toFileUrl(pic.url), iv, DensityUtils.dip2px(4.0f));
        }
    }
}
