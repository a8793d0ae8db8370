/*
 * Serializable event that carries a list of filter details.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterPanelEvent implements Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    public List<ProdFilterEntity.FilterDetail> filterList = new ArrayList<>();
}
