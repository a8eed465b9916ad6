/*
 * A source of AccessTokens. getTokenOrThrow and acquireTokenSilently report failure as
 * AuthBaseException, while getToken declares no checked exception. acquireToken takes an activity
 * and a PromptBehavior and returns nothing. clearCache reports completion through a callback.
 */
package com.cloud.drive.auth;

import android.app.Activity;

import com.cloud.drive.async.AuthRequest;
import com.cloud.drive.async.ResultCallback2;
import com.cloud.drive.core.AuthBaseException;
import com.cloud.drive.prompt.PromptBehavior;
import com.cloud.drive.logger.TokenLogger;

public interface TokenProvider {


    AccessToken getTokenOrThrow() throws AuthBaseException;


    AccessToken getToken();


    AccessToken acquireTokenSilently(String authority) throws AuthBaseException;


    void acquireToken(

            AuthRequest request,

            PromptBehavior behavior,

            Activity activity,

            TokenLogger logger

  );


    void clearCache(ResultCallback2<Void> done);

}
