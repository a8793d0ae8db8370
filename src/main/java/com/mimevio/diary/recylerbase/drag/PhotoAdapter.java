package com.mimevio.diary.recylerbase.drag;

import android.view.View;

import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.recylerbase.YmtRecyclerViewAdapter;
import com.mimevio.diary.recylerbase.YmtViewHolder;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;

/**
 * The note's pictures in a DragLayout, followed by the add cell.
 */
public class PhotoAdapter extends YmtRecyclerViewAdapter {

    public PhotoAdapter(DragLayout dragLayout) {
        super(dragLayout, R.layout.drag_comment_layout);
        addEnabled = dragLayout.isAddEnabled();
        maxItemCount = dragLayout.getMaxItemCount();
    }

    @Override
    protected void bindItem(YmtViewHolder holder, int position, Object item) {
        View layoutAdd = holder.getView(R.id.add_layout);
        if (isAddItem(position)) {
            layoutAdd.setVisibility(View.VISIBLE);
        } else {
            layoutAdd.setVisibility(View.GONE);
            ImageLoadUtils.displayImage2(StringUtils.toFileUrl(((TagImage) item).Pic),
                    holder.getImageView(R.id.iv_item_nine_photo_photo));
        }
    }
}
