/*
 * Implements IStrategy; its action method has an empty body and does nothing.
 */
package com.tortanix.tracker.strategy;

public class TimerStrategy implements IStrategy {
    @Override
    public void action() {
    }
}
