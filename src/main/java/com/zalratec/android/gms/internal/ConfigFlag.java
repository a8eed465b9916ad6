/*
 * Describes a typed flag by its name and default value, and turns a raw value into that type in
 * two ways. One parses a string; the other reads the named key from SharedPreferences, falling
 * back to the default when the key is absent. Each static factory returns an anonymous subclass
 * for one type. Only createStringFlag takes a FlagConfig; every other factory passes null.
 */
package com.zalratec.android.gms.internal;

import android.content.SharedPreferences;

/**
 * A named flag with a default value, read from a string or from shared preferences.
 */
public abstract class ConfigFlag<V> {
    final FlagConfig config;
    final String name;
    final V defaultValue;

    ConfigFlag(FlagConfig config, String name, V defaultValue) {
        this.config = config;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public abstract V fromString(String str);

    public abstract V fromSharedPreferences(SharedPreferences sharedPreferences);

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; anything else, null included,
     * gives false.
     */
    static ConfigFlag<Boolean> ofBoolean(String name, boolean defaultValue) {
        return new ConfigFlag<Boolean>(null, name, defaultValue) {
            @Override
            public Boolean fromString(String str) {
                return Boolean.valueOf(str);
            }

            @Override
            public Boolean fromSharedPreferences(SharedPreferences sharedPreferences) {
                // SharedPreferences throws ClassCastException if the key holds a value of another
                // type.
                return sharedPreferences.getBoolean(this.name, this.defaultValue);
            }
        };
    }

    static ConfigFlag<Integer> ofInteger(String name, Integer defaultValue) {
        return new ConfigFlag<Integer>(null, name, defaultValue) {
            @Override
            public Integer fromString(String str) {
                // Integer.valueOf throws NumberFormatException on null or on text that is not a
                // decimal integer.
                return Integer.valueOf(str);
            }

            @Override
            public Integer fromSharedPreferences(SharedPreferences sharedPreferences) {
                // The default is unboxed for getInt, so it must not be null.
                return sharedPreferences.getInt(this.name, this.defaultValue);
            }
        };
    }

    static ConfigFlag<Long> ofLong(String name, Long defaultValue) {
        return new ConfigFlag<Long>(null, name, defaultValue) {
            @Override
            public Long fromString(String str) {
                return Long.valueOf(str);
            }

            @Override
            public Long fromSharedPreferences(SharedPreferences sharedPreferences) {
                return sharedPreferences.getLong(this.name, this.defaultValue);
            }
        };
    }

    static ConfigFlag<Float> ofFloat(String name, Float defaultValue) {
        return new ConfigFlag<Float>(null, name, defaultValue) {
            @Override
            public Float fromString(String str) {
                // Float.valueOf throws NullPointerException on null and NumberFormatException on
                // text it cannot parse.
                return Float.valueOf(str);
            }

            @Override
            public Float fromSharedPreferences(SharedPreferences sharedPreferences) {
                return sharedPreferences.getFloat(this.name, this.defaultValue);
            }
        };
    }

    static ConfigFlag<String> ofString(String name, String defaultValue) {
        return createStringFlag(null, name, defaultValue);
    }

    /**
     * The only factory that keeps a FlagConfig. fromString returns its input unchanged, null
     * included.
     */
    static ConfigFlag<String> createStringFlag(FlagConfig config, String name, String defaultValue) {
        return new ConfigFlag<String>(config, name, defaultValue) {
            @Override
            public String fromString(String str) {
                return str;
            }

            @Override
            public String fromSharedPreferences(SharedPreferences sharedPreferences) {
                return sharedPreferences.getString(this.name, this.defaultValue);
            }
        };
    }
}
