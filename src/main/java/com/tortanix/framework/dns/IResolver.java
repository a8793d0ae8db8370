/*
 * Contract for resolving a Domain to Record entries for given NetworkInfo, which may fail with
 * IOException.
 */
package com.tortanix.framework.dns;

import java.io.IOException;

public abstract interface IResolver
{
  public abstract Record[] resolve(Domain domain, NetworkInfo info)
    throws IOException;
}
