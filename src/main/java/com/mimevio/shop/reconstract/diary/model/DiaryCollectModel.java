package com.mimevio.shop.reconstract.diary.model;

import com.tortanix.framework.http.model.BaseResult;

import java.io.Serializable;

/**
 * Reply to liking or unliking a note: whether it worked, the new state and the like count.
 */
public class DiaryCollectModel extends BaseResult<DiaryCollectModel.Data> {

    public static class Data implements Serializable {
        public boolean IsSuccess;
        public boolean IsFav;
        public int FavCount;
    }
}
