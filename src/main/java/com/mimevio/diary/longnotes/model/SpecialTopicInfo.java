/*
 * Request object for a topic-style post: a title, a cover and an ordered list of content entries,
 * each either text or a picture with a description.
 */
package com.mimevio.diary.longnotes.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专题对象
 */

public class SpecialTopicInfo implements Serializable {

    public int OldSpecialId;

    public int SpecialType; //专题类型

    public String Title; //专题标题

    public String CoverPic; //封面pic

    public String SpecialStatus; //专题状态

    public String SubTitle; //副标题

    public List<SpecialDetail> SpecialDetail; //专题详细内容

    public SpecialTopicInfo() {
    }

    /**
     * One entry of the content list. DType decides whether DValue is text or a picture path, and
     * DText carries a picture's description.
     */
    public static class SpecialDetail implements Serializable {

        public int DType; //数据类型 0-文字, 1-图片

        public String DValue; //内容

        public String DText; //内容描述

        public SpecialDetail() {

        }
    }
}
