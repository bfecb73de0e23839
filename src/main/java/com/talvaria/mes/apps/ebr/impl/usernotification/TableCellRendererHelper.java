/*
 * Builds wrapped text components whose preferred height matches their text laid out at a fixed
 * width, for use inside table cells. Each method first sizes the component to the given width and
 * 1 pixel high, then inserts the text. It then asks for the view rectangle at the document end and
 * sets the preferred height to that rectangle's bottom edge. The text pane variant additionally
 * right-aligns all paragraphs after measuring. Both methods are static and need no instance.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TableCellRendererHelper extends StyledTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(TableCellRendererHelper.class);

	/**
	 * The path and text renderer uses this for both its path line and its text line.
	 */
	static JTextArea createTextArea(final String txt, int panelWidth, Font font, Color background, Color foreground) {
		JTextArea area = new JTextArea();
		area.setBackground(background);
		area.setFont(font);
		// Word wrapping makes the line count, and so the measured height, depend on panelWidth;
		// without it, the text would stay on one line.
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.getPreferredSize();
		area.setForeground(foreground);
		// Setting the bounds gives the view a real width, so line breaks are computed against
		// panelWidth before the text is measured.
		Dimension d = new Dimension(panelWidth, 1); // only width is relevant
		area.setPreferredSize(d);
		area.setBounds(0, 0, d.width, d.height);
		area.validate();

		Document doc = area.getDocument();
		try {
			doc.insertString(doc.getLength(), txt, null);
			final Dimension pref = area.getPreferredSize();
			// The rectangle at the last offset lies on the last wrapped line, so y + height is the
			// text bottom. For example, three 15-pixel lines put it at 30 + 15 = 45. When no
			// rectangle is available, the earlier preferred size stays.
			final Rectangle r = area.modelToView(area.getDocument().getLength());
			if (r != null) {
				pref.height = r.y + r.height;
				area.setPreferredSize(pref);
			}
		} catch (BadLocationException ignore) {
			// A failed insert or measurement is logged, and the area is still returned with
			// whatever size it has.
			LOGGER.warn("Unexpected exception", ignore);
		}

		area.validate();
		return area;
	}

	// Creates a right-aligned text pane whose preferred height fits the text at the given width.
	static JTextPane createTextPane(final String txt, int panelWidth, Font font, Color background, Color foreground) {
		JTextPane pane = new JTextPane();
		pane.setBackground(background);
		pane.setFont(font);
		pane.getPreferredSize();
		pane.setForeground(foreground);
		Dimension d = new Dimension(panelWidth, 1); // only width is relevant
		pane.setPreferredSize(d);
		pane.setBounds(0, 0, d.width, d.height);
		pane.validate();

		Document doc = pane.getDocument();
		try {
			doc.insertString(doc.getLength(), txt, null);
			final Dimension pref = pane.getPreferredSize();
			final Rectangle r = pane.modelToView(pane.getDocument().getLength());
			if (r != null) {
				pref.height = r.y + r.height;
				pane.setPreferredSize(pref);
			}
		} catch (BadLocationException ignore) {
			LOGGER.warn("Unexpected exception", ignore);
		}

		pane.validate();

		// Right alignment is applied to every paragraph only after the height has been set.
		StyledDocument styledDocument = pane.getStyledDocument();
		SimpleAttributeSet attributeSet = new SimpleAttributeSet();
		StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_RIGHT);
		styledDocument.setParagraphAttributes(0, styledDocument.getLength(), attributeSet, false);

		return pane;
	}
}
