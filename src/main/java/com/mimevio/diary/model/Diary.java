/*
 * Serializable diary record that also serves as a draft. NoteType picks which part holds the
 * content: NoteInfo for 1, SpecialTopicInfo for 3, MediaInfo for 4. The helper methods read only
 * the part that matches NoteType, except getSubContent, which always reads SpecialTopicInfo.
 */
package com.mimevio.diary.model;

import android.text.TextUtils;

import com.mimevio.diary.longnotes.model.SpecialTopicInfo;
import com.mimevio.diary.video.model.MediaInfo;

import java.io.Serializable;

public class Diary implements Serializable {

    // 蚁士编码
    public String SellerId;
    // 日记 id
    public String NoteId;
    //是否在手机上屏蔽所有的评论
    public boolean IsShieldCommen;

    public int UserType;
    public int NoteType;
    public int UserId;
    public String UserName;
    public int Sort;
    public String UserLogo;
    public String NoteVersion = null;
    public int NoteSource = 0;
    public String Ip = null;
    public String CkId = null;
    public String Imei = null;
    public String Idfa = null;
    public String Os;
    public String OsVer;
    public String ActivityId = null;
    public String ActivityName = null;
    public NoteInfo NoteInfo;
    public SpecialTopicInfo SpecialTopicInfo;
    public MediaInfo MediaInfo;
    public int Status = 0;// 记录日记的状态

    public boolean isDelete;
    //草稿编辑中
    public boolean isDraft;

    /**
     * Filled from DraftModel's timeStamp when a draft is loaded through getDiary.
     */
    public long saveTime;

    //草稿发布
    public String OrderId = null;
    public String SellerNewsId = null;
    public String Position = null;

    public boolean isUpdateDiary = false;

    // 获取草稿封面图
    public String getDraftCover() {
        String url = "";
        // Type 1 needs NoteInfo to be set; a cursor past the end gives "", for example CoverCursor
        // 3 with three TagImages, since 3 > 2.
        if (NoteType == 1) {
            if (this.NoteInfo.CoverCursor > this.NoteInfo.TagImages.size() - 1) {
                url = "";
            } else {
                url = this.NoteInfo.TagImages.get(this.NoteInfo.CoverCursor).Pic;
            }
        } else if (NoteType == 3) {
            // Type 3 uses CoverPic when it is not empty, otherwise the first DType 1 detail with a
            // non-empty DValue, and otherwise "".
            if (!TextUtils.isEmpty(SpecialTopicInfo.CoverPic))
                url = SpecialTopicInfo.CoverPic;
            else
                for (SpecialTopicInfo.SpecialDetail detail : SpecialTopicInfo.SpecialDetail) {
                    if (detail.DType == 1 && !TextUtils.isEmpty(detail.DValue)) {
                        url = detail.DValue;
                        break;
                    }
                }
        } else if (NoteType == 4) {
            // Type 4 returns CoverPicUrl as stored, which may be null; any other type returns "".
            url = MediaInfo.CoverPicUrl;
        }
        return url;
    }


    // 获取简介
    public String getSubContent() {
        String desc = "";
        // Needs SpecialTopicInfo whatever the NoteType; it returns the first DType 0 value, or ""
        // when there is none.
        for (SpecialTopicInfo.SpecialDetail detail : this.SpecialTopicInfo.SpecialDetail) {
            if (detail.DType == 0) {
                desc = detail.DValue;
                break;
            }
        }
        return desc;
    }

    // 获取配图数
    public int getPicCount() {
        int count = 0;
        // Type 1 counts every TagImage. Type 3 counts a non-empty CoverPic plus each DType 1
        // detail with a value, so a cover plus two image details gives 3. Other types count 0.
        if (NoteType == 1) {
            count = NoteInfo.TagImages.size();
        } else if (NoteType == 3) {
            if (!TextUtils.isEmpty(SpecialTopicInfo.CoverPic)) {
                count++;

            }

            for (SpecialTopicInfo.SpecialDetail detail : SpecialTopicInfo.SpecialDetail) {
                if (detail.DType == 1 && !TextUtils.isEmpty(detail.DValue)) {
                    count++;
                }
            }
        } else if (NoteType == 4) {
        }
        return count;
    }
}
