package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.JidePopupMenu;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

/**
 * Specialization of {@link QuickListFilterField}.
 * <p>
 * This class adds:
 * <ul>
 * <li>loading resource strings through {@link MESAbstractThirdPartyAdapter}, falling back to the 3rd party
 * <i>getResourceString</i> method</li>
 * <li>removing unwanted menu items from context menu of a list filter field (<em>Use wildcards</em> and <em>Use
 * regex</em>) and appropriate - separators</li>
 * </ul>
 * <p>
 * Using of this class is the same as using underlying {@link QuickListFilterField} class.
 */
public class QuickListFilterFieldEx extends QuickListFilterField {
	private static final long serialVersionUID = 1L;

	/**
	 * Control flag for removing unwanted context menu items.
	 */
	private final boolean removeUnwantedFields;

	public QuickListFilterFieldEx() {
		this(false);
	}

	public QuickListFilterFieldEx(final ListModel model) {
		this(model, false);
	}

	public QuickListFilterFieldEx(final boolean removeUnwantedFields) {
		super();
		this.removeUnwantedFields = removeUnwantedFields;

		this.init();
	}

	public QuickListFilterFieldEx(final ListModel model, final boolean removeUnwantedFields) {
		super(model);
		this.removeUnwantedFields = removeUnwantedFields;

		this.init();
	}

	/**
	 * Module dependent initialization. Should be called in all public constructors.
	 */
	private void init() {
		setShowHintTextWhenFocused(true);
	}

	/**
	 * The parent's lookup is used only when the adapter returns an empty Optional for the key.
	 */
	@Override
	public String getResourceString(String key) {
		return MESAbstractThirdPartyAdapter.getResourceString(key) //
				.orElseGet(() -> {
					return super.getResourceString(key);
				});
	}

	@Override
	protected JidePopupMenu createContextMenu() {
		final JidePopupMenu menu = super.createContextMenu();
		// The flag is fixed at construction, so the menu is either always trimmed or never
		// trimmed.
		if (this.removeUnwantedFields) {
			this.removeNotSupportedDefaultMenuItems(menu);
			this.removeSubsequentSeparators(menu);
		}
		return menu;
	}

	/**
	 * Works around improperly designed {@link JidePopupMenu} by removing unsupported menu items. We target menu items
	 * by their name.
	 *
	 * @param menu {@link QuickListFilterField}'s context menu which will be modified
	 */
	private void removeNotSupportedDefaultMenuItems(final JidePopupMenu menu) {
		// These are compared with the component name of each menu item, not with its visible text.
		final String[] unsupportedMenuItemNames = new String[] { "Filter.useWildcards", "Filter.useRegex" };

		final Set<String> unsupportedMenuItems = new HashSet<>(Arrays.asList(unsupportedMenuItemNames));
		// getComponents() returns an array, so removing items while iterating does not skip
		// entries.
		for (final Component menuItem : menu.getComponents()) {
			// only menu items are candidates for removal
			if (!(menuItem instanceof JMenuItem)) {
				continue;
			}

			final String unqualifiedName = menuItem.getName();
			if (unsupportedMenuItems.contains(unqualifiedName)) {
				menu.remove(menuItem);
			}
		}
	}

	/**
	 * Works around improperly designed {@link JidePopupMenu} by removing subsequent separators.
	 *
	 * @param menu {@link QuickListFilterField}'s context menu which will be modified.
	 */
	private void removeSubsequentSeparators(final JidePopupMenu menu) {
		// Removing items can leave separators next to each other. The removed separator still
		// becomes lastComponent, so a run of three separators collapses to one.
		Component lastComponent = null;
		for (final Component menuItem : menu.getComponents()) {
			if (menuItem instanceof JPopupMenu.Separator && lastComponent instanceof JPopupMenu.Separator) {
				menu.remove(menuItem);
			}
			lastComponent = menuItem;
		}
	}
}
