package com.zalratec.android.gms.ads.identifier;

import java.util.Map;

/**
 * Background thread that passes the given map to AdIdReporter().zzc off the caller's thread.
 */
final class AdIdReportThread
  extends Thread
{
  private Map zzamc;
  
  AdIdReportThread(AdvertisingIdClient client, Map map)
  {
    this.zzamc = map;
  }
  
  @Override
  public final void run()
  {
    new AdIdReporter().zzc(this.zzamc);
  }
}
