/*
 * Links one equipment property to one work center through a row of the "X_S88Equ2WorkCenter"
 * definition. Two reference handlers keep the referenced objects for their columns. They copy
 * state in the copy constructor, resync when the row is refreshed, and write their references into
 * the row when a save is prepared. The handlers always work before the superclass on refresh and
 * after it on save.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenter;

public abstract class MESGeneratedS88Equ2WorkCenter extends BulkSaveableMESATObject implements IMESGeneratedS88Equ2WorkCenter
{
	@Override
	public String getATDefinitionName()
	{
		return "X_S88Equ2WorkCenter";
	}

	public MESGeneratedS88Equ2WorkCenter(long key)
	{
		super(key);
	}

	public MESGeneratedS88Equ2WorkCenter(MESGeneratedS88Equ2WorkCenter other)
	{
		super(other);
		// Field initializers run once super(other) returns, so both handlers already exist when
		// their state is copied from other.
		refEquipmentProperty.initFromCopyConstructor(other.refEquipmentProperty);
		refWorkCenter.initFromCopyConstructor(other.refWorkCenter);
	}

	public MESGeneratedS88Equ2WorkCenter(ATRow atRow)
	{
		super(atRow);
	}

	public MESGeneratedS88Equ2WorkCenter()
	{
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh()
	{
		// Both handlers resync with the refreshed row before the superclass's own refresh logic
		// runs.
		refEquipmentProperty.synchronizeAfterATRowRefresh();
		refWorkCenter.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Ties the equipment property reference to column "X_equipmentProperty" of this row.
	 */
	private final MESATObjectReferenceFieldHandler<IMESEquipmentProperty> refEquipmentProperty =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESEquipmentProperty.class, "X_equipmentProperty");

	@Override
	public IMESEquipmentProperty getEquipmentProperty()
	{
		return refEquipmentProperty.getReference();
	}

	@Override
	public void setEquipmentProperty(IMESEquipmentProperty value)
	{
		// The handler receives pcs and the property name so that it can fire the change event
		// itself.
		refEquipmentProperty.setReference(value, pcs, "equipmentProperty");
	}

	/**
	 * Unlike the equipment property, the work center is a platform WorkCenter object rather than
	 * an MES entity interface.
	 */
	private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter =
		MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, WorkCenter.class, "X_workCenter");

	@Override
	public WorkCenter getWorkCenter()
	{
		return refWorkCenter.getReference();
	}

	@Override
	public void setWorkCenter(WorkCenter value)
	{
		refWorkCenter.setReference(value, pcs, "workCenter");
	}

	@Override
	protected Response prepareATRowForSave()
	{
		// The superclass prepares the row first and creates the response that both handlers then
		// add to.
		Response response = super.prepareATRowForSave();

		refEquipmentProperty.prepareATRowForSave(response);
		refWorkCenter.prepareATRowForSave(response);

		// The same response object is returned after both handlers have added to it.
		return response;
	}

}
