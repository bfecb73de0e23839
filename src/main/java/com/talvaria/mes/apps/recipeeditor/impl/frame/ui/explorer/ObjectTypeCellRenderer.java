/*
 * Draws each entry of a list backed by an ExplorerObjectTypeListModel as the default label plus an
 * icon named by that entry's object type. The icon is fetched by name, scaled to 16x16 and cached
 * per name within the renderer instance. Entries whose icon name is null or empty keep the default
 * rendering and get no icon set here.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerObjectType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.apache.commons.lang3.StringUtils;

final class ObjectTypeCellRenderer<EXPLORER_OBJECT_TYPE extends IExplorerObjectType> extends DefaultListCellRenderer {

	private static final long serialVersionUID = 5020002942423043483L;

	/** Icon cache: icon name -> icon. */
	private final Map<String, ImageIcon> iconCache = new HashMap<>();

	/*
	 * (non-Javadoc)
	 * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {
		final JLabel result = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// The cast requires the list's model to be an ExplorerObjectTypeListModel; any other model
		// makes rendering throw a ClassCastException.
		final ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE> explorerObjectTypeListModel = (ExplorerObjectTypeListModel<EXPLORER_OBJECT_TYPE>) list.getModel();
		// The object type is looked up by row index in the model rather than taken from the passed
		// value.
		final EXPLORER_OBJECT_TYPE explorerObjectType = explorerObjectTypeListModel.getObjectAt(index);
		final String iconName = explorerObjectType.getIconName();

		if (!StringUtils.isEmpty(iconName)) {
			ImageIcon icon = null;

			// Each distinct icon name is loaded and scaled once per renderer instance; later rows
			// with the same name reuse the cached icon.
			if (iconCache.containsKey(iconName)) {
				icon = iconCache.get(iconName);
			} else {
				// Scale the icon to 16x16 and cache it for later use
				icon = SFCEditorResources.getScaledImage(PCContext.getFunctions().getImage(iconName), 16, 16);
				iconCache.put(iconName, icon);
			}

			result.setIcon(icon);
		}

		return result;
	}

}
