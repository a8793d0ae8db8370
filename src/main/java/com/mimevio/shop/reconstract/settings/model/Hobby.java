/*
 * Serializable hobby entry with an id, name, picture URL, description and checked flag. Each value
 * is exposed both as a public field and through a plain getter and setter, and because the fields
 * are public, writing through either route changes the same state.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class Hobby implements Serializable {
    public int hobbyId;
    public String hobbyName;
    public String picUrl;
    public boolean checked;
    public String desc;

    public int getHobbyId() {
        return hobbyId;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDesc() {
        return desc;
    }

    public void setHobbyId(int hobbyId) {
        this.hobbyId = hobbyId;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
