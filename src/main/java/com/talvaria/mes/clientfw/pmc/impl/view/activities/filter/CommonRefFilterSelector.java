/*
 * Lets a user pick a reference object by typing up to two key segment values into Edit fields,
 * each bound through configuration to a bean property, a filter column index and an optional AT
 * attribute identifier. Validation collects constraints from the visible fields, puts them on a
 * temporary user filter built from the parent's named filter, runs the parent's data handler and
 * accepts only a single hit. The parent ReferenceSelector owns the panel, the configuration store,
 * the data handler and the background colours. configurationLoaded and configurationItemSet drive
 * adjustEditFields, which refreshes the bean info and shows, hides and limits the fields.
 * Configuration descriptors for the property editor, including filter column enumerations, are
 * built here too.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.plantops.common.utility.FilterAttributeMap;
import com.datasweep.plantops.common.utility.FilterAttributeMapEntry;
import com.datasweep.plantops.common.utility.FilterAttributeMapFactory;
import com.datasweep.plantops.property.editor.EnumPropertyEditor;
import com.datasweep.plantops.property.editor.VectorPropertyEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.IDataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.impl.filters.MESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.grid.GridDataDictBaseActivity;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommonRefFilterSelector 
{
	
	private static final Log LOGGER = LogFactory.getLog(CommonRefFilterSelector.class);
	

	/**
	 * Every per-segment array below has exactly this many entries, and segment i uses index i of
	 * each.
	 */
	private static final int MAX_KEY_SEGMENTS = 2;
	
	
	// keys for configuration items
	private static final String[] CONFIG_KEYSEGMENT_PROPERTYNAMES = new String[] { "KeySegement1_PropertyName", "KeySegement2_PropertyName" };
	/**
	 * Parallel to the property-name keys. configurationItemSet reacts to keys ending in
	 * "_PropertyName", so only the property-name keys re-adjust the fields when set.
	 */
	private static final String[] CONFIG_KEYSEGMENT_FILTERINDICES = new String[] { "KeySegement1_FilterIndex", "KeySegement2_FilterIndex" };
	/**
	 * Only consulted when a segment's filter index is 7, where getMesConstraintForIndex also
	 * matches the constraint's attribute identifier.
	 */
	private static final String[] CONFIG_KEYSEGMENT_ATTRIBUTEIDENTIFIERS = new String[] { "KeySegement1_AttributeiIdentifier", "KeySegement2_AttributeiIdentifier" };
	
	
	// names of the input fields corresponding to the configured key segment property names
	private static final String[] INPUT_KEYSEGMENTS = new String[] { "KeySegement_Input1", "KeySegement_Input2" };	
	/**
	 * Slots stay null until createInputFields runs, which is why the loops over this array check
	 * for null.
	 */
	private Edit inputKeySegments[] = new Edit[] { null, null };
	
	// bean information 
	private ExtendedBeanInfo ebi = null;
	/**
	 * Rebuilt from ebi in adjustEditFields whenever the bean info changes; used to read key
	 * property values from candidate objects.
	 */
	private GridBeanUtility ebu = null;
	
	// filter information 
	private static String[] availableBeanNames = null;
	/**
	 * Static and lazily loaded once, under the class lock, then shared by every instance.
	 */
	private static String[] availableFilterNames = null;
	
	/**
	 * Pixel width of each key field; buildKeySegmentField also leaves a 6 pixel gap between
	 * fields.
	 */
	public final static int KEYSEGMENT_FIELDWIDTH = 75;
	/**
	 * Comparison operator set on every key-segment search constraint in
	 * setKeySegementSearchConstraint.
	 */
	private static final Long EQUAL_TO = 1L;
	
	
	// parent object
	private ReferenceSelector parent = null;
	
	
	// state info
	private int noExpectedConfItems = -1;
	/**
	 * noExpectedConfItems stays -1 until configurationLoaded first reads the count from the
	 * parent.
	 */
	private int noLoadedConfItems = 0;
	/**
	 * Once true, configurationLoaded returns at once and no longer re-adjusts the fields.
	 */
	private boolean confItemsloaded = false;
	
	    
	
	
	/**
	 * Only stores the parent; the Edit fields are created later by createInputFields.
	 */
	public CommonRefFilterSelector(ReferenceSelector parentSelector) 
	{
		parent = parentSelector;
	}	
	
	
	
	
	/**
	 * Must run before the methods that read the fields, since it fills inputKeySegments.
	 */
	public void createInputFields(Panel editPanel, int startXPos) 
	{
		for (int i = 0; i < MAX_KEY_SEGMENTS; ++i)
		{
			inputKeySegments[i] = buildKeySegmentField(INPUT_KEYSEGMENTS[i], i, startXPos);
			editPanel.add(inputKeySegments[i]);
            // Removing before adding keeps the parent registered once when the same Edit is handed
            // back by a later call.
            inputKeySegments[i].removeCComponentEventListener(parent);
            inputKeySegments[i].addCComponentEventListener(parent);
		}
		
		// The first field's colour becomes the neutral colour that resetInputFields restores.
		parent.setNonWarningBackgroundColor(inputKeySegments[0].getBackColor());
	}

	
	/**
	 * Hidden fields are skipped, so only segments with a configured property change colour.
	 */
	public void adjustBackColor(Color bgColor)
	{
		for (Edit edit : inputKeySegments)
		{
			if ((null != edit) && edit.isVisible())
			{
				edit.setBackColor(bgColor);
			}
		}
	}
	
	

	
	public void setBackground(boolean valid)
	{
		parent.setBackground(valid);
	}

	
	
	/**
	 * Clears visible fields and restores the neutral colour recorded in createInputFields.
	 */
	public void resetInputFields()
	{
		for (Edit edit : inputKeySegments)
		{
			if ((null != edit) && edit.isVisible())
			{
				edit.setText("");
				edit.setBackColor(parent.nonWarningBackgroundColor);
			}
		}
	}
	
	
	
	/**
	 * A null reference clears every visible field; otherwise a visible field whose segment has no
	 * property name keeps its current text.
	 */
	public void fillInputFields(Object selectedReference) 
	{
		for (int i = 0; i < inputKeySegments.length; ++i)
		{
	        Edit edit = inputKeySegments[i];

			if ((null != edit) && edit.isVisible())
			{
				if (null != selectedReference)
				{
					String keySegmentPropertName = getKeySegmentPropertyName(i);
					if (!StringUtils.isEmpty(keySegmentPropertName))
					{
						// A null property value is shown as an empty string.
						Object propertyValue = ebu.getPropertyValueForColumn(selectedReference, keySegmentPropertName);
						edit.setText (null == propertyValue ? "" : propertyValue.toString());					
					}
				}
				else
				{
					edit.setText("");
				}
			}
		}		
	}

	
	/**
	 * Builds constraints from the fields, looks up the single matching object and marks the
	 * background valid only when one was found.
	 */
	public Object doValidate(boolean clearCache)
	{
        KeySegmentConstraint constraints[] = buildKeySegmentData();
        Object object = getObjectByKeySegments(constraints);
        setBackground(null != object);
    return object;
	}

	
	
	/**
	 * Compares each non-null constraint's entered text with the object's property rendered as a
	 * string; null slots are skipped, so an all-null array matches any object. Example: entered
	 * "A1" against property value "A1" gives true, while a null property only matches empty text.
	 */
	protected boolean compareObject(KeySegmentConstraint constraints[], Object object)
	{
		boolean isEqualObject = true;
		int noSegments = constraints.length;
		
		for (int i = 0; i < noSegments; ++i)
		{
			KeySegmentConstraint constraint = constraints[i];
			if (null == constraint)
			{
				continue;
			}			

			String propertyName = getKeySegmentPropertyName(i);
			Object propertyValue = ebu.getPropertyValueForColumn(object, propertyName);
			
			String propertyValueStr = propertyValue == null ? "" : propertyValue.toString();
			
			// After the first mismatch the loop continues, but the result stays false.
			isEqualObject = isEqualObject && 
					StringUtils.equals(constraint.getCompareValue(), propertyValueStr);
			
		}
		
		return isEqualObject;
	}
	
	
	/**
	 * Uses the current field contents as the constraints.
	 */
	public boolean compareObject(Object object)
	{
		KeySegmentConstraint[] constraints = buildKeySegmentData();
		return compareObject(constraints, object);
	}
	
	

	
	/**
	 * Delegates to the grid activity's list descriptor and adds the standard value under
	 * "FTPSDefaultValue".
	 */
	public ItemDescriptor configItemListDescriptor
					(String[] classNames, String key, String displayName, String shortDesc, Object standardValue)
	{
		ItemDescriptor descriptor =
				GridDataDictBaseActivity.configItemListDescriptor(classNames, key, displayName, shortDesc, getClass());
		descriptor.setValue("FTPSDefaultValue", standardValue);
		return descriptor;
	}
	

	// override this method to append additional definitions
	public void addToStdConfDescriptors(List<ItemDescriptor> stdDesc, boolean onlyDefaultValues)
	{
		// Labels continue the lettering of the descriptors already in the list: with 3 entries
		// present, the first label added here starts with 'd'.
		char firstChar = 'a';
		firstChar += stdDesc.size();
		
		// Loaded before use because the reference class list is the descriptor's value list.
		loadAvailableBeanNames (parent.getServer());
		
		stdDesc.add(configItemListDescriptor(availableBeanNames,
												"ReferenceType",
												firstChar++ + ") Reference class", 
												"The target property on which the reference is going to be set.",
												""));
		
		stdDesc.add(parent.createItemDescriptor("DataHandler", String.class, 
												new Object[] {
												"displayName", firstChar++ + ") Data handler",
												"shortDescription", "The data handler to read the reference object." },
												""));
		
        // The filter list is the value list of the "Filter" descriptor.
        loadAvailableFilterNames (parent.getServer());
		
        stdDesc.add(configItemListDescriptor(availableFilterNames,
											 "Filter", 
											 firstChar++ + ") Filter", 
											 "The named filter to limit set of the reference objects.",
											 ""));
		
		// Defaults to an empty Vector, edited through the vector property editor.
		stdDesc.add(parent.createItemDescriptor(
				"TableColumns", List.class,
				new Object[] {
				"displayName", firstChar++ + ") Grid columns (popup window)",
				"shortDescription", "A list of the columns to be displayed in grid of the popup",
				 "propertyEditorClass", VectorPropertyEditor.class },
				 new Vector<String>()));
		
		stdDesc.add(parent.createItemDescriptor(
				"ExecuteFilterAtStartup", Boolean.class,
				new Object[] {
				"displayName", firstChar++ + ") Automatically execute filter at startup?",
				"shortDescription", "Execute filter when selector dialog comes up? Default: FALSE" },
				Boolean.FALSE));
		
        // Recomputes its own lettering from stdDesc.size(), so its labels follow these five.
        appendKeySegmentConfDescriptors(stdDesc, onlyDefaultValues);
    }
	
	
	
    /**
     * Synchronized so that concurrent first calls load once; later calls ignore srv and keep the
     * first result.
     */
    private static synchronized void loadAvailableBeanNames (ServerImpl srv)
    {
        if (availableBeanNames == null)
        {
            availableBeanNames = GridBeanUtility.getBeanClassList(srv);
        }
    }


	
	
	/**
	 * Same one-time loading as the bean names, from the parent's named filter list.
	 */
	private static synchronized void loadAvailableFilterNames (ServerImpl srv) 
	{
		if (availableFilterNames == null) 
		{
			availableFilterNames = ReferenceSelector.getNamedFilterList(srv);
		}
	}

	
	/**
	 * A non-null reference type, or any property-name key, re-adjusts the fields; all other keys,
	 * filter indices included, are ignored here.
	 */
	public void configurationItemSet(String key, Object value) 
	{
		if (key.equals("ReferenceType"))
		{
			if (value != null) 
			{
				adjustEditFields();
			}
		}
		else if ((key.endsWith("_PropertyName")))
		{			
			adjustEditFields();
		}
	}	
    

	// called for each loaded configuration item
	public void configurationLoaded() 
	{
		// Stops counting once all expected items have arrived.
		if (confItemsloaded)
		{
			return;
		}
		
		// have all config items be loaded?
		++noLoadedConfItems;
		// The expected count is read from the parent on the first call only.
		if (noExpectedConfItems < 0)
		{
			noExpectedConfItems = parent.getNoConfigurationItems();
		}
		// With 4 expected items, the fourth call sets the flag; that call still reaches
		// configurationCompletelyLoaded below, later ones do not.
		if (noLoadedConfItems >= noExpectedConfItems)
		{
			confItemsloaded = true;
		}
		
		// Runs after every counted item, not only the last, so the fields track a partly loaded
		// configuration.
		configurationCompletelyLoaded();
	}

	
	protected void configurationCompletelyLoaded() 
	{
		adjustEditFields();

		// trigger creation of auto fields in config parameters
		getKeySegmentPropertyName (0);
		// With the property-name call just above, writes the segment 0 defaults ("name" and index
		// 3) into the configuration when they are absent.
		getKeySegmentFilterIndex(0);
	}


	
	
	/**
	 * Refreshes the bean info, rebuilds ebu only when it changed, and leaves without touching the
	 * panel when no bean info exists.
	 */
	protected void adjustEditFields()
	{
		// ebi can still be null when setExtendedBeanInfo returns false, so the null case is
		// checked here as well.
		if (setExtendedBeanInfo() || ebi == null) 
		{
            if (ebi == null)
            {
            	return;
            }
            ebu = new GridBeanUtility(ebi);
		}
        // The edit panel is rebuilt before each field's visibility and limits are set.
        parent.createEditPanel();
        
        for (int i = 0; i < MAX_KEY_SEGMENTS; ++i)
        {
        	String propertyName = getKeySegmentPropertyName(i);
        	adjustKeySegmentField(inputKeySegments[i], propertyName);
        }
	}
	
	/**
	 * Returns null for out-of-range indices; segment 0 falls back to "name", which is also stored,
	 * while segment 1 stays null and its field is hidden.
	 */
	protected String getKeySegmentPropertyName(int idx)
	{
		if ((idx < 0) || (idx >= MAX_KEY_SEGMENTS))
		{
			return null;
		}
		String confItemName = CONFIG_KEYSEGMENT_PROPERTYNAMES[idx];
		String propName = (String) parent.getConfigurationItem(confItemName);
		if ((null == propName) && (idx == 0))
		{
			propName = "name";
			parent.setConfigurationItem(confItemName, propName);
		}
		return propName;
	}
		
	
	/**
	 * The stored value is cast to Long; segment 0 falls back to 3 and stores it, while segment 1
	 * has no default.
	 */
	protected Long getKeySegmentFilterIndex(int idx)
	{
		if ((idx < 0) || (idx >= MAX_KEY_SEGMENTS))
		{
			return null;
		}
		String confItemName = CONFIG_KEYSEGMENT_FILTERINDICES[idx];
		Long filterInd = (Long) parent.getConfigurationItem(confItemName);
		if ((null == filterInd) && (idx == 0))
		{
			filterInd = 3L;
			parent.setConfigurationItem(confItemName, filterInd);
		}
		return filterInd;
	}
	

	/**
	 * No default: a null identifier only matches a constraint whose own identifier is null.
	 */
	protected String getKeySegmentAttributeIdentifier(int idx)
	{
		if ((idx < 0) || (idx >= MAX_KEY_SEGMENTS))
		{
			return null;
		}
		String confItemName = CONFIG_KEYSEGMENT_ATTRIBUTEIDENTIFIERS[idx];
		return (String) parent.getConfigurationItem(confItemName);
	}
	
	
	// override this to move fields
	protected Edit buildKeySegmentField(String fieldName, int segmentIdx, int initialXPos)
	{
	    // keep the layout of a control that already exists (was loaded from file)
        boolean existsActivityControl = parent.existsActivityControl(fieldName);
		// The parent supplies the Edit by name; layout is applied only when no control of that
		// name already exists, so a loaded control keeps its placement.
		Edit input = parent.getInputField(fieldName);
        if (!existsActivityControl)
        {
            input.setDock (0);    
            input.setPreferredSize(new Dimension (KEYSEGMENT_FIELDWIDTH, 25));
            // Example: start x 100 puts segment 0 at x 100 and segment 1 at 100 + 81 = 181.
            input.setLocation (initialXPos + segmentIdx * (KEYSEGMENT_FIELDWIDTH + 6), 0);
        }
        return input;
	}
	
	
	
	/**
	 * An empty property name hides the field; otherwise tooltip and maximum length come from the
	 * property descriptor, and the length applies only when positive.
	 */
	protected void adjustKeySegmentField(Edit newInput, String propertyName)
	{
		boolean isEmpty = StringUtils.isEmpty(propertyName);
		newInput.setVisible (!isEmpty);
		
        if ((!isEmpty) && (ebi != null))
        {
        	ExtendedPropertyDescriptor epd = ebi.getExtendedPropertyDescriptor(propertyName);
            if (epd != null) 
            {
                newInput.setToolTipText (epd.getDisplayName());
                int len = epd.getLength();
                if (len > 0)
                {
                	newInput.setMaxLength (len);
                }
            }
        }
	}
	

	/**
	 * Compares src against every slot with src.equals, so src must be non-null; unfilled slots
	 * simply never match.
	 */
	public boolean isKeySegmentField(Object src)
	{
		boolean isKeySegment = false;
		for (int i = 0; i < inputKeySegments.length; ++i)
		{
			isKeySegment = isKeySegment || src.equals(inputKeySegments[i]);
		}		
		return isKeySegment;
	}
	
	
	/**
	 * Only visible fields count, so with no visible field the key is reported empty.
	 */
	public boolean isEnteredKeyEmpty()
	{
		boolean empty = true;
		for (int i = 0; i < inputKeySegments.length; ++i)
		{
	        Edit edit = inputKeySegments[i];
			if ((null != edit) && edit.isVisible())
			{
				String edVal = inputKeySegments[i].getText();
				empty = empty && edVal.equals("");
			}
		}
		return empty;
	}
	
	

	/**
	 * Immutable holder for one segment's entered text, filter index and AT attribute identifier.
	 */
	static class KeySegmentConstraint
	{
		private String compareValue = null;
		private Long filterIndex = null;
		private String attributeIdentifier = null;
		
		KeySegmentConstraint(String compareValue, Long filterIndex, String attributeIdentifier)
		{
			this.compareValue = compareValue;
			this.filterIndex = filterIndex;
			this.attributeIdentifier = attributeIdentifier;
		}


		public String getCompareValue() {
			return compareValue;
		}


		public Long getFilterIndex() {
			return filterIndex;
		}


		public String getAttributeIdentifier() {
			return attributeIdentifier;
		}
		
		
	}

	
	/**
	 * Yields one slot per field; a slot stays null when its field is missing, hidden or has no
	 * filter index, and such slots are skipped downstream.
	 */
	protected KeySegmentConstraint[] buildKeySegmentData()
	{
		KeySegmentConstraint[] constraints = new KeySegmentConstraint[inputKeySegments.length];
		
		for (int i = 0; i < inputKeySegments.length; ++i)
		{
			constraints[i] = null;
			Long filterIndex = getKeySegmentFilterIndex(i);
	        Edit edit = inputKeySegments[i];
			if ((null != edit) && edit.isVisible() && (null != filterIndex))
			{
				String edVal = edit.getText();
				String attributeIdentifier = getKeySegmentAttributeIdentifier(i);
				constraints[i] = new KeySegmentConstraint(edVal, filterIndex, attributeIdentifier);
			}
		}
		
		return constraints;
	}
	
	
	/**
	 * Synchronized because it swaps the data node's content for the query and puts the parent's
	 * user filter back afterwards. Returns an object only when exactly one matches; zero or
	 * several give null.
	 */
	protected synchronized Object getObjectByKeySegments (KeySegmentConstraint[] constraints)
	{
		IMESUFUserFilter userFilter = parent.getUserFilter();
		
		if (null == userFilter)
		{
			return null;
		}
		
		NamedFilter namedFilter = userFilter.getNamedFilter();
		
		// Key constraints go onto this temporary filter, not onto userFilter.
		IMESUFUserFilter tmpUserFilter = parent.createTmpUserFilterForNamedFilter(namedFilter);

		// Throws when the filter lacks a constraint for a configured index.
		setKeySegementSearchConstraint(tmpUserFilter, constraints);
		
		IDataHandler dataHandler = parent.getDataHandler();
		IDataNode dataNode = dataHandler.getDataNode();
		
		dataNode.setData(tmpUserFilter);
		
		List valReferences = (List) dataHandler.executeHandler();
		
        // Restores the parent's filter so later data handler runs use it again.
        dataNode.setData(userFilter);

        Object result = null;

        if (null != valReferences)
        {
        	int noResults = valReferences.size();
        	
        	if (noResults == 1)
        	{
        		// unique result found
        		result = valReferences.get(0);
        	}
        	// no object or several objects fulfil the selection: nothing is selected
        }
		
		return result;
	}

	
	
	/**
	 * Returns the first constraint whose attribute equals the index, or null. Index 7 is the
	 * "atr_column" entry added by getFilterColumnEnumValues and also has to match the attribute
	 * identifier.
	 */
	protected MESUFSearchConstraints getMesConstraintForIndex(IMESUFUserFilter userFilter, short filterIndex, String attributeIdentifier)
	{
		MESUFSearchConstraints mesConstraint = null;
		List searchConstraints = userFilter.getSearchConstraints();
		int noConstraints = searchConstraints.size();
		for (int k = 0; k < noConstraints; ++k)
		{
			MESUFSearchConstraints cc = (MESUFSearchConstraints) searchConstraints.get(k);
			boolean isMyIndex = cc.getAttribute().shortValue() == filterIndex;
			// AT row column constraints are further distinguished by their attribute identifier
			if (isMyIndex && filterIndex == 7) 
			{
				isMyIndex = StringUtils.equals(cc.getAttributeIdentifier(), attributeIdentifier);
			}
			
			if (isMyIndex)
			{
				mesConstraint = cc;
				break;
			}
		}
		return mesConstraint;
	}
	
	/**
	 * For each non-null slot, sets its text as the value with the equal-to operator on the
	 * matching constraint. The index is narrowed to short for the lookup.
	 */
	protected void setKeySegementSearchConstraint(IMESUFUserFilter userFilter, KeySegmentConstraint[] constraints)
	{
		for (KeySegmentConstraint cc : constraints)
		{
			if (null == cc)
			{
				continue;
			}

			short filterIndex = cc.getFilterIndex().shortValue();
			
			MESUFSearchConstraints mesSearchConstraint = 
			        getMesConstraintForIndex(userFilter, filterIndex, cc.getAttributeIdentifier());

			if (null == mesSearchConstraint)
			{
				throw new RuntimeException("The constraint for index " + filterIndex + " cannot be found in filter '" + userFilter.getUserFilterName() + "'.");
			}
	        mesSearchConstraint.setValues(cc.getCompareValue());
	        mesSearchConstraint.setComparisonOperator(EQUAL_TO);
		}
	}
	


	// if contained in the list, return the index; if not contained, return -1
	public int indexOfSelectedReferences (List selectedReferences)
	{	
		// Built once and reused for every entry in the list.
		KeySegmentConstraint[] constraints = buildKeySegmentData();
		
		int foundIdx = -1;
		// A null list counts as empty and gives -1.
		int noEntries = (selectedReferences == null ? 0 : selectedReferences.size());
		for (int i = 0; i < noEntries; ++i)
		{
			if (compareObject(constraints, selectedReferences.get(i)))
			{
				foundIdx = i;
				break;
			}		
		}
		
		return foundIdx;
	}
	
    
	/**
	 * With onlyDefaultValues, the value lists stay empty and the filter index enumeration stays
	 * {null, null}. Otherwise they come from the bound class, and an unknown class logs and adds
	 * no key-segment descriptors at all.
	 */
	protected void appendKeySegmentConfDescriptors(List<ItemDescriptor> stdDesc, boolean onlyDefaultValues)
	{
		String[] propertyNames = new String[0];
		Object[] columnFieldValues = new Object[] {null, null};
        String[] atAttributeNames = new String[0];   
		       
		if (!onlyDefaultValues)
		{
			String objectBoundName = parent.getBoundClassName(false);
			Class<?> objectClass = ExtendedBeanUtility.getClassByName(objectBoundName);
			if (objectClass == null)
			{
				LOGGER.debug("Class for filling list of filter key-segments can not be located in classpath: '" + objectBoundName + "'");
				return;
			}	
			
			propertyNames = getPropertyNames(objectClass);
			// AbstractClient subclasses use their own object type's columns, IMESATObject
			// implementations use ATRow columns, and other classes keep the empty enumeration.
			if (isAbstractClient(objectClass)) 
			{
				columnFieldValues = getFilterColumnEnumValues(objectClass);
			}
			else if (MesClassUtility.implementsInterface(objectClass, IMESATObject.class)) 
			{
				columnFieldValues = getFilterColumnEnumValues(ATRow.class);
			}
			
	        String filterName = (String)parent.getConfigurationItem ("Filter");  
	        NamedFilter namedFilter = PCContext.getFunctions().getFilterByName(filterName);
			// object type 64: AT row filter
			if (namedFilter != null && namedFilter.getFilter().getObjectType() == 64)
			{
				// AT attribute identifiers are offered only when the configured filter's object
				// type is 64.
				List<String> atConstraints = getATRowSearchConstraints(namedFilter.getFilter().getSearchBy());
				atAttributeNames = new String[atConstraints.size()];
				atConstraints.toArray(atAttributeNames);
			} 
		}
		
		// Three descriptors per segment: with 5 entries already present, segment 1 gets f, g, h
		// and segment 2 gets i, j, k.
		char firstChar = 'a';
		firstChar += stdDesc.size();
		
		for (int i = 0; i < CONFIG_KEYSEGMENT_PROPERTYNAMES.length; ++i)
		{			
			String attrKey = CONFIG_KEYSEGMENT_PROPERTYNAMES[i];
			stdDesc.add(configItemListDescriptor(	propertyNames, 
													attrKey, 
													firstChar++ + ") Property name (key segment " + (i + 1) + ")", 
													"The property name of the key segment. " + (i + 1) + ".",
													""));
			
			attrKey = CONFIG_KEYSEGMENT_FILTERINDICES[i];
			stdDesc.add(parent.createItemDescriptor(
					attrKey, Long.class,
					new Object[] {
					"displayName", firstChar++ + ") Filter index (key segment " + (i + 1) + ")",
					"shortDescription", "The filter column of the key segment " + (i + 1) + ".",
					"propertyEditorClass", EnumPropertyEditor.class,
					"enumerationValues", columnFieldValues },
					Long.valueOf(-1L)));
			
			attrKey = CONFIG_KEYSEGMENT_ATTRIBUTEIDENTIFIERS[i];
			stdDesc.add(configItemListDescriptor(atAttributeNames, 
												attrKey, 
												firstChar++ + ") AT attribute identifier (key segment " + (i + 1) + ")", 
												"The AT attribute identifier of the key segment " + (i + 1) + ".",
												""));
		}
		

	}
	

	
	/**
	 * Walks the superclass chain, the class itself included; interfaces reach null at once and
	 * give false.
	 */
	private boolean isAbstractClient(Class objectClass)
    {
       boolean returnValue = false;
       Class<?> beanClass = objectClass;
       while (beanClass != null)
       {
          if (beanClass.equals(AbstractClient.class))
          {
             returnValue = true;
             break;
          } 
          else
          {
             beanClass = beanClass.getSuperclass();
          }
       }
       return returnValue;
    }

    @SuppressWarnings("unchecked")
	private List<String> getATRowSearchConstraints(List<FilterSearchConstraint> searchBy)
    {
       List<String> atAttributeIdentifierList = new ArrayList<>();
       for (FilterSearchConstraint attribute : searchBy)
       {
          if (attribute.getSubFilter() != null)
          {
             atAttributeIdentifierList.addAll(getATRowSearchConstraints(attribute.getSubFilter().getSearchBy()));
          } 
          else if (attribute.getAttributeIdentifier() != null)
          {
             atAttributeIdentifierList.add(attribute.getAttributeIdentifier());
          }
       }
       return atAttributeIdentifierList;
    }
	
	
	@SuppressWarnings("unchecked")
	private Object[] getFilterColumnEnumValues(Class objectClass) 
	{
		short objectType = ClassUtility.toObjectType(objectClass);
		
		FilterAttributeMap filterAttributeMap = FilterAttributeMapFactory.getFilterAttributeMap(objectType);
		
		int arraySize1 = filterAttributeMap.getAttributeIdTodbColumnMap().size();
		// object type 64 (AT row) gets an additional AT row column entry
		if (64 == objectType)
		{
			++arraySize1;
		}
		// Example: a map of 4 columns for type 64 becomes 5 triples, so 3 + 15 = 18 slots, and the
		// extra triple starts at k = 15.
		int arraySize = 3 + arraySize1 * 3;
		Object[] columnFieldValues = new Object[arraySize];
		columnFieldValues[0] = null; 
		columnFieldValues[1] = (Long) (-1L);
		columnFieldValues[2] = null;
		int k = 3;
		for (Map.Entry map : (Set<Map.Entry>) (Set) filterAttributeMap.getAttributeIdTodbColumnMap().entrySet())
		{
			Short colId = (Short) map.getKey();
			String colName = ((FilterAttributeMapEntry) map.getValue()).getColumnName(); 
			columnFieldValues[k + 0] = colName; 
			columnFieldValues[k + 1] = (Long) colId.longValue();
			columnFieldValues[k + 2] = colName;
			k += 3;
		}
		
		if (64 == objectType)
		{
			columnFieldValues[k + 0] = "atr_column"; 
			columnFieldValues[k + 1] = (Long) (7L);
			columnFieldValues[k + 2] = "atr_column";
		}
		
		return columnFieldValues;
	}


	


	/**
	 * One name per extended property descriptor, in descriptor order.
	 */
	private String[] getPropertyNames(Class objectClass)
	{
		ExtendedBeanInfo ebi = ExtendedBeanUtility.getExtendedBeanInfo (objectClass);
		ExtendedPropertyDescriptor[] epds = ebi.getExtendedPropertyDescriptors();

		String[] propertyNames = new String[epds.length];

		int i = 0;
		for (ExtendedPropertyDescriptor epd : epds) { propertyNames[i++] = epd.getName(); }

		return propertyNames;
	}
	
	

	/**
	 * Set the extended bean info according the bound class
	 * 
	 * @return true if the extended bean info has changed else false
	 */
	protected final boolean setExtendedBeanInfo() {

		// Returns false and keeps ebi when the class or server is missing.
		Class<?> boundClazz = ReferenceSelector.getBeanClass(parent.getBoundClassName());

		if (null != boundClazz) {
			ServerImpl server = parent.getServer();
			if (server != null) {
				
				final ExtendedBeanInfoFactory factory = ExtendedBeanInfoFactory.getInstance(server);
				ExtendedBeanInfo newEbi = factory.getExtendedBeanInfo(boundClazz);
				// Objects.equals also covers a null old or new bean info, so a change from or to
				// null counts as a change.
				if (!Objects.equals(newEbi, ebi)) {
					this.ebi = newEbi;
					return true;
				}
			}
		}

		return false;
	}
	
}
