/*
 * Serializable tag placement on an image: line style defaulting to 1, a list of tags, X/Y point
 * coordinates, and firstPointX.
 */
package com.mimevio.shop.reconstract.diary.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class TagInfo implements Serializable {
    /**
     * 线的方向
     */
    public int ImageTagStyle = 1;
    /**
     * tag
     */
    public List<Tag> Tags = new LinkedList<>();
    /**
     * X轴
     */
    public float XPoint;
    /**
     * Y轴
     */
    public float YPoint;

    public float firstPointX;

}
