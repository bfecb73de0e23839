/*
 * Links one S88 equipment to one S88 equipment class and carries a Boolean column
 * "X_isStyleClassOfEntity". The two references are held by handlers that copy state in the copy
 * constructor, resync on row refresh and write into the row when a save is prepared. The Boolean
 * is read and written directly on dgtATRow and fires its own change event through pcs. Column
 * names are public constants so other code can refer to the same columns.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquClass2Equipment;

public abstract class MESGeneratedS88EquClass2Equipment extends BulkSaveableMESATObject implements IMESGeneratedS88EquClass2Equipment
{
	@Override
	public String getATDefinitionName()
	{
		return "X_S88EquClass2Equipment";
	}

	public MESGeneratedS88EquClass2Equipment(long key)
	{
		super(key);
	}

	public MESGeneratedS88EquClass2Equipment(MESGeneratedS88EquClass2Equipment other)
	{
		super(other);
		// Handler fields are initialized after super(other) returns, so they exist before their
		// state is copied.
		refEquipment.initFromCopyConstructor(other.refEquipment);
		refEquipmentClass.initFromCopyConstructor(other.refEquipmentClass);
	}

	public MESGeneratedS88EquClass2Equipment(ATRow atRow)
	{
		super(atRow);
	}

	public MESGeneratedS88EquClass2Equipment()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// Handlers resync before the superclass refresh, the same order as the other link entity.
		refEquipment.synchronizeAfterATRowRefresh();
		refEquipmentClass.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Shared with the reference handler below, so the column name is spelled in one place.
	 */
	public static final String COL_NAME_EQUIPMENT = "X_equipment";

	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refEquipment =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, COL_NAME_EQUIPMENT);

	@Override
	public IMESS88Equipment getEquipment()
	{
		return refEquipment.getReference();
	}

	@Override
	public void setEquipment(IMESS88Equipment value)
	{
		refEquipment.setReference(value, pcs, "equipment");
	}

	public static final String COL_NAME_EQUIPMENTCLASS = "X_equipmentClass";

	/**
	 * Handler for the equipment class reference, stored in column "X_equipmentClass".
	 */
	private final MESATObjectReferenceFieldHandler<IMESS88EquipmentClass> refEquipmentClass =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88EquipmentClass.class, COL_NAME_EQUIPMENTCLASS);

	@Override
	public IMESS88EquipmentClass getEquipmentClass()
	{
		return refEquipmentClass.getReference();
	}

	@Override
	public void setEquipmentClass(IMESS88EquipmentClass value)
	{
		refEquipmentClass.setReference(value, pcs, "equipmentClass");
	}

	public static final String COL_NAME_ISSTYLECLASSOFENTITY = "X_isStyleClassOfEntity";

	@Override
	public Boolean getIsStyleClassOfEntity()
	{
		// Boxed Boolean, so an unset column can come back as null; unboxing the result without a
		// check can throw.
		return (Boolean) dgtATRow.getValue(COL_NAME_ISSTYLECLASSOFENTITY);
	}

	@Override
	public void setIsStyleClassOfEntity(Boolean value)
	{
		// Read before the write so that the change event carries the previous value.
		Boolean oldValue = getIsStyleClassOfEntity();
		dgtATRow.setValue(COL_NAME_ISSTYLECLASSOFENTITY, value);
		// Fires directly on pcs, whereas the reference setters let their handler fire the event.
		pcs.firePropertyChange("isStyleClassOfEntity", oldValue, value);
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// The superclass prepares the row first, then each handler writes its reference into it
		// and adds to the same response.
		Response response = super.prepareATRowForSave();

		refEquipment.prepareATRowForSave(response);
		refEquipmentClass.prepareATRowForSave(response);

		return response;
	}

}
