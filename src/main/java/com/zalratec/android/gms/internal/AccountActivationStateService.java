/*
 * Declares a binder interface type with no methods of its own.
 */
package com.zalratec.android.gms.internal;

import android.os.IInterface;

public abstract interface AccountActivationStateService
  extends IInterface
{}
