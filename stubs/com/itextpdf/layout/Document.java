/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Paragraph;

public class Document {

    private final PdfDocument pdf;

    public Document(PdfDocument pdf) {
        this.pdf = pdf;
    }

    public void add(Paragraph paragraph) {
        pdf.add(paragraph.toElement());
    }

    public void add(AreaBreak areaBreak) {
        pdf.addNewPage();
    }

    public void close() {
        pdf.close();
    }
}
