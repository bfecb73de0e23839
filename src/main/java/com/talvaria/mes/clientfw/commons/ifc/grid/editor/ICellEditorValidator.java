package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;

/**
 * Called only after the value has changed and the mandatory check has passed; returning null
 * accepts the value.
 */
public interface ICellEditorValidator
{

	/**
	 * Validates the given new value
	 *
	 * @param oldValue The previous value of the edited object.
	 * @param newValue The editor value with which to change the corresponding beanObject.
	 * @param propertyDescriptor Describes the edited property.
	 * @param beanObject The edited business object.
	 * @return A validation result object if a problem occurred, otherwise null.
	 */
	MESEditValidationResult validate(Object oldValue, Object newValue, IMESExtendedPropertyDescriptor propertyDescriptor, Object beanObject);
	
}
