/*
 * Reports an error when an operation that has the SERVER_RUN capability also has equipment
 * parameters with a station assigned. The base class routes equipment parameters here. For each
 * operation that has the capability, all station-bearing equipment parameters are gathered and
 * reported together in one message. Adding or removing the SERVER_RUN capability rechecks the
 * element after the base class's own handling. The capability object and the capability test come
 * from ServerRunCapabilityPhaseCheck.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.capability;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameterListChange;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureParameterCheck;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

public class ServerRunCapabilityStationCheck extends AbstractRecipeStructureParameterCheck {
  /**
   * Resource-ID: "capabilityParameterServerRunHasStation_ErrorMsg"
   */
  public static final String CAPABILITY_PARAMETER_SERVER_RUN_HAS_STATION_MSG_ID = "capabilityParameterServerRunHasStation_ErrorMsg";

  @Override
  public boolean isApplicableForRecipeStructureModel(final IRecipeStructureModel recipeStructureModel) {
    // Skipped for models rooted at phase level.
    return (recipeStructureModel.getRootLevel() != HierarchyLevel.PHASE);
  }

  @Override
  protected boolean isRelevantParameterType(final ParameterType parameterType) {
    return (parameterType == ParameterType.EQUIPMENT);
  }

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
    return false;
  }

  @Override
  public void parameterListChanged(IRecipeElement recipeElement, IParameterListChange parameterListChange) {
    // The base class handles the parameter-list change first. An added or removed SERVER_RUN
    // capability changes the verdict without touching any equipment parameter, so the element's
    // parameters are checked again.
    super.parameterListChanged(recipeElement, parameterListChange);

    if (parameterListChange.hasCapabilityBeenAddedOrRemoved(ServerRunCapabilityPhaseCheck.SERVER_RUN_CAPABILITY)) {
      checkParametersOfRecipeElementAgain(recipeElement);
    }
  }

  @Override
  protected void checkParametersOfRecipeElement(IRecipeElement recipeElement) {
    // Elements of other levels return without a report, as do operations without the server-run
    // capability.
    if (!isOperation(recipeElement)) {
      return;
    }

    if (!ServerRunCapabilityPhaseCheck.hasServerRunCapability(recipeElement)) {
      return;
    }

    // Every equipment parameter with a station goes into one list; an empty list means there is
    // nothing to report.
    List<IEquipmentParameter> assignedStationParameters = getAssignedStationParameters(recipeElement);
    if (!assignedStationParameters.isEmpty()) {
      reportServerRunOperationWithAssignedStation(assignedStationParameters, recipeElement);
    }
  }

  protected static boolean isOperation(final IRecipeElement recipeElement) {
    return (recipeElement.getLevel() == HierarchyLevel.OPERATION);
  }

  /**
   * @param recipeElement the recipe element which hast the station parameters
   * @return {@link IEquipmentParameter}s with assigned station ({@link IEquipmentParameter#getStation()} != null)
   */
  protected List<IEquipmentParameter> getAssignedStationParameters(final IRecipeElement recipeElement) {
    List<IEquipmentParameter> assignedStations = new ArrayList<IEquipmentParameter>();
    for (final IParameter param : recipeElement.getParameters(ParameterType.EQUIPMENT)) {
      final IEquipmentParameter equipmentParam = (IEquipmentParameter) param;
      // Parameters with a null station are not counted.
      if (null != equipmentParam.getStation()) {
        assignedStations.add(equipmentParam);
      }
    }
    return assignedStations;
  }

  protected void reportServerRunOperationWithAssignedStation(final List<IEquipmentParameter> offendingStationParameters,
                                                             final IRecipeElement operationElement) {
    String localizedHierarchyType = HierarchyLevelHelper.getLocalizedName(operationElement.getLevel(),
            HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
    String localizedCapabilityName = ServerRunCapabilityPhaseCheck.SERVER_RUN_CAPABILITY.getLocalizedIdentifier();
    String message = getLocalizedMessage(CAPABILITY_PARAMETER_SERVER_RUN_HAS_STATION_MSG_ID, new Object[]{operationElement.getName(),
            localizedHierarchyType, localizedCapabilityName});

    // One error with criterion type 0102RS covers all offending equipment parameters of the
    // operation at once, rather than one message per parameter.
    addParameterRelatedError(message, "0102RS",
            operationElement, ParameterType.EQUIPMENT, offendingStationParameters, null);
  }
}
