/*
 * Serializable module holding an int type, a title, subtitle and text, a list of picture strings
 * and a list of key/value properties.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;
import java.util.List;

public class PicTxtEntity implements Serializable {
	public int moduleType;
	public String title;
	public String subTitle;
	public String text;
	public List<String> picList;
	public List<ProdPropertyEntity> propertyList;	
}
