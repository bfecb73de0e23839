package com.talvaria.mes.commons.base.ifc.sql;

import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoicePropertyHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to specify and retrieve properties of columns used by the SqlResultTable. A column is
 * described by its name, its data type, a fsm name and finally a choice list name. For the property name,
 * the fsm name and the choice list name only the latter makes sense if the data type is a text type.
 */

public class ColumnDescriptor {

    /**
     * include logging support
     */
    private static final Log LOGGER = LogFactory.getLog(ColumnDescriptor.class);
	
	private String name;
	private short dataType;
	private String fsmName;
	private String choiceListName;
	
	/** Holds the data dictionary property descriptor if the column is used
	 *  with data dictionary beans
	 **/
	private ExtendedPropertyDescriptor extPropDescr =  null;
	private IMESPropertyDesciptor mesPropDescr;

        /**
         * Shared by all instances and never emptied. HashMap is not synchronized, so every access
         * must stay inside the synchronized getPropertyEditor methods. Failed creations are not
         * stored, so they are retried on every lookup.
         */
        private static final Map<DataDictionaryElement,IMESPropertyEditor> PROPERTY_EDITOR_CACHE = new HashMap<DataDictionaryElement,IMESPropertyEditor>();
	
	/**
	 * Creates a new column descriptor instance.
	 * @param colName Name of the column
	 * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
	 *        Column.INTEGER, Column.FLOAT, Column.DATETIME, Column.BINARY.
	 * @param colFsmName Fsm name of the column; only interesting for a TEXT column.
	 * @param colChoiceListName Choice list name of the column; only interesting for a 
	 *        TEXT and SMALLINT column.
	 */
	public ColumnDescriptor(String colName, short colDataType, String colFsmName, String colChoiceListName) {
		this.name = colName;
		this.dataType = colDataType;
		this.fsmName = colFsmName;
		this.choiceListName = colChoiceListName;
	}

	/**
	 * Creates a new column descriptor instance for a text column (data type 4) with the given fsm name
	 * and without choice list name
	 * @param colName The name of the column
	 * @param colFsmName The fsm name of the column
	 */
	public ColumnDescriptor(String colName, String colFsmName) {
		// Type 4 is the text type; formatColumnValue applies the fsm name only for this type.
		this(colName, (short) 4, colFsmName, "");
	}

	/**
	 * Creates a new column descriptor instance for a text column (data type 4), without fsm name
	 * or choice list name
	 * @param colName The name of the column
	 */
	public ColumnDescriptor(String colName) {
		this(colName, (short) 4, "", "");
	}
	
	/**
	 * Creates a new column descriptor instance for a column of the given type, without fsm name
	 * or choice list name
	 * @param colName The name of the column
	 * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
	 *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
	 */
	public ColumnDescriptor(String colName, short colDataType) {
		this(colName, colDataType, "", "");
	}

    /**
     * Creates a new column descriptor instance for a column of the given type, without fsm name
     * or choice list name
     * @param colName The name of the column
     * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
     *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
     * @param bean The bean class or any instance of the bean class
     * @param ddPropertyName The data dictionary property name that specifies the column representation
     */
    public ColumnDescriptor(String colName, short colDataType, Class bean, String ddPropertyName) {
        this(colName, colDataType, "", "", bean, ddPropertyName);
    }
    
    /**
     * Creates a new column descriptor instance for a column of the given type, using the cholicelist and fsm of
     * the property description that is existed in the data dictionary
     *
     * @param colName The name of the column
     * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
     *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
     * @param bean The bean class or any instance of the bean class
     * @param ddPropertyName The data dictionary property name that specifies the column representation
     */
    public ColumnDescriptor(String colName, short colDataType, String colFsmName, String colChoiceListName, Class bean, String ddPropertyName) {
        // If the bean is null, has no bean info or lacks the property, both descriptors stay null
        // and values are formatted by data type alone. The fsm and choice list names are always
        // taken from the arguments.
        this(colName, colDataType, colFsmName, colChoiceListName);
        
        if (bean != null) {
            
            ExtendedBeanInfo beanInfo = ExtendedBeanUtility.getExtendedBeanInfo(bean);
    
            if (beanInfo != null) {
                
                extPropDescr = beanInfo.getExtendedPropertyDescriptor(ddPropertyName);
                if (extPropDescr != null) {
                    mesPropDescr = MESSimpleBeanIntrospectionSupport.INSTANCE.createMESStandardPropertyDescriptor(extPropDescr, bean);
                }
            }
        }
    }
	
    /**
     * Creates a new column descriptor instance for a column of the given type, using the cholicelist and fsm of
     * the property description that is existed in the data dictionary
     *
     * @param colName The name of the column
     * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
     *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
     * @param beanClass The name of the BasicStandardProxy implementation or any instance of the bean class
     * @param ddPropertyName The data dictionary property name that specifies the column representation
     */
    public ColumnDescriptor(String colName, short colDataType, String colFsmName, String colChoiceListName, String beanClass, String ddPropertyName) {
        // The resolved class is passed on as is; a null class is handled by the bean null check.
        this(colName, colDataType, colFsmName, colChoiceListName,
                MesClassUtility.getBeanClass(beanClass),
                ddPropertyName);
    }
	
    /**
     * Creates a new column descriptor with renderer specified by the given datadictionary
     * property.
     * @param colName The name of the column
     * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
     *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
     * @param propDescr The property descriptor
     */
    @Deprecated
    public ColumnDescriptor(String colName, short colDataType, ExtendedPropertyDescriptor propDescr) {
  	// A non-null descriptor must yield a bean info with a bean descriptor. The fsm name is always
  	// cleared, and the choice list name is always taken from the descriptor.
  	this(colName, colDataType);
  	extPropDescr = propDescr;
  	if (propDescr != null) {
  		Class beanClass = propDescr.getBeanInfo().getBeanDescriptor().getBeanClass();
  		mesPropDescr = MESSimpleBeanIntrospectionSupport.INSTANCE.createMESStandardPropertyDescriptor(extPropDescr, beanClass);
  	}
    	fsmName = "";
    	choiceListName = MESChoicePropertyHelper.getChoiceListName(propDescr);
    }

    /**
     * Creates a new column descriptor with renderer specified by the given
     * MES Property Descriptor.
     * @param colName The name of the column
     * @param colDataType Data type of the column, one of Column.TEXT, Column.SMALLINT,
     *        Column.INTEGER, Column.FLOAT, Column.DATETIME or Column.BINARY
     * @param propDescr The property descriptor
     */
    public ColumnDescriptor(String colName, short colDataType, IMESPropertyDesciptor propDescr) {
        // The choice list name is replaced only for a non-null descriptor; otherwise it stays "".
        // The fsm name is always "".
        this(colName, colDataType);
        mesPropDescr = propDescr;
        if (propDescr != null) {
            extPropDescr = propDescr.getPropertyDescriptor();
            choiceListName = MESChoicePropertyHelper.getChoiceListName(extPropDescr);
        }
        fsmName = "";
    }
    
    /**
     * Returns the name of this column.
     * @return the name of this column; a string
     */
    public String getName() {
    	return name;
    }
    
    /**
     * Returns the data type of the column.
     * @return the type of this column
     */
    public short getDataType() {
    	return dataType;
    }
    
    /**
     * Returns the name of finite state machine used by the column.
     * @return The name of finite state machine used by the column.
     */
    public String getFsmName() {
    	return fsmName;
    }
    
    /**
     * Returns the name of choice list used by the column.
     * @return The name of choice list used by this column.
     */
    public String getChoiceListName() {
    	return choiceListName;
    }
    
    /**
     * Returns the data dictionary property descriptor of this column.
     * @return data dictionary property descriptor of this column.
     */
    @Deprecated
    public ExtendedPropertyDescriptor getDataDictPropertyDescriptor() {
 	return extPropDescr;
    }

    /**
     * Returns the MES Property descriptor of this Column
     * @return MES Property descriptor of this column.
     */
    public IMESPropertyDesciptor getPropertyDescriptor() {
        return mesPropDescr;
    }
    
    /**
     * Returns null when the element is null, has no editor class name, the class lookup throws,
     * the class does not implement IMESPropertyEditor, or instantiation fails. When a descriptor
     * is given, the editor class comes from it, and the element's class name only has to be
     * non-empty.
     */
    private static IMESPropertyEditor createPropertyEditor(DataDictionaryElement ddElement, ExtendedPropertyDescriptor propDescr) {
    	if (ddElement == null){
    		return null;
    	}
    	
        String propertyEditorClassName = ddElement.getEditorClassName();
        if (StringUtils.isEmpty(propertyEditorClassName)) {
            return null;
        }
    	
    	// Try to get the property editor class of the property descriptor first...
        Class propertyEditorClass = null;
        try{
            if (propDescr != null){
                propertyEditorClass = propDescr.getPropertyEditorClass();
            }
            else{
                propertyEditorClass = DataDictionaryClass.getClassId(propertyEditorClassName);
            }
        }
        catch (RuntimeException e){
            LOGGER.trace("createPropertyEditor() could not find property editor class: "+ propertyEditorClassName);
            return null;
        }
        
        
        
        
        
        // The interface check comes before newInstance, so classes of any other kind are never
        // instantiated.
        if (!(propertyEditorClass != null 
        	&& MesClassUtility.implementsInterface(propertyEditorClass, IMESPropertyEditor.class))){
        	return null;
        }

        Object editorInstance;
        try {
            // The class needs an accessible no-argument constructor. Any failure is logged at
            // trace level and gives null.
            editorInstance = propertyEditorClass.newInstance();
            if (!(editorInstance instanceof IMESPropertyEditor)){
                return null;
            }
        }
        catch (Exception e) {
        	//using trace as it might happen frequently...
        	LOGGER.trace("createPropertyEditor() could not instantiate property editor: "+ propertyEditorClass);
            editorInstance = null;
        }
        return (IMESPropertyEditor)editorInstance;
    }
    
    /**
     * epd must not be null, because it is dereferenced before the null check on the element.
     */
    public static synchronized IMESPropertyEditor getPropertyEditor(ExtendedPropertyDescriptor epd) {
        return getPropertyEditor(epd.getDataDictionaryElement(), epd);
    }

    public static synchronized IMESPropertyEditor getPropertyEditor(DataDictionaryElement ddElement) {
        return getPropertyEditor(ddElement, null);
    }
    
    /**
     * The first successful creation for an element is cached. Later calls for that element return
     * it even if they pass a different descriptor.
     */
    private static synchronized IMESPropertyEditor getPropertyEditor(DataDictionaryElement ddElement, ExtendedPropertyDescriptor epd) {
        if (ddElement == null){
            return null;
        }

        IMESPropertyEditor pe = null;
        try{
        	// If the lookup itself throws, for example in the element's hashCode or equals, null
        	// is returned and no editor is created.
        	pe = PROPERTY_EDITOR_CACHE.get(ddElement);
    	} 
        catch (RuntimeException e) {
            LOGGER.trace("getPropertyEditor() could not find property editor for : "+ ddElement.getName());
            return null;
        }
            

        if (null == pe){
        	pe = createPropertyEditor(ddElement, epd);
        	if(pe != null){
        		PROPERTY_EDITOR_CACHE.put(ddElement, pe);
        	}
        }

        return pe;

    }
    
    /**
     * Returns the value unchanged when no editor exists for the descriptor's element.
     */
    public static Object formatPropertyValue(ExtendedPropertyDescriptor epd, Object value) {
        IMESPropertyEditor pe = getPropertyEditor(epd);
        if (null == pe) {
            return value;
        }
        else {
            return pe.formatValue(value, null, epd);
        }
    }
    
    /**
     * Returns true only after an editor has replaced the buffer contents. A false result leaves
     * the buffer unchanged, so the caller can fall back to formatting by data type.
     */
    protected boolean formatDataDictValue(StringBuffer valueRead) {
        
    	// First check, if a data dictionary property descriptor has been 
    	// specified for this column (by using a special constructor)
    	
    	if (mesPropDescr == null)
    		return false;
    		

        DataDictionaryElement ddElement = mesPropDescr.getDataDictionaryElement();
        if (ddElement == null) {
            return false;
        }

        IMESPropertyEditor pe = getPropertyEditor(ddElement);

        if (pe == null) {
            return false;
        }
        
        // Now we execute the property renderer
        String strValue = valueRead.toString();
        // The raw string is converted according to the column data type before the editor formats
        // it.
        Object value = MesClassUtility.stringToObject(strValue, getDataType());

        strValue = pe.formatValue(value, null, ddElement);
        initStringBuffer(valueRead, strValue);
        return true;
    }
    
    protected void formatFsmStateValue(StringBuffer valueRead) {
        initStringBuffer(valueRead, getLocalizedFSMStateName(this.fsmName, valueRead.toString()));
    }

    /**
     * A non-numeric value is logged and left as it is. An unknown element or a failed lookup keeps
     * the numeric text, e.g. "3" stays "3" if the list has no element 3.
     */
    protected void formatChoiceValue(StringBuffer valueRead) {
        String choiceValueStr = valueRead.toString();
        Long choiceValueLong = null;
        try{
            choiceValueLong = Long.parseLong(choiceValueStr);    
        }
        catch(NumberFormatException e){
            LOGGER.error("Could not parse value '"+choiceValueStr+"'", e);
        }
        if (choiceValueLong != null) {
            try {
                choiceValueStr = MESChoiceListHelper.getChoiceElement(choiceListName, choiceValueLong).getLocalizedMessage();
            }
            catch (MESChoiceListHelper.MESItemNotFoundException e) {
                LOGGER.warn("Could not find choice element for choice value "+choiceValueStr+" in choice list '"+choiceListName+"'.");
            }
            catch(MESRuntimeException e){
                LOGGER.error("Could not format choice value '"+choiceValueStr+"' of choice list '"+choiceListName+"'.", e);
            }
        }
        initStringBuffer(valueRead, choiceValueStr);

    }
    
    /**
     * An empty buffer stays empty, and a null measured value or any exception keeps the original
     * text.
     */
    protected void formatMeasuredValue(StringBuffer valueRead) {
        String temp = valueRead.toString();
        try {
            if (valueRead.length() > 0) {
                MeasuredValue mv = MeasuredValueUtilities.createMV(temp);
                if(mv != null){
                    temp = mv.toString(I18nMessageUtility.getCurrentLocale());
                }
            }
        }
        catch (Exception e) {
            // the unformatted string is kept
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        initStringBuffer(valueRead, temp);
    }
    
    /**
     * Formats with MEDIUM date and time styles in the current locale, using the time zone of the
     * parsed Time. A parse or argument failure keeps the original text.
     */
    protected void formatDateValue(StringBuffer valueRead) {
        String temp = valueRead.toString();
        try {
            Time mmsTimeObj = new Time(DataConverter.toDate(temp));
            DateFormat format2 = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, PCContext.getEnvironment().getCurrentLocale());
            if (null != format2){
            	format2.setTimeZone(mmsTimeObj.getCalendar().getTimeZone());
                temp = format2.format(mmsTimeObj.getCalendar().getTime());
            }
        }
        catch (ParseException e) {
            // the unformatted string is kept
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        catch (IllegalArgumentException e) {
            // the unformatted string is kept
            LOGGER.error(e.getLocalizedMessage(), e);
        }
        initStringBuffer(valueRead, temp);
    }
    
    /**
     * A data dictionary editor takes precedence; the data type switch is used only when none
     * formats the value. Types 2 and 4 change the value only when a choice list or fsm name is
     * set.
     */
    public String formatColumnValue(String valueReadStr) {
        StringBuffer valueRead = new StringBuffer();
        valueRead.append(valueReadStr);

        if (!formatDataDictValue(valueRead)) {
            // data types: 2 choice value, 4 text/fsm state, 6 date time, 10 measured value
            switch (getDataType()) {
                case 2:
                    if (StringUtils.isNotEmpty(choiceListName)) {
                        formatChoiceValue(valueRead);
                    }
                    break;
                case 4:
                    if (StringUtils.isNotEmpty(fsmName)) {
                        formatFsmStateValue(valueRead);
                    }
                    break;
                case 6:
                    formatDateValue(valueRead);
                    break;
                case 10:
                    formatMeasuredValue(valueRead);
                    break;
                default:
                    break;
            }
        }

        return valueRead.toString();
    }
    
    /**
     * Looks up the key "state_" + stateName, e.g. "state_Released". The raw state name is returned
     * when the base name is empty, the message pack is missing, no value is found, or a
     * DatasweepException occurs.
     */
    public String getLocalizedFSMStateName(String stateBaseName, String stateName) {
        String msgContent = null;
        try {
            if (StringUtils.isNotEmpty(stateBaseName)) {
                DsMessages msgPack = (DsMessages) PCContext.getServerImpl().getMessagesManager().getObject(stateBaseName);
                if (msgPack != null) {
                    msgContent = msgPack.getValue("state_" + stateName);
                }
                else{
                	LOGGER.warn("msg pack "+ stateBaseName+" for FSM column not found");
                }
            }
        } catch (DatasweepException e) {
            LOGGER.error(MESRuntimeException.buildMessage(String.format("error retrieving message for state '%s' in message-pack '%s'", stateName, stateBaseName), e),e);
        }
        
        if (msgContent == null) {
            msgContent = stateName;
        }
        return msgContent;
    }

    /**
     * A null initStr leaves the buffer empty.
     */
    public static void initStringBuffer(StringBuffer strBuf, String initStr) {
        strBuf.setLength(0);
        if (initStr != null) {
            strBuf.append(initStr);
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
