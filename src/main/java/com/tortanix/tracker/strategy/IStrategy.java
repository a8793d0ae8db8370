/*
 * Declares the single no-argument action method that strategy classes implement.
 */
package com.tortanix.tracker.strategy;

public interface IStrategy {
    public void action();
}
