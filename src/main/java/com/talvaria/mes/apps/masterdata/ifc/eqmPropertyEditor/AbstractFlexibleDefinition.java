package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.AbstractEqmDynamicTableEntry;

/**
 * Definition of a flexible property, i.e. property with dynamic value
 * 
 */
public abstract class AbstractFlexibleDefinition<ObjectType> extends AbstractEqmDynamicTableEntry {

	/**
	 * These strings are both the property change names and the table column property names used
	 * for column lookup and widths, so they must match the getters.
	 */
	public static final String IDENTIFIER = "identifier";
	public static final String DATA_TYPE = "dataType";
	public static final String VALUE = "value";

	private String identifier;
	private Long dataType;
	private ObjectType value;
	
	/**
	 * Definition Of Property with Value
	 * @param theIdentifier
	 * @param theDataType
	 * @param theValue
	 */
	protected AbstractFlexibleDefinition(final String theIdentifier, final Long theDataType, final ObjectType theValue) {
		this.identifier = theIdentifier;
		this.dataType = theDataType;
		this.value = theValue;
		// The icon is derived once here. The setters below do not call updateIcon.
		updateIcon();
	}

	/**
	 * @return the property identifier
	 */
	public String getIdentifier()
	{
		return identifier;
	}

	/**
	 * @param newValue
	 *            the property identifier to set
	 */
	public void setIdentifier(final String newValue)
	{
		String oldValue = this.identifier;
		this.identifier = newValue;
		// Fires even when the old and new values are equal. The table listener trims identifiers
		// through this setter.
		firePropertyChange(AbstractFlexibleDefinition.IDENTIFIER, oldValue, newValue);
	}
	/**
	 * @return the identifier of the dataType
	 */
	public Long getDataType()
	{
		return dataType;
	}

	/**
	 * @param newValue
	 *            the data type to set
	 */
	public void setDataType(final Long newValue)
	{
		Long oldValue = this.dataType;
		this.dataType = newValue;
		firePropertyChange(AbstractFlexibleDefinition.DATA_TYPE, oldValue, newValue);
	}
	
	/**
	 * @return value of flexible property
	 */
	public ObjectType getValue() {
		return value;
	}
	
	/**
	 * @param newValue flexible Value
	 */
	public void setValue(final ObjectType newValue)
	{
		Object oldValue = this.value;
		this.value = newValue;
		firePropertyChange(AbstractFlexibleDefinition.VALUE, oldValue, newValue);
	}
	
	@Override
	public String toString()
	{
		// A row without an identifier is shown as "empty definition".
		return identifier == null ? "empty definition" : identifier;
	}
}
