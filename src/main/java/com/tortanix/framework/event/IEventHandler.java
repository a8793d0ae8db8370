/*
 * Callback that receives the sender and typed arguments of an event.
 */
package com.tortanix.framework.event;

public abstract interface IEventHandler<A extends EventArgs>
{
  public abstract void process(Object sender, A args);
}
