/*
 * Liker data for a note: Total is the overall count the care list checks its loaded rows against,
 * Users the rows.
 */
package com.mimevio.shop.reconstract.diary.model;

import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;

import java.io.Serializable;
import java.util.List;

public class DiaryFavItem implements Serializable{

    public int Total;

    public List<YMTUserInfoModel> Users;

}
