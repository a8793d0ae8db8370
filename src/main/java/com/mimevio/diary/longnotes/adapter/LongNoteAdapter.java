/*
 * Builds the rows of a long note editor in a list: a cover row, a title row, then text, picture
 * and product rows, each drawn by its own view kind chosen from the row's type number. The
 * constructor seeds a cover row, a title row and one empty text row. addPhotos, setCoverPhoto and
 * the delete callbacks then edit the row list kept by the base adapter. Touch callbacks in the row
 * views record focusPosition and insertPosition, which the next getView for that row and the next
 * addPhotos call use and then reset to -1. Subclasses supply onProductCountChanged to hear when
 * the product count changes.
 */
package com.mimevio.diary.longnotes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.mimevio.diary.longnotes.model.LongNoteContentEntity;
import com.mimevio.diary.longnotes.model.LongNoteCoverEntity;
import com.mimevio.diary.longnotes.model.LongNotePicEntity;
import com.mimevio.diary.longnotes.model.LongNoteTitleEntity;
import com.mimevio.diary.longnotes.views.LongNoteContentView;
import com.mimevio.diary.longnotes.views.LongNoteCoverView;
import com.mimevio.diary.longnotes.views.LongNotePicView;
import com.mimevio.diary.longnotes.views.LongNoteProductView;
import com.mimevio.diary.longnotes.views.LongNoteTitleView;
import com.mimevio.diary.model.PhotoItem;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.stat.ChangtuwenTracker;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class LongNoteAdapter extends BaseListAdapter {
    /**
     * Row index before which addPhotos inserts new rows, with -1 meaning append at the end; it is
     * set when a text row is touched and reset after each insert or picture delete.
     */
    private int insertPosition = -1;
    private boolean isEditable = true;
    private String noteId;

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public LongNoteAdapter(Context context) {
        super(context);
        // There are five row types: 0 cover, 1 title, 2 picture, 3 text and 4 product. The count
        // is set before initItems so the base adapter already knows it when the first rows are
        // added.
        VIEW_TYPE_COUNT = 5;
        initItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                return getCoverView(position, convertView);

            case 1:
                return getTitleView(position, convertView);

            case 2:
                return getPicView(position, convertView);

            case 3:
                return getContentView(position, convertView);

            case 4:
                return getProductView(position, convertView);

            default:
                return super.getView(position, convertView, parent);
        }
    }

    /**
     * Reuses the recycled view as a cover view when one is given, otherwise creates one, then
     * binds the entity of this row together with the note id; cover rows never take focus.
     */
    public View getCoverView(final int position, View view) {
        LongNoteCoverView coverView = null;
        if (view == null) {
            coverView = new LongNoteCoverView(mContext);
            view = coverView;
        } else {
            coverView = (LongNoteCoverView)view;
        }
        ListItem item = mAdapterDataItemList.get(position);
        LongNoteCoverEntity entity = (LongNoteCoverEntity)item.getData();
        coverView.bindCover(noteId, entity);

        return view;
    }

    public View getTitleView(final int position, View view) {

        LongNoteTitleView titleView = null;
        if (view == null) {
            // An anonymous subclass lets the touch callback write this adapter's focusPosition, so
            // the next getView of that row focuses it and shows the keyboard.
            titleView = new LongNoteTitleView(mContext) {
                @Override
                public void onTitleTouched(int innerPosition) {
                    UmengEventUtil.onEvent(getContext(), "b_btn_add_title_l_f_b_r_j_click");

                    focusPosition = innerPosition;
                    ChangtuwenTracker.getInstance().addTitle(noteId);
                }
            };
            view = titleView;
        } else {
            titleView = (LongNoteTitleView)view;
        }

        ListItem item = mAdapterDataItemList.get(position);
        LongNoteTitleEntity entity = (LongNoteTitleEntity)item.getData();
        titleView.setData(position, entity);

        requestFocusIfNeeded(position, titleView);
        return view;
    }

    public View getPicView(final int position, View view) {
        ListItem item = mAdapterDataItemList.get(position);
        LongNotePicEntity entity = (LongNotePicEntity)item.getData();

        LongNotePicView picView = null;
        if (view == null) {
            // Unlike the other rows, the picture view is stored as its own tag and is read back
            // from the tag when the view is reused.
            picView = new LongNotePicView(mContext) {
                @Override
                public void onDescribeClick(final int innerPosition) {
                    focusPosition = innerPosition;
                }

                @Override
                public void onDeleteClick(int innerPosition) {
                    // Deleting a picture also tidies the text rows around it, so the list does not
                    // keep two empty text rows side by side.
                    removeEmptyContentAt(innerPosition);
                }
            };
            picView.setTag(picView);
            view = picView;
        } else {
            picView = (LongNotePicView)view.getTag();
        }

        picView.bindPic(noteId, entity, position);

        requestFocusIfNeeded(position, picView);
        return view;
    }

    public View getContentView(final int position, View view) {
        LongNoteContentView contentView = null;
        if (view == null) {
            contentView = new LongNoteContentView(mContext) {

                @Override
                public void onPositionTouched(final int innerPosition) {
                    focusPosition = innerPosition;
                    // New photos land right after the touched text row; for example, touching row
                    // 2 makes the next addPhotos insert at row 3.
                    insertPosition = innerPosition + 1;

                    UmengEventUtil.onEvent(getContext(), "b_btn_add_txt_l_f_b_r_j_click");
                    ChangtuwenTracker.getInstance().addTxt(noteId);
                }
            };
            view = contentView;
        } else {
            contentView = (LongNoteContentView)view;
        }

        ListItem item = mAdapterDataItemList.get(position);
        LongNoteContentEntity entity = (LongNoteContentEntity)item.getData();
        contentView.setEntity(position, entity);

        requestFocusIfNeeded(position, contentView);
        return view;
    }

    public View getProductView(final int position, View view) {
        LongNoteProductView productView = null;
        if (view == null) {
            // Product rows take no part in focus handling; their only callback removes the row and
            // updates the counter.
            productView = new LongNoteProductView(mContext) {
                @Override
                public void onDeleteClick(final int innerPosition) {
                    // This removes the single product row at innerPosition. The counter below is
                    // then kept in step and reported.
                    deleteAdapterDataItem(innerPosition);
                    productCount--;
                    onProductCountChanged(productCount);
                }
            };
            view = productView;
        } else {
            productView = (LongNoteProductView)view;
        }

        ListItem item = mAdapterDataItemList.get(position);
        OrderProduct entity = (OrderProduct)item.getData();
        productView.bindProduct(position, entity);
        return view;
    }

    /**
     * 添加照片
     */
    public void addPhotos(List<PhotoItem> photoList) {
        // Each photo becomes a picture row followed by an empty text row, so text can be typed
        // under every picture. entity.id is numbered from the current row count: with 3 rows
        // (cover, title, text) the first photo gets id 2 and the next gets 3. A null or empty list
        // changes nothing, not even insertPosition.
        if (photoList != null && photoList.size() > 0) {
            ArrayList<ListItem> itemList = new ArrayList<ListItem>();
            for (int i = 0; i < photoList.size(); i++) {
                LongNotePicEntity entity = new LongNotePicEntity();

                entity.pic = photoList.get(i).getImageUri();
                entity.id = getCount() + i - 1;
                itemList.add(new ListItem(2, entity));
                itemList.add(new ListItem(3, new LongNoteContentEntity()));
            }

            // Inserting before an existing text row would put the new trailing empty text row next
            // to it, so that last new row is dropped. For example, 2 photos give 4 rows, or 3 when
            // the row at insertPosition is text. An out-of-range insertPosition appends instead.
            if (insertPosition >= 0 && insertPosition < getCount()) {
                ListItem item = getmAdapterDataItemList().get(insertPosition);
                if (item != null && item.getType() == 3) {
                    itemList.remove(itemList.size() - 1);
                }
                addMoreAdapterDataItemList(insertPosition, itemList);
            } else {
                addMoreAdapterDataItemList(itemList);
            }

            // The insert point is used once; later adds append until a text row is touched again.
            insertPosition = -1;
        }
    }

    /**
     * 设置封面照片
     */
    public void setCoverPhoto(List<PhotoItem> photoList) {
        // Only the first photo is used, and it replaces row 0, which relies on the cover row
        // always staying first.
        if (photoList != null && photoList.size() > 0) {
            LongNoteCoverEntity entity = new LongNoteCoverEntity();
            entity.cover = photoList.get(0).getImageUri();
            updateAdapterDataItem(0, new ListItem(0, entity));
        }
    }

    public abstract void onProductCountChanged(int currentCount);

    // 设置商品列表信息
    private int productCount = 0;

    /**
     * Only records the count and notifies the subclass; no product rows are added here, and the
     * result is false in every case.
     */
    public boolean setProducts(ArrayList<OrderProduct> products) {
        if (products != null) {
            productCount = products.size();
            onProductCountChanged(productCount);
        }
        return false;
    }

    public int getPicCount() {
        int count = 0;
        for (int i = 0; i < mAdapterDataItemList.size(); i++) {
            if (mAdapterDataItemList.get(i).getType() == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * Pictures are capped at 30 per note; the result goes negative if the list already holds more
     * than 30.
     */
    public int getRemainingPicSlots() {
        int alreadyPicCount = getPicCount();
        return 30 - alreadyPicCount;
    }

    /**
     * Caps one selection at 6 and at the slots left, returning -1 when none are left. With 10
     * pictures, 20 slots remain, so the limit is 6; with 27, it is 3; with 30, it is -1.
     */
    public int getSelectablePicLimit() {
        int selectablePicLimit = -1;

        int remainingCount = getRemainingPicSlots();
        if (remainingCount > 0) {
            int maxChoosePicCount = 6;
            selectablePicLimit = remainingCount > maxChoosePicCount ? maxChoosePicCount : remainingCount;
        }

        return selectablePicLimit;
    }

    private void initItems() {
        // Clearing first means the editor always starts from cover, title and one empty text row,
        // in that order, which the row 0 lookup in setCoverPhoto depends on.
        deleteAllData();

        ListItem coverItem = new ListItem(0, new LongNoteCoverEntity());
        addMoreAdapterDataItem(coverItem);

        ListItem titleItem = new ListItem(1, new LongNoteTitleEntity());
        addMoreAdapterDataItem(titleItem);

        addContentItem();
    }

    public void addContentItem() {
        ListItem contentItem = new ListItem(3, new LongNoteContentEntity());
        addMoreAdapterDataItem(contentItem);
    }

    public void setInsertPosition(final int value) {
        insertPosition = value;
    }

    private int focusPosition = -1;

    public void setFocusPosition(final int value) {
        focusPosition = value;
    }

    /**
     * innerPosition is the picture row, and its two neighbours decide what else is removed. An
     * empty text row below goes with the picture, while a text row below that has content stays.
     * When both neighbours are text and the lower one has content, an empty upper row goes with
     * the picture; otherwise only the picture goes. A non-text row below leaves the list
     * unchanged. Each deletion resets insertPosition.
     */
    private void removeEmptyContentAt(int innerPosition) {
        ListItem item = getmAdapterDataItemList().get(innerPosition - 1);
        ListItem nextItem = getmAdapterDataItemList().get(innerPosition + 1);

        if (item == null || nextItem == null || item.getType() != 3 || nextItem.getType() != 3) { // 判断，删除不应出现的视图
            if (nextItem != null && nextItem.getType() == 3) {
                LongNoteContentEntity longNoteContentEntity = (LongNoteContentEntity)nextItem.getData();
                if (longNoteContentEntity != null && !TextUtils.isEmpty(longNoteContentEntity.content)) {// 删除自身视图
                    deleteAdapterDataItem(innerPosition);
                } else {// 删除自身和它下面的
                    deleteAdapterDataItem(innerPosition, innerPosition + 1);
                }
                insertPosition = -1;
            } else if (nextItem == null) {// 删除自身和它下面的
                deleteAdapterDataItem(innerPosition, innerPosition + 1);
                insertPosition = -1;
            }
        } else {// 上下都是文字
            LongNoteContentEntity longNoteContentEntity = (LongNoteContentEntity)item.getData();
            LongNoteContentEntity nextlongNoteContentEntity = (LongNoteContentEntity)nextItem.getData();
            if (longNoteContentEntity == null || nextlongNoteContentEntity == null
                    || TextUtils.isEmpty(nextlongNoteContentEntity.content)) { // 删除自身和它下面的视图
                deleteAdapterDataItem(innerPosition, innerPosition + 1);
                insertPosition = -1;
            } else {
                if (!TextUtils.isEmpty(longNoteContentEntity.content)) { // 删除自身视图
                    deleteAdapterDataItem(innerPosition);
                } else {// 删除自己和自己上面的
                    deleteAdapterDataItem(innerPosition - 1, innerPosition);
                }
                insertPosition = -1;
            }
        }
    }

    public void clearFocusPosition() {
        focusPosition = -1;
    }

    /**
     * Focus is requested only once: the position is cleared after the matching row is drawn, so
     * later redraws of that row do not reopen the keyboard.
     */
    private void requestFocusIfNeeded(int position, View targetView) {
        if (position == focusPosition) {
            targetView.requestFocus();
            showSoftInput(targetView);
            focusPosition = -1;
        }
    }

    /**
     * 弹出软键盘
     */
    private void showSoftInput(View view) {
        // SHOW_FORCED opens the keyboard as if the user had forced it open, so it stays up until
        // it is hidden explicitly.
        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
        }
    }
}
