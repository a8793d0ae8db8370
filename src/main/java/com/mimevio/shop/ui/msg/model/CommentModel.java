package com.mimevio.shop.ui.msg.model;

import com.google.gson.annotations.SerializedName;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class CommentModel extends BaseResult<CommentModel.Data> {

    public class Data {

        // 评论列表
        @SerializedName("CommentList")
        public List<CommentEntity> commentList;

    }

}
