/*
 * Serializable content of an image diary: text, product ids and pictures, order and seller ids,
 * tagged images and custom tags. Gson reads and writes TagImages under the JSON name "TagImage".
 * CoverCursor is the index into TagImages that Diary.getDraftCover uses, starting at 0.
 */
package com.mimevio.diary.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NoteInfo implements Serializable {

	// 日记内容
	public String Content = null;
	// 商品id
	public List<String> ProductIds = new ArrayList<String>();
	// 订单Id
	public String OrderId;
	// 蚁士ProductId是否存在商购品
	public boolean ShangouOrder;
	// 蚁士编号
	public String SellerId;

	// 商品图
	public List<String> ProductPics = new ArrayList<String>();
	// 标记图
	@SerializedName("TagImage")
	public List<TagImage> TagImages = new LinkedList<TagImage>();
	// 自定义标面
	public List<Tag> CustomTags = new ArrayList<Tag>();

	// 封面游标,从0开始，表示第一张可选的图
	public int CoverCursor = 0;
}
