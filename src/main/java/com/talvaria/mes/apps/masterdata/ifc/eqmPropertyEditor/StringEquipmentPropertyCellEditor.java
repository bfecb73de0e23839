/*
 * Edits string equipment properties of specification and runtime usage in a single-line text
 * editor with a maximum length, reading and writing the value through the edited object's string
 * accessors. A static register step installs one factory for both usages, and the factory creates
 * a new editor on each request.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.technical.StringEquipmentPropertyType;

import javax.swing.CellEditor;

/**
 * Cell editor for string equipment properties of specification and runtime usage.
 */
public class StringEquipmentPropertyCellEditor extends AbstractSingleLineStringCellEditorWithMaxLength<IEquipmentPropertyCommons> 
{

	private static final long serialVersionUID = 1L;

	@Override
	protected String getStringValue() 
	{
		return objectEditing.getStringValue();
	}

	@Override
	protected void setStringValue(String valueInEditor) 
	{
		objectEditing.setStringValue(valueInEditor);
	}
	
	/**
	 * Validation compares the two string values, not the property objects. Both arguments are cast
	 * to IEquipmentPropertyCommons, so any other type throws ClassCastException and a null
	 * argument throws NullPointerException.
	 */
	@Override
	protected MESEditValidationResult validateValue(Object oldValue, Object newValue)
	{
		return super.validateValue(((IEquipmentPropertyCommons) oldValue).getStringValue(), ((IEquipmentPropertyCommons) newValue).getStringValue());
	}	
	


	public static void register() {
		IMESCellEditorFactory factory = new IMESCellEditorFactory() 
		{
			@Override
			public CellEditor create() 
			{
				return new StringEquipmentPropertyCellEditor();   
			}       	
		};
		
		// The same factory instance is registered once per usage, but each create call returns a
		// fresh editor, so no editor is shared between the two usages.
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory, StringEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(factory, StringEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
	}	
}
