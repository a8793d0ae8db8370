package com.tortanix.framework.model.compat;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * A page of orders.
 */
public class OrderListDataResult extends NewBaseResult {
    public List<NoteOrderData> orders;
}
