/*
 * A tabbed pane of search tabs whose last tab is a permanent "+" tab that is never shown as
 * content: selecting it creates a new search tab instead. Inserting, selecting, closing, wheel
 * scrolling, keyboard navigation and the tab list popup are all adjusted so that "+" stays last
 * and out of normal reach. New tabs get a numbered default title derived from the existing titles,
 * and their panels come from the master controller's search tab factory for the current
 * perspective. Selection changes clear the hovered tile of the old tileable view and refresh it
 * for the new one, and removing tabs calls destruct on IDestructible tab components.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.plaf.office2003.Office2003JideTabbedPaneUI;
import com.jidesoft.swing.TabEditingValidator;
import com.jidesoft.utils.PortingUtils;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.ui.TileableView;
import com.talvaria.mes.clientfw.docking.ifc.ui.MESAbstractEditorTabbedPane;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.TabbedPaneUI;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MDTEditorMainSearchView extends MESAbstractEditorTabbedPane {
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(MDTEditorMainSearchView.class);
	private static final String DEFAULT_SEARCHTAB_MESSAGE_ID = "DefaultSearchTab_Label";
	/**
	 * Template filled in by getNextDefaultSearchTabName with the prefix as the first placeholder
	 * and the running number as the second.
	 */
	private static final String DEFAULT_SEARCHTAB_TITLE =
			MDTEditorMessages.getMessage(DEFAULT_SEARCHTAB_MESSAGE_ID);
	private static final String DEFAULT_SEARCHTAB_TITLE_PREFIX_MESSAGE_ID =
			"DefaultSearchTab_Prefix";
	private static final String DEFAULT_SEARCHTAB_TITLE_PREFIX =
			MDTEditorMessages.getMessage(DEFAULT_SEARCHTAB_TITLE_PREFIX_MESSAGE_ID);
	private static final String NEW_SEARCH_TOOLTIP_MESSAGE_ID = "newSearch_Hint";
	private static final String NEW_SEARCH_TITLE = "+";
	private static final String NEW_SEARCH_TOOLTIP =
			MDTEditorMessages.getMessage(NEW_SEARCH_TOOLTIP_MESSAGE_ID);
	/**
	 * The trailing space is part of the name; getResourceString matches close buttons with
	 * startsWith on this prefix.
	 */
	private static final String BUTTON_NAME_CLOSE_PREFIX = "close ";
	private static final String BUTTON_NAME_SHOW_LIST = "buttonShowSearchList";
	private static final String BUTTON_NAME_SCROLL_FORWARD = "buttonSearchScrollForward";
	private static final String BUTTON_NAME_SCROLL_BACKWARD = "buttonSearchScrollBackward";
	/**
	 * The same instance is reapplied by updateUI, so these navigation overrides survive
	 * look-and-feel changes.
	 */
	private final transient TabbedPaneUI myUI = new Office2003JideTabbedPaneUI() {
		@Override
		protected int getNextTabIndex(int tabIndex) {
			// Wraps within the search tabs only, skipping "+": with tabs A, B and "+" the count is
			// 3, so from index 1 the result is (1 + 1) % 2 = 0.
			return (tabIndex + 1) % (_tabPane.getTabCount() - 1);
		}

		@Override
		protected int getPreviousTabIndex(int tabIndex) {
			// From index 0 it wraps to count - 2, the last search tab; with A, B and "+" that is
			// 1, and with only "+" the -1 is clamped to 0.
			int newTabIndex = tabIndex - 1 >= 0 ? tabIndex - 1 : _tabPane.getTabCount() - 2;
			return newTabIndex >= 0 ? newTabIndex : 0;
		}
	};

	public MDTEditorMainSearchView(final MDTEditorInstance theEditor) {
		super(theEditor);
		setUI(myUI);
		setShowTabButtons(true);
		setShowCloseButton(true);
		setShowCloseButtonOnTab(true);
		setShowCloseButtonOnSelectedTab(true);
		setShowCloseButtonOnMouseOver(true);
		setCloseTabOnMouseMiddleButton(true);
		setFocusable(true);
		setFocusCycleRoot(true);
		setTabEditingAllowed(true);
		setTabEditingValidator(new TabEditingValidator() {
			@Override
			public boolean shouldStartEdit(final int tabIndex, final MouseEvent event) {
				// no editing of the new search tab
				return tabIndex != getTabCount() - 1;
			}

			@Override
			public boolean isValid(final int tabIndex, final String newTabTitle) {
				// no blank title
				return !StringUtils.isBlank(newTabTitle);
			}

			@Override
			public boolean alertIfInvalid(final int tabIndex, final String newTabTitle) {
				// Reuses isValid, so a blank title gives the same false result here.
				return isValid(tabIndex, newTabTitle);
			}
		});
		setScrollSelectedTabOnWheel(true);
		// set selected index on mouse wheel rotation but limited to only existing search tabs,
		// i.e. excluding the "+" special tab
		// the default wheel listener created in the Office2003TabbedPaneUI does not do this!
		removeMouseWheelListener(getMouseWheelListeners()[0]);
		addMouseWheelListener(new MouseWheelHandler());
		// add the "+" tab for adding a new search tab (which is handled specially)
		final JPanel panel = new JPanel();
		panel.setName("searchTab NewSearch");
		// At this point there are no tabs, so insertTab inserts at index 0 and, with only one tab,
		// does not select it.
		addTab(NEW_SEARCH_TITLE, null, panel, NEW_SEARCH_TOOLTIP);
	}

	@Override
	public void updateUI() {
		// custom UI object must survive updateUI calls
		setUI(myUI);
	}

	@Override
	public MDTEditorInstance getEditor() {
		return (MDTEditorInstance) super.getEditor();
	}

	@Override
	public void insertTab(final String title, final Icon icon, final Component component,
			final String tip, final int tabIndex) {
		int theTabIndex = tabIndex;
		// Appending at the end is redirected one slot left so a new tab lands before "+": with A
		// and "+" the count is 2, index 2 becomes 1, giving A, new, "+".
		if (theTabIndex > 0 && theTabIndex == getTabCount()) {
			theTabIndex--;
		}
		super.insertTab(title, icon, component, tip, theTabIndex);
		// The new tab is selected only when it is not the only tab, which leaves the initial "+"
		// tab unselected by this step.
		if (getTabCount() > 1) {
			setSelectedIndex(theTabIndex);
		}
	}

	@Override
	public NoFocusButton createNoFocusButton(final int type) {
		final NoFocusButton button = super.createNoFocusButton(type);
		String buttonName;
		// Names the standard buttons by their type code so getResourceString can map them back;
		// any other type keeps the button's default name.
		switch (type) {
		case 0:
			buttonName = BUTTON_NAME_CLOSE_PREFIX;
			break;

		case 1:
			buttonName = BUTTON_NAME_SCROLL_FORWARD;
			break;

		case 2:
			buttonName = BUTTON_NAME_SCROLL_BACKWARD;
			break;

		case 5:
			buttonName = BUTTON_NAME_SHOW_LIST;
			break;

		default:
			buttonName = null;
			break;
		}
		if (buttonName != null) {
			button.setName(buttonName);
		}
		return button;
	}

	@Override
	public String getResourceString(final String resourceName) {
		String theResourceName = resourceName;
		// Translates the custom button names set in createNoFocusButton back to the JideTabbedPane
		// resource keys before the lookup; any other name passes through unchanged.
		if (StringUtils.startsWith(resourceName, BUTTON_NAME_CLOSE_PREFIX)) {
			theResourceName = "JideTabbedPane.close";
		} else if (StringUtils.equals(resourceName, BUTTON_NAME_SHOW_LIST)) {
			theResourceName = "JideTabbedPane.showList";
		} else if (StringUtils.equals(resourceName, BUTTON_NAME_SCROLL_FORWARD)) {
			theResourceName = "JideTabbedPane.scrollForward";
		} else if (StringUtils.equals(resourceName, BUTTON_NAME_SCROLL_BACKWARD)) {
			theResourceName = "JideTabbedPane.scrollBackward";
		}
		return super.getResourceString(theResourceName);
	}

	@Override
	public boolean isTabClosableAt(final int tabIndex) {
		// A count above 2 means at least two search tabs besides "+", so the last remaining search
		// tab and the "+" tab cannot be closed.
		return super.isTabClosableAt(tabIndex) && getTabCount() > 2 && tabIndex < getTabCount() - 1;
	}

	@Override
	public void setSelectedIndex(final int index) {
		// Choosing "+" creates a new tab instead, and insertTab then selects that new tab, so "+"
		// itself is not selected here once other tabs exist.
		if (getTabCount() > 1 && index == getTabCount() - 1) {
			// the last tab is the special "+" tab to add a new search tab
			addSearchTabPanel();
		} else {
			// get visible (= current) tileable view directly
			final TileableView currentTileableView = getCurrentTileableView();
			if (currentTileableView != null) {
				MDTEditorMasterController.getInstance().setHoveredTile(null, currentTileableView, false);
			}
			// An index of -1 leaves the selection unchanged, but the hovered tile is still cleared
			// and recomputed for the current view.
			if (index > -1) {
				super.setSelectedIndex(index);
			}
			final TileableView newTileableView = getCurrentTileableView();
			if (newTileableView != null) {
				MDTEditorMasterController.getInstance().updateHoveredTile(newTileableView);
			}
		}
	}

	/**
	 * Adds a new search tab with default name in the current perspective. An
	 * associated search model is added as well.
	 *
	 * @return the added search tab panel
	 */
	public MDTEditorSearchTabPanel addSearchTabPanel() {
		final MDTPerspective perspective =
				getEditor().getPerspectiveManager().getCurrentPerspective();
		return addSearchTabPanel(perspective);
	}

	@SuppressWarnings("squid:S2095")
	public MDTEditorSearchTabPanel addSearchTabPanel(final MDTPerspective perspective) {
		// Unit test mode skips the wait cursor; otherwise try-with-resources closes the cursor
		// even if tab creation throws.
		if (PCContext.isInUnitTestMode()) {
			return addSearchTabPanelInternal(perspective);
		} else {
			try (AutoWaitCursor cursor = new AutoWaitCursor(getEditor().getFrame())) {
				return addSearchTabPanelInternal(perspective);
			}
		}
	}

	private MDTEditorSearchTabPanel addSearchTabPanelInternal(final MDTPerspective perspective) {
		final String nextDefaultSearchTabName = getNextDefaultSearchTabName();
		final MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
		final ITileableModel searchModel = controller.getSearchModel(true);
		final Set filterableObjectTypes = controller.getFilterableObjectTypes();
		// The factory is given getTabCount() - 1, the index "+" has now, which is where insertTab
		// will put the new tab.
		final MDTEditorSearchTabPanel panel =
				(MDTEditorSearchTabPanel) controller.getSearchTabFactory(perspective)
						.createSearchTab(nextDefaultSearchTabName, searchModel, filterableObjectTypes,
								perspective, getTabCount() - 1);
		panel.setName("searchTab " + nextDefaultSearchTabName);
		panel.setTabbedPane(this);
		// Goes through insertTab, which places the panel before "+" and selects it.
		addTab(nextDefaultSearchTabName, panel);
		return panel;
	}

	@Override
	public void removeTabAt(final int index) {
		// The component is fetched before removal so it can still be destructed; after removal the
		// controller is told the removed index for the current perspective.
		final Component componentAt = getComponentAt(index);
		if (componentAt instanceof IDestructible) {
			((IDestructible) componentAt).destruct();
		}
		super.removeTabAt(index);
		final MDTPerspective perspective =
				getEditor().getPerspectiveManager().getCurrentPerspective();
		MDTEditorMasterController.getInstance().removeSearchModelIfNecessary(perspective, index);
		// If removal leaves "+" selected, the preceding search tab is selected instead, so the "+"
		// tab is not left showing as content.
		if (getSelectedIndex() == getTabCount() - 1) {
			// if the last tab (i.e. the "+") is currently selected, select its predecessor
			setSelectedIndex(getSelectedIndex() - 1);
		}
	}

	@Override
	protected JList createTabList(final Insets contentInsets) {
		final JList list = super.createTabList(contentInsets);

		// remove the "+" element from the list
		((DefaultListModel) list.getModel()).removeElementAt(list.getModel().getSize() - 1);

		// adjust number of visible rows so that the tab list popup does not run off the desktop
		final int visibleRowCount = (PortingUtils.getLocalScreenSize(this).height
				- contentInsets.top - contentInsets.bottom)
				/ list.getCellBounds(0, 0).height;
		// Rows are capped at the screen height minus the insets, divided by the first cell's
		// height: a 1080 pixel screen with 20 pixel insets and 20 pixel cells allows (1080 - 40) /
		// 20 = 52 rows; shorter lists show all their rows.
		if (list.getModel().getSize() > visibleRowCount) {
			list.setVisibleRowCount(visibleRowCount);
		} else {
			list.setVisibleRowCount(list.getModel().getSize());
		}

		return list;
	}

	public MDTEditorSearchTabPanel getSelectedSearchTabPanel() {
		MDTEditorSearchTabPanel result = null;
		final Component selectedTabPane = getSelectedComponent();
		if (selectedTabPane instanceof MDTEditorSearchTabPanel) {
			result = (MDTEditorSearchTabPanel) selectedTabPane;
		}
		return result;
	}

	private TileableView getCurrentTileableView() {
		TileableView result = null;
		final MDTEditorSearchTabPanel currentSearchTabPanel = getSelectedSearchTabPanel();
		if (currentSearchTabPanel != null) {
			result = currentSearchTabPanel.getCurrentTileableView();
		}
		return result;
	}

	private String getNextDefaultSearchTabName() {
		// The next number is one more than the largest number found in any title that starts or
		// ends with the prefix; with prefix P, titles "P 1" and "P 3" give 4, so gaps are not
		// refilled, and with no match the number stays 1.
		int nextGeneratedName = 1;
		for (int i = 0; i < getTabCount(); ++i) {
			final String existingTitle = getTitleAt(i);
			// determine suffix of default title
			String titleSuffix = null;
			if (existingTitle != null
					&& StringUtils.startsWith(existingTitle, DEFAULT_SEARCHTAB_TITLE_PREFIX)) {
				titleSuffix = StringUtils.removeStart(existingTitle, DEFAULT_SEARCHTAB_TITLE_PREFIX);
			} else if (existingTitle != null
					&& StringUtils.endsWith(existingTitle, DEFAULT_SEARCHTAB_TITLE_PREFIX)) {
				titleSuffix = StringUtils.removeEnd(existingTitle, DEFAULT_SEARCHTAB_TITLE_PREFIX);
			}
			if (titleSuffix != null) {
				// try to parse suffix as number
				final String suffixNumber = titleSuffix.trim();
				// A matching title whose rest is not an integer is logged and does not affect the
				// number.
				try {
					final int theNumber = Integer.parseInt(suffixNumber);
					// adjust next name candidate
					if (theNumber >= nextGeneratedName) {
						nextGeneratedName = theNumber + 1;
					}
				} catch (final NumberFormatException nfe) {
					LOGGER.info("SearchTab title " + existingTitle + " starts (or ends) with the"
							+ " default SearchTab title prefix, but does not contain a number"
							+ " afterwards");
				}
			}
		}
		return I18nMessageUtility.replacePlaceholders(DEFAULT_SEARCHTAB_TITLE,
				new Object[] {DEFAULT_SEARCHTAB_TITLE_PREFIX, nextGeneratedName});
	}

	@Override
	public String toString() {
		return getName() + " {" + getClass().getSimpleName() + "}";
	}

	@Override
	public void destruct() {
		// Removes the listener at index 0, which the constructor left as the MouseWheelHandler,
		// before the tab components are destructed.
		removeMouseWheelListener(getMouseWheelListeners()[0]);
		for (int i = 0; i < getTabCount(); ++i) {
			final Component tab = getComponentAt(i);
			if (tab instanceof IDestructible) {
				((IDestructible) tab).destruct();
			}
		}
		super.destruct();
	}

	/**
	 * Replaces the UI's default wheel handling so that scrolling never reaches "+".
	 */
	private final class MouseWheelHandler implements MouseWheelListener {
		@Override
		public void mouseWheelMoved(final MouseWheelEvent e) {
			if (isScrollSelectedTabOnWheel()) {
				// The target is clamped to 0 through count - 2: with three search tabs and "+" the
				// count is 4, so from index 2 a rotation of +1 stays at 2, and from 0 a rotation
				// of -1 stays at 0.
				setSelectedIndex(Math.min(getTabCount() - 2,
						Math.max(0, getSelectedIndex() + e.getWheelRotation())));
			}
		}
	}
}
