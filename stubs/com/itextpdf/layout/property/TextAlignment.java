/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.layout.property;

public enum TextAlignment {
    /**
     * iText also has LEFT, RIGHT and JUSTIFIED.
     */
    CENTER
}
