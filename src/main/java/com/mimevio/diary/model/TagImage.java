package com.mimevio.diary.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a note with its tags; Pic is the local path until the upload replaces it with
 * the server url.
 */
public class TagImage implements Serializable {
    public String Pic;
    public List<TagInfo> TagInfo = new ArrayList<>();
    public transient int filterType;
    public transient String localPath;
}
