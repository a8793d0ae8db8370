/*
 * Response payload holding two tag lists: custom tags and activity tags.
 */
package com.mimevio.shop.reconstract.diary.model;

import java.util.List;

public class CustomTagResult {
    public List<Tag> CustomTags;
    public List<Tag> ActivityTags;
}
