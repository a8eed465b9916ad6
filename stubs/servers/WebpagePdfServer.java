// Stand-in for the web-page-to-PDF service that app/webpage/ImportWebpageTask calls
// (GET .../prod/wallabag?url=PAGE with a Bearer token). It fetches the page, which must be on
// this machine (nothing is fetched from elsewhere), and answers 200, application/pdf, with a
// Content-Length and the URL-safe Base64 of a PDF made with org.apache.pdfbox: a title page,
// then the page's text.
package servers;

import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebpagePdfServer extends LoopbackServer {
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern CHARSET = Pattern.compile("(?i)charset=([\\w-]+)");

    /** The service URL the client appends the encoded page link to. */
    public String serviceUrl() {
        return origin() + "/prod/wallabag?url=";
    }

    @Override
    protected void serve(HttpExchange ex) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String page = query(ex).get("url");
        if (!ex.getRequestURI().getPath().equals("/prod/wallabag") || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            send(ex, 401, "text/plain", "no token".getBytes(StandardCharsets.UTF_8));
        } else if (page == null || page.isEmpty()) {
            send(ex, 400, "text/plain", "no url".getBytes(StandardCharsets.UTF_8));
        } else {
            URL url = new URL(page.matches("(?i)https?://.*") ? page : "http://" + page);
            if (!isLoopback(url.getHost())) {
                send(ex, 502, "text/plain", ("only pages on this machine can be fetched: " + page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = fetch(url);
            if (html == null) {
                send(ex, 502, "text/plain", ("cannot fetch " + page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Matcher title = TITLE.matcher(html);
            String heading = title.find() ? unescape(title.group(1)).trim() : page;
            PdfWriter pdf = new PdfWriter(heading);
            pdf.titlePage(heading.isEmpty() ? page : heading, page);
            pdf.text(paragraphs(html));
            byte[] body = Base64.getUrlEncoder().encode(pdf.save());
            send(ex, 200, "application/pdf", body);
        }
    }

    /** Literal loopback names only, so that no name lookup leaves the machine. */
    private static boolean isLoopback(String host) {
        return host.equalsIgnoreCase("localhost") || host.matches("127\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")
                || host.equals("[::1]") || host.equals("::1");
    }

    private static String fetch(URL url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(false);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            Charset charset = StandardCharsets.UTF_8;
            String type = conn.getContentType();
            Matcher m = CHARSET.matcher(type == null ? "" : type);
            if (m.find() && Charset.isSupported(m.group(1))) {
                charset = Charset.forName(m.group(1));
            }
            try (InputStream in = conn.getInputStream()) {
                return IOUtils.toString(in, charset);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The visible text of the body, one paragraph per block element. */
    private static List<String> paragraphs(String html) {
        String text = html.replaceAll("(?is)<(head|script|style|noscript)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?i)<(br|/?p|/?div|/?li|/?h[1-6]|/?tr|/?blockquote|/?pre|/?section|/?article)\\b[^>]*>", "\n\n")
                .replaceAll("(?s)<[^>]*>", " ");
        List<String> result = new ArrayList<>();
        for (String block : unescape(text).split("\\n\\s*\\n")) {
            String paragraph = block.replaceAll("\\s+", " ").trim();
            if (!paragraph.isEmpty()) {
                result.add(paragraph);
            }
        }
        return result;
    }

    private static String unescape(String text) {
        Matcher m = Pattern.compile("&#(?:[xX]([0-9a-fA-F]{1,6})|([0-9]{1,7}));").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int code = m.group(1) != null ? Integer.parseInt(m.group(1), 16) : Integer.parseInt(m.group(2));
            String c = Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : "?";
            m.appendReplacement(out, Matcher.quoteReplacement(c));
        }
        m.appendTail(out);
        return out.toString().replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
