// Stand-in for the PDF SDK's low-level object (com.soldebex.sdf.Obj): a dictionary entry view over a
// PDFBox COS dictionary.
package com.soldebex.sdf;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSBoolean;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSString;

public class Obj {

    final COSBase obj;

    public Obj(COSBase obj) {
        this.obj = obj;
    }

    /** The value under the key, or null when this is no dictionary or the key is missing. */
    public Obj a(String key) {
        if (!(obj instanceof COSDictionary)) {
            return null;
        }
        COSBase value = ((COSDictionary) obj).getDictionaryObject(COSName.getPDFName(key));
        return value == null ? null : new Obj(value);
    }

    public void a(String key, boolean value) {
        ((COSDictionary) obj).setItem(COSName.getPDFName(key), COSBoolean.getBoolean(value));
    }

    public void a(String key, String value) {
        ((COSDictionary) obj).setItem(COSName.getPDFName(key), new COSString(value));
    }

    /** The handle the SDK's native calls take. */
    public long p() {
        return System.identityHashCode(obj);
    }
}
