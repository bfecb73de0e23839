/*
 * Requires an MFC-relevant material parameter in AS_PRODUCED planned quantity mode to have at
 * least one of its four absolute or relative tolerances set, and raises error "0119RS" otherwise.
 * The filter methods accept only MATERIAL parameters and changes to a tolerance, the mode or
 * MFCRelevant. checkParameter then narrows to IMaterialParameter instances with isMFCRelevant
 * true. Unlike the AS_DEFINED check, no planned quantity is required here.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks defined As Produced mode of material parameters in recipe structure according rules for inline weighing.
 * 
 */
@SuppressWarnings("nls")
public class MaterialParameterAsProducedRequiresTolerancesForInlineWeighingCheck
    extends AbstractRecipeStructureSingleParameterInlineWeighingCheck
{
  /**
   * Message key; the parent element's name is filled in as its argument.
   */
  static final String ERROR_MSG_AS_PRODUCED_REQUIRES_TOLERANCES =
      "matParamAsProducedRequiresTolerancesInW_ErrorMsg";

  /**
   * plannedQuantity is not observed, since this rule never reads it.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      Arrays.asList("upperToleranceAbsolute", "lowerToleranceAbsolute", "upperToleranceRelative",
                    "lowerToleranceRelative", "plannedQuantityMode", "MFCRelevant");

  @Override
  protected boolean isRelevantParameterType(ParameterType parameterType)
  {
    return parameterType == ParameterType.MATERIAL;
  }

  @Override
  protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
  {
    String propertyName = event.getPropertyName();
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
        checkTolerances(materialParameter);
      }
    }
  }

  private void checkTolerances(IMaterialParameter materialParameter)
  {
    // Stays null so the error does not point at one tolerance property, as any of the four would
    // clear it.
    String propertyName = null;
    // Any other mode, including null, ends the check with no error.
    if (PlannedQuantityMode.AS_PRODUCED == materialParameter.getPlannedQuantityMode())
    {
      MeasuredValue lowerToleranceAbsolute = materialParameter.getLowerToleranceAbsolute();
      MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
      MeasuredValue upperToleranceAbsolute = materialParameter.getUpperToleranceAbsolute();
      MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();

      // Error only when all four are null; for example, a lower absolute tolerance alone is enough
      // to pass.
      if (lowerToleranceAbsolute == null && lowerToleranceRelative == null && upperToleranceAbsolute == null
          && upperToleranceRelative == null)
      {
        String name = materialParameter.getParent().getName();
        addParameterRelatedError(getLocalizedMessage(ERROR_MSG_AS_PRODUCED_REQUIRES_TOLERANCES, new Object[] { name }),
                                 "0119RS",
                                 materialParameter,
                                 propertyName);
      }
    }
  }

}
