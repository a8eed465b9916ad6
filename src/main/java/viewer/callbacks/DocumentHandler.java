/*
 * Single-method callback that receives a c_2 document to act on.
 */
package viewer.callbacks;

import com.soldebex.pdf.c.c_2;

public interface DocumentHandler {
    void handleDocument(c_2 document);
}
