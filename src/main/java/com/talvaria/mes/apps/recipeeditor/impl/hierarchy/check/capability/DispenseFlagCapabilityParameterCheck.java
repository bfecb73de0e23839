/*
 * Flags every capability parameter other than Pause Up on an operation or unit procedure marked as
 * dispense, with one error per parameter. The check applies only when the base class accepts the
 * model and dispense modeling is allowed for it. The base class routes only capability parameters
 * of relevant elements to checkParameter. Toggling the weigh-and-dispense property on an operation
 * or unit procedure triggers a full recheck of that element's parameters.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.ICapabilityParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterDispenseCheck;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks if a capability other than Pause up is defined on a unit procedure or operation
 * which is a dispense unit procedure or a dispense operation.
 */
public class DispenseFlagCapabilityParameterCheck extends AbstractRecipeStructureSingleParameterCheck {
  /**
   * Resource-ID: "CapabilityNotAllowedForDispenseElements_ErrorMsg"
   */
  static final String CAPABILITY_NOT_ALLOWED_FOR_DISPENSE = "CapabilityNotAllowedForDispenseElements_ErrorMsg";
  /**
   * Resolved through the recipe service once, when the class loads.
   */
  private static final IRecipeEntityCapability PAUSE_UP_CAPABILITY = ServiceFactory.getService(IS88RecipeService.class)
          .getCapabilityByID(CapabilityID.PAUSE_UP);
  /**
   * A one-element list that serves as the whitelist. contains compares with equals against the
   * capability resolved above.
   */
  private static final List<IRecipeEntityCapability> ALLOWED_CAPABILITIES = Arrays.asList(new IRecipeEntityCapability[]{PAUSE_UP_CAPABILITY});

  @Override
  public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
    // Only in prerequisite of "Dispense Material" modeling
    if (!super.isApplicableForRecipeStructureModel(recipeStructureModel))
      return false;
    // Both conditions must hold: the base class's own applicability first, then the dispense
    // prerequisite.
    return MaterialParameterDispenseCheck.isDispenseAllowed(recipeStructureModel);
  }

  @Override
  protected boolean isRelevantParameterType(final ParameterType parameterType) {
    return (parameterType == ParameterType.CAPABILITY);
  }

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
    return false;
  }

  @Override
  protected boolean isRelevantRecipeElement(final IRecipeElement recipeElement) {
    // An operation or unit procedure that is not flagged as dispense is never checked.
    return isOperationOrUnitProcedure(recipeElement) && recipeElement.isDispense();
  }

  private boolean isOperationOrUnitProcedure(final IRecipeElement recipeElement) {
    return (recipeElement.getLevel() == HierarchyLevel.OPERATION || recipeElement.getLevel() == HierarchyLevel.UNIT_PROCEDURE);
  }

  @Override
  public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent propertyEvent) {
    // Matches the property name exactly and rechecks whenever the flag changes on these levels,
    // whichever way it changed. Property events are otherwise ignored, because
    // isRelevantPropertyChange returns false.
    boolean elementGotDispense = isOperationOrUnitProcedure(recipeElement) && "isWeighAndDispense".equals(propertyEvent.getPropertyName());
    if (elementGotDispense) {
      checkParametersOfRecipeElementAgain(recipeElement);
    }
  }

  @Override
  protected void checkParameter(IParameter parameter) {
    // The cast assumes only CAPABILITY parameters arrive here, as isRelevantParameterType admits.
    ICapabilityParameter capabilityParameter = (ICapabilityParameter) parameter;
    // Check if the capability is Pause Up
    if (!ALLOWED_CAPABILITIES.contains(capabilityParameter.getCapability())) {
      reportCapabilityNotAllowedForDispense(capabilityParameter);
    }
  }

  protected void reportCapabilityNotAllowedForDispense(final ICapabilityParameter capabilityParameter) {
    IRecipeElement recipeElement = capabilityParameter.getParent();
    // The level name is localized twice with the same lower case, once with the flag true and once
    // with false; both forms fill separate placeholders after element name and parameter
    // identifier.
    String localizedHierarchyType = HierarchyLevelHelper.getLocalizedName(recipeElement.getLevel(),
            HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    String localizedHierarchyTypeString = HierarchyLevelHelper.getLocalizedName(recipeElement.getLevel(),
            HierarchyLevelHelper.LetterCase.LOWER_CASE, false);
    String message = getLocalizedMessage(CAPABILITY_NOT_ALLOWED_FOR_DISPENSE,
            new Object[]{recipeElement.getName(), capabilityParameter.getIdentifier(), localizedHierarchyType, localizedHierarchyTypeString});

    // Reported as an error on the offending parameter itself, with criterion type code 0045RS.
    addParameterRelatedError(message, "0045RS", capabilityParameter, null);
  }
}
