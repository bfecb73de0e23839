/*
 * Adds registration and context creation to the factory contract. Registering for a value type
 * returns the editor context used. Editor, converter and comparator contexts are derived from a
 * column's property descriptor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.comparator.MESComparatorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;

public interface IMESCellEditorFactoryEx extends IMESCellEditorFactory 
{

	MESEditorContext registerFor(Class<?> type);
	
	MESEditorContext createEditorContext(final IMESExtendedPropertyDescriptor _beanPropertyDescriptor);
	
	MESConverterContext createConverterContext(final IMESExtendedPropertyDescriptor _beanPropDescr);
	
	MESComparatorContext createComparatorContext(final IMESExtendedPropertyDescriptor _beanPropertyDescriptor);
	
}
