/*
 * Declares what an equipment class data holder offers: the class object, plus a list of assigned
 * entity holders that callers can read, check, change and reload. It also takes property and
 * status graph handling, status control and styling from the interfaces it extends.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.List;

public interface IEquipmentClassDataHolder
		extends IEquipmentWithPropertiesDataHolder, IStatusControlledMasterDataHolder, IStylableMasterDataHolder {

	/**
	 * Narrows the inherited getObject return type to the equipment class object.
	 */
	@Override
	IMESS88EquipmentClass getObject();

	/**
	 * These three take entity data holders, while the generic pair below takes entity objects
	 * bounded by IS88EquipmentEntityBase.
	 */
	void assignEntity(IEquipmentEntityBaseDataHolder entityDataHolder);
	void setAddedAssignedEntity(IEquipmentEntityBaseDataHolder addedEntity);
	void removeAssignedEntity(IEquipmentEntityBaseDataHolder removedEntity);

	<T extends IS88EquipmentEntityBase> void addAssignedEntityAndSave(T equipmentEntity);
	<T extends IS88EquipmentEntityBase> void removeAssignedEntityAndSave(T equipmentEntity);

	List<IEquipmentEntityBaseDataHolder> getAssignedEntities();

	/**
	 * Tests membership in the assigned entities by data holder.
	 */
	boolean hasAssignedEntity(IEquipmentEntityBaseDataHolder entityDataHolder);

	void refreshAssignedEntities();
}
