/*
 * Serializable holder of a numeric code, a message and any data object.
 */
package com.tortanix.framework.hybrid.model;

import java.io.Serializable;

public class ResponseItem implements Serializable {
    public int code;
    public String msg;
    public Object data;
}
