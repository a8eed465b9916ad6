// Stand-in for the PDF SDK's document (com.soldebex.pdf.PDFDoc): document work hands on to Apache PDFBox,
// so page counts, page edits, info and saved copies come from the file itself.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;
import com.soldebex.filters.a_2;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.fdf.FDFAnnotation;
import org.apache.pdfbox.pdmodel.fdf.FDFDocument;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.util.Matrix;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PDFDoc extends com.soldebex.sdf.a_2 {

    PDDocument doc;
    private final ReentrantLock lock = new ReentrantLock();
    private String password;
    boolean compress;
    boolean changed;
    /** Where the document was read from, kept to open it again with its password. */
    private File file;
    private byte[] buffer;
    /** Whether the document is encrypted and waits for its password (doc is an empty one meanwhile). */
    private boolean locked;

    public PDFDoc(String path) throws PDFNetException {
        file = new File(path);
        doc = load("");
    }

    public PDFDoc(byte[] buffer) throws PDFNetException {
        this.buffer = buffer;
        doc = load("");
    }

    /** The document read with the password; an empty one, locked, when the password does not open it. */
    private PDDocument load(String password) throws PDFNetException {
        try {
            PDDocument loaded = file != null ? Loader.loadPDF(file, password) : Loader.loadPDF(buffer, password);
            locked = false;
            return loaded;
        } catch (InvalidPasswordException e) {
            locked = true;
            return doc != null ? doc : new PDDocument();
        } catch (IOException e) {
            throw new PDFNetException("cannot open " + (file != null ? file.getPath() : "document") + ": " + e.getMessage(), e);
        }
    }

    public PDFDoc() {
        doc = new PDDocument();
    }

    /** Locks the document for writing. */
    public void p() {
        lock.lock();
    }

    /** Readies the security handler: true when the document is open for reading, false while it waits for its password. */
    public boolean b() {
        return !locked;
    }

    /** Opens the encrypted document with the password (the standard security handler); false when it is wrong. */
    public boolean b(String password) throws PDFNetException {
        PDDocument loaded = load(password);
        if (!locked) {
            doc = loaded;
        }
        return !locked;
    }

    /** Locks the document, for writing when write is set; the lock is let go when the document closes. */
    public void a(boolean write) {
        if (write) {
            lock.lock();
        }
    }

    /** Releases the write lock. */
    public void q() {
        lock.unlock();
    }

    /** The number of pages. */
    public int l() throws PDFNetException {
        return doc.getNumberOfPages();
    }

    /** Page n, counted from 1; null when there is none. */
    public Page b(int n) throws PDFNetException {
        if (n < 1 || n > doc.getNumberOfPages()) {
            return null;
        }
        return new Page(this, doc.getPage(n - 1));
    }

    /** The pages from the first on. */
    public d_2 h() {
        return new d_2(this, 1);
    }

    /** The pages from page n on. */
    public d_2 a(int n) {
        return new d_2(this, n);
    }

    /** Removes the page the iterator is at. */
    public void a(d_2 at) throws PDFNetException {
        if (at.current < 1 || at.current > doc.getNumberOfPages()) {
            throw new PDFNetException("no page " + at.current);
        }
        doc.removePage(at.current - 1);
        changed = true;
    }

    /**
     * Inserts the page before page n; at the end when n is past the last page. (Not a(int, Page):
     * a save into memory is called as a(0, null).)
     */
    public void b(int n, Page page) {
        changed = true;
        PDPage added = page.page;
        if (page.doc != this) {
            // a copy of the page's dictionary: the other document's page keeps its place in its page tree
            added = new PDPage(new org.apache.pdfbox.cos.COSDictionary(page.page.getCOSObject()));
        }
        if (n >= 1 && n <= doc.getNumberOfPages()) {
            doc.getPages().insertBefore(added, doc.getPage(n - 1));
        } else {
            doc.addPage(added);
        }
    }

    /** A new blank page of the size in points. */
    public Page a(Rect box) {
        return new Page(this, new PDPage(box.box));
    }

    /** Whether the document has embedded files. */
    public boolean e() {
        PDDocumentNameDictionary names = doc.getDocumentCatalog().getNames();
        return names != null && names.getEmbeddedFiles() != null;
    }

    public PDFDocInfo d() {
        return new PDFDocInfo(doc.getDocumentInformation());
    }

    /** Saving from now on encrypts with this user password; null or "" saves without one. */
    public void a(String userPassword) {
        password = userPassword == null || userPassword.isEmpty() ? null : userPassword;
    }

    private void write(OutputStream out) throws PDFNetException {
        try {
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            } else if (doc.isEncrypted()) {
                doc.setAllSecurityToBeRemoved(true);
            }
            doc.save(out, compress ? CompressParameters.DEFAULT_COMPRESSION : CompressParameters.NO_COMPRESSION);
        } catch (IOException e) {
            throw new PDFNetException("cannot save: " + e.getMessage(), e);
        }
    }

    /** Saves to the path. */
    public void a(String path, long flags, Object monitor) throws PDFNetException {
        try (OutputStream out = new java.io.FileOutputStream(path)) {
            write(out);
        } catch (IOException e) {
            throw new PDFNetException("cannot save " + path + ": " + e.getMessage(), e);
        }
    }

    /** Saves into memory. */
    public byte[] a(long flags, Object monitor) throws PDFNetException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out);
        return out.toByteArray();
    }

    /** Saves through the filter. */
    public void a(a_2 filter, long flags) throws PDFNetException {
        write(filter.b());
        filter.a();
    }

    /** The first outline entry, or null when the document has no outline. */
    public Bookmark f() {
        org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline outline =
                doc.getDocumentCatalog().getDocumentOutline();
        return outline == null ? null : Bookmark.of(this, outline.getFirstChild());
    }

    /** The user's bookmarks: an outline item kept in the catalog beside the outline, made when missing. */
    public Bookmark o() {
        org.apache.pdfbox.cos.COSDictionary catalog = doc.getDocumentCatalog().getCOSObject();
        org.apache.pdfbox.cos.COSName key = org.apache.pdfbox.cos.COSName.getPDFName("UserBookmarks");
        if (catalog.getCOSDictionary(key) == null) {
            catalog.setItem(key, new org.apache.pdfbox.cos.COSDictionary());
        }
        return new Bookmark(this, new org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem(catalog.getCOSDictionary(key)));
    }

    /** Whether the document was opened with a password (it is encrypted). */
    public boolean g() {
        return doc.isEncrypted();
    }

    /** Whether the document's permissions allow changing it. */
    public boolean i() {
        return doc.getCurrentAccessPermission().canModify();
    }

    /** The annotations exported as form data (flags: which ones; all are taken). */
    public com.soldebex.fdf.FDFDoc c(int flags) throws PDFNetException {
        FDFDocument fdf = new FDFDocument();
        try {
            List<FDFAnnotation> annots = new ArrayList<>();
            for (PDPage page : doc.getPages()) {
                int index = doc.getPages().indexOf(page);
                for (PDAnnotation annot : page.getAnnotations()) {
                    if ("Popup".equals(annot.getSubtype()) || "Link".equals(annot.getSubtype())
                            || "Widget".equals(annot.getSubtype())) {
                        continue;
                    }
                    org.apache.pdfbox.cos.COSDictionary copy = new org.apache.pdfbox.cos.COSDictionary(annot.getCOSObject());
                    copy.removeItem(org.apache.pdfbox.cos.COSName.P);
                    copy.removeItem(org.apache.pdfbox.cos.COSName.POPUP);
                    copy.setInt(org.apache.pdfbox.cos.COSName.PAGE, index);
                    annots.add(FDFAnnotation.create(copy));
                }
            }
            fdf.getCatalog().getFDF().setAnnotations(annots);
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
        return new com.soldebex.fdf.FDFDoc(fdf);
    }

    /** Flattens form fields and annotations into the page content. */
    public void j() throws PDFNetException {
        changed = true;
        try {
            PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
            if (form != null) {
                form.flatten();
            }
            for (PDPage page : doc.getPages()) {
                List<PDAnnotation> kept = new ArrayList<>();
                List<PDAnnotation> drawn = new ArrayList<>();
                for (PDAnnotation annot : page.getAnnotations()) {
                    PDAppearanceStream ap = annot.getNormalAppearanceStream();
                    if (ap == null || "Link".equals(annot.getSubtype()) || "Popup".equals(annot.getSubtype())
                            || annot.isHidden() || annot.isInvisible()) {
                        if ("Link".equals(annot.getSubtype())) {
                            kept.add(annot);
                        }
                        continue;
                    }
                    drawn.add(annot);
                }
                if (!drawn.isEmpty()) {
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                        for (PDAnnotation annot : drawn) {
                            PDAppearanceStream ap = annot.getNormalAppearanceStream();
                            PDRectangle rect = annot.getRectangle();
                            PDRectangle bbox = ap.getBBox();
                            if (rect == null || bbox == null || bbox.getWidth() == 0 || bbox.getHeight() == 0) {
                                continue;
                            }
                            cs.saveGraphicsState();
                            cs.transform(new Matrix(rect.getWidth() / bbox.getWidth(), 0, 0, rect.getHeight() / bbox.getHeight(),
                                    rect.getLowerLeftX() - bbox.getLowerLeftX() * rect.getWidth() / bbox.getWidth(),
                                    rect.getLowerLeftY() - bbox.getLowerLeftY() * rect.getHeight() / bbox.getHeight()));
                            cs.drawForm(new PDFormXObject(ap.getCOSObject()));
                            cs.restoreGraphicsState();
                        }
                    }
                }
                page.setAnnotations(kept);
            }
        } catch (IOException e) {
            throw new PDFNetException("cannot flatten: " + e.getMessage(), e);
        }
    }

    /** Whether the document changed since it was opened or last marked saved. */
    public boolean m() {
        return changed;
    }

    /** Marks the document saved. */
    public void n() {
        changed = false;
    }

    /** The names of the embedded files. */
    public List<String> k() throws PDFNetException {
        List<String> names = new ArrayList<>();
        PDDocumentNameDictionary dict = doc.getDocumentCatalog().getNames();
        try {
            if (dict != null && dict.getEmbeddedFiles() != null) {
                addNames(dict.getEmbeddedFiles(), names);
            }
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
        return names;
    }

    private static void addNames(org.apache.pdfbox.pdmodel.common.PDNameTreeNode<org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification> node, List<String> names) throws IOException {
        if (node.getNames() != null) {
            names.addAll(node.getNames().keySet());
        }
        if (node.getKids() != null) {
            for (org.apache.pdfbox.pdmodel.common.PDNameTreeNode<org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification> kid : node.getKids()) {
                addNames(kid, names);
            }
        }
    }

    /** Closes the document. */
    public void a() throws PDFNetException {
        while (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
        try {
            doc.close();
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage(), e);
        }
    }
}
