/*
 * Checks the planned quantity mode of target material parameters on MFC transfer links. A target
 * whose parent passes isInlineWeighingPhase, whose weighing type is set but is neither AUXILIARY
 * nor ACTIVE, and whose mode is AS_PRODUCED raises error "0135RS". Filtering, message clearing and
 * the complete recheck on an operation's isWeighAndDispense change work as in the MFC position
 * check, here with IN subtypes and changes to plannedQuantityMode, weighingType or MFCRelevant.
 * The early returns test the parent first, then the weighing type, then the mode.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.AbstractRecipeStructureSingleMFCTransferLinkCheck;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

/**
 * Checks planned quantity mode of MFC transfer-in material parameters in recipe structure according rules for inline
 * weighing.
 * 
 */
@SuppressWarnings("nls")
public class MaterialParameterPlannedQuantityModeOfTransferInForInlineWeighingCheck
    extends AbstractRecipeStructureSingleMFCTransferLinkCheck
{
	
  /**
   * Message key taking three arguments: the parent element's name, the localized mode and the
   * localized weighing type.
   */
  static final String ERROR_MSG_PLANNED_QUANTITY_MODE_NOT_ALLOWED_FOR_TRANSFER_IN =
      "matParamPlannedQtyModeNotAllowedForMFCTransferIn_ErrorMsg";

  /**
   * weighingType is observed because changing it can switch the rule on or off while the mode
   * stays the same.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      CollectionUtility.createUnmodifiableListWithElements("plannedQuantityMode", "weighingType", "MFCRelevant");

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
  {
    String propertyName = event.getPropertyName();
    return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
  }

  @Override
  protected boolean isRelevantParameterSubType(ParameterType.ParameterSubType parameterSubType)
  {
    return parameterSubType == ParameterType.ParameterSubType.IN;
  }

  @Override
  protected void checkMFCTransfer(IMFCLink transferLink)
  {
    IMaterialParameter targetParameter = transferLink.getTargetParameter();
    IRecipeElement parent = targetParameter.getParent();

    if (!AbstractRecipeStructureSingleParameterInlineWeighingCheck.isInlineWeighingPhase(parent))
    {
      return;
    }

    IMESChoiceElement weighingType = targetParameter.getWeighingType();

    // allowed for auxiliary and active weighing
    boolean isAllowed = weighingType == null || weighingType == EnumWeighingTypes.AUXILIARY || weighingType == EnumWeighingTypes.ACTIVE;

    if (isAllowed)
    {
      return;
    }

    PlannedQuantityMode plannedQuantityMode = targetParameter.getPlannedQuantityMode();
    // A missing or NONE mode is accepted for every weighing type.
    if (plannedQuantityMode == null || plannedQuantityMode == PlannedQuantityMode.NONE)
    {
      return;
    }
    else if (plannedQuantityMode == PlannedQuantityMode.AS_PRODUCED)
    {
      // Only AS_PRODUCED is rejected; AS_DEFINED and any other mode fall through with no error.
      // For example, an ACTIVE type never gets this far, while a type outside the allowed pair
      // combined with AS_PRODUCED does reach this point and raises the error.
      String name = parent.getName();

      addParameterRelatedError(getLocalizedMessage(ERROR_MSG_PLANNED_QUANTITY_MODE_NOT_ALLOWED_FOR_TRANSFER_IN,
                                                   new Object[] { name, plannedQuantityMode.getLocalizedRepresentation(),
                                                   weighingType.getLocalizedMessage()}),
                               "0135RS",
                               targetParameter,
                               "plannedQuantityMode");

    }
  }

  @Override
  protected void removeAllMessagesForMFCLinksOrParameter(Collection<IMFCLink> mfcLinks,
                                                         IMaterialParameter materialParameter)
  {
    // The links argument is unused; all of this check's messages on the target parameter are
    // cleared, since that is where its errors are attached.
    getCheckMessagesModel().removeAll(this, materialParameter);
  }
  
  @Override
  public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event)
  {
    // Base handling runs before the possible complete MFC structure recheck below.
    super.elementPropertyChanged(recipeElement, event);

    // if weigh and dispense relevant of operation is changed than complete check of MFC structure
    // must be done
    boolean completeCheckMFCStructure =
        recipeElement.getLevel() == HierarchyLevel.OPERATION
            && "isWeighAndDispense".equals(event.getPropertyName());

    if (completeCheckMFCStructure)
    {
      checkMFCStructureCompletely();
    }
  }

}
