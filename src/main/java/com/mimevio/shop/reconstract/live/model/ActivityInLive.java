/*
 * Serializable holder for one activity's id, name and icon, all kept as strings.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class ActivityInLive implements Serializable {
    public String id;
    public String name;
    public String icon;
}
