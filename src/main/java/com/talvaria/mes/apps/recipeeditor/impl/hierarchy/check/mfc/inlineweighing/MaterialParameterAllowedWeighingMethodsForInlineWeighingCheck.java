/*
 * Flags an MFC-relevant material parameter whose allowed weighing methods include pallet weighing,
 * raising error "0120RS" against its allowedWeighingMethods property. The filter methods accept
 * only MATERIAL parameters and changes to allowedWeighingMethods or MFCRelevant. checkParameter
 * then narrows to IMaterialParameter instances with isMFCRelevant true before the bit-set test
 * runs.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks allowed weighing methods of material parameters in recipe structure according rules for inline weighing.
 * 
 */
@SuppressWarnings("nls")
public class MaterialParameterAllowedWeighingMethodsForInlineWeighingCheck
    extends AbstractRecipeStructureSingleParameterInlineWeighingCheck
{
  /**
   * Resource key for the localized message; the parent element's name fills its single argument.
   */
  static final String ERROR_MSG_PALLET_WEIGHING_NOT_ALLOWED =
      "matParamPalletWeighingNotAllowed_ErrorMsg";

  /**
   * Property names that trigger a recheck; MFCRelevant is included because toggling it can add or
   * drop the error.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      Arrays.asList("allowedWeighingMethods", "MFCRelevant");

  @Override
  protected boolean isRelevantParameterType(ParameterType parameterType)
  {
    return parameterType == ParameterType.MATERIAL;
  }

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
  {
    String propertyName = event.getPropertyName();
    // A null property name, which beans events use for unspecified changes, is never in this list,
    // so such events count as not relevant.
    return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
  }

  @Override
  protected void checkParameter(IParameter parameter)
  {
    if (parameter instanceof IMaterialParameter)
    {
      IMaterialParameter materialParameter = (IMaterialParameter) parameter;
      if (materialParameter.isMFCRelevant())
      {
        checkAllowedWeighingMethods(materialParameter);
      }
    }
  }

  private void checkAllowedWeighingMethods(IMaterialParameter materialParameter)
  {
    Long allowedWeighingMethods = materialParameter.getAllowedWeighingMethods();
    // The allowed methods are held as a bit set in a Long; a null value is skipped and gives no
    // error. If the PALLET_WEIGHING bit is set, the error is raised even when other method bits
    // are set too.
    if (allowedWeighingMethods != null
        && MESChoiceListHelper.isElementInBitSet(EnumWeighingMethods.PALLET_WEIGHING , allowedWeighingMethods))
    {
      String name = materialParameter.getParent().getName();
      addParameterRelatedError(getLocalizedMessage(ERROR_MSG_PALLET_WEIGHING_NOT_ALLOWED, new Object[] { name }),
                               "0120RS",
                               materialParameter,
                               "allowedWeighingMethods");
    }
  }

}
