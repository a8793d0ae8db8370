/*
 * Response wrapper whose result is a DiaryFavItem holding the liker count and users.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class DiaryFavoriteData extends BaseResult<DiaryFavItem> {
}
