/*
 * Callback receiving the exception a task ended with.
 */
package com.zalratec.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnFailureListener {

	void onFailure(@NonNull Exception e);
}
