/*
 * Base for dispatched events, carrying a handled flag that starts false.
 */
package com.tortanix.framework.event;

/**
 * 事件
 *
 */
public class Event {

	protected boolean handled = false;

}
