// Stand-in support: lays out text and images as PDF pages with org.apache.pdfbox, for the
// stand-ins of the web-page-to-PDF service and the cloud conversion service, and for the PDF SDK's
// document tab stand-in, which shows a document that is not a PDF file converted on the device (the
// SDK's web package of a shared document, .xod, too).
package servers;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PdfWriter {
    private static final float MARGIN = 56;
    private static final float SIZE = 11;
    private static final float LEADING = 15;
    private static final List<String> TEXT = Arrays.asList("txt", "text", "csv", "md", "log", "json", "xml");
    private static final List<String> IMAGES = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp");

    private final PDDocument doc = new PDDocument();
    private final PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    private final PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);

    PdfWriter(String title) {
        PDDocumentInformation info = new PDDocumentInformation();
        info.setTitle(title);
        doc.setDocumentInformation(info);
    }

    /** One page with a heading and a line under it. */
    void titlePage(String title, String line) throws IOException {
        PDPage page = new PDPage(PDRectangle.A4);
        doc.addPage(page);
        float width = page.getMediaBox().getWidth() - 2 * MARGIN;
        float y = page.getMediaBox().getHeight() - 3 * MARGIN;
        try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
            for (String row : wrap(bold, 20, title, width)) {
                y = write(out, bold, 20, row, y);
                y -= 12;
            }
            for (String row : wrap(font, SIZE, line, width)) {
                y = write(out, font, SIZE, row, y);
            }
        }
    }

    /** Flows the paragraphs over as many pages as they take, at least one. */
    void text(List<String> paragraphs) throws IOException {
        List<String> rows = new ArrayList<>();
        float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
        for (String paragraph : paragraphs) {
            rows.addAll(wrap(font, SIZE, paragraph, width));
            rows.add("");
        }
        int perPage = (int) ((PDRectangle.A4.getHeight() - 2 * MARGIN) / LEADING);
        int index = 0;
        do {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            float y = page.getMediaBox().getHeight() - MARGIN;
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                for (int i = 0; i < perPage && index < rows.size(); i++, index++) {
                    y = write(out, font, SIZE, rows.get(index), y);
                }
            }
        } while (index < rows.size());
    }

    /** One page the size of the image; throws when the bytes are no image pdfbox reads. */
    void image(byte[] bytes, String name) throws IOException {
        PDImageXObject image = PDImageXObject.createFromByteArray(doc, bytes, name);
        PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
        doc.addPage(page);
        try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
            out.drawImage(image, 0, 0);
        }
    }

    byte[] save() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        doc.save(bytes);
        doc.close();
        return bytes.toByteArray();
    }

    /** The PDF for a file, by its extension; throws for inputs it cannot convert. */
    public static byte[] convert(String name, byte[] input) throws IOException {
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        PdfWriter pdf = new PdfWriter(name);
        if (TEXT.contains(extension)) {
            pdf.text(Arrays.asList(new String(input, StandardCharsets.UTF_8).split("\\r?\\n")));
        } else if (extension.equals("docx")) {
            pdf.text(zipText(input, "word/document.xml", "w:p"));
        } else if (extension.equals("odt")) {
            pdf.text(zipText(input, "content.xml", "text:p"));
        } else if (extension.equals("xod")) {
            pdf.xodPages(input);
        } else if (IMAGES.contains(extension)) {
            pdf.image(input, name);
        } else {
            throw new IOException("cannot convert ." + extension);
        }
        return pdf.save();
    }

    /** The pages of a web package (one PDF a page, Pages/N.pdf), in order. */
    private void xodPages(byte[] input) throws IOException {
        java.util.Map<Integer, byte[]> pages = new java.util.TreeMap<>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(input));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            Matcher m = Pattern.compile("Pages/(\\d+)\\.pdf").matcher(entry.getName());
            if (m.matches()) {
                pages.put(Integer.valueOf(m.group(1)), IOUtils.toByteArray(zip));
            }
        }
        for (byte[] page : pages.values()) {
            try (PDDocument single = org.apache.pdfbox.Loader.loadPDF(page)) {
                new org.apache.pdfbox.multipdf.PDFMergerUtility().appendDocument(doc, single);
            }
        }
    }

    /** The text of each paragraph element of one XML entry of a zipped document. */
    private static List<String> zipText(byte[] input, String entryName, String paragraphTag) throws IOException {
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(input));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (entry.getName().equals(entryName)) {
                String xml = IOUtils.toString(zip, StandardCharsets.UTF_8);
                List<String> paragraphs = new ArrayList<>();
                Matcher m = Pattern.compile("(?s)<" + paragraphTag + "[ >].*?</" + paragraphTag + ">").matcher(xml);
                while (m.find()) {
                    paragraphs.add(m.group().replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                            .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
                }
                return paragraphs;
            }
        }
        throw new IOException("no " + entryName);
    }

    private float write(PDPageContentStream out, PDType1Font f, float size, String row, float y) throws IOException {
        if (!row.isEmpty()) {
            out.beginText();
            out.setFont(f, size);
            out.newLineAtOffset(MARGIN, y);
            out.showText(row);
            out.endText();
        }
        return y - LEADING * size / SIZE;
    }

    /** Splits a paragraph into rows that fit the width; characters the font lacks become '?'. */
    private static List<String> wrap(PDType1Font f, float size, String text, float width) throws IOException {
        List<String> rows = new ArrayList<>();
        StringBuilder row = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            word = encodable(f, word);
            String candidate = row.length() == 0 ? word : row + " " + word;
            if (row.length() > 0 && f.getStringWidth(candidate) / 1000 * size > width) {
                rows.add(row.toString());
                row.setLength(0);
                row.append(word);
            } else {
                row.setLength(0);
                row.append(candidate);
            }
        }
        rows.add(row.toString());
        return rows;
    }

    private static String encodable(PDType1Font f, String word) throws IOException {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < word.length(); i++) {
            String c = String.valueOf(word.charAt(i));
            try {
                f.encode(c);
                result.append(c);
            } catch (IllegalArgumentException e) {
                result.append('?');
            }
        }
        return result.toString();
    }
}
