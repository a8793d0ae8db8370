/*
 * A typed response whose payload is a NicknameEntity, with all other handling inherited from
 * BaseResult.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.tortanix.framework.http.model.BaseResult;

public class NicknameInfoResult extends BaseResult<NicknameEntity> {

}
