// Stand-in for the app's sharing and collaboration web service (the base URL that
// app/cloud/WebServiceClient holds), written from what WebServiceClient, FileUploader and
// SharedDocument send and read: accounts and identities, sessions, the version check, shared
// documents, their collaborators and e-mails, and the upload URLs it hands out. It keeps all of
// this in its own state; nothing leaves this machine (e-mails go to an outbox).
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import backend.firebase.AuthServer;

public class SharingServer extends LoopbackServer {
    private static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;
    private static final String PREFIX = "/v1/";

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> identities = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final Map<String, JsonObject> documents = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> collaborators = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> confirmations = new LinkedHashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private String minimumVersion = "0";
    private String currentVersion = "0";

    /** The base URL the client appends its paths to. */
    public String baseUrl() {
        return origin() + PREFIX;
    }

    /** Versions the version query reports; the client forces an update below the minimum. */
    public synchronized void setVersions(String minimum, String current) {
        minimumVersion = minimum;
        currentVersion = current;
    }

    /** The shared documents as the service holds them. */
    public synchronized List<JsonObject> documents() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject doc : documents.values()) {
            result.add(document(doc));
        }
        return result;
    }

    /** The collaborator records of one document. */
    public synchronized List<JsonObject> collaborators(String documentId) {
        List<JsonObject> result = new ArrayList<>();
        if (collaborators.containsKey(documentId)) {
            for (JsonObject record : collaborators.get(documentId).values()) {
                result.add(record.deepCopy());
            }
        }
        return result;
    }

    /** The e-mails the service would have sent: share notices and verification mails. */
    public synchronized List<JsonObject> outbox() {
        return new ArrayList<>(outbox);
    }

    @Override
    protected synchronized void serve(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) {
            sendJson(ex, 404, error(404, "not found"));
            return;
        }
        String[] p = path.substring(PREFIX.length()).split("/");
        String method = ex.getRequestMethod();
        byte[] body = readBody(ex);
        String res = p[0];
        int n = p.length;

        if (res.equals("version") && method.equals("GET")) {
            JsonObject version = new JsonObject();
            version.addProperty("platform", query(ex).get("platform"));
            version.addProperty("minimum", minimumVersion);
            version.addProperty("current", currentVersion);
            version.addProperty("details_url", baseUrl() + "version");
            sendJson(ex, 200, version);
            return;
        }
        if (res.equals("authenticate") && method.equals("POST")) {
            authenticate(ex, json(body));
            return;
        }
        if (res.equals("users") && n == 1 && method.equals("POST")) {
            createUser(ex, json(body));
            return;
        }
        if (res.equals("uploads") && n == 3) {
            upload(ex, method, p[1], p[2], body);
            return;
        }

        String userId = authorizedUser(ex, body);
        if (userId == null) {
            sendJson(ex, 401, error(401, "not signed in"));
            return;
        }
        JsonObject user = users.get(userId);

        if (res.equals("session")) {
            if (method.equals("PUT")) {
                // a Basic caller has no session yet: its password identity is the provider
                JsonObject current = sessions.get(bearer(ex));
                sendJson(ex, 201, newSession(userId, current == null ? "xodo" : str(current, "provider")));
            } else if (method.equals("DELETE")) {
                sessions.values().removeIf(s -> s.get("user_id").getAsString().equals(userId));
                send(ex, 204, null, null);
            } else {
                sendJson(ex, 405, error(405, method));
            }
        } else if (res.equals("users")) {
            users(ex, method, n == 1 ? userId : p[1], user, body);
        } else if (res.equals("identities")) {
            identities(ex, method, n == 1 ? null : p[1], user, body);
        } else if (res.equals("docs")) {
            docs(ex, method, p, user, body);
        } else {
            sendJson(ex, 404, error(404, "not found"));
        }
    }

    private void authenticate(HttpExchange ex, JsonObject request) throws Exception {
        String provider = str(request, "provider");
        JsonObject identity = null;
        if (provider.equals("xodo")) {
            identity = findIdentity("xodo", "email", str(request, "email"));
            if (identity != null && !str(identity, "_password").equals(str(request, "password"))) {
                sendJson(ex, 400, error(400, "invalid password"));
                return;
            }
        } else if (provider.equals("google")) {
            if (str(request, "access_token").isEmpty()) {
                sendJson(ex, 400, error(400, "no access token"));
                return;
            }
            identity = findIdentity("google", "email", email(provider, request));
        } else {
            sendJson(ex, 400, error(400, "unknown provider"));
            return;
        }
        if (identity == null) {
            sendJson(ex, 404, error(404, "no account"));
            return;
        }
        sendJson(ex, 201, newSession(str(identity, "user_id"), provider));
    }

    private void createUser(HttpExchange ex, JsonObject request) throws Exception {
        String provider = str(request, "provider");
        String problem = checkNewIdentity(provider, request);
        if (problem != null) {
            sendJson(ex, 400, error(400, problem));
            return;
        }
        String now = now();
        JsonObject user = new JsonObject();
        user.addProperty("id", newId());
        String username = str(request, "username");
        String email = email(provider, request);
        user.addProperty("username", username.isEmpty() ? email : username);
        user.addProperty("email", email);
        user.addProperty("created_at", now);
        user.addProperty("updated_at", now);
        users.put(str(user, "id"), user);
        JsonObject identity = addIdentity(str(user, "id"), provider, request);
        JsonObject result = identityView(identity);
        result.addProperty("id", str(user, "id"));
        sendJson(ex, 201, result);
    }

    private void users(HttpExchange ex, String method, String key, JsonObject user, byte[] body) throws Exception {
        if (method.equals("PUT")) {
            if (!key.equals(str(user, "id"))) {
                sendJson(ex, 403, error(403, "not this user"));
                return;
            }
            JsonObject changes = json(body);
            for (String field : new String[]{"username", "email", "first_name", "last_name", "timezone"}) {
                if (changes.has(field)) {
                    user.add(field, changes.get(field));
                }
            }
            user.addProperty("updated_at", now());
            sendJson(ex, 200, user);
            return;
        }
        if (!method.equals("GET")) {
            sendJson(ex, 405, error(405, method));
            return;
        }
        // a confirmation id from a verification mail verifies its identity
        String confirmed = confirmations.remove(key);
        if (confirmed != null && identities.containsKey(confirmed)) {
            JsonObject identity = identities.get(confirmed);
            identity.addProperty("verified", true);
            sendJson(ex, 200, users.get(str(identity, "user_id")));
            return;
        }
        for (JsonObject candidate : users.values()) {
            if (key.equals(str(candidate, "id")) || key.equals(str(candidate, "username"))) {
                sendJson(ex, 200, candidate);
                return;
            }
        }
        sendJson(ex, 404, error(404, "no such user"));
    }

    private void identities(HttpExchange ex, String method, String id, JsonObject user, byte[] body) throws Exception {
        String userId = str(user, "id");
        if (id == null && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject identity : identities.values()) {
                if (str(identity, "user_id").equals(userId)) {
                    list.add(identityView(identity));
                }
            }
            sendJson(ex, 200, list);
            return;
        }
        if (id == null && method.equals("POST")) {
            JsonObject request = form(body);
            String provider = str(request, "provider");
            String problem = checkNewIdentity(provider, request);
            if (problem != null) {
                sendJson(ex, 400, error(400, problem));
                return;
            }
            sendJson(ex, 201, identityView(addIdentity(userId, provider, request)));
            return;
        }
        JsonObject identity = id == null ? null : identities.get(id);
        if (identity == null || !str(identity, "user_id").equals(userId)) {
            sendJson(ex, 404, error(404, "no such identity"));
            return;
        }
        if (method.equals("DELETE")) {
            identities.remove(id);
            send(ex, 204, null, null);
        } else if (method.equals("PUT") && "true".equals(query(ex).get("resendVerification"))) {
            sendVerification(identity);
            sendJson(ex, 200, identityView(identity));
        } else if (method.equals("PUT")) {
            JsonObject change = json(body);
            if (!str(identity, "_password").equals(str(change, "currentPassword"))) {
                // the body's code tells the client; a 401 status would stop it reading the body
                sendJson(ex, 400, error(401, "current password is wrong"));
                return;
            }
            if (str(change, "password").isEmpty()) {
                sendJson(ex, 400, error(400, "no new password"));
                return;
            }
            identity.addProperty("_password", str(change, "password"));
            identity.addProperty("updated_at", now());
            sendJson(ex, 200, identityView(identity));
        } else {
            sendJson(ex, 405, error(405, method));
        }
    }

    private void docs(HttpExchange ex, String method, String[] p, JsonObject user, byte[] body) throws Exception {
        String userId = str(user, "id");
        if (p.length == 1) {
            if (method.equals("POST")) {
                JsonObject request = json(body);
                String id = newId();
                String now = now();
                JsonObject doc = new JsonObject();
                doc.addProperty("id", id);
                for (String field : new String[]{"source_fingerprint", "filename", "title"}) {
                    doc.addProperty(field, str(request, field));
                }
                doc.addProperty("state", "pending");
                doc.addProperty("created_at", now);
                doc.addProperty("updated_at", now);
                doc.addProperty("_owner", userId);
                doc.addProperty("_upload_token", newId());
                documents.put(id, doc);
                collaborators.put(id, new LinkedHashMap<String, JsonObject>());
                sendJson(ex, 201, document(doc));
            } else if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject doc : documents.values()) {
                    if (canRead(doc, user)) {
                        list.add(document(doc));
                    }
                }
                sendJson(ex, 200, list);
            } else {
                sendJson(ex, 405, error(405, method));
            }
            return;
        }

        JsonObject doc = documents.get(p[1]);
        if (doc == null || !canRead(doc, user)) {
            sendJson(ex, 404, error(404, "no such document"));
            return;
        }
        String docId = p[1];
        boolean owner = str(doc, "_owner").equals(userId);
        Map<String, JsonObject> records = collaborators.get(docId);

        if (p.length == 2) {
            if (!owner) {
                sendJson(ex, 403, error(403, "not the owner"));
            } else if (method.equals("PUT")) {
                JsonObject changes = json(body);
                for (String field : new String[]{"state", "title", "filename"}) {
                    if (changes.has(field)) {
                        doc.add(field, changes.get(field));
                    }
                }
                doc.addProperty("updated_at", now());
                sendJson(ex, 200, document(doc));
            } else if (method.equals("DELETE")) {
                documents.remove(docId);
                collaborators.remove(docId);
                files.keySet().removeIf(key -> key.startsWith(docId + "/"));
                sendJson(ex, 200, document(doc));
            } else {
                sendJson(ex, 405, error(405, method));
            }
            return;
        }

        if (p[2].equals("email") && method.equals("POST")) {
            if (!owner) {
                sendJson(ex, 403, error(403, "not the owner"));
                return;
            }
            JsonObject request = json(body);
            List<JsonObject> mails = new ArrayList<>();
            JsonArray ids = request.has("collaborators") ? request.getAsJsonArray("collaborators") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject record = records.get(id.getAsString());
                if (record == null) {
                    sendJson(ex, 400, error(400, "no collaborator " + id.getAsString()));
                    return;
                }
                JsonObject mail = new JsonObject();
                mail.addProperty("to", str(record, "email"));
                mail.addProperty("document_id", docId);
                mail.addProperty("message", str(request, "message"));
                mail.addProperty("collaboration_url", str(record, "collaboration_url"));
                mails.add(mail);
            }
            outbox.addAll(mails);
            JsonObject result = new JsonObject();
            result.addProperty("sent", mails.size());
            sendJson(ex, 200, result);
            return;
        }

        if (!p[2].equals("collaborator")) {
            sendJson(ex, 404, error(404, "not found"));
            return;
        }
        if (p.length == 3 && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject record : records.values()) {
                list.add(record);
            }
            sendJson(ex, 200, list);
        } else if (p.length == 3 && method.equals("POST")) {
            JsonObject request = json(body);
            String email = str(request, "email");
            if (!owner) {
                sendJson(ex, 403, error(403, "not the owner"));
                return;
            }
            if (email.isEmpty() || findCollaborator(records, email) != null) {
                sendJson(ex, 400, error(400, email.isEmpty() ? "no e-mail" : "already a collaborator"));
                return;
            }
            JsonObject record = new JsonObject();
            String id = newId();
            record.addProperty("id", id);
            record.addProperty("document_id", docId);
            record.addProperty("email", email);
            record.addProperty("permission", request.has("permission") ? request.get("permission").getAsInt() : 1);
            record.addProperty("activity_notification", request.has("activity_notification") ? request.get("activity_notification").getAsInt() : 0);
            for (String field : new String[]{"author", "first_name", "last_name"}) {
                if (request.has(field)) {
                    record.add(field, request.get(field));
                }
            }
            record.addProperty("collaboration_url", baseUrl() + "uploads/" + docId + "/xfdf?collaborator=" + id);
            record.addProperty("created_at", now());
            records.put(id, record);
            sendJson(ex, 201, record);
        } else if (p.length == 4 && records.containsKey(p[3])) {
            JsonObject record = records.get(p[3]);
            if (!owner && !str(record, "email").equalsIgnoreCase(str(user, "email"))) {
                sendJson(ex, 403, error(403, "not the owner"));
            } else if (method.equals("PUT")) {
                JsonObject changes = json(body);
                for (String field : new String[]{"email", "permission", "author", "activity_notification"}) {
                    if (changes.has(field)) {
                        record.add(field, changes.get(field));
                    }
                }
                sendJson(ex, 200, record);
            } else if (method.equals("DELETE")) {
                records.remove(p[3]);
                sendJson(ex, 200, record);
            } else {
                sendJson(ex, 405, error(405, method));
            }
        } else {
            sendJson(ex, 404, error(404, "no such collaborator"));
        }
    }

    /** PUT with the document's upload token stores a file; GET reads it back. */
    private void upload(HttpExchange ex, String method, String docId, String kind, byte[] body) throws Exception {
        JsonObject doc = documents.get(docId);
        if (doc == null || !(kind.equals("xod") || kind.equals("xfdf") || kind.equals("thumb"))) {
            sendJson(ex, 404, error(404, "not found"));
        } else if (method.equals("PUT")) {
            if (!str(doc, "_upload_token").equals(query(ex).get("token"))) {
                sendJson(ex, 403, error(403, "bad upload token"));
                return;
            }
            files.put(docId + "/" + kind, body);
            doc.addProperty("updated_at", now());
            send(ex, 200, null, null);
        } else if (method.equals("GET") && files.containsKey(docId + "/" + kind)) {
            String type = kind.equals("thumb") ? "image/png" : kind.equals("xfdf") ? "application/xml" : "application/vnd.ms-xpsdocument";
            send(ex, 200, type, files.get(docId + "/" + kind));
        } else {
            sendJson(ex, 404, error(404, "no file"));
        }
    }

    /** The user a request speaks for: a live Bearer session, or Basic user id and password. */
    private String authorizedUser(HttpExchange ex, byte[] body) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null && "application/x-www-form-urlencoded".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            header = str(form(body), "authorization").replace("User ", "Bearer ");
        }
        if (header == null) {
            return null;
        }
        if (header.startsWith("Bearer ")) {
            JsonObject session = sessions.get(header.substring(7));
            if (session != null && Long.parseLong(str(session, "expires")) > System.currentTimeMillis()) {
                return str(session, "user_id");
            }
        } else if (header.startsWith("Basic ")) {
            String[] pair = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            for (JsonObject identity : identities.values()) {
                if (pair.length == 2 && str(identity, "user_id").equals(pair[0]) && str(identity, "_password").equals(pair[1])) {
                    return pair[0];
                }
            }
        }
        return null;
    }

    private String bearer(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
    }

    private JsonObject newSession(String userId, String provider) {
        JsonObject session = new JsonObject();
        session.addProperty("session_token", newId());
        // the chat signs in to the auth service with it
        session.addProperty("rts_token", AuthServer.getInstance().createCustomToken(userId));
        session.addProperty("provider", provider);
        session.addProperty("expires", Long.toString(System.currentTimeMillis() + SESSION_MILLIS));
        JsonObject stored = session.deepCopy();
        stored.addProperty("user_id", userId);
        sessions.put(str(session, "session_token"), stored);
        return session;
    }

    private String checkNewIdentity(String provider, JsonObject request) {
        if (provider.equals("xodo")) {
            if (str(request, "email").isEmpty() || str(request, "password").isEmpty()) {
                return "e-mail and password are needed";
            }
            if (findIdentity("xodo", "email", str(request, "email")) != null) {
                return "account already exists";
            }
        } else if (provider.equals("google")) {
            if (str(request, "access_token").isEmpty()) {
                return "access token is needed";
            }
            if (findIdentity("google", "email", email(provider, request)) != null) {
                return "account already exists";
            }
        } else {
            return "unknown provider";
        }
        return null;
    }

    private JsonObject addIdentity(String userId, String provider, JsonObject request) {
        String now = now();
        JsonObject identity = new JsonObject();
        identity.addProperty("id", newId());
        identity.addProperty("user_id", userId);
        identity.addProperty("provider", provider);
        identity.addProperty("email", email(provider, request));
        identity.addProperty("created_by", str(request, "created_by"));
        // a Google identity is verified by its provider
        identity.addProperty("verified", provider.equals("google"));
        identity.addProperty("created_at", now);
        identity.addProperty("updated_at", now);
        identity.addProperty("_password", str(request, "password"));
        identities.put(str(identity, "id"), identity);
        if (provider.equals("xodo")) {
            sendVerification(identity);
        }
        return identity;
    }

    /** A verification mail whose confirmation id verifies the identity. */
    private void sendVerification(JsonObject identity) {
        String confirmation = newId();
        confirmations.put(confirmation, str(identity, "id"));
        JsonObject mail = new JsonObject();
        mail.addProperty("to", str(identity, "email"));
        mail.addProperty("subject", "verification");
        mail.addProperty("confirmation_id", confirmation);
        outbox.add(mail);
    }

    /** An identity's e-mail: a Google one is the email claim of its id token (a JWT), by which it is found. */
    private static String email(String provider, JsonObject request) {
        if (!provider.equals("google")) {
            return str(request, "email");
        }
        String[] parts = str(request, "access_token").split("\\.");
        return parts.length < 2 ? "" : str(json(Base64.getUrlDecoder().decode(parts[1])), "email");
    }

    private JsonObject findIdentity(String provider, String field, String value) {
        for (JsonObject identity : identities.values()) {
            if (str(identity, "provider").equals(provider) && str(identity, field).equalsIgnoreCase(value)) {
                return identity;
            }
        }
        return null;
    }

    private static JsonObject findCollaborator(Map<String, JsonObject> records, String email) {
        for (JsonObject record : records.values()) {
            if (str(record, "email").equalsIgnoreCase(email)) {
                return record;
            }
        }
        return null;
    }

    /** The owner and anyone added as a collaborator by e-mail see a document. */
    private boolean canRead(JsonObject doc, JsonObject user) {
        return str(doc, "_owner").equals(str(user, "id"))
                || (!str(user, "email").isEmpty() && findCollaborator(collaborators.get(str(doc, "id")), str(user, "email")) != null);
    }

    /** A document as the client sees it: public fields plus its upload and download URLs. */
    private JsonObject document(JsonObject doc) {
        JsonObject view = publicView(doc);
        String id = str(doc, "id");
        String fileBase = baseUrl() + "uploads/" + id + "/";
        JsonObject upload = new JsonObject();
        JsonObject download = new JsonObject();
        for (String kind : new String[]{"xod", "xfdf", "thumb"}) {
            upload.addProperty(kind, fileBase + kind + "?token=" + str(doc, "_upload_token"));
            if (files.containsKey(id + "/" + kind)) {
                download.addProperty(kind, fileBase + kind);
            }
        }
        view.add("upload_resources", upload);
        if (download.size() > 0) {
            view.add("download_resources", download);
        }
        view.addProperty("share_url", fileBase + "xod");
        return view;
    }

    private static JsonObject identityView(JsonObject identity) {
        return publicView(identity);
    }

    private static JsonObject publicView(JsonObject record) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                view.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return view;
    }

    private static JsonObject json(byte[] body) {
        if (body.length == 0) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject form(byte[] body) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> entry : params(new String(body, StandardCharsets.UTF_8)).entrySet()) {
            result.addProperty(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private static String str(JsonObject json, String field) {
        JsonElement value = json.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static String now() {
        return Long.toString(System.currentTimeMillis());
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
