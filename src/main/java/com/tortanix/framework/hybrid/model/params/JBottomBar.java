/*
 * Bottom bar settings where visible defaults to 1, and getVisible is true only when it is exactly
 * 1.
 */
package com.tortanix.framework.hybrid.model.params;

public class JBottomBar {

    public int type;
    public JShare shareIcon;

    /*是否显示底部控件*/
    public int visible = 1;

    /**
     * 是否显示底部控件
     */
    public boolean getVisible() {
        return visible == 1;
    }


}
