/*
 * Exposes auth operations to JavaScript as the native module RNFirebaseAuth. onAction picks one
 * operation by name, case-insensitively, calls the matching FirebaseAuthHelper method and settles
 * the given Promise from its callback. loadAuthInfo converts the helper's user map into a bridge
 * map, emailVerify and updatePassword resolve with 0 or reject with a message, and emailProviders
 * resolves with an array of provider names. A name matching none of the four operations starts no
 * work.
 */
package androidjs;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNFirebaseAuthModule extends ReactContextBaseJavaModule {
    /**
     * Compared with equalsIgnoreCase, so "EMAILVERIFY" also selects this operation.
     */
    private static final String OPERATION_EMAIL_VERIFY = "emailVerify";
    private static final String OPERATION_UPDATE_PASSWORD = "updatePassword";
    private static final String OPERATION_FETCH_EMAIL_PROVIDERS = "emailProviders";
    private static final String OPERATION_LOAD_AUTH_INFO = "loadAuthInfo";
    /**
     * The name JavaScript uses to reach this module.
     */
    public static final String REACT_CLASS = "RNFirebaseAuth";
    private static String mUid = null;
    private static String mSessionToken = null;

    public RNFirebaseAuthModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactMethod
    public void onAction(final String operation, final String password, final Promise p) {
        onActionHelper(operation, password, p);
    }

    @ReactMethod
    public void signOut() {
        // Delegates to FirebaseAuthHelper, which does nothing if its setup fails.
        FirebaseAuthHelper.signOut(getReactApplicationContext());
    }

    private void onActionHelper(String operation, String password, final Promise promise) {
        if (operation.equalsIgnoreCase(OPERATION_LOAD_AUTH_INFO)) {
            // The load runs only while either of these fields is null.
            if (mUid == null || mSessionToken == null) {
                FirebaseAuthHelper.ResultCallback2<Map<String, Object>> callback = new FirebaseAuthHelper.ResultCallback2<Map<String, Object>>() {
                    @Override
                    public void onResult(Map<String, Object> result) {
                        // Keys absent from the helper's map are left out of the bridge map rather
                        // than set to null.
                        WritableMap info = Arguments.createMap();
                        if (result.containsKey("uid")) {
                            info.putString("uid", (String) result.get("uid"));
                        }

                        if (result.containsKey("session_token")) {
                            info.putString("session_token", (String) result.get("session_token"));
                        }

                        if (result.containsKey("providerData")) {
                            // The rows come from UserInfoCompleteListener as maps of strings; each
                            // field is copied only when present.
                            ArrayList<HashMap> providerData = (ArrayList) result.get("providerData");
                            WritableArray pdArray = Arguments.createArray();
                            for (HashMap pdRow : providerData) {
                                String email = (String) pdRow.get("email");
                                String providerId = (String) pdRow.get("providerId");
                                String uid = (String) pdRow.get("uid");
                                String displayName = (String) pdRow.get("displayName");
                                WritableMap data = Arguments.createMap();
                                if (email != null) {
                                    data.putString("email", email);
                                }

                                if (providerId != null) {
                                    data.putString("providerId", providerId);
                                }

                                if (uid != null) {
                                    data.putString("uid", uid);
                                }

                                if (displayName != null) {
                                    data.putString("displayName", displayName);
                                }

                                pdArray.pushMap(data);
                            }

                            info.putArray("providerData", pdArray);
                        }

                        promise.resolve(info);
                    }
                };
                FirebaseAuthHelper.loadUserInfo(getReactApplicationContext(), callback);
            }
        } else if (operation.equalsIgnoreCase(OPERATION_EMAIL_VERIFY)) {
            FirebaseAuthHelper.sendVerificationEmail(new FirebaseAuthHelper.AuthCallback() {
                @Override
                public void onAuthResult(boolean success, String uid) {
                    if (success) {
                        // Resolves with 0 on success; failure rejects with a fixed message.
                        promise.resolve(0);
                    } else {
                        promise.reject("Could not send verification email");
                    }
                }
            });
        } else if (operation.equalsIgnoreCase(OPERATION_UPDATE_PASSWORD)) {
            FirebaseAuthHelper.updatePassword(password, new FirebaseAuthHelper.AuthCallback() {
                @Override
                public void onAuthResult(boolean success, String uid) {
                    if (success) {
                        promise.resolve(0);
                    } else {
                        promise.reject("Could not change password.");
                    }
                }
            });
        } else if (operation.equalsIgnoreCase(OPERATION_FETCH_EMAIL_PROVIDERS)) {
            // Here the password argument carries the email address to look up.
            FirebaseAuthHelper.fetchEmailProviders(password, new FirebaseAuthHelper.ResultCallback2<List<String>>() {
                @Override
                public void onResult(List<String> result) {
                    // Null from the helper means the lookup task failed.
                    if (result == null) {
                        promise.reject("Could not fetch email providers");
                    } else {
                        WritableArray array = Arguments.createArray();
                        for (String s : result) {
                            array.pushString(s);
                        }
                        promise.resolve(array);
                    }
                }
            });
        }
    }
}
