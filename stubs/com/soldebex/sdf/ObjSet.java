// Stand-in for the PDF SDK's loose object set (com.soldebex.sdf.ObjSet): objects that belong to no
// document, such as option dictionaries.
package com.soldebex.sdf;

import org.apache.pdfbox.cos.COSDictionary;

public class ObjSet {

    /** A new empty dictionary. */
    public Obj c() {
        return new Obj(new COSDictionary());
    }
}
