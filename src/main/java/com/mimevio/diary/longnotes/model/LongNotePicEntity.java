/*
 * Holds one picture of a long note: its local path, an id, a description and whether
 * add-description was tapped.
 */
package com.mimevio.diary.longnotes.model;

import java.io.Serializable;

/**
 * 图片
 */

public class LongNotePicEntity implements Serializable {

    public String pic; //本地图片路径

    public int id;

    public String picDescribe; //图片描述

    public boolean hasClickAddDescribe = false; //默认false, 如果用户己点击过添加描述则为true
}
