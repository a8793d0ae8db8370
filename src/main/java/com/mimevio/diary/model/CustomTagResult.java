/*
 * Holds two tag lists from the server: custom tags and activity tags.
 */
package com.mimevio.diary.model;

import java.io.Serializable;
import java.util.List;

public class CustomTagResult implements Serializable {
    public List<Tag> CustomTags;
    public List<Tag> ActivityTags;
}
