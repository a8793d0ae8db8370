/*
 * Adds an int result code to NewBaseResult. CustomsCallback reads 10001 here as login expiry.
 */
package com.tortanix.framework.http.model;

public class CustomsBase extends NewBaseResult {

    public int result;

}
