/*
 * Connects a diary record to the long note editor rows held by the adapter. bindDiary either
 * creates a new diary or takes an existing one and rebuilds the rows from its topic details.
 * collectEntities later walks the rows back into publishEntity. From there, buildDiary (a draft,
 * with no checks) and getPublishableDiary (after validation) write topic and note info into that
 * same diary object. The product and tag lists come from bindDiary and are merged in at collection
 * time.
 */
package com.mimevio.diary.longnotes.presenter;

import com.mimevio.diary.data.DiaryFactory;
import com.mimevio.diary.diaryutils.BaseDiaryPresenter;
import com.mimevio.diary.longnotes.adapter.LongNoteAdapter;
import com.mimevio.diary.longnotes.model.LongNoteContentEntity;
import com.mimevio.diary.longnotes.model.LongNoteCoverEntity;
import com.mimevio.diary.longnotes.model.LongNotePicEntity;
import com.mimevio.diary.longnotes.model.LongNotePublishEntity;
import com.mimevio.diary.longnotes.model.LongNoteTitleEntity;
import com.mimevio.diary.longnotes.model.SpecialTopicInfo;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.Tag;
import com.tortanix.framework.model.compat.OrderProduct;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class LongNotePublishPresenter extends BaseDiaryPresenter<LongNoteAdapter> {

    private Diary diary = null;
    private LongNotePublishEntity publishEntity = new LongNotePublishEntity();

    /**
     * Held by reference from bindDiary; setTags and setProducts refill these lists in place, so
     * bindDiary must have received non-null lists first.
     */
    private ArrayList<Tag> tags;
    private List<OrderProduct> products;

    public LongNotePublishPresenter(LongNoteAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns the note id of the bound or newly created diary. With a null d, a draft is made
     * through DiaryFactory and no rows are loaded, so the adapter keeps its initial cover, title
     * and text rows.
     */
    public String bindDiary(Diary d, List<OrderProduct> p, ArrayList<Tag> t) {
        if (d == null) { // 新建时创建 Diary 对象
            createDiary();
        } else {
            diary = d;
            loadSpecialTopic();
        }

        products = p;
        tags = t;

        return diary.NoteId;
    }

    public void setTags(ArrayList<Tag> t) {
        tags.clear();
        tags.addAll(t);
    }

    public void setProducts(List<OrderProduct> p) {
        products.clear();
        products.addAll(p);
    }

    public Diary getPublishableDiary() {
        // Returns null when any check fails, usually after a toast; otherwise it copies the
        // collected data onto the diary itself and returns it.
        if (!validatePublish()) {
            return null;
        }

        diary.SpecialTopicInfo = publishEntity.getSpecialTopicInfo();
        diary.NoteInfo = publishEntity.getNoteInfo();

        return diary;
    }

    /**
     * 返回 Diary 对象
     *
     * @return Diary 草稿
     */
    public Diary buildDiary() {
        // Unlike getPublishableDiary, this skips validation, so an incomplete draft can still be
        // built.
        collectEntities();

        diary.SpecialTopicInfo = publishEntity.getSpecialTopicInfo();
        diary.NoteInfo = publishEntity.getNoteInfo();
        return diary;
    }

    /**
     * Does not collect rows first, so the answer reflects the rows as of the last collectEntities
     * call.
     */
    public boolean hasCover() {
        return publishEntity != null ? publishEntity.hasCover() : false;
    }

    public boolean hasTitle() {
        return publishEntity != null ? publishEntity.hasTitle() : false;
    }

    /**
     * 判断是否完全新建未编辑
     */
    public boolean isEmpty() {
        // Rows are collected first so the check sees the current input; it returns true only if
        // none of cover, title, text, picture, product or tags is present.
        collectEntities();

        return publishEntity == null
                || !(publishEntity.hasCover()
                || publishEntity.hasTitle()
                || publishEntity.hasContent()
                || publishEntity.hasPic()
                || publishEntity.hasProduct()
                || publishEntity.hasTags());
    }

    public void loadSpecialTopic() {
        // Does nothing when there is no diary or no topic info, leaving the existing rows in
        // place.
        if (diary != null && diary.SpecialTopicInfo != null) {
            clearItems();
            SpecialTopicInfo specialTopicInfo = diary.SpecialTopicInfo;

            String coverPic = specialTopicInfo.CoverPic; // 专题封面
            LongNoteCoverEntity coverEntity = new LongNoteCoverEntity();
            coverEntity.cover = coverPic;
            ListItem coverItem = new ListItem(0, coverEntity);

            String title = specialTopicInfo.Title; // 专题标题
            LongNoteTitleEntity titleEntity = new LongNoteTitleEntity();
            titleEntity.setTitle(title);
            ListItem titleItem = new ListItem(1, titleEntity);

            addItem(coverItem);
            addItem(titleItem);

            List<SpecialTopicInfo.SpecialDetail> specialDetail = specialTopicInfo.SpecialDetail; // 专题内容
            if (specialDetail != null && !specialDetail.isEmpty()) {
                // Rows follow the editor's layout, with a text row before the first picture and
                // after each picture. For example, the details picture, picture, text become empty
                // text, picture, empty text, picture, text. Detail types 2 to 5 add no row, though
                // one in first place still adds the leading empty text row.
                for (int i = 0; i < specialDetail.size(); i++) {
                    SpecialTopicInfo.SpecialDetail detail = specialDetail.get(i);

                    if (i == 0 && detail.DType != 0) {
                        adapter.addContentItem();
                    }

                    if (detail.DType == 0) { // 文字
                        LongNoteContentEntity contentEntity = new LongNoteContentEntity();
                        contentEntity.content = detail.DValue;
                        addItem(new ListItem(3, contentEntity));
                    } else if (detail.DType == 1) { // 图片
                        LongNotePicEntity picEntity = new LongNotePicEntity();
                        picEntity.pic = detail.DValue;
                        picEntity.picDescribe = detail.DText;
                        addItem(new ListItem(2, picEntity));

                        if (i + 1 < specialDetail.size()) { // 不是最后一条，判断下一条是不是文字，不是文字则加一条空文字
                            if (specialDetail.get(i + 1).DType != 0) {
                                adapter.addContentItem();
                            }
                        } else {
                            adapter.addContentItem();
                        }
                    } else if (detail.DType == 2) {
                        // 不处理
                    } else if (detail.DType == 3) {
                        // 不处理
                    } else if (detail.DType == 4) {
                        // 不处理
                    } else if (detail.DType == 5) {
                        // 不处理
                    }
                }
            } else {
                // A topic with no details still gets one empty text row to type into.
                adapter.addContentItem();
            }
        }
    }

    public boolean isUpdating() {
        return diary != null ? diary.isUpdateDiary : false;
    }

    public String getNoteId() {
        return diary != null ? diary.NoteId : "";
    }

    /**
     * 创建 Diary 对象
     */
    private void createDiary() {
        diary = DiaryFactory.createDiary(3);
    }

    /**
     * 校验发表
     */
    private boolean validatePublish() {
        // Checks run in order and stop at the first failure: any data, then cover, then title,
        // then too little text without pictures, then too much text. A note with no data fails
        // without a toast.
        collectEntities();
        if (publishEntity == null || !publishEntity.hasDataInside()) {
            return false;
        }

        if (!publishEntity.hasCover()) {
            AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u4f60\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u5c01\u9762\u5462~");
            return false;
        }

        if (!publishEntity.hasTitle()) {
            AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u4f60\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u6807\u9898\u5462~");
            return false;
        }

        if (!publishEntity.hasPic() && publishEntity.hasLittleContent()) {
            if (publishEntity.hasLittleContent()) {
                AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u5185\u5bb9\u6709\u70b9\u5c11\u554a\uff0c\u518d\u8bf4\u70b9\u4ec0\u4e48\u5427~");
                return false;
            } else if (!publishEntity.hasPic()) {
                AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u5185\u5bb9\u6ca1\u6709\u56fe\u7247\u54e6~");
                return false;
            }
        }

        if (publishEntity.hasTooMuchConent()) {
            AndroidUtils.showAppToast("\u54c8\u5c3c\uff0c\u5185\u5bb9\u6700\u591a5000\u5b57\u54e6~");
            return false;
        }

        return true;
    }

    /**
     * 收集数据
     */
    private void collectEntities() {
        // Nothing is cleared or collected when the adapter has no rows, so publishEntity keeps its
        // previous content.
        List<ListItem> itemList = adapter.getmAdapterDataItemList();
        if (itemList != null && !itemList.isEmpty()) {
            publishEntity.clear();

            ListItem item = null;
            for (int i = 0; i < itemList.size(); i++) {
                item = itemList.get(i);
                switch (item.getType()) {
                    case 0:
                        LongNoteCoverEntity coverEntity = (LongNoteCoverEntity) item.getData();
                        publishEntity.coverEntity = coverEntity;
                        break;

                    case 1:
                        LongNoteTitleEntity titleEntity = (LongNoteTitleEntity) item.getData();
                        publishEntity.titleEntity = titleEntity;
                        break;

                    case 2:
                        LongNotePicEntity picEntity = (LongNotePicEntity) item.getData();
                        publishEntity.addPicEntity(picEntity);
                        break;

                    case 3:
                        LongNoteContentEntity contentEntity = (LongNoteContentEntity) item.getData();
                        publishEntity.addContentEntity(contentEntity);
                        break;

                    // Any product row found here is overwritten just below by the first item of
                    // the bound products list, or by null when that list is null or empty.
                    case 4:
                        OrderProduct productEntity = (OrderProduct) item.getData();
                        publishEntity.selectProduct = productEntity;
                        break;
                }
            }

            if (products != null && !products.isEmpty()) { // 单个商品
                publishEntity.selectProduct = products.get(0);
            } else {
                publishEntity.selectProduct = null;
            }

            // ArrayList.clone makes a shallow copy, so later setTags calls leave the collected
            // list alone, though the Tag objects are shared.
            publishEntity.tagList = (List<Tag>) tags.clone();
        }
    }
}
