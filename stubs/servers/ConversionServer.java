// Stand-in for the cloud conversion service that util/CloudConverter uses: the upload form
// (s3_uploader: key, base64Policy, signature), the multipart file upload checked against that
// signed policy, the conversion start (pws_client: pws_session and status_url), status polling
// ("p": 2 while converting, 1 done, 4 failed) and the download that answers 307 to the PDF.
// Conversion to PDF is done by PdfWriter.convert (text files, .docx and .odt text, and images);
// any other input fails with p=4.
package servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ConversionServer extends LoopbackServer {
    private static final String PWS_PATH = "/app/utils/pws_client.php";
    private static final String FORM_PATH = "/app/utils/s3_uploader.php";
    private static final String DOWNLOAD_PATH = "/v2/download/";
    private static final String FILES_PATH = "/files/";
    private static final long POLICY_MILLIS = 60L * 60 * 1000;

    private final byte[] secret = new byte[32];
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, Conversion> conversions = new LinkedHashMap<>();
    private final ExecutorService converter = Executors.newSingleThreadExecutor(DAEMON);

    private static class Conversion {
        final String name;
        volatile String status = "2";
        volatile byte[] pdf;

        Conversion(String name) {
            this.name = name;
        }
    }

    public ConversionServer() {
        new SecureRandom().nextBytes(secret);
    }

    /** The conversion start URL (the client's pws_client constant). */
    public String pwsUrl() {
        return origin() + PWS_PATH;
    }

    /** The upload form URL (the client's s3_uploader constant). */
    public String uploadFormUrl() {
        return origin() + FORM_PATH;
    }

    /** The URL files are posted to. */
    public String uploadFileUrl() {
        return origin();
    }

    /** The download URL the client appends the pws session to. */
    public String downloadUrl() {
        return origin() + DOWNLOAD_PATH;
    }

    @Override
    protected void serve(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.equals(FORM_PATH) && method.equals("GET")) {
            uploadForm(ex, query(ex).get("key"));
        } else if (path.equals("/") && method.equals("POST")) {
            upload(ex, multipart(ex));
        } else if (path.equals(PWS_PATH) && method.equals("POST")) {
            start(ex, multipart(ex));
        } else if (path.equals(PWS_PATH) && method.equals("GET")) {
            Conversion conversion = lookup(query(ex).get("session"));
            JsonObject status = new JsonObject();
            status.addProperty("p", conversion == null ? "4" : conversion.status);
            sendJson(ex, conversion == null ? 404 : 200, status);
        } else if (path.startsWith(DOWNLOAD_PATH) && method.equals("GET")) {
            String session = path.substring(DOWNLOAD_PATH.length());
            Conversion conversion = lookup(session);
            if (conversion == null || conversion.pdf == null) {
                send(ex, 404, "text/plain", "nothing to download".getBytes(StandardCharsets.UTF_8));
                return;
            }
            ex.getResponseHeaders().set("Location", origin() + FILES_PATH + session + "/" + pdfName(conversion.name));
            send(ex, 307, null, null);
        } else if (path.startsWith(FILES_PATH) && method.equals("GET")) {
            String session = path.substring(FILES_PATH.length()).split("/")[0];
            Conversion conversion = lookup(session);
            if (conversion == null || conversion.pdf == null) {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/pdf", conversion.pdf);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A policy that lets one upload under the key, signed with this server's secret. */
    private void uploadForm(HttpExchange ex, String key) throws Exception {
        if (key == null || key.isEmpty()) {
            sendJson(ex, 400, "{\"error\":\"no key\"}");
            return;
        }
        JsonObject policy = new JsonObject();
        // The expiration is written as epoch milliseconds in a string, where an S3 POST policy
        // holds an ISO 8601 date.
        policy.addProperty("expiration", Long.toString(System.currentTimeMillis() + POLICY_MILLIS));
        JsonArray conditions = new JsonArray();
        JsonObject keyCondition = new JsonObject();
        keyCondition.addProperty("key", key);
        conditions.add(keyCondition);
        policy.add("conditions", conditions);
        String base64Policy = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject form = new JsonObject();
        form.addProperty("key", key);
        form.addProperty("base64Policy", base64Policy);
        form.addProperty("signature", sign(base64Policy));
        sendJson(ex, 200, form);
    }

    private void upload(HttpExchange ex, Map<String, Part> form) throws Exception {
        Part key = form.get("key");
        Part policy = form.get("policy");
        Part signature = form.get("signature");
        Part file = form.get("file");
        if (key == null || policy == null || signature == null || file == null) {
            sendXml(ex, 400, "<Error><Code>InvalidArgument</Code><Message>missing form field</Message></Error>");
            return;
        }
        String policyText = policy.text();
        JsonObject decoded = JsonParser.parseString(new String(Base64.getDecoder().decode(policyText), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the key of the first condition is checked against the form, whereas S3 checks every
        // condition of a POST policy against the submitted fields.
        String allowedKey = decoded.getAsJsonArray("conditions").get(0).getAsJsonObject().get("key").getAsString();
        if (!sign(policyText).equals(signature.text()) || !allowedKey.equals(key.text())
                || Long.parseLong(decoded.get("expiration").getAsString()) < System.currentTimeMillis()) {
            sendXml(ex, 403, "<Error><Code>AccessDenied</Code><Message>policy check failed</Message></Error>");
            return;
        }
        synchronized (this) {
            uploads.put(key.text(), file.content);
        }
        Part status = form.get("success_action_status");
        int code = status != null && status.text().equals("201") ? 201 : status != null && status.text().equals("200") ? 200 : 204;
        // The ETag here is the hex of Arrays.hashCode over the uploaded bytes, not the MD5 hex
        // digest that S3 returns for a plain single-part upload.
        sendXml(ex, code, code == 204 ? null : "<PostResponse><Location>" + origin() + "/" + key.text()
                + "</Location><Key>" + key.text() + "</Key><ETag>\"" + Integer.toHexString(Arrays.hashCode(file.content)) + "\"</ETag></PostResponse>");
    }

    private void start(HttpExchange ex, Map<String, Part> form) throws Exception {
        Part key = form.get("s3Key");
        Part name = form.get("file_name");
        Part operation = form.get("operation");
        final byte[] input;
        synchronized (this) {
            input = key == null ? null : uploads.get(key.text());
        }
        if (input == null || name == null || operation == null || !operation.text().equals("pdf")) {
            sendJson(ex, 400, "{\"error\":\"no such upload or operation\"}");
            return;
        }
        final String session = UUID.randomUUID().toString().replace("-", "");
        final Conversion conversion = new Conversion(name.text());
        synchronized (this) {
            conversions.put(session, conversion);
        }
        converter.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    conversion.pdf = PdfWriter.convert(conversion.name, input);
                    conversion.status = "1";
                } catch (Exception e) {
                    conversion.status = "4";
                }
            }
        });
        JsonObject result = new JsonObject();
        result.addProperty("pws_session", session);
        result.addProperty("status_url", origin() + PWS_PATH + "?session=" + session);
        sendJson(ex, 200, result);
    }

    private synchronized Conversion lookup(String session) {
        return session == null ? null : conversions.get(session);
    }

    private static String pdfName(String name) {
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + ".pdf";
    }

    private String sign(String base64Policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(base64Policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static void sendXml(HttpExchange ex, int status, String xml) throws IOException {
        send(ex, status, "application/xml", xml == null ? null : xml.getBytes(StandardCharsets.UTF_8));
    }

    private static class Part {
        final byte[] content;

        Part(byte[] content) {
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by their names. */
    private static Map<String, Part> multipart(HttpExchange ex) throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        byte[] body = readBody(ex);
        if (!b.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            start += 2; // the CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    parts.put(name.group(1), new Part(Arrays.copyOfRange(body, headerEnd + 4, end)));
                }
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
