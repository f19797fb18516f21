/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.layout.Style;
import com.lowagie.text.Chunk;

public class Text {

    private final String text;
    private Style style = new Style();
    private DeviceRgb fontColor;

    public Text(String text) {
        this.text = text;
    }

    public Text addStyle(Style style) {
        // Replaces earlier styles, whereas iText keeps every added style.
        this.style = style;
        return this;
    }

    public Text setFontColor(DeviceRgb fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    Style getStyle() {
        return style;
    }

    Chunk toChunk() {
        return style.toChunk(text, fontColor);
    }
}
