/*
 * Declares an empty public class that holds no state and defines no behaviour of its own.
 */
package com.tortanix.framework.web.bridge.model;

public class BaseBridgeContext {

}
