package com.talvaria.mes.phase.writecontextdata;

/**
 * 
 * Generic Interface for all data wrapper - classes.
 *
 */
public interface IDataWrapper0100 {

	public String getDataKey();

	public Object getDataValue();

	public String getValueAsString();

	public String getUniqueName();

	/**
	 * In ContextDataWrapper0100 this also marks the row as overridden, both in the stored phase
	 * data and in the wrapper.
	 */
	public void updatePhaseData(Object overrideValue);
}
