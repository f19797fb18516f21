/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.kernel.colors;

import java.awt.Color;

public class DeviceRgb {

    private final Color color;

    public DeviceRgb(Color color) {
        this.color = color;
    }

    /**
     * @return the colour as OpenPDF takes it
     */
    public Color toAwt() {
        return color;
    }
}
