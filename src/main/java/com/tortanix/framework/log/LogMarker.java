/*
 * Empty marker interface with no members.
 */
package com.tortanix.framework.log;

public interface LogMarker {
}
