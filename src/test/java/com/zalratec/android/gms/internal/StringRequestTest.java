/*
 * Checks that StringRequest decodes a response body with the charset named in Content-Type, and as
 * ISO-8859-1 when none is named.
 */
package com.zalratec.android.gms.internal;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StringRequestTest {

    @Test
    public void bodyIsDecodedWithTheCharsetOfTheContentType() throws Exception {
        StringRequest request = new StringRequest(0, "http://127.0.0.1/", null, null);
        // Non-ASCII text makes the charsets differ: in UTF-8, ü and ß each take two bytes, so a
        // Latin-1 read gives different characters.
        byte[] body = "Grüße".getBytes("UTF-8");

        ApiResult<String> utf8 = request.parseNetworkResponse(new NetworkResponse(body,
                Collections.singletonMap("Content-Type", "text/plain; charset=UTF-8")));
        ApiResult<String> plain = request.parseNetworkResponse(new NetworkResponse(body,
                Collections.singletonMap("Content-Type", "text/plain")));

        assertEquals("Grüße", utf8.result);
        // With no charset named, each byte is read as one ISO-8859-1 character.
        assertEquals(new String(body, "ISO-8859-1"), plain.result);
        assertNull(utf8.error);
    }
}
