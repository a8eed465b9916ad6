/*
 * Talks to a REST service for accounts, sign-in identities and shared documents over
 * HttpURLConnection, and keeps the resulting credentials in AccountPrefs. Every request goes
 * through openConnectionWithType, which sends whatever the authHeader field holds.
 * updateAuthHeader rebuilds that field from AccountPrefs, so it runs after each step that saves
 * new tokens. Most account and document calls first pass through ensureLinked, linkAccount,
 * isLinked and updateSession, which refreshes the session token at most once per instance.
 * Failures come back either as an AuthResult carrying an ErrorInfo or as an XwsException, mostly
 * typed Internal with the original exception as its cause.
 */
package app.cloud;

import android.net.Uri;
import android.util.Base64;

import com.soldebex.pdf.utils.af;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppLogger;
import util.DeviceUtils;

class WebServiceClient {
    private static final String TAG = WebServiceClient.class.getName();

    static WebServiceClient instance;

    private String baseUrl = "http://staging.service.example/v1/";

    /**
     * Null until updateAuthHeader first runs; openConnectionWithType copies the current value into
     * the Authorization header of every request, including the sign-in calls themselves.
     */
    private String authHeader;
    /**
     * Set to true only by updateSession after a successful refresh. Nothing in this class sets it
     * back, so later updateSession calls on this instance return true without any request.
     */
    private boolean sessionUpdated = false;

    /**
     * This overwrites the field initializer, so every instance built here uses the production base
     * URL, or the one the xws.url setting names.
     */
    WebServiceClient() {
        baseUrl = System.getProperty("xws.url", "https://service.example/v1/");
    }

    /**
     * Does nothing when no user is logged in. It shares this instance's monitor with linkAccount,
     * and Java monitors are reentrant, so the nested synchronized call does not block.
     */
    synchronized void validateSession() throws XwsException {
        if (AccountPrefs.sharedInstance.isLoggedIn()) {
            ensureLinked();
        }
    }

    /**
     * Runs only when isLinked reports false, and that check may itself make a network refresh.
     * When logged in, the header is rebuilt from the stored credentials before the current account
     * is fetched, so that fetch is authenticated.
     */
    synchronized void linkAccount() throws XwsException {
        if(!isLinked()) {
            AppLogger.INSTANCE.debug(TAG, "not linked");
            // Runs even when nobody is logged in, so an unlinked client still asks SharingClient
            // for version information on every linkAccount call.
            SharingClient.instance.fetchVersionInfo();
            if (AccountPrefs.sharedInstance.isLoggedIn()) {
                updateAuthHeader();
                queryCurrentAccount();
            }
        }
    }

    /**
     * Returns false without network traffic when the stored session token fails the af.e check or
     * the session has expired. Otherwise it rebuilds the header and defers to updateSession, so it
     * returns true only if a refresh succeeds now or already succeeded on this instance.
     */
    boolean isLinked() throws XwsException {
        if (!af.e(AccountPrefs.sharedInstance.getSessionToken())) {
            if (!AccountPrefs.sharedInstance.isExpired()) {
                updateAuthHeader();
                return updateSession();
            }
        }
        return false;
    }

    /**
     * Posts the stored account JSON with the access token to the authenticate endpoint. 404 maps
     * to AccountNotFound, 400 to GoogleProfileError after the error body is logged, and any other
     * non-201 status throws a Server-typed XwsException. On 201 it saves the session and rebuilds
     * the header, so the requests that follow carry the new token.
     */
    SharingClient.AuthResult authenticateGoogle(String accessToken) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "authenticateGoogle");
        HttpURLConnection connection = null;
        try {
            // Passes null as the password, so AccountPrefs builds the request from the token
            // alone.
            JSONObject json = AccountPrefs.sharedInstance.getAuthAccount(null,accessToken);
            connection = openConnection4(authenticateUrl(), "POST", json.toString());
            int responseCode = connection.getResponseCode();
            if (responseCode == 404) {
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.NotFound, ErrorInfo.ErrorCode.AccountNotFound));
            }
            else if (responseCode == 400) {
                try {

                    // The error body is read only to be logged. Any failure while reading it is
                    // printed and swallowed, so the 400 result is still returned.
                    InputStream bis = new BufferedInputStream(connection.getErrorStream());
                    BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                    String result = "";
                    // A do-while reads at least one line, then keeps reading only while the reader
                    // reports that more input can be read without blocking.
                    do{
                        String line = r.readLine();
                        result += line;
                    }while(r.ready());
                    AppLogger.INSTANCE.debug(TAG, "authenticateGoogle 400: " + result);
                    bis.close();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.BadRequest, ErrorInfo.ErrorCode.GoogleProfileError));
            }
            else if (responseCode != 201) {
                String journalError = connection.getURL().toString() + " : HTTP Error Code : " + Integer.toString(responseCode);
                throw new XwsException(ErrorInfo.ErrorType.Server, new Exception(journalError));
            }
            // The body is read only after the status has been checked against 201, so
            // readResponseBody is not reached for the statuses handled above.
            JSONObject account = JsonUtils.parseJsonObject(readResponseBody(connection));
            AccountPrefs.sharedInstance.saveSession(account);
            AppLogger.INSTANCE.debug(TAG, "Authorized: Session Token received");
            AppLogger.INSTANCE.debug(TAG, "Authorized: RTS Token received");
            // Must follow saveSession: updateAuthHeader reads the token from AccountPrefs, and if
            // the order were reversed the header would keep the previous token.
            updateAuthHeader();

            return new SharingClient.AuthResult(true, null);
        }
        catch (XwsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Same request flow as authenticateGoogle, but the JSON is built from the password with no
     * token. Here 400 means InvalidPassword, and the error body is not read.
     */
    SharingClient.AuthResult authenticateWithPassword(String password) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "authenticateWithPassword");
        HttpURLConnection connection = null;
        try {
            JSONObject json = AccountPrefs.sharedInstance.getAuthAccount(password, (String) null);
            connection = openConnection4(authenticateUrl(), "POST", json.toString());
            int responseCode = connection.getResponseCode();
            if (responseCode == 400) {
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.BadRequest, ErrorInfo.ErrorCode.InvalidPassword));
            }
            else if (responseCode == 404) {
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.NotFound, ErrorInfo.ErrorCode.AccountNotFound));
            }
            else if (responseCode != 201) {
                String journalError = connection.getURL().toString() + " : HTTP Error Code : " + Integer.toString(responseCode);
                throw new XwsException(ErrorInfo.ErrorType.Server, new Exception(journalError));
            }
            JSONObject account = JsonUtils.parseJsonObject(readResponseBody(connection));
            AccountPrefs.sharedInstance.saveSession(account);
            AppLogger.INSTANCE.debug(TAG, "Authorized: Session Token received");
            AppLogger.INSTANCE.debug(TAG, "Authorized: RTS Token received");
            updateAuthHeader();
            return new SharingClient.AuthResult(true, null);
        }
        catch (XwsException e) {
            throw e;
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Sends PUT to the session endpoint with no body, using the header that isLinked has just
     * built. Only a 201 saves the new tokens, rebuilds the header and sets sessionUpdated. Any
     * other status, or no logged-in user, returns false without throwing.
     */
    boolean updateSession() throws XwsException {
        if(AccountPrefs.sharedInstance.isLoggedIn()){
            // Short-circuits every call after the first success on this instance, even if the
            // tokens saved then have since expired on the server.
            if(sessionUpdated){
                AppLogger.INSTANCE.debug(TAG, "session already updated");
                return true;
            }
            AppLogger.INSTANCE.debug(TAG, "updateSession");
            HttpURLConnection connection = null;
            try {
                connection = openConnection4(sessionUrl(), "PUT", null);
                int responseCode = connection.getResponseCode();
                if (responseCode == 201) {
                    JSONObject session = JsonUtils.parseJsonObject(readResponseBody(connection));
                    AccountPrefs.sharedInstance.saveTokens(session);
                    AppLogger.INSTANCE.debug(TAG, "Updated: Session Token received");
                    AppLogger.INSTANCE.debug(TAG, "Updated: RTS Token received");
                    updateAuthHeader();
                    sessionUpdated = true;
                    return true;
                }
            }
            catch (Exception e) {
                throw new XwsException(ErrorInfo.ErrorType.Internal, e);
            }
            finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return false;
    }

    /**
     * Posts the given JSON to the users collection. A 400 maps to AccountAlreadyExists. A 201
     * saves the returned identity and then signs in right away with a credential taken from the
     * same JSON. Any other status falls through to a failed AuthResult with null ErrorInfo.
     */
    SharingClient.AuthResult createAccount(JSONObject json) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "accountCreate new");
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(usersUrl(), "POST", json.toString());
            int responseCode = connection.getResponseCode();
            if (responseCode == 400) {
                try {

                    InputStream bis = new BufferedInputStream(connection.getErrorStream());
                    BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                    String result = "";
                    do{
                        String line = r.readLine();
                        result += line;
                    }while(r.ready());
                    AppLogger.INSTANCE.debug(TAG, "accountCreate new 400: " + result);
                    bis.close();
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.BadRequest, ErrorInfo.ErrorCode.AccountAlreadyExists));
            }
            if (responseCode == 201) {
                JSONObject result = JsonUtils.parseJsonObject(readResponseBody(connection));
                AccountPrefs.sharedInstance.saveIdentity(result);
                // The provider value picks the sign-in path: the literal compared here uses the
                // password field, and any other value, including a missing provider, uses
                // access_token. The AuthResult of that call is not inspected, so success is
                // returned whenever the creation call succeeded.
                if(json.optString("provider").equals("xodo")){
                    authenticateWithPassword(json.optString("password"));
                }
                else{
                    authenticateGoogle(json.optString("access_token"));
                }
                return new SharingClient.AuthResult(true, null);
            }
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new SharingClient.AuthResult(false, null);
    }

    /**
     * Same as updateAccount(json, true), so the username returned by the server is kept.
     */
    void updateAccount(JSONObject json) throws XwsException {
        updateAccount(json, true);
    }

    /**
     * Does nothing when no user is logged in. Otherwise it links, sends the JSON as a PUT to the
     * current user's URL, and stores the parsed response as the profile.
     */
    void updateAccount(JSONObject json, boolean allowChange) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "accountUpdate");
        if (!AccountPrefs.sharedInstance.isLoggedIn()) {
            return;
        }

        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(currentUserUrl(), "PUT", json.toString());
            // The status is not checked. readResponseBody throws for error statuses, so those end
            // as an Internal XwsException.
            JSONObject result = JsonUtils.parseJsonObject(readResponseBody(connection));
            // With allowChange false, the username is removed before saveProfile, so this response
            // gives the saved profile no username value.
            if(!allowChange){
                if(result.has("username")){
                    result.remove("username");
                }
            }
            AccountPrefs.sharedInstance.saveProfile(result);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds a form body in the JSONObject's key order. Values are read with getString and
     * URL-encoded with the platform default charset; key names are not encoded. For example,
     * {"a":"x y","b":"1"} becomes "a=x+y&b=1". An empty object yields "".
     */
    String encodeForm(JSONObject json){
        boolean first = true;
        String result = "";
        for (Iterator<String> iter = json.keys(); iter.hasNext();) {
            String name = iter.next();
            try {
                String value = json.getString(name);
                result += ((first ? "" : "&") + name + "=" + URLEncoder.encode(value));
                // The flag changes only after a successful append, so a skipped key never produces
                // a leading "&".
                first = false;
            } catch (JSONException e) {
                // ignore keys not found in JSONObject
            }
        }
        return result;

    }

    /**
     * Registers a new identity by posting form-encoded fields rather than JSON. 400 maps to
     * AccountAlreadyExists, 201 saves timestamps and signs in as createAccount does, and 500 or
     * any other status returns a failed AuthResult with null ErrorInfo.
     */
    SharingClient.AuthResult createIdentity(JSONObject json) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "identityCreate");
        HttpURLConnection connection = null;
        try {
            // Changes the caller's JSONObject in place. getString throws when created_by is
            // missing, and that JSONException ends as an Internal XwsException before any request
            // is made.
            String email = json.getString("created_by");
            json.remove("created_by");
            json.remove("username");
            json.put("created_by", email);
            // Carries the current header as a form field with its scheme word changed, e.g.
            // "Bearer abc" becomes "User abc". A Basic header contains no "Bearer", so it is sent
            // unchanged.
            json.put("authorization", authHeader.replace("Bearer", "User"));

            String jsonBody = encodeForm(json);

            connection = openConnectionWithType(identitiesUrl(), "POST", jsonBody, "application/x-www-form-urlencoded");
            int responseCode = connection.getResponseCode();
            if (responseCode == 400) {
                InputStream bis = new BufferedInputStream(connection.getErrorStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                do{
                    String line = r.readLine();
                    AppLogger.INSTANCE.debug(getClass().getName(), line);
                }while(r.ready());
                return new SharingClient.AuthResult(false, new ErrorInfo(ErrorInfo.ErrorType.BadRequest, ErrorInfo.ErrorCode.AccountAlreadyExists));
            }
            else if (responseCode == 201) {
                JSONObject result = JsonUtils.parseJsonObject(readResponseBody(connection));
                AccountPrefs.sharedInstance.saveTimestamps(result);
                if(json.optString("provider").equals("xodo")){
                    authenticateWithPassword(json.optString("password"));
                }
                else{
                    authenticateGoogle(json.optString("access_token"));
                }
                return new SharingClient.AuthResult(true, null);
            }
            else if(responseCode == 500){
                InputStream bis = new BufferedInputStream(connection.getErrorStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                do{
                    String line = r.readLine();
                    AppLogger.INSTANCE.debug(getClass().getName(), line);
                }while(r.ready());
            }
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new SharingClient.AuthResult(false, null);
    }

    /**
     * Returns false without a request unless a provider passes the af.e check, the account is
     * upgraded and the provider equals the literal below. It then lists the identities and saves
     * verification data for the first matching entry whose email equals the stored email.
     */
    boolean queryXodoIdentity() throws XwsException {
        String provider = AccountPrefs.sharedInstance.getProvider();
        if (af.e(provider) || !AccountPrefs.sharedInstance.isUpgraded() || !provider.equals("xodo")) {
            return false;
        }

        AppLogger.INSTANCE.debug(TAG, "identityQuery");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(identitiesUrl(), "GET", null);
            int responseCode = connection.getResponseCode();
            // This try has no separate XwsException clause, so the Server exception thrown here is
            // caught below and rethrown wrapped as Internal, with the Server exception as its
            // cause.
            if (responseCode != 200) {
                String journalError = identitiesUrl() + " : HTTP Error Code : " + Integer.toString(responseCode);
                throw new XwsException(ErrorInfo.ErrorType.Server, new Exception(journalError));
            }
            JSONArray jsonOut = JsonUtils.parseJsonArray(readResponseBody(connection));
            Iterable<JSONObject> identities = JsonUtils.toJsonObjectSet(jsonOut);
            // An entry qualifies only when its provider equals the literal and both its email and
            // created_by pass the af.e checks. The first qualifying entry whose email also matches
            // returns true.
            for (JSONObject json : identities) {
                if(json.optString("provider").equals("xodo")){
                    if(!af.e(json.optString("email"))) {
                        if(!af.e(json.optString("created_by"))) {
                            String email = json.optString("email");
                            if (email.equals(AccountPrefs.sharedInstance.getEmail())) {
                                AccountPrefs.sharedInstance.saveVerification(json);
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Lists the identities after the same upgrade check, then scans them in the order
     * JsonUtils.toJsonObjectSet yields them.
     */
    String queryGoogleEmail() throws XwsException {
        String provider = AccountPrefs.sharedInstance.getProvider();
        // Unlike queryXodoIdentity, this has no provider match. The email of the first
        // qualifying google identity is returned, or null when there is none.
        if (af.e(provider) || !AccountPrefs.sharedInstance.isUpgraded()) {
            return null;
        }

        AppLogger.INSTANCE.debug(TAG, "identityQuery");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(identitiesUrl(), "GET", null);
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                String journalError = identitiesUrl() + " : HTTP Error Code : " + Integer.toString(responseCode);
                throw new XwsException(ErrorInfo.ErrorType.Server, new Exception(journalError));
            }
            JSONArray jsonOut = JsonUtils.parseJsonArray(readResponseBody(connection));
            Iterable<JSONObject> identities = JsonUtils.toJsonObjectSet(jsonOut);
            for (JSONObject json : identities) {
                if(json.optString("provider").equals("google")){
                    if(!af.e(json.optString("email"))) {
                        if(!af.e(json.optString("created_by"))) {
                            return json.optString("email");
                        }
                    }
                }
            }

            return null;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Lists the identities, then sends DELETE for the first google entry that qualifies, using the
     * same checks as queryGoogleEmail. It returns true on 200, 201 or 204, and false if the delete
     * fails or no entry qualifies. Only that first entry is ever tried.
     */
    boolean deleteGoogleIdentity() throws XwsException {
        String provider = AccountPrefs.sharedInstance.getProvider();
        if (af.e(provider) || !AccountPrefs.sharedInstance.isUpgraded()) {
            return false;
        }

        AppLogger.INSTANCE.debug(TAG, "deleteGoogleIdentity");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(identitiesUrl(), "GET", null);
            int responseCode = connection.getResponseCode();
            if (responseCode != 200) {
                String journalError = identitiesUrl() + " : HTTP Error Code : " + Integer.toString(responseCode);
                throw new XwsException(ErrorInfo.ErrorType.Server, new Exception(journalError));
            }
            JSONArray jsonOut = JsonUtils.parseJsonArray(readResponseBody(connection));
            Iterable<JSONObject> identities = JsonUtils.toJsonObjectSet(jsonOut);
            for (JSONObject json : identities) {
                if(json.optString("provider").equals("google")){
                    if(!af.e(json.optString("email"))) {
                        if(!af.e(json.optString("created_by"))) {
                            // The listing connection is closed before the variable is reused,
                            // because finally disconnects only the connection the variable holds
                            // at the end.
                            connection.disconnect();
                            // An empty string, unlike null, makes openConnectionWithType set a
                            // Content-Type and write a zero-length body.
                            connection = openConnection4(identitiesUrl() + "/" + json.optString("id"), "DELETE", "");
                            responseCode = connection.getResponseCode();
                            if ((responseCode == 200) || (responseCode == 201) || (responseCode == 204)) {
                                return true;
                            }
                            else{
                                InputStream bis = new BufferedInputStream(connection.getErrorStream());
                                BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                                do{
                                    String line = r.readLine();
                                    AppLogger.INSTANCE.debug(getClass().getName(), line);
                                }while(r.ready());
                                return false;
                            }
                        }
                    }
                }
            }

            return false;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends DELETE to the session endpoint with an empty body and treats 200, 201 or 204 as
     * success. It does not reset sessionUpdated or the header.
     */
    boolean revokeAllSessions() throws XwsException {
        String provider = AccountPrefs.sharedInstance.getProvider();
        if (af.e(provider) || !AccountPrefs.sharedInstance.isUpgraded()) {
            return false;
        }

        AppLogger.INSTANCE.debug(TAG, "revokeAllSessions");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(sessionUrl(), "DELETE", "");
            int responseCode = connection.getResponseCode();
            if ((responseCode == 200) || (responseCode == 201) || (responseCode == 204)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends PUT to this identity's URL with the flag as a query parameter and no body, e.g.
     * ".../identities/{identityId}?resendVerification=true". Only a 200 counts as success.
     */
    boolean resendVerification(boolean resend) throws XwsException {

        if(!AccountPrefs.sharedInstance.isLoggedIn()){
            return false;
        }
        AppLogger.INSTANCE.debug(TAG, "identityUpdate");
        ensureLinked();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("resendVerification", Boolean.toString(resend));

        HttpURLConnection connection = null;
        try {
            connection = openConnection4(buildUrlWithParams(identityUrl(), params), "PUT", null);
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends PUT to the identity URL with both passwords as JSON. Only 200 returns true. Any other
     * status reads the error body as JSON, and a body whose "code" is 401 raises InvalidPassword;
     * any other code returns false.
     */
    boolean changePassword(String oldPassword, String newPassword) throws XwsException {

        if(!AccountPrefs.sharedInstance.isLoggedIn()){
            return false;
        }
        AppLogger.INSTANCE.debug(TAG, "identityUpdate");
        ensureLinked();
        JSONObject json;
        try {

            json = new JSONObject();
            json.put("currentPassword", oldPassword);
            json.put("password", newPassword);

        } catch (JSONException e) {
            // A JSONException while building the body returns false instead of throwing.
            return false;
        }

        HttpURLConnection connection = null;
        try {
            connection = openConnection4(identityUrl(), "PUT", json.toString());
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                return true;
            } else {
                InputStream bis = new BufferedInputStream(connection.getErrorStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(bis));
                String result = "";
                do {
                    String line = r.readLine();
                    result += line;
                } while (r.ready());
                // An error body that is not valid JSON throws here and ends as an Internal
                // XwsException.
                JSONObject response = new JSONObject(result);
                if (response.has("code")) {
                    if (response.getInt("code") == 401) {

                        // currentPassword was invalid
                        XwsException e = new XwsException(ErrorInfo.ErrorType.Internal, new Exception());
                        // The catch clause below wraps this exception as well, so the caller
                        // receives an Internal XwsException whose cause carries the
                        // InvalidPassword info.
                        e.info = new ErrorInfo(ErrorInfo.ErrorType.Internal, ErrorInfo.ErrorCode.InvalidPassword);
                        throw (e);
                    }
                }
            }
            return false;
        } catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Lists the account's documents with a GET to the documents collection. The status is not
     * checked; error statuses surface through readResponseBody as an Internal XwsException.
     */
    JSONArray getAccountDocuments() throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "accountGetDocuments");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentsUrl(null), "GET", null);
            return JsonUtils.parseJsonArray(readResponseBody(connection));
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Skips ensureLinked, so it can run before any sign-in. The platform is fixed in the query
     * string.
     */
    JSONObject queryServerVersion() throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "serverQuery");
        HttpURLConnection connection = null;
        try {
            String url = baseUrl + "version?platform=android";
            connection = openConnection4(url, "GET", null);
            JSONObject versionInfo = JsonUtils.parseJsonObject(readResponseBody(connection));
            return versionInfo;
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns without a request for a document that already has an id. Otherwise it posts the
     * document's summary JSON and hands the server's response to setData.
     */
    void createDocument(SharedDocument document) throws XwsException {
        if (document.getId() != null) {
            return;
        }

        AppLogger.INSTANCE.debug(TAG, "documentCreate");
        ensureLinked();
        JSONObject json = document.toSummaryJson();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentsUrl(null), "POST", json.toString());
            JSONObject response = JsonUtils.parseJsonObject(readResponseBody(connection));
            document.setData(response);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The body is always {"state":"active"}, whatever other fields the document holds; the
     * server's reply is merged into the document.
     */
    void updateDocument(SharedDocument document) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "documentUpdate");
        ensureLinked();
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "state", "active");
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentsUrl(document), "PUT", json.toString());
            JSONObject response = JsonUtils.parseJsonObject(readResponseBody(connection));
            document.mergeData(response);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns without a request when the document has no id, because documentsUrl would otherwise
     * insert "null" into the path.
     */
    void deleteDocument(SharedDocument document) throws XwsException {
        if (document.getId() == null) {
            return;
        }

        AppLogger.INSTANCE.debug(TAG, "documentDelete");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentsUrl(document), "DELETE", null);
            // The body is read and discarded so that an error status raises an exception through
            // getInputStream.
            readResponseBody(connection);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Fetches the document's collaborators from the collaborator sub-path as a JSON array.
     */
    JSONArray getDocumentUsers(SharedDocument document) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "documentGetUsers");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(collaboratorsUrl(document), "GET", null);
            return JsonUtils.parseJsonArray(readResponseBody(connection));
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts the user's JSON to the document's collaborator collection and replaces the user's JSON
     * with the server's reply.
     */
    void addDocumentUser(SharedDocument document, ShareUser user) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "documentUserAdd");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(collaboratorsUrl(document), "POST", user.toJson().toString());
            JSONObject response = JsonUtils.parseJsonObject(readResponseBody(connection));
            user.setJson(response);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Skips the request for a user that has no id. The URL is built from the user's own document
     * id and user id.
     */
    void deleteDocumentUser(SharedDocument document, ShareUser user) throws XwsException {
        if (user.getId() == null) {
            return;
        }

        AppLogger.INSTANCE.debug(TAG, "documentUserDelete");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentUserUrl(user), "DELETE", null);
            readResponseBody(connection);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends only email, permission and author, plus activity_notification when the user is the
     * owner. The reply is merged into the user rather than replacing its JSON.
     */
    void updateDocumentUser(SharedDocument document, ShareUser user) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "documentUserUpdate");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            JSONObject in = user.toJson();
            JSONObject out = new JSONObject();
            JsonUtils.copyMissingField(out, in, "email");
            JsonUtils.copyMissingField(out, in, "permission");
            JsonUtils.copyMissingField(out, in, "author");
            if (user.isOwner()) {
                JsonUtils.copyMissingField(out, in, "activity_notification");
            }
            connection = openConnection4(documentUserUrl(user), "PUT", out.toString());
            JSONObject response = JsonUtils.parseJsonObject(readResponseBody(connection));
            user.mergeJson(response);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts the given JSON to the document's email sub-path. The reply body is read only so that
     * error statuses raise an exception.
     */
    void emailDocument(SharedDocument document, JSONObject json) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "documentEmail");
        ensureLinked();
        HttpURLConnection connection = null;
        try {
            connection = openConnection4(documentEmailUrl(document), "POST", json.toString());
            readResponseBody(connection);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A null username makes queryAccount use the current user's URL.
     */
    private void queryCurrentAccount() throws XwsException {
        queryAccount(null);
    }

    /**
     * Unlike the other account calls, it does not call ensureLinked, so it uses whatever header is
     * set. The result is passed to SharingClient.storeSession.
     */
    public void queryAccount(String username) throws XwsException {
        AppLogger.INSTANCE.debug(TAG, "accountQuery");

        HttpURLConnection connection = null;
        try {
            String url = (username == null) ? currentUserUrl() : userUrl(username);
            connection = openConnection4(url, "GET", null);
            JSONObject result = JsonUtils.parseJsonObject(readResponseBody(connection));
            // For a named user, the username is stored as displayName instead; getString throws
            // when the reply has no username, which ends as Internal.
            if(username != null) {
                result.put("displayName", result.getString("username"));
                result.remove("username");
            }
            SharingClient.instance.storeSession(result);
        }
        catch (Exception e) {
            throw new XwsException(ErrorInfo.ErrorType.Internal, e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Every caller that sends a body through this path sends it as JSON.
     */
    HttpURLConnection openConnection4(String urlString, String method, String json) throws Exception {
       return openConnectionWithType(urlString, method, json, "application/json");
    }

    /**
     * Opens and configures the connection, writes the body when one is given, and fetches the
     * status before returning. Callers therefore receive a connection whose request has already
     * been sent. A null body means no Content-Type and no output stream.
     */
    HttpURLConnection openConnectionWithType(String urlString, String method, String jsonStr, String contentType) throws Exception {
        AppLogger.INSTANCE.debug(TAG, "getURLConnection: " + urlString + " | " + method);
        AppLogger.INSTANCE.debug(TAG, "getURLConnection jsonStr length: " + (jsonStr == null ? 0 : jsonStr.length()));

        HttpURLConnection connection = null;
        URL url = new URL(urlString);
        connection = (HttpURLConnection) url.openConnection();

        connection.setRequestMethod(method);
        connection.setUseCaches(false);
        // Connect timeout of 60 seconds and read timeout of 300 seconds, both in milliseconds.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(300000);
        connection.setDoInput(true);

        // Sent even when no header has been built yet, so the first requests of a fresh instance
        // go out with whatever value the field holds.
        connection.setRequestProperty("Authorization", authHeader);
        if (jsonStr != null) {
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", contentType);
            // Encoded to bytes once, so the same array sets the fixed length and is written to the
            // stream.
            byte[] body = jsonStr.getBytes("UTF-8");
            if (af.g()) {
                // The body is sent as UTF-8 bytes, so the fixed length is the byte count rather
                // than the char count.
                connection.setFixedLengthStreamingMode(body.length);
            }
            else {
                // A chunk length of 0 makes HttpURLConnection use its default chunk size.
                connection.setChunkedStreamingMode(0);
            }
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            os.write(body);

            os.flush();
            os.close();
        }
        // getResponseCode sends the request and reads the response headers. This is also what
        // makes GET requests with no body go out inside this method.
        AppLogger.INSTANCE.debug(TAG, "getResponseCode: " + connection.getResponseCode());
        return connection;
    }

    /**
     * getInputStream throws an IOException for 4xx and 5xx statuses, so any caller that reads the
     * body without checking the status turns server errors into Internal XwsExceptions.
     */
    String readResponseBody(HttpURLConnection connection) throws Exception {
        String responseString = DeviceUtils.readStream(connection.getInputStream());
        AppLogger.INSTANCE.debug(TAG, "getURLResponseBody length: " + (responseString == null ? 0 : responseString.length()));
        return responseString;
    }

    /**
     * Collection URL for identities; all the URL helpers below build on baseUrl the same way.
     */
    private String identitiesUrl() {
        return baseUrl + "identities";
    }

    /**
     * Appends the stored identity id, e.g. ".../identities/{identityId}".
     */
    private String identityUrl() {
        return identitiesUrl() + "/" + AccountPrefs.sharedInstance.getIdentityId();
    }

    private String authenticateUrl() {
        return baseUrl + "authenticate";
    }

    private String sessionUrl() {
        return baseUrl + "session";
    }

    private String usersUrl() {
        return baseUrl + "users";
    }

    /**
     * When logged in, this gives ".../users/{id}"; otherwise it gives the bare users collection.
     */
    private String currentUserUrl() {
        String url = baseUrl + "users";
        if (AccountPrefs.sharedInstance.isLoggedIn()) {
            url += "/" + AccountPrefs.sharedInstance.getId();
        }
        return url;
    }

    /**
     * Appends the username only when logged in; otherwise it returns the bare users collection
     * URL.
     */
    private String userUrl(String username) {
        String url = baseUrl + "users";
        if (AccountPrefs.sharedInstance.isLoggedIn()) {
            url += "/" + username;
        }
        return url;
    }

    /**
     * A null document gives the collection URL, and any other document gives ".../docs/{id}".
     */
    private String documentsUrl(SharedDocument document) {
        String url = baseUrl + "docs";
        if (document != null) {
            url += "/" + document.getId();
        }
        return url;
    }

    private String collaboratorsUrl(SharedDocument document) {
        return documentsUrl(document) + "/collaborator";
    }

    /**
     * Produces ".../docs/{documentId}/collaborator/{userId}" from the user's own fields.
     */
    private String documentUserUrl(ShareUser user) {
        return documentsUrl(null) + "/" + user.getDocumentId() + "/collaborator/" + user.getId();
    }

    private String documentEmailUrl(SharedDocument document) {
        return documentsUrl(document) + "/email";
    }

    /**
     * Kept as a single entry point, so every document and identity call refreshes the session, and
     * may fetch the account, before its own request.
     */
    private void ensureLinked() throws XwsException {
        linkAccount();
    }

    /**
     * Uri.Builder encodes each name and value as it appends them. Parameters follow HashMap
     * iteration order, which has no fixed order.
     */
    private static String buildUrlWithParams(String url, HashMap<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String name = param.getKey();
            String value = param.getValue();
            builder.appendQueryParameter(name, value);
        }
        return builder.toString();
    }

    /**
     * Chooses the Authorization scheme from the stored provider. An account that is not upgraded,
     * or whose provider is unknown or fails the af.e check, uses Basic credentials; an upgraded
     * account with either known provider uses its Bearer session token.
     */
    private void updateAuthHeader() {
        String provider = AccountPrefs.sharedInstance.getProvider();

        // af.e is checked first, so equals is never called on a provider that failed that check.
        if (af.e(provider) || !AccountPrefs.sharedInstance.isUpgraded() || (!provider.equals("xodo") && !provider.equals("google"))) {
            // NO_WRAP keeps the Base64 text on one line, as a header value requires. For example,
            // id "7" and password "pw" give "Basic Nzpwdw==".
            authHeader = "Basic " + Base64.encodeToString((AccountPrefs.sharedInstance.getId() + ":" + AccountPrefs.sharedInstance.getPassword()).getBytes(), Base64.NO_WRAP);
        }
        else{
            authHeader = "Bearer " + AccountPrefs.sharedInstance.getSessionToken();
        }
        // Logs only the text before the first space, e.g. "Basic" or "Bearer", so the credential
        // part is not written to the log.
        AppLogger.INSTANCE.debug(TAG, "AuthHeader: " + authHeader.substring(0, authHeader.indexOf(' ')));
    }


}
