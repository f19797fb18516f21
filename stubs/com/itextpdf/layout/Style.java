/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.DeviceRgb;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

public class Style {

    private DeviceRgb backgroundColor;
    private PdfFont font;
    private DeviceRgb fontColor;
    private boolean bold;
    private float fontSize = 12;
    private TextAlignment textAlignment;

    /**
     * Setters here return nothing. iText's return the style for chaining.
     */
    public void setBackgroundColor(DeviceRgb backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFont(PdfFont font) {
        this.font = font;
    }

    public void setFontColor(DeviceRgb fontColor) {
        this.fontColor = fontColor;
    }

    public void setBold() {
        this.bold = true;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    /**
     * @param text  the text to write in this style
     * @param color its own colour, which wins over the style's, or null
     * @return the text as an OpenPDF chunk
     */
    public Chunk toChunk(String text, DeviceRgb color) {
        DeviceRgb couleur = color != null ? color : fontColor;
        Font f = font == null ? new Font(Font.HELVETICA, fontSize) : new Font(font.toBaseFont(), fontSize);
        f.setStyle(bold ? Font.BOLD : Font.NORMAL);
        if (couleur != null) {
            f.setColor(couleur.toAwt());
        }
        Chunk chunk = new Chunk(text, f);
        if (backgroundColor != null) {
            chunk.setBackground(backgroundColor.toAwt());
        }
        return chunk;
    }
}
