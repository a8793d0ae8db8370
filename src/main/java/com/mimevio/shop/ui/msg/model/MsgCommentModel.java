package com.mimevio.shop.ui.msg.model;

import com.google.gson.annotations.SerializedName;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class MsgCommentModel extends BaseResult<MsgCommentModel.Data> {

    public class Data {

        // 评论列表
        @SerializedName("CommentList")
        public List<MsgCommentEntity> commentList;

    }

}
