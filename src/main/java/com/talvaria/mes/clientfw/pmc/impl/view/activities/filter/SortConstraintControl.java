package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.ui.ComboBox;
import com.datasweep.compatibility.ui.FlatLabel;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.commons.ifc.filters.I18nSortingEnumItem;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.UserFilterActivity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;

/**
* Captures the sorting order of the search criterion.
*/
public class SortConstraintControl extends Panel implements PropertyChangeListener, ActionListener {

	private IMESUFSortConstraints			sortConstraint				= null;

	/** Number of Columns of the Grid Layout. */
	private static final short NO_OF_COLUMNS	= 2;
	/** Number of Rows of the Grid Layout. */
	private static final short NO_OF_ROWS = 1;

	/** Search attribute. */
	private FlatLabel 						attributeLabel				= null;
	/** Sort operator. */
	private ComboBox 						sortingOperatorCombo		= null;
	/** Bean source. */
	private ExtendedBeanInfo				beanInfo					= null;
	/** Datadictionary details. */
	private ExtendedPropertyDescriptor		ddInfo						= null;
	/** Sorting enumeration items. */
	private I18nSortingEnumItem[]				sortingOpEnumItems			= null;

    /** Original sort constraint. */
	private FilterSortConstraint 				originalSortContraint				= null;

	/** Parent of this control. */
    private UserFilterActivity parentActivity;
    
	/** Indicates whether control is being initialized. */
    private boolean							initializationMode			= false;
       
	/**************************************************************************
	 * 
	 * Constructor
     * @param parent 
	 *
	 **************************************************************************/
    public SortConstraintControl(	
                        			final IMESUFSortConstraints 				sortConstraintPar,
                        			final IMESUFUserFilter 				userFilter,
                        			final UserFilterActivity parent,
                        			final boolean 											topLevel)
	{
    	super();
    	sortConstraint = sortConstraintPar;
    	parentActivity = parent;

    	setBackColor(UserFilterActivity.ACTIVITY_BACKGROUND_COLOR);
        setBorderStyle(0);

		// Two cells in one row, filled by the label and then the combo in the order they are
		// added.
		setGridLayoutColumns(NO_OF_COLUMNS);
		setGridLayoutRows(NO_OF_ROWS);

		// Retrieve attribute/column name.
        final short objectType = userFilter.getObjectType().shortValue();
		final String objectIdentifier  = userFilter.getObjectIdentifier();
		final short attributeType = sortConstraint.getAttribute().shortValue();

		final String columnName = FilterConstraintUtility.getColumnName(
                                                    objectType,
                                                    sortConstraint.getAttributeIdentifier(),
                                                    attributeType);

		// Bean info must be found first because the element lookup below needs it.
		beanInfo = SearchConstraintControl.findDDInfo(objectType, objectIdentifier, parent, topLevel);
		
		final String messageId = sortConstraint.getMessageID();
		ddInfo = SearchConstraintControl.findDDElement(beanInfo, columnName, messageId, attributeType);

		// Get original sort constraint.
		originalSortContraint = sortConstraint.getOriginalSortConstraint();

    	// Create UI controls.
    	createUIControls(userFilter, columnName, messageId);
	}


	/**************************************************************************
	 * 
	 * Public Functions
	 * 
	 **************************************************************************/

	/*
	 * buildControlPrefix - wrapper for static method in SearchConstraintControl
	 */
	protected static String buildControlPrefix(
			final IMESUFUserFilter userFilter, final String columnName,
			final ExtendedPropertyDescriptor extPropDesc,
			final ExtendedBeanInfo extBeanInfo) {

		return SearchConstraintControl.buildControlPrefix(userFilter,
				columnName, extPropDesc, extBeanInfo, null);
	}

	/**************************************************************************
	 * 
	 * private Functions
	 * 
	 **************************************************************************/

  	/**
    *
    * Create UI control.
    *
    *************************************************************************/
	private void createUIControls(
                final IMESUFUserFilter 		userFilter,
                final String 								columnName,
                final String 								msgId) {

    	initializationMode = true;

    	// Create attribute label.
		attributeLabel = SearchConstraintControl.createLabel(columnName, ddInfo, beanInfo, msgId);
        final String controlPrefix = buildControlPrefix(userFilter, columnName, ddInfo, beanInfo);
        attributeLabel.setName(controlPrefix + "SortLabel");
        add(attributeLabel);

        // Create combo for sorting operators.
        sortingOperatorCombo = createSortingOperatorCombo();
        sortingOperatorCombo.setName(controlPrefix + "SortOperator");
        add(sortingOperatorCombo);

        // Set selected sorting operator.
        final short sortOrder = sortConstraint.getSortOrder().shortValue();
        setSelectedSortingOperator(sortConstraint.getEnabled(), sortOrder);
        // Attached after the initial selection, so loading the stored value neither writes back to
        // the constraint nor flags a change.
        listenToSortingOperator();

        initializationMode = false;
        
    }


    /**
    *
    *  Create comboBox for sorting operators.
    *
    **************************************************************************/
	private ComboBox createSortingOperatorCombo()
	{
		// Fill combobox with sorting operators.
		sortingOpEnumItems = FilterConstraintUtility.createSortingOperatorEnumItems();
		// The combo strings keep the array order, so a selected index maps straight back into
		// sortingOpEnumItems.
		final String[]	stringArray = convertEnumToString(sortingOpEnumItems);
		
		// Create combobox to hold search operators.
		final ComboBox tmpComboBox = new ComboBox();
		tmpComboBox.setStringItems(stringArray);
		tmpComboBox.setBackColor(UserFilterActivity.ACTIVITY_BACKGROUND_COLOR);
		tmpComboBox.setDock(5);
		
		return tmpComboBox;
	}


	/** 
	 * Convert enumeration items to string array.
	 **/
	private String[] convertEnumToString(final I18nSortingEnumItem[] enumItems)
	{
		// Prepare string array with enum values.
		final int         enumLength   = enumItems.length;
		// Output length equals input length. An empty array yields an empty combo.
		final String[]    stringArray = new String[enumLength];

		for (int i = 0; i < enumLength; i++)
		{
			stringArray[i] =  enumItems[i].toString();
		}
		
		return stringArray;		
	}


    /**
    *
    * Listen to sorting operator selected.
    *
    *************************************************************************/
	private void listenToSortingOperator()
	{
		final JComboBox tmpComboBox = (JComboBox)sortingOperatorCombo.getJComponent();		
		tmpComboBox.addActionListener(this);		
	}


    /**
    *
    * Perform specific code for operator sorting order selected:
    * Setting sorting order by setting the correct sorting order parameter based on list value.
    * If value <none> set enabled parameter to false.
    *
    *************************************************************************/
    @Override
    public void actionPerformed(final ActionEvent evt)
    {
		// Get index selected sorting operator.
		final int selectedIndex = sortingOperatorCombo.getSelectedIndex();
		
		// Check if sorting operator defined.
		if (selectedIndex == -1)
		{
			return;
		}
		
		// Get selected sorting operator.
		final I18nSortingEnumItem selectedItem = sortingOpEnumItems[selectedIndex];
		
		// Update sort order.
		sortConstraint.setSortOrder((Long)selectedItem.getValue());
		sortConstraint.setEnabled(selectedItem.getEnabled());
		
		// Only selections made outside initialization mark the filter's criterion as changed.
		if (!initializationMode) {
            parentActivity.getUserFilter().setCriterionHasChanged();
        }
	}


	/**
	 * set the selected sorting operator, representing criterion SORT_ORDER 
	 * @param sortOrder
	 */
	private void setSelectedSortingOperator(final Boolean enabled, final short sortOrder)
	{
		// Get sorting operator from order and select it.
		String selectedSortingOp = null;
		// enabled must not be null. A disabled constraint always shows the third item, whatever
		// its sort order.
		if(enabled.equals(Boolean.FALSE)){
			// Select no sorting.
			selectedSortingOp = sortingOpEnumItems[2].toString();
		}else{
			// Relies on the item order from createSortingOperatorEnumItems: index 0 for order 1,
			// index 1 for order 2. Any other order while enabled leaves the selection null.
			if (sortOrder == 1)
			{
				// Select Ascending order.
				selectedSortingOp = sortingOpEnumItems[0].toString();
			}
			else if (sortOrder == 2)
			{
				// Select descending order.
				selectedSortingOp = sortingOpEnumItems[1].toString();
			}
		}

        // Selection is by display string, because the combo was filled with the items' toString
        // values.
        sortingOperatorCombo.setSelectedItem(selectedSortingOp);
	}


   	/**
	 * Reset sort order.
	 **/
	public final void resetSortingOperator()
	{

		// Reset to original sorting order.
		final short sortOrder = originalSortContraint.getSortOrder();
		// Always passes enabled=true, so an original sort order other than 1 or 2 selects nothing.
		setSelectedSortingOperator(true, sortOrder);
	}


	/**
	 * Update sort order.
     * @param evt 
	 **/
	public void propertyChange(final PropertyChangeEvent evt)
	{
		// this is only used when the save operation for the pmc_userFilter object shall be suppressed,
		// because the filter object is saved anyway.
		if(evt.getPropertyName().equals("updateObjects")){
			// Get current criterion.
			final int selectedIndex = sortingOperatorCombo.getSelectedIndex();
			final I18nSortingEnumItem item = selectedIndex == -1 ? null : sortingOpEnumItems[selectedIndex];
			
			// Check if one is defined.
			if (item == null)
			{
				return;
			}
			sortConstraint.setSortOrder((Long)item.getValue());
			sortConstraint.setEnabled(item.getEnabled());
		}else{
			// set selected sort order on combo box.
			initializationMode = true;
			final short sortOrder = sortConstraint.getSortOrder().shortValue();
	        setSelectedSortingOperator(sortConstraint.getEnabled(), sortOrder);
	        initializationMode = false;
		}
	}
		
}
