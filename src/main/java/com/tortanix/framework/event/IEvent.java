/*
 * Event contract pairing fireEvent with adding, removing and looking up typed handlers, plus a
 * check for whether any are registered.
 */
package com.tortanix.framework.event;

public abstract interface IEvent<A extends EventArgs>
{
  public abstract void fireEvent(Object sender, A args);

  public abstract void addEventHandler(IEventHandler<A> handler);

  public abstract void removeEventHandler(IEventHandler<A> handler);

  public abstract boolean hasEventHandler(IEventHandler<A> handler);

  public abstract boolean isHasHandlers();
}
