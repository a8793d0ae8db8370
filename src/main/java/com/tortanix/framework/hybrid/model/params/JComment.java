/*
 * Holds a target object's id and integer type, and the id and user name of the comment being
 * replied to.
 */
package com.tortanix.framework.hybrid.model.params;

public class JComment {
    public String objectId;
    public String replyCommentId;
    public String replyUserName;
    public int objectType;
}
