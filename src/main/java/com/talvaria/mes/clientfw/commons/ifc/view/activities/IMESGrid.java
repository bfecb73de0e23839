package com.talvaria.mes.clientfw.commons.ifc.view.activities;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * NO_ROW_IDX is declared here and in IMESGridSelection with the same value. This declaration hides
 * the inherited one, so an unqualified use in implementing classes is not ambiguous.
 */
public interface IMESGrid extends IMESGridConfiguration, IMESGridDataManagement, IMESGridSelection {

	/**
	 * -1 is never a valid 0-based row index, so it safely means "not found". Both declarations
	 * must keep the same value.
	 */
	public static final int NO_ROW_IDX = -1;

	/**
	 * Returns the underlying table instance for this grid.
	 */
	@Deprecated
	JTable getGrid();

	/**
	 * Enables scrollbars around the table.
	 */
	void enableScrollbars();

	/**
	 * Returns the viewport supporting the scrollbars for this grid.
	 *
	 * @return the viewport or 'null' if it has not been initialized or is no longer reachable
	 */
	JViewport getViewport();

	/**
	 * Returns the scroll pane. It will be available only if the scrollbars has been already initialized.
	 *
	 * @return the scroll pane or 'null'
	 */
	JScrollPane getScrollPane();

	/**
	 * Enables the focus accelerator key, so that the grid can be focused via keyboard.
	 */
	void enableFocusAcceleratorKey();

	/**
	 * Disables the focus accelerator key.
	 * This method will sort of revert the action done by {@link #enableFocusAcceleratorKey()}.
	 * It does <strong>NOT</strong> disable the focus accelerator itself.
	 */
	void disableFocusAcceleratorKey();

	/**
	 * Resizes the columns of the table based on the size of the content and size of the table.
	 */
	void resizeColumnsToFit();

	/**
	 * Returns the contents of this grid.
	 *
	 * @return the immutable list of contents
	 */
	public List<?> getObjects();

	/**
	 * Returns the row index of the specified object.
	 *
	 * @return The row index (starting with 0) or {@link #NO_ROW_IDX} if no appropriate value has been found
	 */
	public int getRowIndex(Object selObject);

	/**
	 * Resets the entire grid.
	 */
	void clear();
}
