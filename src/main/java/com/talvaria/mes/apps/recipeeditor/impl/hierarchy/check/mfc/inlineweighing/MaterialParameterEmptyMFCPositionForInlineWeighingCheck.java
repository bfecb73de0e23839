/*
 * Works on MFC transfer links rather than on single parameters. For each link handed to
 * checkMFCTransfer, it takes the target material parameter and, when that parameter's parent
 * passes isInlineWeighingPhase, requires a non-empty MFC position, raising error "0124RS"
 * otherwise. The filter methods accept only IN parameter subtypes and changes to MFCPosition or
 * MFCRelevant. A change of isWeighAndDispense on an operation-level element also triggers
 * checkMFCStructureCompletely after the inherited handling. Old messages are cleared per target
 * parameter, not per link.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.AbstractRecipeStructureSingleMFCTransferLinkCheck;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.List;

/**
 * Checks MFC position of material parameters in recipe structure according rules for inline weighing.
 * 
 */
@SuppressWarnings("nls")
public class MaterialParameterEmptyMFCPositionForInlineWeighingCheck
    extends AbstractRecipeStructureSingleMFCTransferLinkCheck
{
  /**
   * Message key; the parent element's name is its argument.
   */
  static final String ERROR_MSG_MFC_POSITION_FOR_INLINE_WEIGHING_EMPTY =
      "matParamMFCPositionForInlineWeighingEmpty_ErrorMsg";

  /**
   * isWeighAndDispense is not listed here, because it is handled separately in
   * elementPropertyChanged for operation-level elements.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      CollectionUtility.createUnmodifiableListWithElements("MFCPosition", "MFCRelevant");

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
  public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event)
  {
    // Inherited handling runs first, so the complete structure check comes after the regular
    // processing of the same event.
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

  @Override
  protected void checkMFCTransfer(IMFCLink transferLink)
  {
    IMaterialParameter targetParameter = transferLink.getTargetParameter();
    IRecipeElement parent = targetParameter.getParent();

    // Targets whose parent is not accepted by isInlineWeighingPhase are skipped without any error.
    if (!AbstractRecipeStructureSingleParameterInlineWeighingCheck.isInlineWeighingPhase(parent))
    {
      return;
    }

    // Only an unset or empty position is flagged; any non-empty value passes, as its content is
    // not checked here.
    if (StringUtilsEx.isEmpty(targetParameter.getMFCPosition()))
    {
      String name = parent.getName();

      addParameterRelatedError(getLocalizedMessage(ERROR_MSG_MFC_POSITION_FOR_INLINE_WEIGHING_EMPTY, new Object[] { name }),
                               "0124RS",
                               targetParameter,
                               "MFCPosition");
    }
  }

  @Override
  protected void removeAllMessagesForMFCLinksOrParameter(Collection<IMFCLink> mfcLinks,
                                                         IMaterialParameter materialParameter)
  {
    // The links argument is ignored; every message of this check on the parameter is removed,
    // which matches errors being attached to the target parameter.
    getCheckMessagesModel().removeAll(this, materialParameter);
  }

}
