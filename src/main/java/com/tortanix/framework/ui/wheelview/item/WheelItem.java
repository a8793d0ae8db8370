/*
 * Holds one wheel entry: a label shown to the user, plus an optional value kept alongside it.
 */
package com.tortanix.framework.ui.wheelview.item;

/**
 * model
 *
 */

public class WheelItem {

    public String label;  //显示
    public String value; //隐藏值

    public WheelItem(String label){
        this.label = label;
    }

    public WheelItem(String lable, String value){
        this.label = lable;
        this.value = value;
    }

}
