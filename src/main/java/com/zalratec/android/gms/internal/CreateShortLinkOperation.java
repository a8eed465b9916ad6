/*
 * Task-based API call that sends a uri to the links service's createShortLink. doExecute wraps the
 * application context and the task's completion source in ShortLinkCallbacks, so the result
 * reaches the task through those callbacks. Only a RemoteException thrown while sending completes
 * the task directly.
 */
package com.zalratec.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.zalratec.android.gms.common.api.internal.Api;
import com.zalratec.android.gms.common.api.internal2.TaskApiCall;
import com.zalratec.android.gms.common.internal.AbstractGmsClient;
import com.zalratec.android.gms.tasks.TaskCompletionSource;

final class CreateShortLinkOperation extends TaskApiCall {
   private final Context mApplicationContext;
   private final String uri;

   CreateShortLinkOperation(Context context, String uri) {
      this.mApplicationContext = context;
      this.uri = uri;
   }

   @Override
   protected final void doExecute(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {
      // The cast fails with ClassCastException if this call runs against any other client type.
      AbstractGmsClient linksClient = (DynamicLinksClient)client;
      ShortLinkCallbacks callbacks = new ShortLinkCallbacks(this.mApplicationContext, source);
      String uri = this.uri;

      try {
         ((DynamicLinksService)linksClient.getService()).createShortLink(callbacks, uri);
      } catch (RemoteException e) {
         // A failed remote call completes the task with the error.
         source.setException(e);
      }

   }
}
