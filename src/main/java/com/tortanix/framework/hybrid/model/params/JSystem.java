/*
 * Holds a single phone number string.
 */
package com.tortanix.framework.hybrid.model.params;

public class JSystem {

    public String phoneNumber;
}
