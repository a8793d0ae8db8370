/*
 * Server result whose payload holds an uploaded picture URL and a large-image URL.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class UploadImageModel extends BaseResult<UploadImageModel.ResultEntity> {

    public class ResultEntity {
        public String PicUrl;
        public String BigImgUrl;

    }
}
