/*
 * Mirrors the equipment requirement operations of IMESEquipmentReqParameter for callers that work
 * with Response objects. Every method here returns a Response rather than the typed result, and
 * property types and requirements are taken as raw types rather than generics.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 *
 *         Interface to the equipment requirement parameter.
 *         
 *
 */

public interface IMESEquipmentReqParameterPNuts extends IMESGeneratedEquipmentReqParameterPNuts {
	Response addFlexiblePropertyRequirement(String name);

	Response addConditionalRulePropertyRequirement(String conditionalRule);

	/**
	 * Both addPropertyRequirement overloads use raw types, so the type parameter T of the typed
	 * interface is not checked here.
	 */
	Response addPropertyRequirement(IMESEquipmentPropertyReq propertyReq);

	Response addPropertyRequirement(IMESEquipmentPropertyType propertyType);

	Response getPropertyRequirementOfType(IMESEquipmentPropertyType propertyType);

	/**
	 * In the typed interface, hasPropertyRequirementOfType and hasPropertyOfTypeInParent return a
	 * boolean; here each returns a Response like every other method.
	 */
	Response hasPropertyRequirementOfType(IMESEquipmentPropertyType propertyType);

	Response hasPropertyOfTypeInParent(IMESEquipmentPropertyType propertyType);

	Response removePropertyRequirement(IMESEquipmentPropertyReq propertyRequirement);

	Response getPropertyRequirements();

	/**
	 * specificEquipment stands in the place of the equipment argument of the typed interface.
	 */
	Response isFulFilledByClassOrEntity(IMESS88Equipment specificEquipment);

	/**
	 * Parameters named allowedEquipmentPhase correspond to the phase arguments in
	 * IMESEquipmentReqParameter.
	 */
	Response isFulFilledByPropertyReqs(IEquipmentPropertyHolder propertyHolder, IMESRtPhase allowedEquipmentPhase);

	/**
	 * inverseMode is taken as a plain boolean with the meaning given for the typed
	 * isFulFilledByPropertyReq.
	 */
	Response isFulFilledByPropertyReq(IMESEquipmentPropertyReq propertyRequirement,
			IEquipmentPropertyHolder propertyHolder, boolean inverseMode, IMESRtPhase allowedEquipmentPhase);

	Response isFulFilledBy(IMESS88Equipment specificEquipment, IMESRtPhase allowedEquipmentPhase);

	/**
	 * Corresponds to the typed variant that returns the validation result, whereas isFulFilledBy
	 * reduces the check to a boolean there.
	 */
	Response isFulFilledByWithResult(IMESS88Equipment specificEquipment, IMESRtPhase allowedEquipmentPhase);

	Response getShortDescription();

	Response getDescription();

	Response getEquipmentLevelAsValue();

	Response getEquipmentRequirementType();

	/**
	 * Index-based access as in IMESEquipmentReqParameter.get(int) and
	 * removePropertyRequirement(int).
	 */
	Response get(int index);

	/**
	 * This overload takes an int index, while the other removePropertyRequirement takes the
	 * requirement object itself.
	 */
	Response removePropertyRequirement(int index);
}
