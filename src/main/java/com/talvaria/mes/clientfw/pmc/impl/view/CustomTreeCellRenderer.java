package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.TreeNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * A single panel is reused for every cell. Each render must reset the icons and text that the
 * previous cell left behind. The children are ordered: updated icon, node icon, label.
 */
class CustomTreeCellRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 1285778267079460667L;

	public static final String VERSION_INFO_MSG_PACK_NAME = "pmc_VersionStatusInfo";

	/** The icon to display. */
	private ImageIcon icon;

	/** The updated icon to display, when the node is updated. */
	private ImageIcon updatedIcon;

	/** The icon width. */
	private int iconWidth = 0;

	/** The updated icon width. */
	private int updatedIconWidth = 0;

	private int labelWidth = 0;

	private JLabel nodeIcon;

	private JLabel nodeUpdatedIcon;

	private JLabel nodeLabel;

	/** The value of the selected attribute. */
	protected boolean selected;

	/** The value of the hasFocus attribute. */
	protected boolean hasFocusFlag;

	private FontMetrics fontMetrics;

	/** Pad added to the icon height */
	private static final int ICON_HEIGHT_PAD = 0;

	private int fontHeight;

	private int fontLen;

	private static final int DEFAULT_TEXT_GAP = 16;

	private static final int TEXT_HEIGHT = 16;

	private static final int GAP_WIDTH = 5;

	private static final int DEFAULT_RIGHT_PADDING = 30;

	/** a cache for images, so that they are only loaded from DB the first time */
	private Map<String, ImageIcon> imagesCache = new Hashtable<String, ImageIcon>();

	private NavigationPaneImpl navigationPaneImpl;


	/**
	 * The no-argument constructor leaves navigationPaneImpl null. Rendering and setNodeText need
	 * the instance set here.
	 */
	public CustomTreeCellRenderer(NavigationPaneImpl navigationPaneImpl) {
		this();
		this.navigationPaneImpl = navigationPaneImpl;
	}

	public CustomTreeCellRenderer() {
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
		layout.setVgap(2);
		this.setLayout(layout);

		this.nodeIcon = new JLabel();
		this.nodeIcon.setIconTextGap(0); // this sets the gap to 0, getCellRender will insert a "gap"

		this.nodeUpdatedIcon = new JLabel();
		this.nodeUpdatedIcon.setIconTextGap(0); // this sets the gap to 0, getCellRender will insert a "gap"

		this.nodeLabel = new JLabel();
		this.nodeLabel.setIconTextGap(0); // this sets the gap to 0, getCellRender will insert a "gap"

		this.add(nodeUpdatedIcon);
		this.add(nodeIcon);
		this.add(nodeLabel);

	}

	/**
	 * Returns the icon that represents the given node. If the provided node is disabled the icon is converted into its own gray-image.
	 *
	 * @param node
	 *            The tree node which contains the node icon.
	 * @param nodeIcon
	 *            The icon to display for this tree node when it is expanded a collapsed. null may be put to use no icon.
	 * @return The icon to display for this tree node when it is expanded or collapsed.
	 */
	protected ImageIcon getNodeIcon(IDataNode node, ImageIcon nodeIcon) {
		if (nodeIcon != null) {
			Image img = nodeIcon.getImage();

			// Display a disabled icon
			if (node != null && !node.isEnabled() || node != null && node.isDisabledBecauseOfAccessRight()) {
				Image newImg = GrayFilter.createDisabledImage(img);
				nodeIcon = new ImageIcon(newImg);
			}
			return nodeIcon;
		}
		return null;
	}

	/**
	 * Set the icon in the renderer panel.
	 *
	 * @param newIcon
	 */
	public void setNodeIcon(ImageIcon newIcon) {
		this.icon = newIcon;

		this.iconWidth = newIcon != null ? this.icon.getImage().getWidth(this) : 0;

		if (newIcon != null) {
			this.nodeIcon.setBounds(this.updatedIconWidth + CustomTreeCellRenderer.GAP_WIDTH, 0, this.iconWidth, this.icon.getIconHeight() + CustomTreeCellRenderer.ICON_HEIGHT_PAD);
		}

		this.nodeLabel.setBounds(this.iconWidth + CustomTreeCellRenderer.GAP_WIDTH + this.updatedIconWidth, 0, this.fontLen, CustomTreeCellRenderer.TEXT_HEIGHT);
		this.nodeIcon.setIcon(this.icon);
		repaint();
	}

	/**
	 * Removes the icon from the renderer panel.
	 */
	public void removeNodeIcon() {
		this.icon = null;
		this.iconWidth = 0;
		this.nodeLabel.setBounds(this.updatedIconWidth + CustomTreeCellRenderer.GAP_WIDTH, 0, this.fontLen, CustomTreeCellRenderer.TEXT_HEIGHT);

		this.nodeIcon.setIcon(this.icon);
		repaint();
	}


	/**
	 * Set the "updated" icon in the renderer panel.
	 *
	 * @param newUpdatedIcon
	 */
	public void setNodeUpdatedIcon(ImageIcon newUpdatedIcon) {
		this.updatedIcon = newUpdatedIcon;
		// Null gives 30 (DEFAULT_RIGHT_PADDING), not 0, so the icon and label still shift right.
		// With a 16-pixel icon the label starts at 16 + 5 + 30 = 51. Only removeNodeUpdatedIcon
		// sets the width to 0.
		this.updatedIconWidth = newUpdatedIcon != null ? this.updatedIcon.getImage().getWidth(this) : DEFAULT_RIGHT_PADDING;

		if (newUpdatedIcon != null) {
			this.nodeUpdatedIcon.setBounds(0, 0, this.updatedIconWidth, this.updatedIcon.getIconHeight() + CustomTreeCellRenderer.ICON_HEIGHT_PAD);
		}
		if (this.icon != null) {
			this.nodeIcon.setBounds(this.updatedIconWidth + CustomTreeCellRenderer.GAP_WIDTH, 0, this.iconWidth, this.icon.getIconHeight() + CustomTreeCellRenderer.ICON_HEIGHT_PAD);
		}


		this.nodeLabel.setBounds(this.iconWidth + CustomTreeCellRenderer.GAP_WIDTH + this.updatedIconWidth, 0, this.fontLen, CustomTreeCellRenderer.TEXT_HEIGHT);

		this.nodeUpdatedIcon.setIcon(this.updatedIcon);

		repaint();

	}

	/**
	 * Removes the "updated" icon from the renderer panel.
	 */
	public void removeNodeUpdatedIcon() {
		this.updatedIcon = null;
		this.updatedIconWidth = 0;

		this.nodeUpdatedIcon.setIcon(this.updatedIcon);
		this.nodeUpdatedIcon.setBounds(this.iconWidth, 0, 0, 0);

		if (this.icon != null) {
			this.nodeIcon.setBounds(0, 0, this.iconWidth, this.icon.getIconHeight() + CustomTreeCellRenderer.ICON_HEIGHT_PAD);
		}
		this.nodeLabel.setBounds(this.iconWidth + this.updatedIconWidth + CustomTreeCellRenderer.GAP_WIDTH, 0, this.fontLen, CustomTreeCellRenderer.TEXT_HEIGHT);
		repaint();

	}


	/**
	 * Creates and sets the node label.
	 *
	 * @param textValue
	 */
	public void setNodeText(final String textValue, final boolean highlighted) {
		this.nodeLabel.setText(textValue);
		this.nodeLabel.setFocusable(true);

		final Font font = this.navigationPaneImpl.getView().getFont();
		if (font != null) {
			this.nodeLabel.setFont(font);
		}

		if (highlighted) {
			if (this.nodeLabel.getFont() != null) {
				this.nodeLabel.setFont(this.nodeLabel.getFont().deriveFont(Font.BOLD));
			}
		}

		this.fontMetrics = this.nodeLabel.getFontMetrics(this.nodeLabel.getFont());
		this.fontLen = this.fontMetrics.stringWidth(textValue);
		this.fontHeight = this.fontMetrics.getHeight();

		this.nodeLabel.setForeground(this.navigationPaneImpl.getView().getForeColor());
		// The label gets one extra GAP_WIDTH of width. labelWidth is read back from these bounds
		// and feeds the panel width.
		this.nodeLabel.setBounds(this.iconWidth + GAP_WIDTH + this.updatedIconWidth, 0, (this.fontLen + CustomTreeCellRenderer.GAP_WIDTH), this.fontHeight);

		this.labelWidth = nodeLabel.getWidth();

		repaint();

	}


	/**
	 * Calculates the components that represent the given node depending on the item it contains (an initial image, an updated image, label and tooltip
	 * (optional)).
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		hasFocusFlag = hasFocus;
		setComponentOrientation(tree.getComponentOrientation());

		this.selected = sel;

		if (sel) {
			if (this.navigationPaneImpl.getTreeSelectionColor() != null) {
				setBackground(this.navigationPaneImpl.getTreeSelectionColor());
			} else {
				setBackground(Color.GRAY);
			}
		} else {
			setBackground(null);
		}

		this.setNodeParameters(value, expanded);

		// calculate the width and height of the panel based on the cell's content
		int width = CustomTreeCellRenderer.GAP_WIDTH + this.labelWidth + CustomTreeCellRenderer.GAP_WIDTH + this.iconWidth + CustomTreeCellRenderer.GAP_WIDTH + this.updatedIconWidth
				+ CustomTreeCellRenderer.GAP_WIDTH + CustomTreeCellRenderer.GAP_WIDTH;
		// The height is always 16, whatever the row height set below.
		Dimension size = new Dimension(width, CustomTreeCellRenderer.TEXT_HEIGHT);

		// set row height based on icon's dimensions
		tree.setRowHeight(this.navigationPaneImpl.getIconHeight() > 0 ? this.navigationPaneImpl.getIconHeight() + 5 : DEFAULT_TEXT_GAP + 5);

		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		setSize(size);

		validate();
		return this;
	}


	private ImageIcon getImageFromDB(String iconName) {
		ImageIcon result = null;
		if (imagesCache.get(iconName) != null) {
			result = imagesCache.get(iconName);
		} else {
			result = this.navigationPaneImpl.getImage(iconName);
			if (result != null) {
				imagesCache.put(iconName, result);
			}
		}
		return result;
	}

	private void setNodeParameters(Object value, boolean expanded) {
		StringBuilder toolTipText = new StringBuilder();

		// Any non-null node object is cast to IDataNode; anything else throws ClassCastException.
		if (value instanceof TreeNode && ((TreeNode) value).getNodeObject() != null) {
			IDataNode node = (IDataNode) ((TreeNode) value).getNodeObject();
			String text = node.getDisplayedValue();
			if (text == null) {
				text = value.toString();
			}

			NavigationPane navPane = node.getNavigationPane();

			// Cleared first because the panel is reused; the modified and lock icons below can set
			// it again.
			this.setNodeUpdatedIcon(null);

			this.setNodeText(text, node.isHighlighted());
			// The node icon and the modified icon are only shown when the navigation pane defines an icon.
			if (navPane != null && navPane.getIcon() != null) {
				if ((node.getData() != null) && node.isEnabled() && ((node.hasChangedData()) || (node.hasNewData()))) {
					this.setNodeUpdatedIcon(navigationPaneImpl.getModifiedNodeIcon());
				}
				String iconName = getIconName(navPane, expanded);
				this.setNodeIcon(this.getNodeIcon(node, this.getImageFromDB(iconName)));
			} else {
				this.setNodeIcon(null);
			}


			// A lock by another session takes precedence over version control. Either one replaces
			// the modified icon with the locked icon.
			if (node.isLockedByOtherSession()) {
				toolTipText.append(I18nMessageUtility.getLocalizedMessage("ui_ObjectLocking", "objectLockedTooltip",
						new Object[] { node.getLockOwner().getName() }));
				this.setNodeUpdatedIcon(this.navigationPaneImpl.getLockedObjectIcon());
			} else if (node.isDisabledBecauseOfVersionControl()) {
				toolTipText.append(I18nMessageUtility.getLocalizedMessage(VERSION_INFO_MSG_PACK_NAME, "NavigationPane_LockedByVersionControl_Hint"));
				this.setNodeUpdatedIcon(this.navigationPaneImpl.getLockedObjectIcon());
			}

			// The tooltip is an optional hint, then EOL, then the node text. Without a hint it is
			// the text alone.
			if (toolTipText.length() > 0) {
				toolTipText.append(IDataNode.EOL);
			}
			toolTipText.append(text);

		} else {
			this.setNodeIcon(null);
			this.setNodeText(value.toString(), false);
			this.setNodeUpdatedIcon(null);
		}

		if (toolTipText.length() > 0) {
			setToolTipText(toolTipText.toString());
		} else {
			setToolTipText(null);
		}
	}

	private String getIconName(NavigationPane navPane, boolean expanded) {
		String iconName;
		// The expanded icon is used only when the node is expanded and the pane defines one.
		if (expanded && navPane.getExpandedIcon() != null) {
			iconName = navPane.getExpandedIcon();
		} else {
			iconName = navPane.getIcon();
		}
		return iconName;
	}

}
