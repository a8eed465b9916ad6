/*
 * Declares an empty, final, package-private class with no members.
 */
package com.zalratec.android.gms.drive.query;

final class QueryConstants {
}
