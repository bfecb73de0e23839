/*
 * Swing grid showing user notification rows in two header-less columns: path-and-text and value.
 * The static block registers renderers for both cell value types before any grid is built. A
 * resize listener queues configureTable on the event thread, and configureTable re-applies the
 * viewport style sheet. configurePreferredColumnWidth splits the viewport width 70/30 between the
 * columns. Each row selection is passed to the superclass, then re-published as a property change
 * carrying the row index.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.talvaria.mes.apps.ebr.ifc.usernotification.PathAndText;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationValue;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The grid to select and show the user notifications.
 */
public class UserNotificationGrid extends MESStandardGrid {
	private static final Log LOGGER = LogFactory.getLog(UserNotificationGrid.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Column positions used when assigning preferred widths; index 0 gets the wider share.
	 */
	static final int PATH_AND_TEXT_COLUMN_IDX = 0;
	static final int VALUE_COLUMN_IDX         = 1;

	private static final double PATH_AND_TEXT_COLUMN_WIDTH_PERCENT = 0.7;

	private static final String GRID_NAME_MARATHON = "UserNotificationList";

	// Initialize the default Cell renderers
	static {

		MESCellRendererManager.initDefaultRenderer();
		MESCellRendererManager.registerRenderer(PathAndText.class, PathAndTextTableCellRenderer.getTableCellRenderer());
		MESCellRendererManager.registerRenderer(UserNotificationValue.class,
				UserNotificationValueTableCellRenderer.getTableCellRenderer());
	}

	/**
	 * Notifies registered listeners about row selections
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private UserNotificationGrid() {
		setBoundClassName(UserNotificationTableRowModel.class.getName());

		JTable grid = getGrid();
		grid.setName(GRID_NAME_MARATHON);
		grid.setTableHeader(null); // Hide the Grid header

		// reconfigure the table (and thus the column width) on resize
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent e) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("componentResized " + e);
				}
				// Queued rather than run inline, so reconfiguration happens on the event thread
				// after this resize callback returns.
				SwingUtilities.invokeLater(UserNotificationGrid.this::configureTable);
			}
		});

		setCreateScrollbar(true);
		enableScrollbars();
		setAllowUserSelection(true);
	}

	public static UserNotificationGrid createUserNotificationGrid() {

		return new UserNotificationGrid();
	}

	@Override
	public void configureTable() {
		super.configureTable();
		applyStyleSheet("UserNotificationViewport");
	}

	protected void configurePreferredColumnWidth(final TableColumnModel colMdl, final int columnCount) {

		int width = getViewport().getWidth();
		// Spacing is counted once per gap between columns, so two columns add one gap.
		int intercellSpacing = getGrid().getIntercellSpacing().width * (columnCount - 1);
		int widthWithoutSpacing = width - intercellSpacing;
		// Example: viewport 500 and spacing 1 leave 499; ceil(499 × 0.7) = ceil(349.3) = 350 for
		// column 0, and 499 − 350 = 149 for column 1.
		int widthSection0 = (int) Math.ceil(widthWithoutSpacing * PATH_AND_TEXT_COLUMN_WIDTH_PERCENT);
		// Taking the remainder keeps the two widths summing exactly to the width left after
		// spacing.
		int widthSection1 = widthWithoutSpacing - widthSection0;
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("configurePreferredColumnWidth width " + widthWithoutSpacing + " intercell spacing " + intercellSpacing +
					" columns width[0] " + widthSection0 + " width[1] " + widthSection1);
		}
		colMdl.getColumn(PATH_AND_TEXT_COLUMN_IDX).setPreferredWidth(widthSection0);
		colMdl.getColumn(VALUE_COLUMN_IDX).setPreferredWidth(widthSection1);

	}

	UserNotificationTableRowModel getSelectedRow() {
		// Cast relies on the grid being bound to UserNotificationTableRowModel in the constructor.
		return (UserNotificationTableRowModel) getSelectedRowObject();
	}

	void registerPropertyChangeListener(final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	protected void fireRowSelected(final int row) {
		super.fireRowSelected(row);

		// With a null old value, PropertyChangeSupport fires even when the same row is selected
		// again.
		pcs.firePropertyChange(
				new PropertyChangeEvent(this, "USER_NOTIFICATION_GRID_ROW_SELECTED", null, Integer.valueOf(row)));
	}
}
