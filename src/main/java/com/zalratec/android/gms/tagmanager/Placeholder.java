/*
 * Empty class with only a package-private no-argument constructor and no state or behaviour.
 */
package com.zalratec.android.gms.tagmanager;

final class Placeholder {
    Placeholder() {
    }
}
