/*
 * Resolves host names through InetAddress and keeps the latest successful lookup of each name, as
 * textual IPs plus a timestamp, in a static map shared by every instance. start schedules one
 * background thread that resolves the given names at once and then every 300 seconds, and stop
 * shuts that scheduler down. A failed lookup leaves the earlier map entry for that name unchanged.
 */
package com.tortanix.framework.dns;

import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DnsPolicy
{
  protected static String TAG = "Dns";
  private static List<String> hosts = new ArrayList<String>();
  /**
   * Keyed by domain name; each successful parse replaces the earlier entry for that name.
   */
  private static final ConcurrentHashMap<String, ParseResult> domains = new ConcurrentHashMap<String, ParseResult>();
  private static final int interval = 300;
  private static ScheduledExecutorService service;

  protected static void Log(String msg)
  {
    Log.d(TAG, msg);
  }

  /**
   * Returns null when the lookup throws, for example for an unknown host; parse treats that the
   * same as an empty result.
   */
  private InetAddress[] getDomainAddress(String domainName)
  {
    InetAddress[] addresses = null;
    try
    {
      Log("now get domain address [" + domainName + "]");
      addresses = InetAddress.getAllByName(domainName);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return addresses;
  }

  /**
   * Resolves a domain and caches it. On lookup failure or no addresses, it returns an empty
   * ParseResult with null name and ips, and the cached entry stays as it was.
   */
  public ParseResult parse(String domainName)
  {
    ParseResult domain = new ParseResult();
    InetAddress[] addresses = getDomainAddress(domainName);
    if ((addresses != null) && (addresses.length > 0))
    {
      domain.name = domainName;
      List<String> list = new ArrayList<String>();
      int count = addresses.length;
      for (int j = 0; j < count; ++j)
      {
        InetAddress address = addresses[j];
        list.add(address.getHostAddress());
      }
      domain.ips = list;
      // Milliseconds since the epoch, taken only when at least one address came back.
      domain.lastResolveTime = System.currentTimeMillis();
      domains.put(domainName, domain);
    }
    return domain;
  }

  public void resolve(String domainName)
  {
    Log("resolve<<" + domainName + ">>");
    parse(domainName);
  }

  public void start(final List<String> domains)
  {
    Log("start.");
    if ((domains != null) && (domains.size() != 0))
    {
      // Each start shuts the earlier scheduler down and puts a new one in the static field, so
      // stop reaches the one that runs.
      if (service != null)
        service.shutdownNow();
      service = Executors.newScheduledThreadPool(1);
      // The task keeps the caller's list and reads it on every run, so later changes to that list
      // change which names get refreshed.
      service.scheduleAtFixedRate(new Runnable()
      {
        public void run()
        {
          for (int i = 0; i < domains.size(); ++i)
            DnsPolicy.this.resolve(domains.get(i));
        }
      }
      , 0L, 300L, TimeUnit.SECONDS);
      hosts = domains;
    }
  }

  public void stop()
  {
    Log("stop.");
    // Does nothing when start never scheduled a task or the scheduler is already shut down.
    if ((service != null) && (!service.isShutdown()))
    {
      try
      {
        service.shutdownNow();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public static class ParseResult
  {
    public List<String> ips;
    public long lastResolveTime;
    public String name;
  }
}
