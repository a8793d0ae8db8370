package com.tortanix.framework.model.compat;

import java.io.Serializable;
import java.util.List;

/**
 * An order that a note can link products from.
 */
public class NoteOrderData implements Serializable {
    public String id;
    public List<SellerOrder> sellerOrderList;
}
