/*
 * Holds the version string of the dns package as a constant.
 */
package com.tortanix.framework.dns;

public final class Version
{
  public static final String VERSION = "0.2.4";
}
