package com.tortanix.framework.event;

/**
 * The arguments an event hands to its handlers.
 */
public class EventArgs extends Event {
}
