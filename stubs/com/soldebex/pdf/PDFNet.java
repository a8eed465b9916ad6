// Stand-in for the PDF SDK's library entry (com.soldebex.pdf.PDFNet): platform facts and the fonts the
// system offers.
package com.soldebex.pdf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

public class PDFNet {

    public static boolean IsARM() {
        String arch = System.getProperty("os.arch", "");
        return arch.startsWith("arm") || arch.startsWith("aarch");
    }

    /** {"fonts":[{"display name","filepath","display font"}]} for the font files in the system font folder. */
    public static String getSystemFontList() throws Exception {
        JSONArray fonts = new JSONArray();
        File[] files = new File("/system/fonts").listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName();
                if (name.matches("(?i).*\\.(ttf|otf|ttc)")) {
                    JSONObject entry = new JSONObject();
                    entry.put("display name", name.substring(0, name.lastIndexOf('.')));
                    entry.put("filepath", f.getAbsolutePath());
                    entry.put("display font", "false");
                    fonts.put(entry);
                }
            }
        }
        return new JSONObject().put("fonts", fonts).toString();
    }
}
