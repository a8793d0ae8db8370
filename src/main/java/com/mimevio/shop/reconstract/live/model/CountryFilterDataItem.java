/*
 * Serializable data holder for one country or area tab of the live list: its id, name, filter
 * type, activity flags and counts of running activities and replays.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

/**
 * @Description: 列表展示数据
 */
public class CountryFilterDataItem implements Serializable {

    public int CountryId;
    public String CountryName;
    public int FilterType;
    public String CountryGroupDesc;
    public boolean IsHasAct;
    public boolean IsHasNotStartAct;
    public String NotStartActivityTime;
    public int InProgressReplayCount;
    public int InProgressActivityCount;

}
