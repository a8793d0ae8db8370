/*
 * Delete response; when success is false, the repository reports message as a failure with code
 * 400.
 */
package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.CustomsBase;

public class CardDelResult extends CustomsBase {

    /**
     * 信息
     */
    public String message;

    /**
     * 是否成功
     */
    public boolean success;

}
