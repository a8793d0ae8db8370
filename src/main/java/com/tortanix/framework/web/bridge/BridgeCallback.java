/*
 * Callback that receives one string message from the bridge.
 */
package com.tortanix.framework.web.bridge;

public interface BridgeCallback {

    void onCallBack(String msg);
}
