package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationValue;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@link TableCellRenderer} for a {@linkplain UserNotificationValue}
 */
public class UserNotificationValueTableCellRenderer extends StyledTableCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Static fields initialize in declaration order. The context must come before SINGLETON, and
	 * LOGGER is still null while SINGLETON is being built.
	 */
	private static final MESEditorContext TABLE_CELL_RENDERER_CONTEXT 	= new MESEditorContext("UserNotificationValueTableCell");
	private static final TableCellRenderer SINGLETON 					= createAndRegisterTableCellRenderer(TABLE_CELL_RENDERER_CONTEXT);

	protected static final Log LOGGER = LogFactory.getLog(UserNotificationValueTableCellRenderer.class);

	/**
	 * One shared instance renders every cell. This field holds the current cell's value only
	 * during a single getTableCellRendererComponent call.
	 */
	private UserNotificationValue userNotificationValue;

	/**
	 * Returns the editor context the renderer is registered for.
	 * 
	 * @return editor context of the table cell renderer
	 */
	public static MESEditorContext getTableCellRendererContext() {
		getTableCellRenderer();

		return TABLE_CELL_RENDERER_CONTEXT;
	}

	/**
	 * Returns the {@link TableCellRenderer} for this widget
	 * 
	 * @return the table cell renderer
	 */
	public static TableCellRenderer getTableCellRenderer() {

		return SINGLETON;
	}

	/**
	 * Create {@link TableCellRenderer} and register it for the given context.
	 * 
	 * @param editorContext
	 *            The context use for the editor
	 * @return the created renderer
	 */
	private static StyledTableCellRenderer createAndRegisterTableCellRenderer(final MESEditorContext editorContext) {
		// Registered for Object.class under its own context, so within that context it renders
		// every value type.
		final StyledTableCellRenderer singleton = new UserNotificationValueTableCellRenderer();

		// register renderer

		MESCellRendererManager.registerRenderer(Object.class,
				singleton,
				editorContext);

		return singleton;
	}

	// cannot be instantiated
	private UserNotificationValueTableCellRenderer() { }


	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {

		setFont(table.getFont());

		// Any value other than a UserNotificationValue or null throws ClassCastException.
		userNotificationValue = (UserNotificationValue) value;

		// A new panel is built per call. Selection only changes the border colour; the background
		// keeps the read or unread colour.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		// initialize panel
		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));

		// The table colours stay in use only when the value is null. Otherwise the read state
		// chooses the colours.
		Color background = table.getBackground();
		Color foreground = table.getForeground();

		if (userNotificationValue != null) {
			if (userNotificationValue.rowModel().isRead()) {
				background = getReadBackgroundColor();
				foreground = getReadForegroundColor();
			} else {

				background = getBackgroundColor();
				foreground = getForegroundColor();
			}
		} else {
			LOGGER.error("Oops, should not occur userNotificationValue is null");
		}


		// border in selection color when selected, otherwise in background color
		textPanel
		.setBorder(BorderFactory.createMatteBorder(3, 0, 3, 3, isSelected ? table.getSelectionBackground() : background));
		textPanel.setBackground(background);

		// Minus 3 for the right edge of the matte border (top 3, left 0, bottom 3, right 3).
		final int textWidth = table.getColumnModel().getColumn(column).getPreferredWidth() - 3;
		JTextPane timePane = TableCellRendererHelper.createTextPane(getlastModifiedTime(),  textWidth, getLastModifiedTimeFont(), background, foreground);
		JTextPane valuePane =TableCellRendererHelper.createTextPane(getValue(),  textWidth, getUserNotificationValueFont(), background, foreground);

		textPanel.add(timePane);
		textPanel.add(valuePane);

		panel.add(textPanel);

		panel.validate();

		// Return the populated panel which is the cell
		return panel;

	}

	/**
	 * The time line reuses the configured path font.
	 */
	private Font getLastModifiedTimeFont() {
		return UserNotificationConfiguration.getPathFont();
	}

	private Font getUserNotificationValueFont() {
		return UserNotificationConfiguration.getTextFont();
	}

	private String getValue() {
		return userNotificationValue != null ? userNotificationValue.getDisplayString() : null;
	}

	private String getlastModifiedTime() {
		return userNotificationValue != null ? userNotificationValue.getlastModifiedTimeFormated() : null;
	}

	Color getReadBackgroundColor() {
		return UserNotificationConfiguration.getReadBackgroundColor();
	}

	Color getReadForegroundColor() {
		return UserNotificationConfiguration.getReadForegroundColor();
	}

	Color getBackgroundColor() {
		return UserNotificationConfiguration.getDefaultBackgroundColor();
	}

	Color getForegroundColor() {
		return UserNotificationConfiguration.getDefaultForegroundColor();
	}
}
