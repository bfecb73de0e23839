/*
 * Models an S88 equipment requirement as a list of property requirements. A requirement can be
 * added by property type, by flexible name, by conditional rule or as an existing object, and
 * removed by object or by index. The isFulFilled methods check an equipment class, an entity or a
 * property holder against these requirements, with a runtime phase where one is taken, and return
 * an EquipmentReqValidationErrorResult. Only isFulFilledBy reduces this check to a boolean. String
 * constants name the properties the parameter exposes.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.utility.ICopyable;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EquipmentReqValidationErrorResult;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedEquipmentReqParameter;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentValidationRequirement;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 *
 *         Interface to the equipment requirement parameter.
 *         
 *
 */
public interface IMESEquipmentReqParameter extends IMESGeneratedEquipmentReqParameter,
		IEquipmentValidationRequirement, IS88Parameter, ICopyable<IMESEquipmentReqParameter> {
	
	<T> IMESEquipmentPropertyReq<T> addPropertyRequirement(IMESEquipmentPropertyType<T> propertyType);
	
	/**
	 * Built from a name alone with no property type, so the requirement it returns is typed Void.
	 */
	IMESEquipmentPropertyReq<Void> addFlexiblePropertyRequirement(String name);
	
	/**
	 * Also typed Void. The rule refers to its precondition by the variable named in
	 * CONDITIONAL_RULE_PRECONDITION_VARIABLE_NAME.
	 */
	IMESEquipmentPropertyReq<Void> addConditionalRulePropertyRequirement(String conditionalRule);
	
	<T> IMESEquipmentPropertyReq<T> addPropertyRequirement(IMESEquipmentPropertyReq<T> propertyReq);
	
	/**
	 * Removes by object, while the int overload further down removes by position.
	 */
	void removePropertyRequirement(IMESEquipmentPropertyReq<? extends Object> propertyRequirement);
	
	List<IMESEquipmentPropertyReq<?>> getPropertyRequirements();
	
	<T> IMESEquipmentPropertyReq<T> getPropertyRequirementOfType(IMESEquipmentPropertyType<T> propertyType);
	
	boolean hasPropertyRequirementOfType(IMESEquipmentPropertyType<?> propertyType);
	
	boolean hasPropertyOfTypeInParent(IMESEquipmentPropertyType<?> propertyType);
	
	/**
	 * Returns a result object instead of a boolean, so a caller can see why the equipment did not
	 * satisfy the requirement.
	 */
	EquipmentReqValidationErrorResult isFulFilledByClassOrEntity(IMESS88Equipment equipment);
	
	EquipmentReqValidationErrorResult isFulFilledByPropertyReqs(IEquipmentPropertyHolder propertyHolder,
			IMESRtPhase phase);
	
	/**
	 * inverseMode swaps the two sides of the check, as isFulFilledByPropertyReqs does for an
	 * equipment class: then a property the holder lacks makes the requirement pass.
	 */
	EquipmentReqValidationErrorResult isFulFilledByPropertyReq(IMESEquipmentPropertyReq<?> propertyRequirement,
			IEquipmentPropertyHolder propertyHolder, boolean inverseMode, IMESRtPhase phase);
	
	/**
	 * The boolean form of the check. isFulFilledByWithResult takes the same equipment and phase
	 * but returns the full result.
	 */
	boolean isFulFilledBy(IMESS88Equipment equipment, IMESRtPhase phase);
	
	EquipmentReqValidationErrorResult isFulFilledByWithResult(IMESS88Equipment equipment, IMESRtPhase phase);
	
	String getShortDescription();
	
	String getDescription();
	
	/**
	 * Returned as a boxed Long, so it can be null and callers must check it before unboxing.
	 */
	Long getEquipmentLevelAsValue();
	
	String getEquipmentRequirementType();
	
	/**
	 * Index-based access, the counterpart of the int overload of removePropertyRequirement.
	 */
	IMESEquipmentPropertyReq<?> get(int index);
	
	void removePropertyRequirement(int index);
	
	/** Property name for property requirements. */
	String PROPERTY_NAME_PROPERTY_REQUIREMENTS = "propertyRequirements";
	
	/** Variable name for the precondition in conditional rules. */
	String CONDITIONAL_RULE_PRECONDITION_VARIABLE_NAME = "pc";
	
	/**
	 * Has the same value, identifier, as IMESEquipmentParameter.PROPERTY_NAME_IDENTIFIER. The
	 * description constants differ between the two interfaces: description here,
	 * identifierDescription there.
	 */
	String PROPERTY_NAME_IDENTIFIER = "identifier";
	
	/** Property for shortDescription. */
	String PROPERTY_NAME_SHORTDESCRIPTION = "shortDescription";
	
	/** Property name for description. */
	String PROPERTY_NAME_DESCRIPTION = "description";
	
	/** Property for equipmentLevelAsValue. */
	String PROPERTY_NAME_EQUIPMENT_LEVEL_AS_VALUE = "equipmentLevelAsValue";
	
	/** Property for equipmentRequirementType. */
	String PROPERTY_NAME_EQUIPMENT_REQUIREMENT_TYPE = "equipmentRequirementType";
	
}
