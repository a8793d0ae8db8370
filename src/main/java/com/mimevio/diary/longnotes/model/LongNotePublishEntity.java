/*
 * Collects what a long note is built from while it is edited or kept as a draft: cover, title,
 * pictures, text blocks, a chosen product and tags. Each picture or text block goes into its own
 * list. When its value is non-empty, it is also appended to an ordered SpecialDetail list, so the
 * upload keeps the order in which items were added. The has-methods check readiness for
 * publishing. getNoteInfo and getSpecialTopicInfo turn this state into two request objects.
 */
package com.mimevio.diary.longnotes.model;

import android.text.TextUtils;

import com.mimevio.diary.model.NoteInfo;
import com.mimevio.diary.model.Tag;
import com.tortanix.framework.model.compat.OrderProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LongNotePublishEntity implements Serializable {

    public String id;
    public LongNoteCoverEntity coverEntity;
    public LongNoteTitleEntity titleEntity;
    private List<LongNotePicEntity> picEntity;
    private List<LongNoteContentEntity> contentEntity;
    public OrderProduct selectProduct; //选中的商品
    public List<Tag> tagList; //话题

    /**
     * Mixed list of text (DType 0) and picture (DType 1) entries in the order they were added;
     * this is what getSpecialTopicInfo hands out.
     */
    private List<SpecialTopicInfo.SpecialDetail> SpecialDetail; //专题数据

    public LongNotePublishEntity() {
        // The creation time in milliseconds, as a string, serves as the id.
        id = "" + System.currentTimeMillis();
        picEntity = new ArrayList<>();
        contentEntity = new ArrayList<>();
        tagList = new ArrayList<>();
        SpecialDetail = new ArrayList<>();
    }

    public void addPicEntity(LongNotePicEntity longNotePicEntity) {
        if (longNotePicEntity == null) {
            return;
        }
        if (picEntity != null) {
            picEntity.add(longNotePicEntity);
        }
        // A picture with an empty path is still kept in picEntity but gets no SpecialDetail entry.
        SpecialTopicInfo.SpecialDetail specialDetail = createPicDetail(longNotePicEntity);
        if (specialDetail != null) {
            SpecialDetail.add(specialDetail);
        }

    }

    private SpecialTopicInfo.SpecialDetail createPicDetail(LongNotePicEntity longNotePicEntity) {
        if (longNotePicEntity == null || TextUtils.isEmpty(longNotePicEntity.pic))
            return null;
        SpecialTopicInfo.SpecialDetail specialDetail = new SpecialTopicInfo.SpecialDetail();
        specialDetail.DType = 1;
        specialDetail.DValue = longNotePicEntity.pic;
        //设置描述
        if (!TextUtils.isEmpty(longNotePicEntity.picDescribe)) {
            specialDetail.DText = longNotePicEntity.picDescribe;
        } else {
            specialDetail.DText = "";
        }
        return specialDetail;
    }

    public void addContentEntity(LongNoteContentEntity longNoteContentEntity) {
        if (longNoteContentEntity == null) {
            return;
        }
        if (contentEntity != null) {
            contentEntity.add(longNoteContentEntity);
        }
        // An empty text block is kept in contentEntity but adds nothing to SpecialDetail.
        SpecialTopicInfo.SpecialDetail specialDetail = createContentDetail(longNoteContentEntity);
        if (specialDetail != null) {
            SpecialDetail.add(specialDetail);
        }
    }

    private SpecialTopicInfo.SpecialDetail createContentDetail(LongNoteContentEntity longNoteContentEntity) {
        if (longNoteContentEntity == null || TextUtils.isEmpty(longNoteContentEntity.content))
            return null;
        SpecialTopicInfo.SpecialDetail specialDetail = new SpecialTopicInfo.SpecialDetail();
        specialDetail.DType = 0;
        specialDetail.DValue = longNoteContentEntity.content;
        return specialDetail;
    }

    private SpecialTopicInfo.SpecialDetail createEmptyDetail() {
        return new SpecialTopicInfo.SpecialDetail();
    }

    //草稿箱中是否已存在数据
    public boolean hasDataInside() {
        // Any single piece counts as draft data, even a cover or title object whose value is
        // empty. SpecialDetail is not consulted.
        return (null != coverEntity) || (null != titleEntity)
                || (!picEntity.isEmpty()) || (!contentEntity.isEmpty())
                || selectProduct != null || (!tagList.isEmpty());
    }

    //是否含有封面
    public boolean hasCover() {
        return (null != coverEntity) && (!TextUtils.isEmpty(coverEntity.cover));
    }

    //是否含有标题
    public boolean hasTitle() {
        // getTitle strips spaces first, so a title of only spaces counts as no title.
        return (null != titleEntity) && (!TextUtils.isEmpty(titleEntity.getTitle()));
    }

    public boolean hasContent() {
        return calcContentNumber() > 0;
    }

    /**
     * Both limits count the characters of all text blocks joined together. For example, blocks of
     * 20 and 15 characters give 35, which is neither too much (over 5000) nor too little (under
     * 30).
     */
    public boolean hasTooMuchConent() {
        return calcContentNumber() > 5000;
    }

    public boolean hasLittleContent() {
        return calcContentNumber() < 30;
    }

    //是否含有图片
    public boolean hasPic() {
        // Only the first picture's path is checked.
        return (null != picEntity) && (!picEntity.isEmpty()) && (!TextUtils.isEmpty(picEntity.get(0).pic));
    }

    //是否已选择商品
    public boolean hasProduct() {
        return selectProduct != null && (!TextUtils.isEmpty(selectProduct.subOrderId));
    }

    //是否含有标签
    public boolean hasTags() {
        return tagList != null && (!tagList.isEmpty());
    }

    //获取封面路径
    public String getCoverLocalPath() {
        return coverEntity != null ? coverEntity.cover : null;
    }

    //获取笔记信息
    public NoteInfo getNoteInfo() {
        NoteInfo noteInfo = new NoteInfo();
        // The tag list is shared, not copied, so later changes to tagList also show in this
        // NoteInfo.
        noteInfo.CustomTags = tagList;

        if (selectProduct != null) {
            // At most one product is linked, so its id and picture are the single entries added
            // here.
            noteInfo.ProductIds.add(selectProduct.id);
            noteInfo.OrderId = selectProduct.subOrderId;
            noteInfo.SellerId = selectProduct.sellerId;
            noteInfo.ProductPics.add(selectProduct.pic);
        }

        return noteInfo;
    }

    //获取关联商品的图片信息
    public String getProductPic() {
        return selectProduct != null ? selectProduct.pic : null;
    }

    //获取关联商品的简述
    public String getProductDesc() {
        return selectProduct != null ? selectProduct.desc : null;
    }

    //获取special信息
    public SpecialTopicInfo getSpecialTopicInfo() {
        SpecialTopicInfo specialTopicInfo = new SpecialTopicInfo();
        if (titleEntity != null) {
            specialTopicInfo.Title = titleEntity.getTitle();
        }
        if (coverEntity != null) {
            specialTopicInfo.CoverPic = coverEntity.cover;
        }
        if (SpecialDetail != null) {
            // The live SpecialDetail list is handed over, so later adds or clear() also change the
            // returned object.
            specialTopicInfo.SpecialDetail = SpecialDetail;
        }
        return specialTopicInfo;
    }

    /** 获取所有图片信息列表(本地路径) */
    public List<String> getAllPicLocalPath() {
        // Paths follow the order in which pictures were added; pictures with an empty path are
        // included as they are.
        List<String> picPathList = picEntity != null ? new ArrayList<String>(picEntity.size()) : new ArrayList<String>();
        if (picEntity != null) {
            for (int i = 0; i < picEntity.size(); i++) {
                picPathList.add(picEntity.get(i).pic);
            }
        }
        return picPathList;
    }

    /**
     * Cover, title and product are left untouched, so hasDataInside can still be true after clear.
     */
    public void clear() {
        if (picEntity != null) picEntity.clear();
        if (contentEntity != null) contentEntity.clear();
        if (tagList != null) tagList.clear();
        if (SpecialDetail != null) SpecialDetail.clear();
    }

    private int calcContentNumber() {
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        if (contentEntity != null) {
            for (int i = 0; i < contentEntity.size(); i++) {
                // Blocks are joined without separators, so the count equals the sum of each
                // block's length.
                stringBuilder.append(contentEntity.get(i).content);
            }
            count = stringBuilder.toString().length();
        }
        return count;
    }
}
