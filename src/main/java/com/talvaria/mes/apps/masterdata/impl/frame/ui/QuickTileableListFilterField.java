/*
 * Filters a list of tileable elements by matching the typed text against the search texts that the
 * ITileableModel supplies for each element. The text is either compared as one string or split on
 * spaces into terms whose results are combined in AND or OR mode, chosen by two flags. The context
 * menu is built from the base menu: unsupported wildcard and regex items are removed, doubled
 * separators are collapsed, and three radio items for the modes are inserted at the top. Each mode
 * setter reapplies the filter only when search text is present, and fires the searchMode property
 * change.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.JidePopupMenu;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import org.apache.commons.lang3.StringUtils;

public class QuickTileableListFilterField extends QuickListFilterField
{
	private static final long serialVersionUID = 1L;

	/**
	 * When false, the whole search text is matched as one string; splitFilteredTextANDMode is only
	 * consulted while this is true, and it defaults to AND.
	 */
	private boolean splitFilteredText        = false;
	private boolean splitFilteredTextANDMode = true;

	private static final String FILTER_NOSPLIT_MODE_LABEL = MDTEditorMessages.getMessage("SearchNoSplitMode_Label");
	private static final String FILTER_AND_MODE_LABEL = MDTEditorMessages.getMessage("SearchAndMode_Label");
	private static final String FILTER_OR_MODE_LABEL = MDTEditorMessages.getMessage("SearchOrMode_Label");

	public static final String PROPERTY_SEARCH_MODE = "searchMode";

	private static final boolean USE_ADVANCED_SEARCH = false;

	public QuickTileableListFilterField(ITileableModel model, String name)
	{
		super(model);

		// Component names get the given name as a suffix, so two filter fields on one screen can
		// be told apart, e.g. "searchTextField " + name.
		_label.setName("labelSearchModifiers " + name);
		_textField.setName("searchTextField " + name);
		setShowHintTextWhenFocused(true); //show hint text when focused
	}

	public boolean isSplitFilteredText()
	{
		return splitFilteredText;
	}

	public void setSplitFilteredText(boolean splitFilteredText)
	{
		if (this.splitFilteredText != splitFilteredText)
		{
			boolean oldSplitFilteredText = this.splitFilteredText;

			this.splitFilteredText = splitFilteredText;

			// With empty search text the mode change cannot alter the filtered list, so the filter
			// is not reapplied; only the flag and the event change.
			if (_searchingText != null && _searchingText.length() != 0)
			{
				setConfigurationChanged(true);

				// this will change contents of the list if it is not empty, otherwise it change _splitFilteredText but do nothing else
				applyFilter();
			}

			firePropertyChange(PROPERTY_SEARCH_MODE, oldSplitFilteredText, this.splitFilteredText);
		}
	}

	public boolean isSplitFilteredTextANDMode()
	{
		return splitFilteredTextANDMode;
	}

	public void setSplitFilteredTextANDMode(boolean splitFilteredTextANDMode)
	{
		// Picking AND or OR implies splitting, so splitting is switched on first; that call may
		// already reapply the filter and fire searchMode, and a second reapply and event follow if
		// the AND flag also changes.
		if (!splitFilteredText)
		{
			setSplitFilteredText(true);
		}

		if (this.splitFilteredTextANDMode != splitFilteredTextANDMode)
		{
			boolean oldSplitFilteredTextANDMode = this.splitFilteredTextANDMode;

			this.splitFilteredTextANDMode = splitFilteredTextANDMode;

			if (_searchingText != null && _searchingText.length() != 0)
			{
				setConfigurationChanged(true);

				// this will change contents of the list if it is not empty, otherwise it change _splitFilteredTextANDMode but do nothing else
				applyFilter();
			}

			// Both setters fire under the same property name, so a listener cannot tell from the
			// name alone which flag changed.
			firePropertyChange(PROPERTY_SEARCH_MODE, oldSplitFilteredTextANDMode, this.splitFilteredTextANDMode);
		}
	}

	@Override
	protected JidePopupMenu createContextMenu()
	{
		JidePopupMenu menu = super.createContextMenu();

		// Order matters: removing items can leave separators next to each other, which are
		// collapsed before the mode items and their own separator go in.
		removeNotSupportedDefaultMenuItems(menu);

		removeSubsequentSeparators(menu);

		addAdditionalMenuItems(menu);

		return menu;
	}

	private void addAdditionalMenuItems(JidePopupMenu menu)
	{
		// insert the search mode items at the top of the menu
		ButtonGroup menuItemGroup = new ButtonGroup();

		// Starts at -1 and is incremented before each insert, so the items land at indexes 0, 1
		// and 2 and the separator at 3, above all base items.
		int insertIndex = -1;

		insertIndex++;
		menu.insert(new JRadioButtonMenuItem(FILTER_AND_MODE_LABEL), insertIndex);
		JMenuItem splitModeAndMenuItem = (JMenuItem)menu.getComponent(insertIndex);
		splitModeAndMenuItem.setName("Filter.ANDMode");
		// The three selection conditions are mutually exclusive and cover every flag combination,
		// so exactly one radio item in the group starts selected.
		splitModeAndMenuItem.setSelected(isSplitFilteredText() && isSplitFilteredTextANDMode());
		menuItemGroup.add(splitModeAndMenuItem);
		splitModeAndMenuItem.addActionListener(new SetSplitFilteredTextANDModeAction());

		insertIndex++;
		menu.insert(new JRadioButtonMenuItem(FILTER_OR_MODE_LABEL), insertIndex);
		JMenuItem splitModeORMenuItem = (JMenuItem)menu.getComponent(insertIndex);
		splitModeORMenuItem.setName("Filter.ORMode");
		splitModeORMenuItem.setSelected(isSplitFilteredText() && !isSplitFilteredTextANDMode());
		menuItemGroup.add(splitModeORMenuItem);
		splitModeORMenuItem.addActionListener(new SetSplitFilteredTextORModeAction());

		insertIndex++;
		menu.insert(new JRadioButtonMenuItem(FILTER_NOSPLIT_MODE_LABEL), insertIndex);
		JMenuItem noSplitModeMenuItem = (JMenuItem)menu.getComponent(insertIndex);
		noSplitModeMenuItem.setName("Filter.NoSplitMode");
		noSplitModeMenuItem.setSelected(!isSplitFilteredText());
		menuItemGroup.add(noSplitModeMenuItem);
		noSplitModeMenuItem.addActionListener(new SetSplitFilteredTextAction());

		insertIndex++;
		menu.insert(new JPopupMenu.Separator(), insertIndex);
	}

	private class SetSplitFilteredTextANDModeAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JMenuItem menuItem = (JMenuItem)e.getSource();
			setSplitFilteredTextANDMode(menuItem.isSelected());
		}
	}

	private class SetSplitFilteredTextORModeAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JMenuItem menuItem = (JMenuItem)e.getSource();
			// Selecting the OR item passes false, which sets OR mode and, through
			// setSplitFilteredTextANDMode, also turns splitting on.
			setSplitFilteredTextANDMode(!menuItem.isSelected());
		}
	}

	private class SetSplitFilteredTextAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(ActionEvent e)
		{
			JMenuItem menuItem = (JMenuItem)e.getSource();
			// Selecting the no-split item passes false and switches splitting off, keeping the AND
			// flag for later.
			setSplitFilteredText(!menuItem.isSelected());
		}
	}

	private void removeSubsequentSeparators(JidePopupMenu menu)
	{
		Component lastComponent = null;

		// Iterates the array returned by getComponents, so removing from the menu during the loop
		// does not skip entries; lastComponent still advances to a removed separator, so a run of
		// three separators keeps only the first.
		for (Component component : menu.getComponents())
		{
			// remove if there are number of subsequent separators
			if (component instanceof JPopupMenu.Separator
				&&
				lastComponent instanceof JPopupMenu.Separator)
			{
				menu.remove(component);
			}

			lastComponent = component;
		}
	}

	private void removeNotSupportedDefaultMenuItems(JidePopupMenu menu)
	{
		// to be extended if required, see com.jidesoft.list.FilterableList for names
		String[] menuItemNames =
		{
			"Filter.useWildcards",
			"Filter.useRegex"
		};

		// Base items are recognised by their component names, not by their labels.
		Set<String> menuItemNameSet = new HashSet<String>(Arrays.asList(menuItemNames));
		for (Component component : menu.getComponents())
		{
			if (component instanceof JMenuItem && menuItemNameSet.contains(component.getName()))
			{
				menu.remove(component);
			}
		}
	}

	/**
	 * Matching of an element goes through its model search texts in compareToSimpleText, never
	 * through a single string for the element.
	 */
	protected String convertElementToString(Object object)
	{
		throw new MESRuntimeException("convertElementToString() must not be called!");
	}

	protected AdvancedSearchHelper.SearchTerm[] splitSearchTerms(String filterTextSimple)
	{
		// Splits on single spaces, so two spaces in a row produce an empty term in between, while
		// trailing empty entries are dropped by String.split.
		String[] simpleSearchTerms = filterTextSimple.split(" ");
		AdvancedSearchHelper.SearchTerm[] searchTerms = new AdvancedSearchHelper.SearchTerm[simpleSearchTerms.length];
		for (int i = 0; i < simpleSearchTerms.length; i++)
		{
			searchTerms[i] = new AdvancedSearchHelper.SearchTerm(simpleSearchTerms[i]);
		}
		return searchTerms;
	}

	protected boolean compare(Object object, String searchingText)
	{
		// Empty search text matches every element; otherwise the text is lowercased with the
		// current locale, as the element texts are in compareToSimpleText, whenever the search is
		// case insensitive.
		if (StringUtils.isEmpty(searchingText))
		{
			return true;
		}

		String searchText = searchingText;

		if (!isCaseSensitive())
		{
			searchText = searchText.toLowerCase(I18nMessageUtility.getCurrentLocale());
		}

		if (splitFilteredText)
		{
			return compareTextFields(object, splitSearchTerms(searchText));
		}

		return compareToSimpleText(object, searchText);
	}

	// combines the results of the single search terms in AND or OR mode
	private boolean compareTextFields(Object object, AdvancedSearchHelper.SearchTerm[] searchingTexts)
	{
		// Starts as true for AND and false for OR, so an empty term list matches in AND mode and
		// fails in OR mode; a term whose isIncluded is false counts when it does not match.
		boolean result = splitFilteredTextANDMode;

		for (AdvancedSearchHelper.SearchTerm searchTerm : searchingTexts)
		{
			if (splitFilteredTextANDMode)
			{
				if (searchTerm.isIncluded())
				{
					// add to current search result
					result = result && compareToSimpleText(object, searchTerm.getSearchText());
				}
				else
				{
					// invert result and add to current search result
					result = result && !compareToSimpleText(object, searchTerm.getSearchText());
				}
				// AND stops at the first failing term; e.g. terms x and y where x fails: result
				// becomes false after x and y is never checked.
				if (!result)
				{
					break;
				}
			}
			else // OR
			{
				if (searchTerm.isIncluded())
				{
					result = result || compareToSimpleText(object, searchTerm.getSearchText());
				}
				else
				{
					result = result || !compareToSimpleText(object, searchTerm.getSearchText());
				}
				// OR stops at the first succeeding term; e.g. x fails and y matches: result is
				// false after x, true after y, then the loop ends.
				if (result)
				{
					break;
				}
			}
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	private boolean compareToSimpleText(Object object, String searchingText)
	{
		ITileable tileable = (ITileable)object;

		// An element matches if any one of its search texts matches the term, using the base class
		// comparison of two strings.
		for (String textToCompare : (Collection<String>)((ITileableModel)getListModel())
			.getSearchTexts(tileable))
		{
			if (!isCaseSensitive())
			{
				textToCompare = textToCompare.toLowerCase(I18nMessageUtility.getCurrentLocale());
			}

			if (compare(textToCompare, searchingText))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public String getResourceString(final String string)
	{
		// Resource strings come from the adapter first; only when it returns an empty Optional is
		// the base class lookup used.
		return MDTThirdPartyAdapter.getResourceString(string).orElseGet(() -> super.getResourceString(string));
	}
}
