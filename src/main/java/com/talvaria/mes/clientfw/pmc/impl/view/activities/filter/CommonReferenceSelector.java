package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.plantops.property.editor.VectorPropertyEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUserFilterService;
import com.talvaria.mes.commons.base.ifc.utility.MesPNutsUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class wraps some useful operations that have to be done by the reference selector but usually
 * also by other classes, e.g. by the tree selector.
 * <p>
 * The ReferenceSelector bean itself delegates some responsibilities to this instance.
 * <p>
 * This class does not inherit from the ReferenceSelector class.
 */
public class CommonReferenceSelector {

	private static final Log LOGGER = LogFactory.getLog(CommonReferenceSelector.class);
         
    /**
     * The configurable PNuts text that allows specifying a unique identifier for
     * the assigned object.
     * <p>
     * The PNuts text is based on the bean object of the configured bean type.
     */
    public static final String CONFIG_UNIQUE_IDENTIFIER = "UniqueIdentifier";

    protected static final String REFERENCE_INPUT_FIELD = "ReferenceInputField";
    
    private ReferenceSelector parent = null;
    
    /**
     * This list holds all the possible objects that can be choosen by the
     * object assignment dialog. It may be repopulated on demand.
     * <p>
     * This member is populated by the data handler that gets the objects.
     */
    private List cachedObjects = null;
        
    /**
     * Class constructor.
     * 
     * @param   parentSelector  The reference selector
     */
    public CommonReferenceSelector(ReferenceSelector parentSelector)
    {
    	// The parent must be assigned first, because getInputField below reads the Edit control
    	// through it.
    	parent = parentSelector;

        // The drop listener is registered on the first child component of the Edit field
        // and forwards drops to the reference selector
    	Component editComponent = getInputField().getJComponent().getComponent(0);
    	
    	// Constructing the DropTarget registers it on the first child of the Edit's JComponent, so
    	// drops on that child go to the parent. The Edit must already have a child component, or
    	// AWT throws ArrayIndexOutOfBoundsException.
    	new DropTarget(editComponent, new DropTargetAdapter() {

			@Override
			public void drop(DropTargetDropEvent dtde) {
				parent.drop(dtde);
			}
    		
		});
    }

    /**
     * Creates and adds the required input fields to the specified panel.
     * <p>
     * This method initialises the reference input field like drop target.
     */
    public void createInputFields(Panel editPanel)
    {
        Edit inputField = getInputField();
        
        editPanel.add(inputField);
        inputField.setPreferredSize(new Dimension(150, 25));
        inputField.setDock(5);
        
        // Register the parent as event listener only once; the Edit also receives
        // the drop target of the parent here.
		inputField.removeCComponentEventListener(parent);
        inputField.addCComponentEventListener(parent);
        
        // This drop target is set on the Edit's JComponent itself, separately from the one the
        // constructor placed on its first child.
        inputField.getJComponent().setDropTarget(parent.dropTarget);
        
        // store the default background color
        parent.setNonWarningBackgroundColor(inputField.getBackColor());
        
    }

    /**
     * Returns the input field
     */
    public Edit getInputField() {
        Edit inputField = (Edit)parent.getActivityControl(Edit.class, CommonReferenceSelector.REFERENCE_INPUT_FIELD);
        return inputField;
    }
                           
    /**
     * Adjusts the back color of the control(s) to show the required fields.
     */
    public void adjustBackColor(Color newBackColor)
    {
        Edit inputField = getInputField();
        
        if (null != inputField){
            inputField.setBackColor(newBackColor);
        }
    }

    /**
     * This method sets the back color of the input area on the passed states.
     * 
     * @param   newAreaIsFilled     Pass false if the are has no data. The back color is marked.
     */
    public void setBackground(boolean newAreaIsFilled)
    {
    	parent.setBackground(newAreaIsFilled);
    }

    /**
     * Resets this input area.
     */
    public void resetInputFields()
    {
        Edit inputField = getInputField();
        // reset the input field text and set default back color on reset/initialisation.
        parent.resetInputField(inputField);
    }

    /**
     * Fills in this object into the GUI of this reference selector.
     * 
     * In addition
     *   Allows disconnecting received object reference.
     */
    public void fillInputFields(Object selectedReference)
    {
        String     objectName   = null;

        Edit inputField = getInputField();

        objectName = getUniqueIdentifier(selectedReference);
        
        parent.fillInputField(inputField, objectName);
    }

    /**
     * This method performs the validation of the object assignment by using the passed values.
     * This is the central method that is called from execute and all check buttons.
     * 
     * @param   clearListCache  Pass true to clear the object list cache
     */
    public Object doValidate(boolean clearListCache)
    {
        // Validation runs against the text currently in the Edit control.
        return doValidateInput(clearListCache, getInputField());
    }
    
    /**
     * This method does the comparison of the given object to check whether this is the object
     * assigned by the input field value.
     * <p>
     * Works without direct access to the input field value
     * 
     * @param   refFieldText	The reference value which should equal the unique field of the bean
     * @param	checkBean	The bean to check
     */
    public boolean compareObject(String refFieldText, Object checkBean)
    {
        String uniqueIdentifier = getUniqueIdentifier(checkBean);
        // This is an exact, case-sensitive match, and a null refFieldText gives false. A null bean
        // maps to "", so it matches only an empty text.
        return uniqueIdentifier.equals(refFieldText);
    }

    /**
     * This method does the comparison of the given object to check whether this is the object
     * assigned by the input field value.
     * <p>
     * This method makes direct access to the input field value. If called on wrong order, the compare
     * does not work. The assignment may be done using the compareObject(String refFieldText, Object checkBean)
     * call.
     * 
     * @param	checkBean	The bean to check
     */
    public boolean compareObject(Object checkBean)
    {
        return compareObject(getInputField().getText(), checkBean);
    }

    public void addToStdConfDescriptors(List<ItemDescriptor> stdDescriptors) {
		// The labels continue from the entries already in the list. With 2 entries present, the
		// first label here is "c) Reference class" and the last is "h) Automatically execute
		// filter at startup?". The count++ inside each concatenation appends the current letter
		// and then advances it, so the order of the adds fixes the lettering.
		char count = (char)('a'+stdDescriptors.size());

        stdDescriptors.add(
        	parent.createItemDescriptor(
                ReferenceSelector.CONFIG_REFERENCE_TYPE,
                String.class,
                new Object[]{
                    "displayName",
                    count++ + ") Reference class",
                    "shortDescription",
                    "The target property on which the reference is going to be set."
                }, "")
        );
        		
        stdDescriptors.add(
        	parent.createItemDescriptor(
            ReferenceSelector.CONFIG_DATA_HANDLER,
            String.class,
            new Object[]{
                "displayName",
                count++ + ") Data handler",
                "shortDescription",
                "The data handler to read the reference object."
            }, "")
        );

        stdDescriptors.add(
        	parent.createItemDescriptor(
            ReferenceSelector.CONFIG_FILTER,
            String.class,
            new Object[]{
                "displayName",
                count++ + ") Filter",
                "shortDescription",
                "The named filter to limit the reference objects."
            }, "")
        );

        stdDescriptors.add(
        	parent.createItemDescriptor(
            ReferenceSelector.CONFIG_POPUP_TABLE_COLUMNS,
            List.class,
            new Object[]{
                "displayName" , count++ + ") Grid columns (popup window)",
                "shortDescription", "A list of the columns to be displayed in grid of the popup",
                "propertyEditorClass", VectorPropertyEditor.class
            }, 		
            new Vector() )
        );

        stdDescriptors.add(
        	parent.createItemDescriptor(
            CommonReferenceSelector.CONFIG_UNIQUE_IDENTIFIER,
            String.class,
            new Object[]{
                "displayName",
                count++ + ") Unique identifier",
                "shortDescription",
                "The PNuts code to get the unique identifier."
            }, "")
        );

        stdDescriptors.add(
        	parent.createItemDescriptor(
            ReferenceSelector.CONFIG_EXECUTE_FILTER_AT_STARTUP,
            Boolean.class,
            new Object[]{
                "displayName",
                count++ + ") Automatically execute filter at startup?",
                "shortDescription",
                "Execute filter when selector dialog comes up? Default: FALSE"
            }, Boolean.FALSE)
        );	        
    }

	protected Object doValidateInput(boolean clearListCache, Edit inputField) {

		String assignName = inputField.getText();

		List allObjects;
		boolean foundObject = false;
        Object checkBean = null;
        
		// This list is never null, because getPossibleSelections throws instead. With
		// clearListCache false, the cached list is searched.
		allObjects = getPossibleSelections(clearListCache);
		
        for (Iterator iter = allObjects.iterator(); iter.hasNext();) {
            
            checkBean = iter.next();
            
            // compare the loaded object
            if (compareObject(assignName, checkBean))
            {
				foundObject = true;
                break;
            }
        }
        
        if (foundObject)
        {
            // this object was selected from list so set the default back color.
            setBackground(true);
        }
        else
        {
            // An empty field gets the default color. Only non-empty text without a match is
            // marked.
            setBackground(assignName.equals(""));
            // This must be cleared, because after an unsuccessful loop checkBean still holds the
            // last list element.
            checkBean = null;
        }
                                                                
        return checkBean;
	}
	
    /**
     * This is null until getPossibleSelections loads the list for the first time.
     */
    public List getCachedObjects() {
		return cachedObjects;
	}

	protected void setCachedObjects(List cachedObjects) {
		this.cachedObjects = cachedObjects;
	}

	/**
     * Returns the possible objects that may be choosed using the dialog.
     * <p>
     * This method maintains a local cache of the list and repopulates it using the
     * data handler.
     * 
     * @param   forceReload     Forces reloading of the selectable bean list
     */
    public List getPossibleSelections(boolean forceReload)
    {
    	IDataHandler dataHandler = null;
    	Object list = null;
    	
    	// An empty list is cached as well. Only a null cache or forceReload runs the data handler.
    	if (forceReload || null == getCachedObjects()){
	   		dataHandler = parent.getDataHandler();
	   		list = (Object)null;
    		IMESUFUserFilter uFilter = parent.getUserFilter();
    		if (null != uFilter){
    			// Filter could be defined but caller wants a list of all possible objects as
    			// drop down list. So if a filter is defined, we reset the compare operators
    			// temporary to have the reference to all possible objects.
    			List beforeCompareOper = resetCompareOperatorsInFilter(uFilter);
    			// The handler runs between the reset and the restore, so it loads objects without
    			// the filter's compare operators and the operators come back afterwards. If the
    			// reset returned null, the restore does nothing.
    			list = dataHandler.executeHandler(); 
    			restoreCompareOperatorsInFilter(uFilter, beforeCompareOper);
    		} else {
    			list = dataHandler.executeHandler(); 
    		}
    		
    		// Any result that is not a List, null included, is rejected. Nothing is cached, and
    		// the earlier cache stays in place.
    		if ((list instanceof List)){
    			setCachedObjects((List)list);
    		} else {
    			RuntimeException rte = new RuntimeException("The result of the data handler must not be null.");
    			LOGGER.error(rte.getLocalizedMessage(), rte);
                throw rte;
    		}
    	}
        
        return getCachedObjects();
    }

    /**
     * Resets the compare operators in the named filter of the passed user filter using the
     * user filter service.
     * 
     * returns the values before the reset, or null if no user filter is passed
     * 
     * @param   uFilter     A valid user filter for a named filter
     */
    protected List resetCompareOperatorsInFilter(IMESUFUserFilter uFilter) {
        // get the user filter service instance.
        List beforeCompareOper = null;  
        
        if (null != uFilter){
            IMESUserFilterService mesUserFilterService = parent.getUserFilterService();
            beforeCompareOper = mesUserFilterService.resetCompareOperatorsInFilter(uFilter);
        }

        return beforeCompareOper;
    }

    protected void restoreCompareOperatorsInFilter(IMESUFUserFilter uFilter, List beforeCompareOper) {
        // get the user filter service instance.
        if (null != uFilter && null != beforeCompareOper){
            IMESUserFilterService mesUserFilterService = parent.getUserFilterService();
            mesUserFilterService.restoreConstraintValuesInFilter(uFilter, beforeCompareOper);
        }
    }
	
	/** 
	 * Returns the unique identifier of the passed object
	 *
	 */
	protected String getUniqueIdentifier(Object currentObject)
    {
        String  uniqueIdentifierDef = null;
        String  uniqueIdentifier = null;
        
        if (null == currentObject){
            // A null object yields "" without reading the configuration.
            uniqueIdentifier = "";
        } else {
            uniqueIdentifierDef = parent.getConfiguration(CONFIG_UNIQUE_IDENTIFIER, false);
            // A "(" in the setting marks PNuts code, which is run against the bean. Any other
            // value is taken as a bean property name. A non-String result from either branch
            // throws ClassCastException.
            if (StringUtils.contains(uniqueIdentifierDef, "(")){
                // PNuts code must be executed
                uniqueIdentifier = (String)MesPNutsUtility.execPnutsCode(uniqueIdentifierDef, currentObject);
            } else {
                uniqueIdentifier = (String)GridBeanUtility.getBeanPropertyValue(currentObject, uniqueIdentifierDef, false);
            } 
            
            // if unique identifier is still null or empty at the end, return the toString() result
            if (StringUtils.isEmpty(uniqueIdentifier)){
                // A null or empty identifier falls back to toString, so compareObject still has a
                // value to match.
                uniqueIdentifier = currentObject.toString();
            }
        }
        return uniqueIdentifier;
    }
}
