package com.zalratec.android.gms.ads.identifier;

import java.util.Map;

/**
 * Background thread that passes the given map to zze().zzc off the caller's thread.
 */
final class zza
  extends Thread
{
  private Map zzamc;
  
  zza(AdvertisingIdClient client, Map map)
  {
    this.zzamc = map;
  }
  
  @Override
  public final void run()
  {
    new zze().zzc(this.zzamc);
  }
}
