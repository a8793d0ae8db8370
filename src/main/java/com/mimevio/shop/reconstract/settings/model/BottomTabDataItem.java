/*
 * Describes one bottom tab by key and label. Its icons are given either as image paths or as
 * integer ids, depending on the constructor used.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * 底部tab数据
 */
public class BottomTabDataItem implements Serializable{

    public String key;
    public int normal_Icon_Id;
    public int selected_Icon_Id;
    public  String iconNormal;
    public  String iconSelected;
    public String text;
    public String url;

    public BottomTabDataItem (){

    }

    /**
     * In the path form, normal_Icon_Id and selected_Icon_Id stay 0 and url stays null.
     */
    public BottomTabDataItem (String k, String displayText, String normalIconPath, String selectedIconPath){
        key = k;
        text = displayText;
        iconNormal = normalIconPath;
        iconSelected = selectedIconPath;
    }

    /**
     * In the id form, iconNormal, iconSelected and url stay null.
     */
    public BottomTabDataItem (String k, String displayText, int normalIcon, int selectedIcon){
        key = k;
        text = displayText;
        normal_Icon_Id = normalIcon;
        selected_Icon_Id = selectedIcon;
    }
}
