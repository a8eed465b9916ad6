/*
 * Exposes the sharing client's access token, username and email to JavaScript as the native module
 * AndroidXWS. Each method reads the values from SharingClient and, when af.e returns false for
 * each value read, passes them to the success callback, otherwise sends a fixed message to the
 * error callback. Only one of the two callbacks is invoked per call.
 */
package androidjs;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.soldebex.pdf.utils.af;

import app.cloud.SharingClient;

public class XWSModule extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "AndroidXWS";

    public XWSModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void getRTSKey(Callback errorCallback, Callback successCallback){
        String token = SharingClient.getInstance(getReactApplicationContext()).getAccessToken();
        // The token goes to successCallback only when af.e returns false for it.
        if (!af.e(token)) {
            successCallback.invoke(token);
            // The token value itself is masked in the log.
            Log.d(REACT_CLASS, "rts:***");
        } else {
            errorCallback.invoke("Invalid RTSKey");
        }
    }

    @ReactMethod
    public void getUserName(Callback errorCallback, Callback successCallback){
        String username = SharingClient.getInstance(getReactApplicationContext()).getUsername();
        if (!af.e(username)) {
            successCallback.invoke(username);
            Log.d(REACT_CLASS, "username:" + username);
        } else {
            errorCallback.invoke("Invalid username");
        }
    }

    @ReactMethod
    public void getEmail(Callback errorCallback, Callback successCallback){
        String email = SharingClient.getInstance(getReactApplicationContext()).getEmail();
        if (!af.e(email)) {
            successCallback.invoke(email);
            Log.d(REACT_CLASS, "email:" + email);
        } else {
            errorCallback.invoke("Invalid email");
        }
    }

    @ReactMethod
    public void getProfile(Callback errorCallback, Callback successCallback){
        // Each value is read by a separate getInstance call.
        String token = SharingClient.getInstance(getReactApplicationContext()).getAccessToken();
        String email = SharingClient.getInstance(getReactApplicationContext()).getEmail();
        String username = SharingClient.getInstance(getReactApplicationContext()).getUsername();
        // All three values must pass the af.e check; if any fails, only the error callback runs.
        if (!af.e(token) && !af.e(email) && !af.e(username)) {
            // Arguments arrive in JavaScript in this order: token, email, username.
            successCallback.invoke(token, email, username);
            Log.d(REACT_CLASS, "rts_token:***|getEmail:" + email + "|gerUsername:" + username);
        } else {
            errorCallback.invoke("Invalid profile");
        }
    }
}
