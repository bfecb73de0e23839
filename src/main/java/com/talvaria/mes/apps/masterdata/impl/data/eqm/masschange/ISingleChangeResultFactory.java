/*
 * Declares a factory contract for building a per-equipment result of type T, with one method for
 * each outcome of a mass change on a loaded equipment entity: changes applied, nothing to change,
 * or skipped because it is locked or bound.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.List;

/**
 * Interface containing the methods for all factories used to create {@link IEqmMassChangeResult.IBaseSingleChangeResult} instances.
 */
public interface ISingleChangeResultFactory<T extends IEqmMassChangeResult.IBaseSingleChangeResult> 
{
	/**
	 * Only the success case receives the lists of added and updated properties and added and
	 * replaced graphs. The other three methods take just the equipment.
	 */
	T createForSuccess(IS88EquipmentEntityBase loadedEquipment, List<IEqmMassChangeResult.IAddedPropertyInfo> addedProps, 
			List<IEqmMassChangeResult.IUpdatedPropertyInfo> updatedProps, List<IEqmMassChangeResult.IAddedGraphInfo> addedGraphs, 
			List<IEqmMassChangeResult.IReplacedGraphInfo>  replacedGraphs);
	
	T createForNoChangesNecessary(IS88EquipmentEntityBase loadedEquipment);
	
	T createForSkippedSinceLocked(IS88EquipmentEntityBase loadedEquipment);
	
	T createForSkippedSinceBound(IS88EquipmentEntityBase loadedEquipment);
}
