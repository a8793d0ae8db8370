/*
 * Abstract base for MessageFormatter implementations that adds nothing to the interface.
 */
package com.tortanix.framework.log;

public abstract class BaseFormatter implements MessageFormatter {
}
