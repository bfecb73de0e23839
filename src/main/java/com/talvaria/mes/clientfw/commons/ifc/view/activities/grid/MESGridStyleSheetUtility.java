package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Color;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/** Utility-class for applying stylesheets to tables.
 */
public class MESGridStyleSheetUtility {
	/** Private constructor for utility class. */
	private MESGridStyleSheetUtility() {

	}
	
	/** Retrieves the style from the given stylesheet name and applies it to the given sortable table.
	 * 
	 * @param table The table for which the stylesheet shall be applied.
	 * @param styleSheetName name of the stylesheet.
	 */
	public static void applyStyleSheet(final SortableTable table, final String styleSheetName) {
		final JTableHeader tableHeader = table.getTableHeader();
		if (tableHeader != null) {
			// Header background-color and background-color of table are kept identical.
			final Color headerBackgroundColor = StyleSheetUtility.getConfiguredColor(styleSheetName, "header-backgroundcolor", tableHeader.getBackground());
			tableHeader.setBackground(headerBackgroundColor);
			// This table background is only temporary. setRowColors below overwrites it with the
			// first row color, and until then it serves as the fallback for both row colors.
			table.setBackground(headerBackgroundColor);

			final Color headerForegroundColor = StyleSheetUtility.getConfiguredColor(styleSheetName, "foreground-color", tableHeader.getForeground());
			tableHeader.setForeground(headerForegroundColor);
			// Overwritten below by the grid text color.
			table.setForeground(headerForegroundColor);

			tableHeader.setFont(StyleSheetUtility.getConfiguredFont(styleSheetName, "header-", tableHeader.getFont()));
		}
		
		// One color gives plain rows; two give stripes that alternate, e.g. [white, grey] colors
		// rows 0, 2, 4 white and rows 1, 3 grey.
		final List<Color> rowColors = new ArrayList<Color>();
		rowColors.add(StyleSheetUtility.getConfiguredColor(styleSheetName, "background-color", table.getBackground()));
		if (StyleSheetUtility.getConfiguredBool(styleSheetName, "alternate-rowcolors", false)) {
			rowColors.add(StyleSheetUtility.getConfiguredColor(styleSheetName, "alt-rowcolor", table.getBackground()));
		}
		setRowColors(table, rowColors.toArray(new Color[rowColors.size()]));

		// grid text color
		final Color textColor = StyleSheetUtility.getConfiguredColor(styleSheetName, "grid-textcolor", table.getForeground());
		// Wrapping the color as a ColorUIResource lets a look-and-feel update replace it; a null
		// color is passed on unchanged.
		table.setForeground(textColor != null ? new ColorUIResource(textColor) : null);
		table.setGridColor(StyleSheetUtility.getConfiguredColor(styleSheetName, "gridline-color", table.getGridColor()));
		table.setFont(StyleSheetUtility.getConfiguredFont(styleSheetName, "grid-", table.getFont()));
		table.setSelectionBackground(StyleSheetUtility.getConfiguredColor(styleSheetName, "row-selection-background",
		                             table.getSelectionBackground()));
		table.setSelectionForeground(StyleSheetUtility.getConfiguredColor(styleSheetName, "row-selection-foreground",
		                             table.getSelectionForeground()));
		// UIManager is global, so this affects every table that reads the key afterwards, not only
		// this one. The 1 pixel empty border keeps cell insets while hiding the focus outline.
		UIManager.put("Table.focusSelectedCellHighlightBorder", BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}
	
	/** Sets the colors for the rows in the given table.
	 * 
	 * @param theTable the table to set the row colors for.
	 * @param rowColors the row colors for the table, cyclically repeated.
	 */
	static void setRowColors(final SortableTable theTable, final Color[] rowColors) {
		// rowColors must hold at least one color, because index 0 is read below.
		theTable.setTableStyleProvider(new RowStripeTableStyleProvider(rowColors));
		// Background color for unfilled area of table
		final Color rowColor = rowColors[0];
		theTable.setBackground(rowColor);
		// Background of the parent container of the table.
		final Container listPanel = theTable.getParent();
		// Without a parent yet, only the table is colored; applying again after adding it colors
		// the parent too.
		if (listPanel != null) {
			listPanel.setBackground(rowColor);
		}
	}
	
	/** The default renderer for list headers.
	 * 
	 * @param table the table for which to get the list header's default renderer.
	 * @return the default renderer for the header part of the list.
	 */
	protected static TableCellRenderer getHeaderDefaultRenderer(final JTable table) {
		// Callers must handle null for a missing table or a missing header.
		if (table == null) {
			return null;
		}
		final JTableHeader header = table.getTableHeader();
		if (header == null) {
			return null;
		}
		return header.getDefaultRenderer();
	}


}
