/*
 * Mirrors IMESEquipmentService for PNuts scripts: each operation keeps its parameter types but
 * returns a Response. None declares a checked exception, so the GxpContextSetVetoException
 * declared by several business GxP context methods does not appear in these signatures. Generic
 * Class<T> parameters become raw Class.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.execution.IExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * PNuts service for AT_ObjectS88Equipment.
 *
 */
public interface IMESEquipmentServicePNuts extends IMESServicePNuts {

	/**
	 * The boolean checks isBound, isConfiguredStatusGraph and isMESEquipment come back as Response
	 * rather than boolean.
	 */
	Response isBound(IMESEquipment equipment, IRuntimeEntity runtimeEntity);

	Response isConfiguredStatusGraph(IMESEquipment equipment, IMESChoiceElement choice);

	Response isMESEquipment(IMESS88Equipment s88Equipment);
	
	Response getLastTimeEnteredStatus(IMESEquipment equipment, String statusGraphName, String stateName);

	Response getLastTimeLeftStatus(IMESEquipment equipment, String statusGraphName, String stateName);

	Response getGxPContext(IMESEquipment equipment);

	Response getLastGxPContext(IMESEquipment equipment);

	/**
	 * Per the business contract, creation auto-commits and is meant to be called once per S88
	 * equipment, after an isMESEquipment check.
	 */
	Response createMESEquipment(IMESS88Equipment s88Equipment);

	/**
	 * The raw Class stands in for the business Class<T> with T extends IMESEquipment, so the
	 * compiler no longer checks that clazz is an IMESEquipment type; the annotation only silences
	 * the raw-type warning on this parameter.
	 */
	Response createMESEquipment(IMESS88Equipment s88Equipment, @SuppressWarnings("rawtypes") Class clazz);

	/**
	 * equipmentKey is a primitive long, so a Java caller unboxing a null Long gets a
	 * NullPointerException before the call is made.
	 */
	Response loadMESEquipmentByKey(long equipmentKey, @SuppressWarnings("rawtypes") Class clazz);

	Response loadMESEquipmentByName(String equipmentName, @SuppressWarnings("rawtypes") Class clazz);

	/**
	 * Two ways to address the trigger: an IMESChoiceElement graph purpose with a trigger label, or
	 * a status graph name with a relationship name; each comes with and without the commit flag.
	 */
	Response applyStatusGraphTrigger(IMESEquipment equipment, IMESChoiceElement graphPurpose, String trigger,
			IRuntimeEntity executionContext, IMESSignature signature);

	Response applyStatusGraphTrigger(IMESEquipment equipment, IMESChoiceElement graphPurpose, String trigger,
			IRuntimeEntity executionContext, IMESSignature signature, boolean commit);

	/**
	 * A bare null second argument is ambiguous in Java between this and the purpose-based
	 * overload, because String does not implement IMESChoiceElement.
	 */
	Response applyStatusGraphTrigger(IMESEquipment equipment, String statusGraphName, String relationshipName,
			IRuntimeEntity executionContext, IMESSignature signature);

	/**
	 * With commit false the business contract only simulates the firing instead of performing it.
	 */
	Response applyStatusGraphTrigger(IMESEquipment equipment, String statusGraphName, String relationshipName,
			IRuntimeEntity executionContext, IMESSignature signature, boolean commit);

	Response getGraphState(IMESEquipment equipment, String stateModelName);

	/**
	 * Single-item form; the business version returns a plain Object for the item rather than a
	 * GxPContextMap.
	 */
	Response getGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem);

	Response getLastGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem);

	Response createUniqueEquipmentName(String proposedName);

	Response getEquipmentUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	Response getIdentifiersOfEquipmentCurrentlyUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	Response getIdentifiersOfEquipmentUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	Response findMESEquipmentsByInventoryNumber(String inventoryNumber);

	Response findReferencedMESEquipmentInLogBook(Part part);

	Response findReferencedS88EquipmentInLogBook(ProcessOrder processOrder);

	Response getEquipmentCurrentlyUsedByProcessOrderItem(ProcessOrderItem processOrderItem);

	/**
	 * Checks whether setting one context item would be vetoed, without setting it.
	 */
	Response checkSetGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
			IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext);

	Response resetGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
			IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext);

	Response resetGxPContext(IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext);

	/**
	 * The only reset taking neither map nor item; per the business contract it resets all context
	 * except static values.
	 */
	Response resetGxPContext(IMESEquipment equipment, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext);

	Response resetGxPContext(IMESS88Equipment s88Equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext);

	/**
	 * The business contract calls for this just before the process order is set to Completed.
	 */
	Response resetGxPContextOnAllEquipmentFor(ProcessOrderItem processOrderItem);

	Response setGxPContext(IMESEquipment equipment, GxPContextItemClass gxpContextItem, Keyed value,
			IRuntimeEntity runtimeEntity, IExecuteInBoundContextConfiguration executionContext);

	Response setGxPContext(IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext);

	/**
	 * checkVetoes selects whether vetoes are considered, a choice the four-argument overload above
	 * does not expose.
	 */
	Response setGxPContext(IMESEquipment equipment, GxPContextMap gxpContextMap, IRuntimeEntity runtimeEntity,
			IExecuteInBoundContextConfiguration executionContext, boolean checkVetoes);

}
