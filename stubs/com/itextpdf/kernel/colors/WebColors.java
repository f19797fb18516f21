/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.kernel.colors;

import java.awt.Color;

public final class WebColors {

    private WebColors() {
    }

    /**
     * @param hex a colour in hexadecimal, such as {@code 80b33a}
     */
    public static DeviceRgb getRGBColor(String hex) {
        // Only hex digits work here. iText also takes a leading # and colour names.
        return new DeviceRgb(new Color(Integer.parseInt(hex, 16)));
    }
}
