/*
 * Response model that holds only a note id and a note picture.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

/** 用于分组，如搜索页的热门笔记、品牌页的品牌笔记 */
public class SearchNoteSimpleEntity extends NewBaseResult {
    public String noteId;
    public String notePic;
}
