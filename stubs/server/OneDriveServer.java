// Stands in for the OneDrive REST service (the part of its v1.0 API the OneDrive SDK stand-in calls): drive, item,
// children in pages with a next-page link, content download and upload. It runs on 127.0.0.1 at a free port and
// keeps its items in a folder: an item's id is its path inside that folder ("root" for the folder itself).
// Point the SDK at it with the system property onedrive.api.root set to what start() returns.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.io.IOUtils;

import servers.LoopbackServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OneDriveServer {

    private static final String ROOT_ID = "root";

    private final File root;
    private final int pageSize;
    private final LoopbackServer server = new LoopbackServer() {
        @Override
        protected void serve(HttpExchange exchange) throws IOException {
            try {
                OneDriveServer.this.serve(exchange);
            } catch (RuntimeException e) {
                error(exchange, 500, "generalException", String.valueOf(e.getMessage()));
            }
        }
    };
    private String base;

    /** Serves the items in root, pageSize children to a page. */
    public OneDriveServer(File root, int pageSize) {
        this.root = root;
        this.pageSize = pageSize;
    }

    /** Starts the service and returns its API root. */
    public String start() throws IOException {
        server.start();
        base = server.origin() + "/v1.0";
        return base;
    }

    public void stop() {
        server.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any token after "Bearer " is accepted here without being checked, whereas the real
        // service answers 401 to a token it did not issue.
        if (auth == null || !auth.toLowerCase(Locale.ROOT).startsWith("bearer ") || auth.trim().length() <= 7) {
            error(exchange, 401, "unauthenticated", "Missing access token");
            return;
        }
        String method = exchange.getRequestMethod();
        String[] parts = exchange.getRequestURI().getRawPath().substring("/v1.0/".length()).split("/");
        if (parts.length == 1 && parts[0].equals("drive") && method.equals("GET")) {
            send(exchange, 200, drive());
            return;
        }
        if (parts.length < 3 || parts.length > 4 || !parts[0].equals("drive") || !parts[1].equals("items")) {
            error(exchange, 400, "invalidRequest", "Unsupported path");
            return;
        }
        // Item ids here are paths inside the served folder, decoded from the URL, while the real
        // service gives items opaque ids that do not follow their path.
        String id = URLDecoder.decode(parts[2], "UTF-8");
        File file = resolve(id);
        String part = parts.length == 4 ? parts[3] : "";
        if (file == null) {
            error(exchange, 400, "invalidRequest", "Invalid item id");
        } else if (part.equals("content") && method.equals("PUT")) {
            upload(exchange, file);
        } else if (!file.exists()) {
            error(exchange, 404, "itemNotFound", "Item does not exist");
        } else if (!method.equals("GET")) {
            error(exchange, 405, "invalidRequest", "Method not allowed");
        } else if (part.isEmpty()) {
            send(exchange, 200, item(file));
        } else if (part.equals("children") && file.isDirectory()) {
            send(exchange, 200, children(id, file, exchange.getRequestURI().getRawQuery()));
        } else if (part.equals("content") && file.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
                IOUtils.copy(in, out);
            }
        } else {
            error(exchange, 400, "invalidRequest", "Unsupported request for this item");
        }
    }

    /** The file for an id, or null when the id leads outside the folder. */
    private File resolve(String id) throws IOException {
        if (id.equals(ROOT_ID)) {
            return root;
        }
        File file = new File(root, id);
        String rootPath = root.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(rootPath) ? file : null;
    }

    private String idOf(File file) throws IOException {
        String rootPath = root.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(rootPath) ? ROOT_ID
                : path.substring(rootPath.length() + 1).replace(File.separatorChar, '/');
    }

    private JsonObject drive() {
        JsonObject drive = new JsonObject();
        drive.addProperty("id", root.getName());
        drive.addProperty("driveType", "personal");
        JsonObject user = new JsonObject();
        user.addProperty("displayName", System.getProperty("user.name", "user"));
        JsonObject owner = new JsonObject();
        owner.add("user", user);
        drive.add("owner", owner);
        JsonObject quota = new JsonObject();
        quota.addProperty("total", root.getTotalSpace());
        quota.addProperty("remaining", root.getUsableSpace());
        quota.addProperty("used", size(root));
        drive.add("quota", quota);
        return drive;
    }

    private JsonObject item(File file) throws IOException {
        JsonObject item = new JsonObject();
        String id = idOf(file);
        item.addProperty("id", id);
        item.addProperty("name", id.equals(ROOT_ID) ? ROOT_ID : file.getName());
        item.addProperty("size", size(file));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        item.addProperty("lastModifiedDateTime", format.format(new Date(file.lastModified())));
        if (!id.equals(ROOT_ID)) {
            JsonObject parent = new JsonObject();
            parent.addProperty("id", idOf(file.getParentFile()));
            item.add("parentReference", parent);
        }
        if (file.isDirectory()) {
            JsonObject folder = new JsonObject();
            folder.addProperty("childCount", list(file).length);
            item.add("folder", folder);
        } else {
            JsonObject hashes = new JsonObject();
            hashes.addProperty("sha1Hash", sha1(file));
            JsonObject fileFacet = new JsonObject();
            fileFacet.add("hashes", hashes);
            item.add("file", fileFacet);
        }
        return item;
    }

    /** One page of children, by name; a page that is not the last links to the next. */
    private JsonObject children(String id, File folder, String query) throws IOException {
        int skip = 0;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("$skiptoken=")) {
                    // The skip token here is the plain index of the page's first child: with
                    // pageSize 20, the second page carries $skiptoken=20 and starts at child 20 in
                    // name order. The real service's skip token is opaque.
                    skip = Integer.parseInt(pair.substring("$skiptoken=".length()));
                }
            }
        }
        File[] files = list(folder);
        JsonArray value = new JsonArray();
        for (int i = skip; i < files.length && i < skip + pageSize; i++) {
            value.add(item(files[i]));
        }
        JsonObject page = new JsonObject();
        page.add("value", value);
        if (skip + pageSize < files.length) {
            page.addProperty("@odata.nextLink", base + "/drive/items/" + encode(id)
                    + "/children?$skiptoken=" + (skip + pageSize));
        }
        return page;
    }

    private void upload(HttpExchange exchange, File file) throws IOException {
        if (file.isDirectory()) {
            error(exchange, 409, "nameAlreadyExists", "A folder has this name");
            return;
        }
        boolean created = !file.exists();
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            error(exchange, 500, "generalException", "Cannot create the folder");
            return;
        }
        try (InputStream in = exchange.getRequestBody(); OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        }
        send(exchange, created ? 201 : 200, item(file));
    }

    private static File[] list(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return files;
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : list(file)) {
            size += size(child);
        }
        return size;
    }

    private static String sha1(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String id) throws UnsupportedEncodingException {
        return URLEncoder.encode(id, "UTF-8").replace("+", "%20");
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
