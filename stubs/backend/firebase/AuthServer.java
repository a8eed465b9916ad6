// Stands in for the auth service the client signs in with: it keeps email/password accounts in
// memory, checks sign-ins, issues id and refresh tokens and the custom tokens the app's own server
// hands its users, and records password changes and the verification emails it was asked to send.
package backend.firebase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AuthServer {

    /**
     * A refused request; the code is the service's error name, e.g. EMAIL_EXISTS.
     */
    public static final class AuthServerException extends Exception {
        private final String code;

        AuthServerException(String code) {
            super(code);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * An account as the service holds it.
     */
    public static final class Account {
        public final String uid;
        public final String email;
        public final long createdAt;
        String password;
        long lastSignInAt;
        boolean emailVerified;
        int verificationEmailsSent;

        Account(String uid, String email, String password, long createdAt) {
            this.uid = uid;
            this.email = email;
            this.password = password;
            this.createdAt = createdAt;
            this.lastSignInAt = createdAt;
        }

        public long getLastSignInAt() {
            return lastSignInAt;
        }

        public boolean isEmailVerified() {
            return emailVerified;
        }

        public int getVerificationEmailsSent() {
            return verificationEmailsSent;
        }
    }

    private static final AuthServer INSTANCE = new AuthServer();

    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> customTokens = new HashMap<>();

    public static AuthServer getInstance() {
        return INSTANCE;
    }

    public synchronized Account createAccount(String email, String password) throws AuthServerException {
        if (email == null || !email.contains("@")) {
            throw new AuthServerException("INVALID_EMAIL");
        }
        if (password == null || password.length() < 6) {
            throw new AuthServerException("WEAK_PASSWORD");
        }
        if (accountsByEmail.containsKey(email.toLowerCase())) {
            throw new AuthServerException("EMAIL_EXISTS");
        }
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""), email, password, System.currentTimeMillis());
        accountsByEmail.put(email.toLowerCase(), account);
        accountsByUid.put(account.uid, account);
        return account;
    }

    public synchronized Account signIn(String email, String password) throws AuthServerException {
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase());
        if (account == null) {
            throw new AuthServerException("EMAIL_NOT_FOUND");
        }
        if (!account.password.equals(password)) {
            throw new AuthServerException("INVALID_PASSWORD");
        }
        account.lastSignInAt = System.currentTimeMillis();
        return account;
    }

    /**
     * A token that signs the user uid in, for the app's own server to hand its user.
     */
    public synchronized String createCustomToken(String uid) {
        String token = UUID.randomUUID().toString();
        customTokens.put(token, uid);
        return token;
    }

    /**
     * The account of a custom token's user, made on its first sign-in.
     */
    public synchronized Account signInWithCustomToken(String token) throws AuthServerException {
        String uid = customTokens.get(token);
        if (uid == null) {
            throw new AuthServerException("INVALID_CUSTOM_TOKEN");
        }
        Account account = accountsByUid.get(uid);
        if (account == null) {
            account = new Account(uid, null, null, System.currentTimeMillis());
            accountsByUid.put(uid, account);
        }
        account.lastSignInAt = System.currentTimeMillis();
        return account;
    }

    public synchronized Account getAccount(String uid) throws AuthServerException {
        Account account = accountsByUid.get(uid);
        if (account == null) {
            throw new AuthServerException("USER_NOT_FOUND");
        }
        return account;
    }

    /**
     * "password" for an email with an account, none otherwise.
     */
    public synchronized List<String> providersFor(String email) {
        if (email != null && accountsByEmail.containsKey(email.toLowerCase())) {
            return new ArrayList<>(Arrays.asList("password"));
        }
        return Collections.emptyList();
    }

    public synchronized String issueIdToken(String uid) throws AuthServerException {
        if (!accountsByUid.containsKey(uid)) {
            throw new AuthServerException("USER_NOT_FOUND");
        }
        String token = UUID.randomUUID().toString();
        idTokens.put(token, uid);
        return token;
    }

    public synchronized String issueRefreshToken(String uid) throws AuthServerException {
        getAccount(uid);
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, uid);
        return token;
    }

    /**
     * A new id token for the user the refresh token was issued to.
     */
    public synchronized String refreshIdToken(String refreshToken) throws AuthServerException {
        String uid = refreshTokens.get(refreshToken);
        if (uid == null) {
            throw new AuthServerException("INVALID_REFRESH_TOKEN");
        }
        return issueIdToken(uid);
    }

    /**
     * The uid an id token was issued to, or null.
     */
    public synchronized String verifyIdToken(String token) {
        return idTokens.get(token);
    }

    public synchronized void setPassword(String uid, String password) throws AuthServerException {
        Account account = accountsByUid.get(uid);
        if (account == null) {
            throw new AuthServerException("USER_NOT_FOUND");
        }
        if (password == null || password.length() < 6) {
            throw new AuthServerException("WEAK_PASSWORD");
        }
        account.password = password;
    }

    public synchronized void sendVerificationEmail(String uid) throws AuthServerException {
        Account account = accountsByUid.get(uid);
        if (account == null) {
            throw new AuthServerException("USER_NOT_FOUND");
        }
        account.verificationEmailsSent++;
    }
}
