/*
 * An empty package-private class that declares no fields, methods or behaviour.
 */
package com.zalratec.android.gms.auth.api.credentials;

final class CredentialsRegistry {
}
