/*
 * Declares the holder for an equipment status graph. It exposes the graph's states, initial state,
 * purpose, triggers and transitions. It keeps a list of references to property types that can be
 * added, removed and checked. Styling and status control come from the extended interfaces.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IStylableMasterDataHolder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;

import java.util.List;

/**
 * The type argument sets the assigned objects of this holder to property type references of the
 * status graph.
 */
public interface IEquipmentStatusGraphDataHolder
		extends IEquipmentWithAssignedObjectsDataHolder<IMESRefPropTypeOfStatusGraph>, IStylableMasterDataHolder, IStatusControlledMasterDataHolder {

	@Override
	IMESS88StatusGraph getObject();

	List<IMESS88StatusGraphState> getStates();
	
	/**
	 * The initial state is exposed separately from the full list returned by getStates.
	 */
	IMESS88StatusGraphState getInitialState();
	
	/**
	 * The purpose is a choice list element; property holders compare it in
	 * hasStatusGraphAssignedWithSamePurpose.
	 */
	IMESChoiceElement getPurpose();

	List<IMESS88StatusGraphTrigger> getTriggers();
	
	List<IMESS88StatusGraphTransition> getTransitions();

	List<IMESRefPropTypeOfStatusGraph> getPropertyTypeReferences();
	/**
	 * Adding takes a property type and returns the reference object, which is the value
	 * removePropertyTypeReference expects later.
	 */
	IMESRefPropTypeOfStatusGraph addPropertyTypeReference(final IMESEquipmentPropertyType<?> propertyType);
	void removePropertyTypeReference(final IMESRefPropTypeOfStatusGraph propertyTypeReference);
	
	/**
	 * Both checks accept property types of any value type through the wildcard; the first asks
	 * about existing references, the second whether a new one is permitted.
	 */
	boolean hasReferenceForPropertyType(final IMESEquipmentPropertyType<?> propertyType);
	boolean isReferenceToPropertyTypeAllowed(final IMESEquipmentPropertyType<?> propertyType);
}
