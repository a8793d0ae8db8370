/*
 * Plain data holder for one wheel entry; each constructor sets the display name plus an optional
 * numeric id or string id, leaving the other fields at their defaults.
 */
package com.tortanix.framework.ui.wheelview.model;

public class BaseWheelItem {
    public int DataId;
    public String DataName;
    public int DataExt;
    public String idStr;
    public BaseWheelItem(String DataName){
        this.DataName=DataName;
    }
    public BaseWheelItem(String DataName,String idStr){
        this.DataName=DataName;
        this.idStr=idStr;
    }
    public BaseWheelItem(int id,String DataName){
        this.DataId=id;
        this.DataName=DataName;
    }
}
