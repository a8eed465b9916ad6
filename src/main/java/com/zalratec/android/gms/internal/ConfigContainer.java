/*
 * Holds configuration as a two-level map from namespace to key to raw byte values, along with a
 * timestamp and a list of byte-array payloads. Every lookup first passes through hasNamespace,
 * which treats a null namespace name, a null outer map, and a missing or empty inner map alike as
 * absent. Because of that, getValue and getKeys never index an inner map that isn't there. The
 * outer map may start null; putNamespace creates it on first insert.
 */
package com.zalratec.android.gms.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class ConfigContainer {
   private List<byte[]> payloads;
   private Map<String, Map<String, byte[]>> cache;
   private long timestamp;

   public ConfigContainer(Map<String, Map<String, byte[]>> cache, long timestamp, List<byte[]> payloads) {
      this.cache = cache;
      this.timestamp = timestamp;
      this.payloads = payloads;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public final List<byte[]> getPayloads() {
      return this.payloads;
   }

   public final boolean hasValue(String key, String namespace) {
      boolean result;
      // True only when the namespace holds a non-empty map and the key maps to a non-null array,
      // so a key stored with a null value reads as absent.
      if(this.hasNamespaces() && this.hasNamespace(namespace) && this.getValue(key, namespace) != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final byte[] getValue(String key, String namespace) {
      byte[] value;
      // A null key short-circuits to null before any map access.
      if(key != null && this.hasNamespace(namespace)) {
         value = this.cache.get(namespace).get(key);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * With a non-empty prefix this returns a new sorted set of the matching keys: keys "b", "ab",
    * "aa" with prefix "a" give {"aa", "ab"}. A null or empty prefix instead returns the inner
    * map's own key set, which is backed by the map and so is unsorted unless that map is. An
    * absent namespace yields an empty set.
    */
   public final Set<String> getKeys(String prefix, String namespace) {
      Set<String> keys = new TreeSet<>();
      if(this.hasNamespace(namespace)) {
         if(prefix != null && !prefix.isEmpty()) {
            Iterator<String> iterator = this.cache.get(namespace).keySet().iterator();

            while(iterator.hasNext()) {
               String key = iterator.next();
               if(key.startsWith(prefix)) {
                  keys.add(key);
               }
            }
         } else {
            keys = this.cache.get(namespace).keySet();
         }
      }

      return keys;
   }

   public final Map<String, Map<String, byte[]>> getCache() {
      return this.cache;
   }

   public final boolean hasNamespaces() {
      boolean result;
      if(this.cache != null && !this.cache.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Replaces any map already stored under the namespace. Storing an empty map leaves hasNamespace
    * reporting that namespace as absent.
    */
   public final void putNamespace(Map<String, byte[]> values, String namespace) {
      if(this.cache == null) {
         this.cache = new HashMap<>();
      }

      this.cache.put(namespace, values);
   }

   public final boolean hasNamespace(String namespace) {
      boolean result = false;
      if(namespace != null) {
         boolean present;
         if(this.hasNamespaces() && this.cache.get(namespace) != null && !this.cache.get(namespace).isEmpty()) {
            present = true;
         } else {
            present = false;
         }

         result = present;
      }

      return result;
   }
}
