/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

import java.io.IOException;

public final class PdfFontFactory {

    private PdfFontFactory() {
    }

    /**
     * @param name one of the standard PDF fonts, such as {@code Helvetica} or {@code Times-Bold}
     */
    public static PdfFont createFont(String name) throws IOException {
        return new PdfFont(BaseFont.createFont(name, BaseFont.CP1252, BaseFont.NOT_EMBEDDED));
    }
}
