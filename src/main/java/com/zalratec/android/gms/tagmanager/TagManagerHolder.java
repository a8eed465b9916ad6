/*
 * Empty class with no members.
 */
package com.zalratec.android.gms.tagmanager;

final class TagManagerHolder {
}
