/*
 * Server result whose payload type, Collect, declares no fields.
 */
package com.mimevio.diary.model;

import com.tortanix.framework.http.model.BaseResult;

public class CollectModel extends BaseResult<CollectModel.Collect> {

    public static class Collect {

    }
}
