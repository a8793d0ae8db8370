package com.tortanix.framework.model;

/**
 * The online state of a chat contact: 1 online, 0 offline, -1 unknown.
 */
public class SellerStatus implements java.io.Serializable {
    public String id;
    public int onlineStatus;
    /**
     * The keeper counts as online unless reported offline.
     */
    public boolean isYangOnline;

    public SellerStatus(String id, int onlineStatus) {
        this.id = id;
        this.onlineStatus = onlineStatus;
        this.isYangOnline = onlineStatus != 0;
    }

    public boolean isSellerOnLine() {
        return onlineStatus == 1;
    }
}
