package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

/**
 * Abstraction of a column property descriptor, shared by descriptors of different types.
 */
public interface IColumnPropertyDescriptor {
	/**
	 * Returns the name of the described property.
	 */
	public String getName();
}
