/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.kernel.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.Element;

public class PdfDocument {

    private final Document document = new Document();

    public PdfDocument(PdfWriter writer) {
        com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
    }

    /**
     * Opens the first page, then starts a new one at each further call.
     */
    public void addNewPage() {
        // Content added before this first call throws, unlike in iText.
        if (document.isOpen()) {
            document.newPage();
        }
        else {
            document.open();
        }
    }

    /**
     * Writes an OpenPDF element on the current page.
     */
    public void add(Element element) {
        document.add(element);
    }

    public void close() {
        document.close();
    }
}
