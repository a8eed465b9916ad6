package com.soldebex.pdf.a;

import android.os.AsyncTask;

import com.soldebex.pdf.TextExtractor;
import com.soldebex.pdf.utils.PdfLogger;

/**
 * Runs the extractor off the UI thread and hands the text to the listener on the UI thread.
 */
public class TextExtractionTask extends AsyncTask<Void, Void, String> {

    private TextExtractionListener listener;
    private TextExtractor extractor;

    public TextExtractionTask(TextExtractor extractor, TextExtractionListener listener) {
        this.extractor = extractor;
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    @Override
    protected String doInBackground(Void... noArgs) {
        return extractText(noArgs);
    }

    protected String extractText(Void... noArgs) {
        try {
            return extractor.b();
        } catch (Exception e) {
            PdfLogger.getInstance().logError(e);
            // Any exception is logged and turned into a null result, so listeners must accept
            // null.
            return null;
        }
    }

    /**
     * Calls the listener's callback.
     * This method is overridable.
     *
     * @param word Result of {@link TextExtractionTask#doInBackground}
     */
    protected void deliverResult(String word) {
        // Subclasses overriding this replace the listener call.
        super.onPostExecute(word);
        if (listener != null) {
            listener.onTextExtracted(word);
        }
    }

    /**
     * Interface for listener of long-running text extraction task.
     */
    public interface TextExtractionListener {
        /**
         * Callback from {@link TextExtractionTask#deliverResult(String)}.
         *
         * @param word Result of the text extraction work from the {@link TextExtractionTask}.
         */
        void onTextExtracted(String word);
    }
}
