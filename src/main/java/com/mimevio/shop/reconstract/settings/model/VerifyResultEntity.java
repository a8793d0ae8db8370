/*
 * Payload of VerifyResultDataResult: the Sign string and the ConfirmStatus flag returned by
 * verification.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class VerifyResultEntity implements Serializable {

    public String Sign; //动态字符串，后续所有操作都要传这个字段
    public boolean ConfirmStatus; //是否需要完善信息，true 跳到完善邮箱信息页面
}
