/*
 * Share settings: a title, content, image and link strings, a list of hidden entries, and a
 * visible code.
 */
package com.tortanix.framework.hybrid.model.params;

import java.util.List;

/**
 * 分享
 */
public class JShare {

    public String title;
    public List<String> hide;
    public String sina;
    public String moment;
    public String imgUrl;
    public String linkUrl;
    public String content;
    /**
     * Has no initial value, so it reads 0 and getVisible returns false unless it is set to exactly
     * 1.
     */
    public int visible;

    public boolean getVisible() {
        return visible == 1;
    }

}
