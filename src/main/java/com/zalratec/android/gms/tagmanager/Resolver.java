/*
 * Looks up macros and tags by name, returning a Resolution for each.
 */
package com.zalratec.android.gms.tagmanager;

interface Resolver {
    Resolution getMacro(String name);

    Resolution getTag(String name);
}
