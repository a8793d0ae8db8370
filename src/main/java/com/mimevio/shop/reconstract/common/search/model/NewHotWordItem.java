/*
 * Response model for one hot word: an id, the word, a type code and a highlight flag.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class NewHotWordItem extends NewBaseResult {
	public String id;
	public String hotWord;
	public int type;
	public boolean isHighlight;
}
