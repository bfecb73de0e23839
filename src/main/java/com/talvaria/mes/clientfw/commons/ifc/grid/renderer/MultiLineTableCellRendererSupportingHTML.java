/*
 * Renders table cells with line wrap and sizes HTML content by its visible text. When the cell
 * text is HTML, the text is swapped for a tag-stripped version while the superclass measures it,
 * then restored, so painting still uses the HTML.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.renderer;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.talvaria.mes.commons.base.ifc.utility.MESHtmlUtils;

import java.awt.Dimension;

import javax.swing.table.TableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultiLineTableCellRendererSupportingHTML extends StyledTableCellRenderer {

    /**
     *  Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(MultiLineTableCellRendererSupportingHTML.class);

    /**
     * Only this shared instance exists, since the constructor is private.
     */
    private static final TableCellRenderer SINGLETON = new MultiLineTableCellRendererSupportingHTML();

    public static TableCellRenderer getTableCellRenderer() {
        return SINGLETON;
    }

    private MultiLineTableCellRendererSupportingHTML() {

        super();
        setName("MultiLineTableCellRendererSupportingHTML");
        setLineWrap(true);
    }

    @Override
    public Dimension getPreferredSize() {

        final String text = getText();

        if (MESHtmlUtils.isHTML(text)) {
            // for HTML text the size is calculated from the text with the HTML tags stripped
            LOGGER.debug("Cell value contains HTML text => calculating cell size for pure text.");
            return getPreferredSizeForHtmlCode(text);
        }
        else {
            return super.getPreferredSize();
        }

    }

    private Dimension getPreferredSizeForHtmlCode(String htmlCode) {

        setText(convertHtmlCodeToPureText(htmlCode));
        final Dimension preferredSize = super.getPreferredSize();
        // Restoring the HTML is needed because the renderer paints whatever text is set after
        // sizing.
        setText(htmlCode);

        return preferredSize;
    }

    private String convertHtmlCodeToPureText(String htmlCode) {

        // Line feeds in the source become spaces and each literal "<br>" becomes a line break
        // before all tags are removed, for example "a\n<b>x</b><br>y" becomes "a x\ny".
        return htmlCode.replace("\n", " ").replace("<br>", "\n").replaceAll("\\<.*?\\>", "");
    }

}
