/*
 * Implements IStrategy with an action method whose body does nothing.
 */
package com.tortanix.tracker.strategy;

public class CounterStrategy implements IStrategy{
    @Override
    public void action() {
    }
}
