package com.tortanix.framework.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * What the community lets this user post: whether notes and comments are forbidden and for how
 * many days, and which note types the user may write.
 */
public class SocialMute extends NewBaseResult {
    public boolean forbidNote;
    public boolean forbidComment;
    public int durationDays;
    public int[] noteTypes;
}
