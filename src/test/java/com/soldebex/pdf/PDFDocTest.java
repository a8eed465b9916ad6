package com.soldebex.pdf;

import static org.junit.Assert.assertEquals;

import com.soldebex.common.PDFNetException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PDFDocTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The steps ImportWebpageTask takes: open, drop the first page, save; the saved file has one page less. */
    @Test
    public void removesFirstPageAndSaves() throws Exception {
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
        assertEquals(2, new PDFDoc(Files.readAllBytes(out.toPath())).l());
    }

    @Test(expected = PDFNetException.class)
    public void damagedFileThrows() throws Exception {
        File bad = tmp.newFile("bad.pdf");
        Files.write(bad.toPath(), "not a pdf".getBytes("UTF-8"));
        new PDFDoc(bad.getAbsolutePath());
    }
}
