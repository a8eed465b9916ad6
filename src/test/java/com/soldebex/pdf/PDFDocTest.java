/*
 * Exercises PDFDoc against files that PDFBox writes into a temporary folder: removing a page and
 * saving, text extraction handed to a listener through TextExtractionTask, and a non-PDF file that
 * must throw PDFNetException. Robolectric supplies the main looper, which the extraction test
 * idles so the task's callback can run before its output is read.
 */
package com.soldebex.pdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.a.TextExtractionTask;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PDFDocTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The steps ImportWebpageTask takes: open, drop the first page, save; the saved file has one page less. */
    @Test
    public void removesFirstPageAndSaves() throws Exception {
        // Three blank pages are written with PDFBox, and try-with-resources closes the document
        // after saving, so the file is complete before PDFDoc opens it.
        File in = tmp.newFile("in.pdf");
        try (PDDocument made = new PDDocument()) {
            for (int n = 0; n < 3; n++) {
                made.addPage(new PDPage());
            }
            made.save(in);
        }
        PDFDoc doc = new PDFDoc(in.getAbsolutePath());
        assertEquals(3, doc.l());
        doc.a(doc.a(1));
        File out = new File(tmp.getRoot(), "out.pdf");
        doc.a(out.getAbsolutePath(), 2L, null);
        doc.a();
        // The output is opened from its bytes instead of its path, so the check goes through a
        // newly opened document, and it expects 2 against the 3 pages written.
        assertEquals(2, new PDFDoc(Files.readAllBytes(out.toPath())).l());
    }

    @Test
    public void extractionTaskHandsThePageTextToItsListener() throws Exception {
        File in = tmp.newFile("text.pdf");
        try (PDDocument made = new PDDocument()) {
            PDPage page = new PDPage();
            made.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(made, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                // Places the text 72 points from the left and 700 up, inside the default page box,
                // so there is something to extract.
                text.newLineAtOffset(72, 700);
                text.showText("Hello");
                text.endText();
            }
            made.save(in);
        }
        TextExtractor extractor = new TextExtractor();
        extractor.a(new PDFDoc(in.getAbsolutePath()).b(1));
        final List<String> told = new ArrayList<>();
        new TextExtractionTask(extractor, told::add).execute().get();
        // Idling the main looper lets anything the task posted there run before the told list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Trimming drops whitespace or line breaks the extractor may add around the single word.
        assertEquals("Hello", told.get(0).trim());
    }

    @Test(expected = PDFNetException.class)
    public void damagedFileThrows() throws Exception {
        File bad = tmp.newFile("bad.pdf");
        // Plain text with no PDF structure; opening it is expected to raise PDFNetException.
        Files.write(bad.toPath(), "not a pdf".getBytes("UTF-8"));
        new PDFDoc(bad.getAbsolutePath());
    }
}
