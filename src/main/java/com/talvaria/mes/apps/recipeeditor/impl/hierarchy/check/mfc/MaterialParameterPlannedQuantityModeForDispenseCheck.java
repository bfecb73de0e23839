/*
 * Flags MFC-relevant material parameters of dispense recipe elements whose planned quantity mode
 * is NONE. The check runs only for structure models that the base class accepts and for which
 * MaterialParameterDispenseCheck.isDispenseAllowed returns true. Elements are filtered by
 * isDispense and parameters by the MATERIAL type. Edits to plannedQuantityMode or MFCRelevant
 * re-check the edited parameter. A change of isWeighAndDispense on a unit procedure re-checks that
 * element and its descendants.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

public class MaterialParameterPlannedQuantityModeForDispenseCheck extends AbstractRecipeStructureSingleParameterCheck
{
	final static String ERROR_MSG_PLANNED_QUANTITY_MODE_NONE_NOT_ALLOWED_FOR_DISPENSE = "matParamPlannedQtyModeNoneNotAllowedForDispense_ErrorMsg";
	
	/**
	 * Property names whose change makes the base class re-run the check; isWeighAndDispense is not
	 * listed and is handled in elementPropertyChanged instead.
	 */
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"plannedQuantityMode", "MFCRelevant");

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel)
	{
		// The base class test runs first, so the dispense test is consulted only for models the
		// base class would check anyway.
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel))
		{
			return false;
		}
		
		return MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel);
	}

	@Override
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement)
	{
		return recipeElement.isDispense();
	}

	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event)
	{
		super.elementPropertyChanged(recipeElement, event);
		
		// The re-check is triggered only by an isWeighAndDispense change on a unit-procedure
		// element. The same property on another level, or any other property, gets only the base
		// handling done above.
		boolean isEvaluationNeeded = recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE
				&& "isWeighAndDispense".equals(event.getPropertyName());
		
		if (isEvaluationNeeded)
		{
			checkParametersOfRecipeElementAndDescendantsAgain(recipeElement);
		}
	}

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}

	@Override
	protected final boolean isRelevantParameterType(ParameterType parameterType)
	{
		return parameterType == ParameterType.MATERIAL;
	}

	@Override
	protected final void checkParameter(IParameter parameter)
	{
		if (!(parameter instanceof IMaterialParameter))
		{
			return;
		}
		
		IMaterialParameter materialParameter = (IMaterialParameter) parameter;
		
		// A parameter whose isMFCRelevant is false adds no error here, whatever its planned
		// quantity mode.
		if (materialParameter.isMFCRelevant())
		{
			checkMaterialParameter(materialParameter);
		}
	}

	protected void checkMaterialParameter(IMaterialParameter materialParameter)
	{
		PlannedQuantityMode plannedQuantityMode = materialParameter.getPlannedQuantityMode();
		// Example: mode NONE on a parameter of element "Mix" adds one error whose message is built
		// from "Mix", attached to plannedQuantityMode. Any other mode, including null, adds
		// nothing.
		if (PlannedQuantityMode.NONE == plannedQuantityMode)
		{
			String name = materialParameter.getParent().getName();
			addParameterRelatedError(
					getLocalizedMessage(ERROR_MSG_PLANNED_QUANTITY_MODE_NONE_NOT_ALLOWED_FOR_DISPENSE, name),
					"0115RS",
					materialParameter, "plannedQuantityMode");
		}
	}
}
