/*
 * Groups small shared parameter types; TabHome holds a tab's name, title and sub-name.
 */
package com.tortanix.framework.web.bridge.params;

public class JCommon {

    public static class TabHome {
        public String name;

        public String title;

        public String subName;
    }
}
