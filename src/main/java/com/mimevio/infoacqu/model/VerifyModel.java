/*
 * Request parameters that the repository reuses for list and delete calls; delete overwrites name
 * before sending.
 */
package com.mimevio.infoacqu.model;

import java.io.Serializable;

/**
 * 通讯用的验证实体
 */
public class VerifyModel implements Serializable {
    public int code;
    public String name;
    public String session;
    public int type;
    public int verifytype;
}
