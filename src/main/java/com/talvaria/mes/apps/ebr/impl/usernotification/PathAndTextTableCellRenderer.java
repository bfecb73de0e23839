/*
 * Renders a notification table cell as a column of status icons beside two wrapped text areas,
 * with the path above the text. A single instance is created while the class initializes and is
 * registered with MESCellRendererManager for Object values under its own editor context. Eight
 * icon panels, one per read, pinned and alarm combination, are built once in the constructor and
 * reused. The outer and text panels are rebuilt on every call. The pathAndText field holds the
 * value of the most recent call, and getPath and getText read it.
 */
package com.talvaria.mes.apps.ebr.impl.usernotification;

import com.jidesoft.grid.StyledTableCellRenderer;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.ebr.ifc.usernotification.PathAndText;
import com.talvaria.mes.apps.ebr.ifc.usernotification.UserNotificationTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PathAndTextTableCellRenderer extends StyledTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(PathAndTextTableCellRenderer.class);

	private static final MESEditorContext PATH_AND_TEXT_TABLE_CELL_RENDERER_CONTEXT = new MESEditorContext("PathAndTextTableCell");
	/**
	 * Static fields initialize in textual order, so the context on the line above must stay first;
	 * otherwise registration would receive a null context.
	 */
	private static final TableCellRenderer SINGLETON = createAndRegisterTableCellRenderer(PATH_AND_TEXT_TABLE_CELL_RENDERER_CONTEXT);
	/**
	 * Overwritten on every render call; one instance serves every cell, so this always refers to
	 * the cell rendered last.
	 */
	private PathAndText pathAndText;
	/**
	 * The unread pinned icon's width is used when computing text width, and the read pinned icon's
	 * width is used for the icon panel width.
	 */
	private final ImageIcon pinnedIconUnread;
	private final ImageIcon alarmIconUnread;
	private final ImageIcon pinnedIconRead;
	private final ImageIcon alarmIconRead;
	private final JPanel iconPanelPinnedAlarmUnread;
	private final JPanel iconPanelPinnedNotAlarmUnread;
	private final JPanel iconPanelNotPinnedAlarmUnread;
	private final JPanel iconPanelNotPinnedNotAlarmUnread;
	private final JPanel iconPanelNotPinnedAlarmRead;
	private final JPanel iconPanelPinnedAlarmRead;
	private final JPanel iconPanelPinnedNotAlarmRead;
	private final JPanel iconPanelNotPinnedNotAlarmRead;

	static public MESEditorContext getTableCellRendererContext() {
		PathAndTextTableCellRenderer.getTableCellRenderer();
		return PATH_AND_TEXT_TABLE_CELL_RENDERER_CONTEXT;
	}

	static public TableCellRenderer getTableCellRenderer() {
		return SINGLETON;
	}

	/**
	 * Registers the instance for Object.class under the given context, so the manager serves it
	 * for any cell value in that context.
	 */
	private static StyledTableCellRenderer createAndRegisterTableCellRenderer(final MESEditorContext editorContext) {
		PathAndTextTableCellRenderer instance = new PathAndTextTableCellRenderer();
		MESCellRendererManager.registerRenderer(Object.class, instance, editorContext);
		return instance;
	}

	private PathAndTextTableCellRenderer() {
		PhaseSwingHelper.setConcatedName(this, "phaseLabelSmall", "PathAndTextTableCell");

		// Icons must be loaded before the panels below are built, because createIconsPanel reads
		// them, including pinnedIconRead's width.
		this.pinnedIconUnread = PCContext.getFunctions().getImage("UserNotificationGridIcon_Pinned");
		this.alarmIconUnread = PCContext.getFunctions().getImage("UserNotificationGridIcon_Alarm");
		this.pinnedIconRead = PCContext.getFunctions().getImage("UserNotificationGridIcon_Pinned_Read");
		this.alarmIconRead = PCContext.getFunctions().getImage("UserNotificationGridIcon_Alarm_Read");

		// icon panels are prepared once for every combination of read, pinned and alarm
		iconPanelPinnedAlarmUnread = createIconsPanel(false, true, true, getBackgroundColor());
		iconPanelPinnedNotAlarmUnread = createIconsPanel(false, true, false, getBackgroundColor());
		iconPanelNotPinnedAlarmUnread = createIconsPanel(false, false, true, getBackgroundColor());
		iconPanelNotPinnedNotAlarmUnread = createIconsPanel(false, false, false, getBackgroundColor());

		iconPanelNotPinnedAlarmRead = createIconsPanel(true, false, true, getReadBackgroundColor());
		iconPanelPinnedAlarmRead = createIconsPanel(true, true, true, getReadBackgroundColor());
		iconPanelPinnedNotAlarmRead = createIconsPanel(true, true, false, getReadBackgroundColor());
		iconPanelNotPinnedNotAlarmRead = createIconsPanel(true, false, false, getReadBackgroundColor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
													int row, int column)
	{
		// A value of another type throws ClassCastException; null passes and is handled below.
		pathAndText = (PathAndText) value;
		setFont(table.getFont());

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));

		JPanel textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));

		// Table colors remain in use only when the value is null; otherwise the read state picks
		// configured colors.
		Color background = table.getBackground();
		Color foreground = table.getForeground();

		boolean pinned = false;
		boolean alarm = false;
		boolean read = false;
		if (pathAndText != null) {
			UserNotificationTableRowModel model = pathAndText.rowModel();
			// Read state picks both the colors and the icon panel set; pinned and alarm only pick
			// which icons appear.
			pinned = model.isPinned();
			alarm = model.isAlarm();
			if (model.isRead()) {
				read = true;
				background = getReadBackgroundColor();
				foreground = getReadForegroundColor();
			} else {
				read = false;
				background = getBackgroundColor();
				foreground = getForegroundColor();
			}
		} else {
			LOGGER.error("Oops, should not occur pathAndText is null");
		}
		// Draws 3-pixel edges on the top, left and bottom only. A selected cell shows the
		// selection color as a frame, while the fill keeps its read or unread color.
		panel.setBorder(BorderFactory.createMatteBorder(3, 3, 3, 0, isSelected ? table.getSelectionBackground() : background));
		panel.setBackground(background);

		// Example: a preferred column width of 300 and a 16-pixel icon give 300 - 3 - 16 - 2 - 2 =
		// 277 pixels for wrapping.
		int textWidth = table.getColumnModel().getColumn(column).getPreferredWidth()
				- 3 // panel left border
				- pinnedIconUnread.getIconWidth() - 2 // icon plus margin
				- 2; // right margin

		// The path uses the configured path font. The text uses the renderer's own font, which
		// setFont above has just set to the table font.
		JTextArea pathTextArea = TableCellRendererHelper.createTextArea(getPath(), textWidth, getPathFont(),
				background, foreground);
		JTextArea textTextArea = TableCellRendererHelper.createTextArea(getText(), textWidth, getTextFont(),
				background, foreground);
		textPanel.add(pathTextArea);
		textPanel.add(textTextArea);

		// Returns one of the shared prebuilt panels, so the same component instance is added to
		// each rendered cell with that flag combination.
		panel.add(getIconPanel(read, pinned, alarm));
		panel.add(textPanel);
		// Lays out the boxes before the table sizes and paints the returned component.
		panel.validate();
		return panel;
	}

	/**
	 * Maps the three flags onto the eight panels built in the constructor; each combination has
	 * exactly one leaf.
	 */
	private JPanel getIconPanel(boolean read, boolean pinned, boolean alarm) {
		if (!read) {
			if (pinned) {
				if (alarm) {
					return iconPanelPinnedAlarmUnread;
				} else {
					return iconPanelPinnedNotAlarmUnread;
				}
			} else {
				if (alarm) {
					return iconPanelNotPinnedAlarmUnread;
				} else {
					return iconPanelNotPinnedNotAlarmUnread;
				}
			}
		} else {
			if (pinned) {
				if (alarm) {
					return iconPanelPinnedAlarmRead;
				} else {
					return iconPanelPinnedNotAlarmRead;
				}
			} else {
				if (alarm) {
					return iconPanelNotPinnedAlarmRead;
				} else {
					return iconPanelNotPinnedNotAlarmRead;
				}
			}

		}
	}

	/**
	 * Stacks the chosen icons vertically on the given background. The preferred height is the sum
	 * of the label heights, and the width is the icon width plus 2.
	 */
	private JPanel createIconsPanel(boolean read, boolean pinned, boolean alarm, Color bgColor) {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

		panel.setBackground(bgColor);
		// Example: pinned and alarm with 16-pixel icons give (16 + 4) + (16 + 4) = 40; with
		// neither flag set, the height stays 0.
		int iconsHeight = 0;
		if (read) {
			if (pinned) {
				iconsHeight = createAndAddIconLabelToPanel(panel, pinnedIconRead);
			}
			if (alarm) {
				iconsHeight += createAndAddIconLabelToPanel(panel, alarmIconRead);
			}
		} else {
			if (pinned) {
				iconsHeight = createAndAddIconLabelToPanel(panel, pinnedIconUnread);
			}
			if (alarm) {
				iconsHeight += createAndAddIconLabelToPanel(panel, alarmIconUnread);
			}
		}

		// add some vertical and horizontal space
		panel.setPreferredSize(new Dimension(pinnedIconRead.getIconWidth() + 2, iconsHeight));
		// Glue after the labels keeps the icons at the top when the row is taller than the icons.
		panel.add(Box.createVerticalGlue());

		return panel;
	}

	/**
	 * Adds a 2-pixel empty border on the top, left and bottom. The returned height adds 4 for the
	 * top and bottom border.
	 */
	private int createAndAddIconLabelToPanel(final JPanel panel, final ImageIcon icon) {
		JLabel alarmLabel = new JLabel(icon);
		alarmLabel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 0));
		panel.add(alarmLabel);
		return icon.getIconHeight() + 2 + 2; // height plus margin top and bottom
	}

	/**
	 * Fonts and colors are looked up from UserNotificationConfiguration on every call rather than
	 * cached.
	 */
	Font getPathFont() {
		return UserNotificationConfiguration.getPathFont();
	}

	Font getTextFont() {
		return super.getFont();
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

	/**
	 * Both accessors return null until the first render and after a null value.
	 */
	String getPath() {
		return (pathAndText != null ? pathAndText.getPath() : null);
	}

	public String getText() {
		return (pathAndText != null ? pathAndText.getText() : null);
	}
}
