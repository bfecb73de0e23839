/*
 * A toggle button that opens a popup holding a check-box list of every option value the subclass
 * supplies, plus a quick-search field when there are more than seven options. Pressing the button
 * shows or hides the popup, and closing the popup in any way unselects the button. Each settled
 * change of the checked entries rebuilds the button text and tooltip from the chosen values,
 * shortening the text to fit a maximum width if one is set. Subclass hooks for the caption and the
 * option list are called from this constructor, before any subclass field initialisers have run.
 * destruct detaches the selection listener and drops the list.
 */
package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.JideToggleButton;
import com.jidesoft.swing.SearchableUtils;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Toggle button that opens a popup with a check box list for selecting
 * a subset of option values to filter by.
 */


public abstract class AbstractOptionListFilterControl<T> extends JideToggleButton implements IDestructible
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key handed to getLocalizedMessage for the quick-search field's hint text.
	 */
	private static final String MSG_ID_QUICK_SEARCH_FIELD_HINT = "OptionListFilter_QuickSearchField_Hint"; //$NON-NLS-1$
	
	/**
	 * Used to tell real option values apart from other list elements such as the ALL entry, and to
	 * convert values to display strings.
	 */
	private final Class<T> valueType;
	
	private JPanel childPanel;
	private String caption;
	private JidePopupForFilterAttributeControl filterControlPopup = null;
	/**
	 * Fixed once by createAllOptionValues in the constructor; the list model is filled from it and
	 * setSelectedOptionValues checks against it.
	 */
	private final List<T> optionValues;
	/**
	 * Set to null by destruct, which is exactly what wasDestructed tests.
	 */
	private MyFilterableCheckBoxList checkBoxList;
	private ListSelectionListener listSelectionChangeListener;
	
	private MyQuickListFilterField quickSearchField;
	
	/**
	 * When false, a null caption is passed to the helper, so the text and tooltip show only the
	 * selection.
	 */
	private boolean includeCaptionInButtonTextAndToolTip = true;
	
	
	
	/**
	 * Order matters: createUI reads optionValues, and setPopupResizable needs the popup that
	 * createUI builds.
	 */
	public AbstractOptionListFilterControl(final Class<T> valueType)
	{
		this.valueType = valueType;
		
		// The caption is read once here, so later changes to what getCaption returns are not
		// shown.
		this.caption = getCaption();
		setText(this.caption);
		
		this.setName(this.getClass().getSimpleName() + "_Button");  //$NON-NLS-1$
		
		setButtonStyle(0);
		setHorizontalAlignment(LEFT);
		setUI(new BaseFilterAttributeControlButtonUI(true));
		
		optionValues = createAllOptionValues();
		createUI();
		setPopupResizable();
	}
	
	/**
	 * Keeps only elements that are instances of valueType, so the ALL entry and any other non-T
	 * element are skipped.
	 */
	public List<T> getSelectedOptionValues()
	{
		List<T> result = new ArrayList<T>();
		for(Object value : checkBoxList.getCheckBoxListSelectedValues())
		{
			if( valueType.isInstance(value) )
			{
				result.add(valueType.cast(value));
			}
		}
		return result;
	}
	
	/**
	 * Throws when any value is not among the options. When the count equals the option count the
	 * whole list is selected at once. For example, three options and three values give selectAll;
	 * two values give setSelectedObjects.
	 */
	public void setSelectedOptionValues(final Collection<? extends T> values)
	{
		if( !optionValues.containsAll(values) )
		{
			throw new IllegalArgumentException("Values to select contains unknown option!");
		}
		
		if( optionValues.size() == values.size() )
		{
			checkBoxList.selectAll();
		}
		else
		{
			checkBoxList.setSelectedObjects(values.toArray());
		}
	}
	
	/**
	 * Read-only view over the same list, so callers cannot change the options.
	 */
	public List<T> getAllOptionValues()
	{
		return Collections.unmodifiableList(optionValues);
	}
	
	
	protected abstract List<T> createAllOptionValues();
	
	/**
	 * The same conversion feeds the list rows, the quick-search matching and the button text, so
	 * overriding it changes all three.
	 */
	protected String convertOptionValueToDisplayString(final T value)
	{
		return ObjectConverterManager.toString(value, valueType);
	}
	
	protected abstract String getLocalizedMessage(final String messageId, final Object... arguments);
	
	public abstract String getCaption();
	
	/**
	 * Refreshes only when the flag actually changes.
	 */
	public void setIncludeCaptionInButtonTextAndToolTip(final boolean include)
	{
		if( this.includeCaptionInButtonTextAndToolTip != include )
		{
			this.includeCaptionInButtonTextAndToolTip = include;
			updateFilterControlTextAndToolTip();
		}
	}
	
	
	
	/**
	 * childPanel must exist before createPopupPanelUI fills it and before createPopup places it;
	 * createPopup also reads quickSearchField to choose the focus component.
	 */
	private void createUI()
	{
		setSelected(false);
		setIcon(null);
		
		createChildPanel();				
		createPopupPanelUI(childPanel);
		createPopup();
		
		// The button's selected state drives the popup: each press toggles the state, then the
		// popup is shown or hidden to match.
		addActionListener(e ->
		{
			if( isSelected() )
			{
				showPopup();
			}
			else
			{
				hidePopup();
			}			
		});
		
		// Escape on the focused button closes an open popup.
		registerKeyboardAction(e ->
		{
			if( isSelected() && filterControlPopup.isPopupVisible() )
			{
				doCancel();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), WHEN_FOCUSED);
		
		updateFilterControlTextAndToolTip();

		// Intermediate events while a selection is still adjusting are ignored, so the text is
		// rebuilt once per settled change.
		listSelectionChangeListener = e ->
		{
			if( !e.getValueIsAdjusting() )
			{
				observeSelectionChanged();
			}
		};
		checkBoxList.getCheckBoxListSelectionModel().
			addListSelectionListener(listSelectionChangeListener);
	}
	
	private void createChildPanel()
	{
		childPanel = new JPanel(new BorderLayout(0, 6));
		childPanel.setBorder(BorderUtility.createEmptyBorder(6));
	}
	
	private void createPopupPanelUI(final JPanel panel)
	{
		DefaultListModel optionsListModel = new DefaultListModel();
		// The ALL entry goes first, so a select-all row sits above the options.
		optionsListModel.addElement(CheckBoxList.ALL_ENTRY);
		for(T value : optionValues)
		{
			optionsListModel.addElement(value);
		}
		
		ListModel displayListModel;
		{
			JPanel quickSearchPanel = createHorizontalBoxLayoutPanel();

			quickSearchPanel.setBorder(BorderFactory.createEmptyBorder());
			quickSearchPanel.setName("OptionListFilterControl_QuickSearchPanel");  //$NON-NLS-1$
			quickSearchPanel.setOpaque(false);
			
			// only offer a quick search field for longer option lists
			if( optionValues.size() > 7 )
			{
				quickSearchField = new MyQuickListFilterField(optionsListModel, true);
				quickSearchField.setName("OptionListFilterControl_QuickSearchField");  //$NON-NLS-1$
				quickSearchField.setHintText(getLocalizedMessage(MSG_ID_QUICK_SEARCH_FIELD_HINT));
				quickSearchPanel.add(quickSearchField);
				
				// The check box list then shows the search field's filtered view of
				// optionsListModel rather than the full model.
				displayListModel = quickSearchField.getDisplayListModel();
			}
			else
			{
				displayListModel = optionsListModel;
			}
			
			
			checkBoxList = new MyFilterableCheckBoxList(displayListModel);
			checkBoxList.setName("OptionListFilterControl_CheckBoxList");  //$NON-NLS-1$
			checkBoxList.getCheckBoxListSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			checkBoxList.setClickInCheckBoxOnly(false);
			SearchableUtils.installSearchable(checkBoxList);
			
			JScrollPane scrollPane = new JScrollPane(checkBoxList);
			scrollPane.setName("OptionListFilterControl_CheckBoxListScrollPane");  //$NON-NLS-1$
			
			panel.add(scrollPane, BorderLayout.CENTER);
			panel.add(quickSearchPanel, BorderLayout.NORTH);
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			panel.setBorder(BorderFactory.createEmptyBorder());
			// The row count includes the ALL entry and is capped at 12: five options give 6 rows,
			// twenty options give 12.
			checkBoxList.setVisibleRowCount(Math.min(optionsListModel.size(), 12));

			int width = scrollPane.getPreferredSize().width;
			final int maxComponentWidth = 250;
			
			
			// The width is the preferred width plus 15, capped at 250: 180 becomes 195, 240
			// becomes 250.
			SwingUtilitiesEx.setPreferredWidth(scrollPane, Math.min(width+15, maxComponentWidth));
		}
	}
	
	private static JPanel createHorizontalBoxLayoutPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		return panel;
	}
	
	
	/**
	 * Rows holding a T go through convertOptionValueToDisplayString; others, such as the ALL
	 * entry, use the superclass text.
	 */
	private class MyFilterableCheckBoxList extends FilterableCheckBoxListEx
	{
		private static final long serialVersionUID = 1L;
		
		public MyFilterableCheckBoxList(ListModel dataModel)
		{
			super(dataModel);
		}
		
		@Override
		public String convertElementToString(Object element)
		{
			return valueType.isInstance(element) ?
					AbstractOptionListFilterControl.this.convertOptionValueToDisplayString(valueType.cast(element))
					:
					super.convertElementToString(element);
		}
	}
	
	private void createPopup()
	{
		filterControlPopup  = new JidePopupForFilterAttributeControl();
		filterControlPopup.getContentPane().add(childPanel);
		filterControlPopup.setFocusable(true);
		
		// Focus goes to the quick-search text field when one exists.
		Component defaultFocusComponent = getDefaultFocusComponentForPopup();
		if( defaultFocusComponent != null )
		{
			filterControlPopup.setDefaultFocusComponent(defaultFocusComponent);
		}
		// The popup stays non-resizable only until the constructor's later setPopupResizable call
		// sets it to true, which runs after packPopup.
		filterControlPopup.setResizable(false);
		filterControlPopup.setMovable(false);
		
		filterControlPopup.addPopupMenuListener(new PopupMenuListener()
		{
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e)
			{
			}
			
			// Closing the popup in any way unselects the button, keeping the toggle state and the
			// popup in step.
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
			{
				setSelected(false);
			}
			
			@Override
			public void popupMenuCanceled(PopupMenuEvent e)
			{
				doCancel();
			}
		});
		
		// The popup is sized from the preferred sizes set on childPanel above.
		filterControlPopup.packPopup();
	}
	
	private Component getDefaultFocusComponentForPopup()
	{
		return quickSearchField != null ? 
				quickSearchField.getTextField()
				:
				null;
	}
	
	private void setPopupResizable()
	{
		setPopupResizable(true);
	}
	
	private void setPopupResizable(boolean resizable)
	{
		filterControlPopup.setResizable(resizable);
	}
	
	private void showPopup()
	{
		if( ! isSelected() )
		{
			setSelected(true);
		}
		// The owner is set again on every show so the popup is anchored to this button.
		filterControlPopup.setOwner(this);
		filterControlPopup.showPopup();
	}
	
	private void hidePopup()
	{
		if( isSelected() )
		{
			setSelected(false);
		}
		filterControlPopup.hidePopup();
	}
	
	/**
	 * The filter counts as set once at least one option value is checked.
	 */
	private boolean isFilterSet()
	{
		return ! getSelectedOptionValues().isEmpty();
	}
	
	private void doCancel()
	{
		hidePopup();
	}

	
	private void observeSelectionChanged()
	{
		updateFilterControlTextAndToolTip();
	}

	/**
	 * The tooltip always gets the full display text; only the button text may be shortened.
	 */
	private void updateFilterControlTextAndToolTip()
	{
		String displayText = getSelectedOptionsAsDisplayString();
		String caption = this.includeCaptionInButtonTextAndToolTip ? this.caption : null;
		boolean filterSet = this.isFilterSet();

		setToolTipText(FilterAttributeControlHelper.getDisplayStringForTooltip(displayText, caption, filterSet));

		if(isMaximumSizeSet())
		{
			final int displayTextLength = StringUtils.length(displayText);
			
			setText(FilterAttributeControlHelper.getDisplayStringForUI(displayText, displayTextLength, caption, filterSet));
			final int maxAllowedWidth = getMaximumSize().width;
			
			// Texts of 10 characters or fewer are never shortened, even when too wide.
			if(displayTextLength > 10)
			{
				if(getPreferredSize().width > maxAllowedWidth)
				{
					// search the longest text length that still fits into the maximum width
					int maxLengthShown = CollectionUtility.binaryLocateFirstMatch(
							11,
							displayTextLength,
							len ->
							{
								// Each probe sets the text so getPreferredSize measures that
								// length; the first overflowing length minus one is the longest
								// that fits, e.g. overflow from 27 gives 26, and the setText below
								// replaces the last probe.
								setText(FilterAttributeControlHelper.getDisplayStringForUI(displayText, len, caption, filterSet));
								return getPreferredSize().width > maxAllowedWidth;
							}
									) - 1;
					
					setText(FilterAttributeControlHelper.getDisplayStringForUI(displayText, maxLengthShown, caption, filterSet));
				}
			}
		}
		else
		{
			// With no maximum size, no length is passed and the whole text is used.
			setText(FilterAttributeControlHelper.getDisplayStringForUI(displayText, caption, filterSet));
		}
	}
	
	private String getSelectedOptionsAsDisplayString()
	{
		// Joins the display strings of the checked values with commas, passing 10 as the helper's
		// limit.
		return StringUtilsEx.buildCommaSeparatedListForUI(getSelectedOptionValues(), this::convertOptionValueToDisplayString, 10);
	}
	
	
	
	public boolean wasDestructed()
	{
		return this.checkBoxList == null;
	}
	
	@Override
	public void destruct()
	{
		// The guard makes repeated calls harmless; the listener is removed before the list
		// reference is dropped.
		if( ! wasDestructed() )
		{
			quickSearchField = null;
			checkBoxList.getCheckBoxListSelectionModel().removeListSelectionListener(listSelectionChangeListener);
			checkBoxList = null;
			listSelectionChangeListener = null;
		}
	}
	
	
	
	/**
	 * Delegates conversion to checkBoxList, so typed text is matched against the same strings the
	 * rows show.
	 */
	private class MyQuickListFilterField extends QuickListFilterFieldEx
	{
		private static final long serialVersionUID = 1L;
		
		public MyQuickListFilterField(ListModel listModel, boolean removeFields)
		{
			super(listModel, removeFields);
		}
		
		protected String convertElementToString(Object element)
		{
			return checkBoxList.convertElementToString(element);
		}
	}
}
