/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.kernel.font;

import com.lowagie.text.pdf.BaseFont;

public class PdfFont {

    private final BaseFont baseFont;

    PdfFont(BaseFont baseFont) {
        this.baseFont = baseFont;
    }

    /**
     * @return the font as OpenPDF takes it
     */
    public BaseFont toBaseFont() {
        return baseFont;
    }
}
