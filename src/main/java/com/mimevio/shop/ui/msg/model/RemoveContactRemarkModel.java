/*
 * Result wrapper for removing a contact remark; its Data holds RemoveResult, initialised to false.
 */
package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 移除联系人备注
 */
public class RemoveContactRemarkModel extends BaseResult<RemoveContactRemarkModel.Data> {

	public class Data {
		public boolean RemoveResult;
		public Data() {
			RemoveResult = false;
		}


	}
}
