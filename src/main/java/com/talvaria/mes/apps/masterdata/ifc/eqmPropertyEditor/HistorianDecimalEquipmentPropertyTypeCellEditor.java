/*
 * Edits the engineering unit of a decimal equipment property type in historian usage, using a
 * unit-of-measure cell editor. setCellEditorValue keeps the whole property type and hands its unit
 * to the base editor. getCellEditorValue writes the chosen unit back into that type and returns
 * the type itself.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESUnitOfMeasureCellEditor;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import javax.swing.CellEditor;

public class
HistorianDecimalEquipmentPropertyTypeCellEditor
extends MESUnitOfMeasureCellEditor
{

	private static final long			serialVersionUID	= 1L;

	protected IMESEquipmentPropertyType	editedObject;

	public static void
	register()
	{
		IMESCellEditorFactory factory = new IMESCellEditorFactory() {
			@Override
			public CellEditor
			create()
			{
				return new HistorianDecimalEquipmentPropertyTypeCellEditor();
			}
		};
		EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(factory, DecimalEquipmentPropertyType.class,
				EnumEqmPropertyTypeUsage.HISTORIAN);
	}

	@Override
	public IMESEquipmentPropertyType
	getCellEditorValue()
	{
		// Requires a prior setCellEditorValue call, because editedObject is null until then. The
		// type is changed in place before it is returned.
		final UnitOfMeasure engUoMValue = (UnitOfMeasure) super.getCellEditorValue();
		this.editedObject.setEngineeringUnit(engUoMValue);
		return this.editedObject;
	}

	@Override
	public void
	setCellEditorValue(final Object object)
	{
		this.editedObject = (IMESEquipmentPropertyType) object;
		super.setCellEditorValue(this.editedObject.getEngineeringUnit());
	}
}
