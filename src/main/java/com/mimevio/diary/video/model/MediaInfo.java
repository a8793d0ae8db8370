package com.mimevio.diary.video.model;

import java.io.Serializable;

/**
 * The video of a video note: its server url and cover picture; localPath is the file on this
 * phone.
 */
public class MediaInfo implements Serializable {
    public String MediaUrl;
    public String CoverPicUrl;
    public String localPath;
}
