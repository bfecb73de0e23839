/*
 * Builds the search tab of the equipment master data editor: a filter field and a refresh button
 * above a list filtered by object type. It also exposes the parsed search settings of that field
 * to other code. Both the refresh button and applying the field's filter hand the work to the
 * master controller's search model refresh rather than filtering in this panel. The accessors read
 * the live field, so they need createSearchFilterPanel to have run and destruct not to have run
 * yet. Destruction removes the button listener, clears both component fields and then lets the
 * base class clean up.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqmmd;

import com.jidesoft.list.FilterableListModel;
import com.jidesoft.swing.JidePopupMenu;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTThirdPartyAdapter;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AdvancedSearchHelper;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorSearchTabPanel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.QuickTileableListFilterField;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESEditorGradientPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class EqmMDEditorSearchTabPanel extends MDTEditorSearchTabPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Doubles as the destructed flag: wasDestructed reports true whenever this is null.
	 */
	private MyFilterField filterField;

	/**
	 * Kept in a field so destruct can detach the same listener instance that was added to the
	 * button.
	 */
	private transient ActionListener refreshButtonActionListener;

	private JButton refreshButton;

	public EqmMDEditorSearchTabPanel(String panelName, ITileableModel<IMasterDataProxy> model, Set<IMasterDataObjectType> objectTypes,
			MDTPerspective perspective, int tabID)
	{
		super(panelName, model, objectTypes, perspective, tabID);
	}

	@Override
	protected JPanel createSearchFilterPanel(String panelName)
	{
		final JPanel searchFilterPanel = new MESEditorGradientPanel(null, MDTThirdPartyAdapter.COLOR_CONTROL_LIGHT,
				MESEditorGradientPanel.GradientDirection.HORIZONTAL);
		searchFilterPanel.setLayout(new BoxLayout(searchFilterPanel, BoxLayout.Y_AXIS));
		searchFilterPanel.setBorder(BorderUtility.createEmptyBorder(6));
		final JPanel contentRowPanel = new JPanel();
		contentRowPanel.setOpaque(false);
		contentRowPanel.setLayout(new BoxLayout(contentRowPanel, BoxLayout.X_AXIS));
		contentRowPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 0));
		contentRowPanel
				.setBorder(BorderUtility.createSectionBorder(MDTEditorMessages.getMessage("SearchField_Label"), 2, 2));
		filterField = new MyFilterField(panelName);
		filterField.setName("Filter " + panelName);
		filterField.setHintText(MDTEditorMessages.getMessage("SearchField_Hint"));
		// These three sizes keep the field at its natural height and let it stretch horizontally,
		// starting at 250 pixels wide and shrinking to 50.
		filterField.setPreferredSize(new Dimension(250, (int) filterField.getPreferredSize().getHeight()));
		filterField.setMaximumSize(new Dimension(Integer.MAX_VALUE, (int) filterField.getPreferredSize().getHeight()));
		filterField.setMinimumSize(new Dimension(50, (int) filterField.getPreferredSize().getHeight()));
		final JPanel buttonRowPanel = new JPanel();
		buttonRowPanel.setOpaque(false);
		buttonRowPanel.setLayout(new BoxLayout(buttonRowPanel, BoxLayout.X_AXIS));
		refreshButtonActionListener = new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				MDTEditorMasterController.getInstance().refreshSearchModel();
			}
		};
		refreshButton = createRefreshButton(refreshButtonActionListener);
		// The row reads left to right: object type selection, a 6-pixel gap, the filter field,
		// another gap, then the refresh button.
		buttonRowPanel.add(createObjectTypeSelectionPanel());
		Component aHorizontalStrut = Box.createHorizontalStrut(6);
		// Capping the strut's maximum height at zero stops it from claiming vertical space in the
		// row's BoxLayout.
		aHorizontalStrut.setMaximumSize(new Dimension((int) aHorizontalStrut.getMaximumSize().getWidth(), 0));
		buttonRowPanel.add(aHorizontalStrut);
		buttonRowPanel.add(filterField);
		aHorizontalStrut = Box.createHorizontalStrut(6);
		aHorizontalStrut.setMaximumSize(new Dimension((int) aHorizontalStrut.getMaximumSize().getWidth(), 0));
		buttonRowPanel.add(aHorizontalStrut);
		buttonRowPanel.add(refreshButton);
		searchFilterPanel.add(buttonRowPanel);
		return searchFilterPanel;
	}

	@Override
	protected FilterableListModel<IMasterDataProxy> createFilteredModel(MDTEditorSearchTabPanel.ObjectTypeFilter objectTypeFilter)
	{
		// Wraps the inherited complete model. With filters applied, only entries that pass the
		// object type filter are visible, and this panel is notified of list changes.
		FilterableListModel<IMasterDataProxy> filteredModel = new FilterableListModel<IMasterDataProxy>(completeModel);
		filteredModel.addFilter(objectTypeFilter);
		filteredModel.setFiltersApplied(true);
		filteredModel.addListDataListener(this);
		return filteredModel;
	}

	public String getSearchText()
	{
		return filterField.getSearchingText();
	}

	public AdvancedSearchHelper.SearchTerm[] getSearchTerms()
	{
		return getSearchTerms(filterField.getSearchingText());
	}

	public AdvancedSearchHelper.SearchTerm[] getSearchTerms(final String textToSearch)
	{
		return filterField.splitSearchTerms(textToSearch);
	}

	public boolean isANDMode()
	{
		return filterField.isSplitFilteredTextANDMode();
	}

	public boolean isORMode()
	{
		// OR mode is simply the negation of AND mode, so exactly one of the two is true.
		return !isANDMode();
	}

	public boolean isCaseSensitive()
	{
		return filterField.isCaseSensitive();
	}

	public boolean isMatchAnywhere()
	{
		// The three match modes come from the field's start and end flags: neither set means
		// anywhere, only start means from start, and both mean exact. With only the end flag set,
		// none of the three methods returns true.
		return !filterField.isFromStart() && !filterField.isFromEnd();
	}

	public boolean isMatchFromStart()
	{
		return filterField.isFromStart() && !filterField.isFromEnd();
	}

	public boolean isMatchExactly()
	{
		return filterField.isFromStart() && filterField.isFromEnd();
	}

	@Override
	public void destruct()
	{
		// Returns early on a second call, since the fields below are already null by then.
		if (wasDestructed())
		{
			return;
		}
		refreshButton.removeActionListener(refreshButtonActionListener);
		refreshButton = null;
		filterField = null;
		// Base cleanup runs last, after this class has released its own references.
		super.destruct();
	}

	@Override
	public boolean wasDestructed()
	{
		return filterField == null;
	}

	private static class MyFilterField extends QuickTileableListFilterField
	{
		private static final long serialVersionUID = 1L;

		public MyFilterField(String panelName)
		{
			super(null, panelName);
			setSearchingDelay(-1);
			// Splitting is switched on, so the typed text is broken into separate search terms,
			// which getSearchTerms returns.
			setSplitFilteredText(true);
		}

		public void applyFilter(final String filteredText)
		{
			// Instead of filtering a list locally, any filter application asks the master
			// controller to refresh the search model.
			MDTEditorMasterController.getInstance().refreshSearchModel();
		}

		@Override
		protected JidePopupMenu createContextMenu()
		{
			JidePopupMenu aMenu = super.createContextMenu();
			// Entries are dropped after the default menu is built, so everything else from the
			// base menu stays.
			removeAllNotSupportedDefaultMenuItems(aMenu);
			return aMenu;
		}

		private void removeAllNotSupportedDefaultMenuItems(JidePopupMenu aMenu)
		{
			final String[] defaultMenuItemNames =
			{ 
				"Filter.NoSplitMode",
			};
			final Set<String> defaultMenuItems = new HashSet<String>(Arrays.asList(defaultMenuItemNames));
			// getComponents returns a copy of the child array, so removing children inside the
			// loop does not disturb the iteration. Only JMenuItem children whose component name is
			// in the set, here Filter.NoSplitMode, are removed; unnamed items stay.
			for (Component aChild : aMenu.getComponents())
			{
				if (aChild instanceof JMenuItem && defaultMenuItems.contains(aChild.getName()))
				{
					aMenu.remove(aChild);
				}
			}
		}

		@Override
		public AdvancedSearchHelper.SearchTerm[] splitSearchTerms(String textToSearch)
		{
			// Delegates unchanged to the inherited splitting, which the panel's getSearchTerms
			// relies on.
			return super.splitSearchTerms(textToSearch);
		}

	}

}
