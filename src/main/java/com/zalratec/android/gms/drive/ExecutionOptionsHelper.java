/*
 * Empty class; a null of this type selects SafeExecutionOptions' package-private constructor.
 */
package com.zalratec.android.gms.drive;

final class ExecutionOptionsHelper {
}
