/*
 * Empty base type for per-output settings; FileLogAttribute extends it.
 */
package com.tortanix.framework.log;

public abstract class LogAttribute {
}
