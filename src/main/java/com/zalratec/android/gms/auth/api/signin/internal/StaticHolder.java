/*
 * An empty package-private class with no members.
 */
package com.zalratec.android.gms.auth.api.signin.internal;

final class StaticHolder
{
}
