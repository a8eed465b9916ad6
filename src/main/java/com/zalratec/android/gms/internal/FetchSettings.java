/*
 * Mutable holder for fetch state: a fetch interval, a developer-mode flag, the last fetch status
 * and time, and a map from keys to ConfigResource entries. The parameter map is created empty at
 * construction, and setParameters substitutes an empty map for null. Because of that,
 * putParameter, getParameters and removeParameter work on a non-null map.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

public final class FetchSettings {
   private long fetchInterval;
   private boolean developerModeEnabled;
   private int lastFetchStatus = 0;
   private long lastFetchTime;
   private Map<String, ConfigResource> parameters;

   /**
    * Chains through both private constructors. The result has interval -1, last fetch time -1,
    * status 0, developer mode off and a new empty parameter map.
    */
   public FetchSettings() {
      this(-1L);
   }

   private FetchSettings(int status, long interval, Map<String, ConfigResource> parameters, boolean developerMode) {
      this(0, -1L, null, false, -1L);
   }

   private FetchSettings(int status, long interval, Map<String, ConfigResource> parameters, boolean developerMode, long fetchTime) {
      this.fetchInterval = interval;
      this.parameters = new HashMap<>();
      this.developerModeEnabled = false;
      this.lastFetchTime = -1L;
   }

   private FetchSettings(long interval) {
      this(0, -1L, null, false);
   }

   public final int getLastFetchStatus() {
      return this.lastFetchStatus;
   }

   public final boolean isDeveloperModeEnabled() {
      return this.developerModeEnabled;
   }

   public final void putParameter(String key, ConfigResource resource) {
      this.parameters.put(key, resource);
   }

   /**
    * A non-null map is stored as is, so later puts and removes also change the caller's map.
    */
   public final void setParameters(Map<String, ConfigResource> parameters) {
      Map<String, ConfigResource> values;
      if(parameters == null) {
         values = new HashMap<>();
      } else {
         values = parameters;
      }

      this.parameters = values;
   }

   public final Map<String, ConfigResource> getParameters() {
      return this.parameters;
   }

   public final long getFetchInterval() {
      return this.fetchInterval;
   }

   public final long getLastFetchTime() {
      return this.lastFetchTime;
   }

   public final void setFetchInterval(long interval) {
      this.fetchInterval = interval;
   }

   public final void setLastFetchTime(long fetchTime) {
      this.lastFetchTime = fetchTime;
   }

   public final void setDeveloperModeEnabled(boolean enabled) {
      this.developerModeEnabled = enabled;
   }

   public final void setLastFetchStatus(int status) {
      this.lastFetchStatus = status;
   }

   /**
    * Removal happens only when the key maps to a non-null value; a key mapped to null stays in the
    * map.
    */
   public final void removeParameter(String key) {
      Map<String, ConfigResource> values = this.parameters;
      if(values.get(key) != null) {
         this.parameters.remove(key);
      }

   }
}
