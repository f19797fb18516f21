/*
 * Stand-in for iText 7 (com.itextpdf), which is not served here: only the members that DesTet calls,
 * handing the work to OpenPDF (com.github.librepdf:openpdf).
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;

public class Paragraph {

    private final Text text;
    private boolean bold;
    private TextAlignment textAlignment;

    public Paragraph(Text text) {
        this.text = text;
        this.textAlignment = text.getStyle().getTextAlignment();
    }

    public Paragraph(String text) {
        this(new Text(text));
    }

    public Paragraph setBold() {
        this.bold = true;
        return this;
    }

    public Paragraph setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    /**
     * @return a new OpenPDF paragraph each time, so that the same paragraph can be written on several pages
     */
    public Element toElement() {
        Chunk chunk = text.toChunk();
        if (bold) {
            chunk.getFont().setStyle(Font.BOLD);
        }
        com.lowagie.text.Paragraph paragraph = new com.lowagie.text.Paragraph(chunk);
        if (textAlignment == TextAlignment.CENTER) {
            paragraph.setAlignment(Element.ALIGN_CENTER);
        }
        return paragraph;
    }
}
