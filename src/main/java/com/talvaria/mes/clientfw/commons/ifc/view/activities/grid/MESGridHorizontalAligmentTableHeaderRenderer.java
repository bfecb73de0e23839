package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/** class for rendering a table header with a given alignment.
 */
public class MESGridHorizontalAligmentTableHeaderRenderer extends DefaultTableCellRenderer {
	/** serialVersion UID */
	private static final long serialVersionUID = -6400640779045038270L;

	/**
	 * Constructor. Sets the horizontal alignment of the header.
	 * 
	 * @param horizAlignment -
	 *            the horizontal cell alignment (e.g. SwingConstants.LEFT, SwingConstants.CENTER or
	 *            SwingConstants.RIGHT).
	 */
	public MESGridHorizontalAligmentTableHeaderRenderer(final int horizAlignment) {
		super();
		this.setHorizontalAlignment(horizAlignment);
		this.setName("MESGridHorizontalAligmentTableHeaderRenderer");
	}

	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table,
	                                               final Object value,
	                                               final boolean isSelected,
	                                               final boolean hasFocus,
	                                               final int row,
	                                               final int column) {

		// The look-and-feel header renderer is reused so captions match ordinary headers. Its
		// component must be a JLabel, otherwise the cast below throws ClassCastException.
		final TableCellRenderer existingHeaderRenderer = MESGridStyleSheetUtility.getHeaderDefaultRenderer(table);
		final JLabel result;
		if (existingHeaderRenderer != null) {
			result = (JLabel) existingHeaderRenderer.getTableCellRendererComponent(table, value,
			                                                                       isSelected, hasFocus,
			                                                                       row, column);
		}
		else {
			// With no table header there is no default renderer, so this renderer, itself a
			// JLabel, is styled and returned.
			result = this;
		}

		// A null header value shows an empty caption rather than "null".
		final String headerCaption = (value != null) ? value.toString() : "";
		result.setText(headerCaption);
		// Alignment is set on every call because the returned component may be shared with other
		// columns and would otherwise keep their alignment.
		final int horizAlign = this.getHorizontalAlignment();
		result.setHorizontalAlignment(horizAlign);

		// apply the special header style defined for table headers
		setTableHeaderStyle(result, horizAlign);
		return result;
	}

	/** set the style of the table header.
	 * Right aligned headers get a small empty inner border next to the existing outer border.
	 * 
	 * @param jComp the component to apply the style to.
	 * @param horizAlign the horizontal alignment of the component.
	 */
	private static void setTableHeaderStyle(final JComponent jComp, final int horizAlign) {
		switch (horizAlign) {
		case SwingConstants.RIGHT:
			final Border innerBorder;

			final Border existingBorder = jComp.getBorder();
			// A compound border here comes from an earlier right-aligned render of the same
			// component. Taking its outside border keeps the padding from nesting again on each
			// repaint.
			if (existingBorder instanceof CompoundBorder) {
				final CompoundBorder compoundBorder = (CompoundBorder) existingBorder;
				innerBorder = compoundBorder.getOutsideBorder();
			}
			else {
				// Any plain existing border is dropped in favour of the look-and-feel header cell
				// border.
				innerBorder = UIManager.getBorder("TableHeader.cellBorder");
			}

			// The 3 pixel right inset keeps right-aligned captions off the cell edge.
			final Border rightAlignedOuterBorder = BorderFactory.createEmptyBorder(0, 0, 0, 3);
			jComp.setBorder(BorderFactory.createCompoundBorder(innerBorder, rightAlignedOuterBorder));
			break;
		default:
			break;
		}
	}

}
