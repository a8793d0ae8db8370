/*
 * Contract for reordering an array of IP address strings.
 */
package com.tortanix.framework.dns;

public abstract interface IpSorter
{
  public abstract String[] sort(String[] ips);
}
