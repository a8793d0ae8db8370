/*
 * Response to a card update, carrying a message and the resulting state.
 */
package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.CustomsBase;

public class UpdateCardResult extends CustomsBase {

    /**
     * 信息
     */
    public String message;
    /**
     * 更新后证件状态
     */
    public int state;
}
