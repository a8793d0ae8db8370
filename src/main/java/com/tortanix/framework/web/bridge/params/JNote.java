/*
 * Note parameters: a type, id and version plus the related activity's id and name.
 */
package com.tortanix.framework.web.bridge.params;

public class JNote {

    public int noteType;
    public String noteId;
    public String activityId;
    public String activityName;
    public String noteVersion;

}
