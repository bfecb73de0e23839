/*
 * Single-selection list editor whose entries come from a named list, given to the constructor or
 * read from the property's data dictionary element. init publishes that name on the descriptor
 * under "enumerationList" before the parent initializes, then re-applies the current value.
 * getValue treats "-" and "" as no selection and returns null. The text accessors turn empty text
 * into null and null into empty text.
 */
package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;

import java.beans.PropertyDescriptor;

import org.apache.commons.lang3.StringUtils;

/**
 * MESList property editor that use a Data Sweep list. It support only single
 * selection and is not editable.
 */
public class MESListPropertyEditor extends MESNotEditableListPropertyEditor {

	private String dsListName = null;
	
	
	public MESListPropertyEditor()
	{
		super();
	}
	
	public MESListPropertyEditor(String nameOfDsList)
	{
		this();
		dsListName = nameOfDsList;
	}
	
	protected static String getDsListNameFromDD(PropertyDescriptor propDescr) {
		DataDictionaryElement dataDictElem = DataDictionaryUtility.getDataDictionaryElement(propDescr);
		return MESNamedUDADataDictionaryElement.getListName(dataDictElem);
	}
		
	protected String getDsListName(PropertyDescriptor propDescr)
	{
		String name = null;
		// A name passed to the constructor takes precedence, so the data dictionary is only
		// consulted when none was given.
		if (null == dsListName) {
			name = getDsListNameFromDD(propDescr);
		}
		else {
			name = dsListName;
		}
		return name;
	}
	
	@Override
	public void init(PropertyDescriptor propDescr) {
		String dsListName = getDsListName(propDescr);
		if (null != dsListName) {	
			propDescr.setValue("enumerationList", dsListName); 	
		}
		super.init(propDescr);
		// The current value is set again once the parent has been initialized with the list in
		// place.
		super.setValue(super.getValue());
	}

	@Override
	public Object getValue() {
		String v = (String) super.getValue();
		// Both "-" and the empty string mean nothing is selected, so callers receive null for
		// either.
		if ("-".equals(v) || "".equals(v)) {
			v = null;
			
		}
		return v;
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
	}

	public void setAsText(String text) {
		if ("".equals(text))
			text = null;
		setValue(text);
	}

	public String getAsText() {
		String valueS = (String) getValue();
		return StringUtils.defaultString(valueS);
	}
}
