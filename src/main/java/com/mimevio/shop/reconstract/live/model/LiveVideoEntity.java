/*
 * Serializable holder for a video's URL, thumbnail URL and title.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

public class LiveVideoEntity implements Serializable {
    /** videoUrl */
    public String videoUrl;
    /** thumb_url */
    public String thumbUrl;
    /** title */
    public String title;
}
