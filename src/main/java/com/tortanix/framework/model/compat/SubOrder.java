package com.tortanix.framework.model.compat;

import java.io.Serializable;
import java.util.List;

public class SubOrder implements Serializable {
    public String id;
    public List<OrderProduct> prodList;
}
