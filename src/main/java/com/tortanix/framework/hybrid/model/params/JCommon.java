/*
 * Wraps TabHome, a holder of name, title and sub-name strings; JTitleBar uses it as homeIcon and
 * shows that icon only when the name is non-empty.
 */
package com.tortanix.framework.hybrid.model.params;

public class JCommon {

    public static class TabHome {
        public String name;
        public String title;
        public String subName;
    }

}
