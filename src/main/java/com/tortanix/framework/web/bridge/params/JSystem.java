/*
 * Holds one field, a phone number string, and has no behaviour.
 */
package com.tortanix.framework.web.bridge.params;

public class JSystem {

    public String phoneNumber;

}
