/*
 * Share parameters: title, text and moment strings, link and image urls, a hide list, a type code,
 * a sina string, and visibility and theme integers.
 */
package com.tortanix.framework.web.bridge.params;

import java.util.List;

public class JShare {

    public String title;

    public String content;

    public String moment;

    public String linkUrl;

    public String imgUrl;

    public List<String> hide;

    //4 wechatTimeLine, 2 wechatSession, 3 sinaWB , 1 qq, 5 qzone
    public String type;

    public String sina;

    //0代表不隐藏，1代表隐藏
    public int visible;

    public int theme;

    /**
     * Returns true only when visible equals exactly 1; every other value, including 2 or -1, gives
     * false.
     */
    public boolean getVisible() {
        return visible == 1;
    }

}
