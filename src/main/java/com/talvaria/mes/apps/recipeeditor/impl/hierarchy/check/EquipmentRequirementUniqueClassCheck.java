/*
 * Reports equipment requirement parameters of one recipe element that share an equipment class.
 * checkParametersOfRecipeElement first groups the element's equipment requirement parameters in a
 * multimap keyed by their equipment class. It then walks the keys and raises one parameter-related
 * error for each class that holds more than one parameter. Only equipment requirement parameters
 * are considered, and parameter property changes are declared irrelevant.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * This check is responsible to check that different {@link IEquipmentRequirementParameter}
 * do not use the same equipment class.
 */
public class EquipmentRequirementUniqueClassCheck extends AbstractRecipeStructureParameterCheck {
	
	/**
	 * Message key resolved by getLocalizedMessage with the element name and the equipment class
	 * identifier as arguments.
	 */
	public static final String EQM_PROPERTY_REQUIREMENT_CLASS_NOT_UNIQUE_MSG_ID = "eqmPropertyRequirementClassNotUnique_ErrorMsg";
	

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.EQUIPMENT_REQUIREMENT;
	}
	
	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// No property changes of any of the parameters of an IRecipeElement are relevant for this check.
		return false;
	}
	
	@Override
	protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
		checkEqmClassesOfEqmPropertyRequirements(recipeElement);
	}
	
	/**
	 * Builds the class-to-parameters grouping before reporting, because a duplicate can only be
	 * seen once all parameters of the element are collected.
	 */
	protected void checkEqmClassesOfEqmPropertyRequirements(IRecipeElement recipeElement) {
		MultiMap<IMESS88EquipmentClass, IEquipmentRequirementParameter>
				parametersForEqmClasses = getEqmRequirementParametersOfEqmClass(recipeElement);
		reportNonUniqueEqmClasses(recipeElement, parametersForEqmClasses);
	}
	
	protected MultiMap<IMESS88EquipmentClass, IEquipmentRequirementParameter> getEqmRequirementParametersOfEqmClass(
			IRecipeElement recipeElement) {

		MultiMap<IMESS88EquipmentClass, IEquipmentRequirementParameter> eqmRequirementParametersOfEqmClass = new MultiMap<>();
		
		// The raw List cast is needed because Java generics are not covariant; it is unchecked, so
		// an element of another parameter type would fail only when it is used as an
		// IEquipmentRequirementParameter.
		for (IEquipmentRequirementParameter param : (List<IEquipmentRequirementParameter>) (List) recipeElement
				.getParameters(ParameterType.EQUIPMENT_REQUIREMENT)) {
			IMESS88EquipmentClass eqmClass = param.getEquipmentClass();
			// Example: parameters A and B use class X and C uses class Y, giving X to [A, B] and Y
			// to [C]; only X is later reported.
			eqmRequirementParametersOfEqmClass.add(eqmClass, param);
		}
		return eqmRequirementParametersOfEqmClass;
	}
	
	protected void reportNonUniqueEqmClasses(
			IRecipeElement recipeElement,
			MultiMap<IMESS88EquipmentClass, IEquipmentRequirementParameter> parametersForEqmClasses) {
		
		// Each class key leads to at most one error, however many parameters share it.
		Set<IMESS88EquipmentClass> classes = parametersForEqmClasses.keySet();
		for (IMESS88EquipmentClass eqmClass : classes) {
			Collection<IEquipmentRequirementParameter> parametersForEqmClass = parametersForEqmClasses.get(eqmClass);
			// If there are several equipment property requirement parameters 
			// which use the same equipment class then report this error.
			if (parametersForEqmClass.size() > 1) {
				reportNonUniqueEqmClass(recipeElement, eqmClass, parametersForEqmClass);
			}
		}
	}
	
	protected void reportNonUniqueEqmClass(IRecipeElement recipeElement,
			IMESS88EquipmentClass eqmClass,
			Collection<IEquipmentRequirementParameter> parametersForEqmClass) {
		// The message names the element and the shared class, not the individual parameters.
		String msg = getLocalizedMessage(EQM_PROPERTY_REQUIREMENT_CLASS_NOT_UNIQUE_MSG_ID, 
				recipeElement.getName(), 
				eqmClass.getIdentifier());
		String type = "0085RS";
		String relevantAttribute = "s88EquipmentClass";
		// All parameters of the shared class are handed over in one call, with s88EquipmentClass
		// as the attribute the error relates to.
		addParameterRelatedError(msg, type, recipeElement, ParameterType.EQUIPMENT_REQUIREMENT, parametersForEqmClass, relevantAttribute);
	}
}
