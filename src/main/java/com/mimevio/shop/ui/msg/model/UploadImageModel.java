package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

public class UploadImageModel extends BaseResult<UploadImageModel.ResultEntity> {
    /**
     * Inner non-static class; Gson can still fill it through reflection.
     */
    public class ResultEntity {

        public String PicUrl;

        public String BigImgUrl;
    }
}
