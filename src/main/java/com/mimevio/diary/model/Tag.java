/*
 * Serializable tag: type (0 custom text, 1 a tag from the system), value and id.
 */
package com.mimevio.diary.model;

import java.io.Serializable;

public class Tag implements Serializable {

    //自定义标签体 0 表示自定义文字 1表示标记系统返回的标记
    public int ImageTagType = -1;
    //标签对应的值
    public String TagVal = null;
    //标签对应的ID
    public String TagValId = null;

    /**
     * Leaves ImageTagType at -1 and both strings null, which none of the defined types use.
     */
    public Tag() {
    }

    public Tag(String tagId, String content, int imageTagType) {
        ImageTagType = imageTagType;
        TagVal = content;
        TagValId = tagId;
    }

}
