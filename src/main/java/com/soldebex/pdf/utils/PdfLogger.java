/*
 * Process-wide logger reached through a lazily created shared instance that setInstance can
 * replace, for example with a subclass. It maps numeric mode IDs to display names and writes
 * exceptions to Android's log under the "PDFNet" tag and to standard error. Its action-logging
 * methods are empty hooks.
 */
package com.soldebex.pdf.utils;

import android.util.Log;

public class PdfLogger {

    protected static final Object LOCK = new Object();
    private static PdfLogger instance;

    /**
     * Gets an instance.
     *
     * @return The instance.
     */
    public static com.soldebex.pdf.utils.PdfLogger getInstance() {
        // Creation and replacement share LOCK, so concurrent first calls create a single instance.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new com.soldebex.pdf.utils.PdfLogger();
            }
        }
        return instance;
    }

    /**
     * Sets an instance.
     *
     * @param pdfLogger The instance to set.
     */
    public static void setInstance(com.soldebex.pdf.utils.PdfLogger pdfLogger) {
        // Passing null makes the next getInstance call create a fresh default logger.
        synchronized (LOCK) {
            instance = pdfLogger;
        }
    }

    /**
     * For example, 7 gives "ThumbnailsView", and both 1 and 108 give "Viewer".
     */
    public String getModeName(int modeID) {
        // Any ID without a case, such as 0 or 12, matches nothing and returns this empty string.
        String modeName = "";
        switch (modeID) {
            case 11:
                modeName = "Create Documents";
                break;
            case 1:
                modeName = "Viewer";
                break;
            case 107:
                modeName = "Universal Viewing";
                break;
            case 4:
                modeName = "Annotation Toolbar";
                break;
            case 2:
                modeName = "File Browser";
                break;
            case 3:
                modeName = "General";
                break;
            case 108:
                modeName = "Viewer";
                break;
            case 5:
                modeName = "Bookmark";
                break;
            case 9:
                modeName = "UndoRedo";
                break;
            case 6:
                modeName = "ThumbSlider";
                break;
            case 8:
                modeName = "QuickMenu Tool";
                break;
            case 7:
                modeName = "ThumbnailsView";
                break;
            case 10:
                modeName = "Shortcuts";
                break;

            case 103:
                modeName = "TextSelected";
                break;
            case 102:
                modeName = "EmptySpace";
                break;
            case 106:
                modeName = "StampSelected";
                break;
            case 105:
                modeName = "TextAnnotationSelected";
                break;
            case 101:
                modeName = "StyleEditor";
                break;
            case 104:
                modeName = "AnnotationSelected";
                break;
            case 109:
                modeName = "Viewer Test";
                break;
        }

        return modeName;
    }

    public void logError(Exception e) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.e("PDFNet", String.valueOf(e.getMessage()));
        e.printStackTrace();
    }

    public void logErrorWithMessage(Exception e, String message) {
        // The message is appended with no separator, and a null exception message appears as
        // "null" in front of it.
        Log.e("PDFNet", e.getMessage() + message);
        e.printStackTrace();
    }

    /**
     * Has no effect here; a subclass installed through setInstance can override it to record
     * actions.
     */
    public void logAction(int modeID, String toolName) {
        // do nothing
    }

    public void logActionWithValue(int modeID, String toolName, int pointCount) {
        // do nothing
    }
}
