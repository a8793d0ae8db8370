package com.mimevio.diary.video.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * Answer of the upload signature request.
 */
public class UpSignatureBean extends BaseResult<UpSignatureBean.SignatureInfo> {

    public static class SignatureInfo {
        public String Signature;
    }

    public String getSignature() {
        return Result != null ? Result.Signature : null;
    }
}
