/*
 * Checks MFC-relevant material parameters whose planned quantity mode is AS_DEFINED: they need at
 * least one of the four tolerances and a planned quantity. checkParameter runs two independent
 * sub-checks, so one parameter can receive both error "0121RS" and error "0122RS". Parameters in
 * any other mode, or not MFC-relevant, get no error from this check. The observed property list
 * covers every value either sub-check reads, so editing any of them triggers a recheck.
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
 * Checks defined planned quantity mode and planned quantity of material parameters in recipe structure according rules
 * for inline weighing.
 *
 */
@SuppressWarnings("nls")
public class MaterialParameterAsDefinedPlannedQuantityAndTolerancesForInlineWeighingCheck
    extends AbstractRecipeStructureSingleParameterInlineWeighingCheck
{
  /**
   * Key for the missing-tolerances message; the parent element's name is its argument.
   */
  static final String ERROR_MSG_AS_DEFINED_REQUIRES_TOLERANCES =
      "matParamAsDefinedRequiresTolerancesInW_ErrorMsg";

  /**
   * Key for the missing planned quantity message; it also takes the parent element's name.
   */
  static final String ERROR_MSG_AS_DEFINED_REQUIRES_PLANNED_QUANTITY =
      "matParamAsDefinedRequiresPlannedQuantityInW_ErrorMsg";

  /**
   * plannedQuantityMode and MFCRelevant are included because they decide whether the sub-checks
   * apply at all.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      Arrays.asList("upperToleranceAbsolute", "lowerToleranceAbsolute", "upperToleranceRelative",
                    "lowerToleranceRelative", "plannedQuantity", "plannedQuantityMode", "MFCRelevant");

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
        // Both calls always run, one after the other, and each reads the mode again by itself.
        checkTolerances(materialParameter);
        checkPlannedQuantity(materialParameter);
      }
    }
  }

  private void checkTolerances(IMaterialParameter materialParameter)
  {
    // Left null so the error is not bound to one of the four tolerance properties, since setting
    // any one of them would satisfy the rule.
    String propertyName = null;
    if (PlannedQuantityMode.AS_DEFINED == materialParameter.getPlannedQuantityMode())
    {
      MeasuredValue lowerToleranceAbsolute = materialParameter.getLowerToleranceAbsolute();
      MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
      MeasuredValue upperToleranceAbsolute = materialParameter.getUpperToleranceAbsolute();
      MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();

      // One tolerance of any kind is enough: for example, a parameter with only an upper relative
      // tolerance passes, while one with all four null raises the error.
      if (lowerToleranceAbsolute == null && lowerToleranceRelative == null && upperToleranceAbsolute == null
          && upperToleranceRelative == null)
      {
        String name = materialParameter.getParent().getName();
        addParameterRelatedError(getLocalizedMessage(ERROR_MSG_AS_DEFINED_REQUIRES_TOLERANCES, new Object[] { name }),
                                 "0121RS",
                                 materialParameter,
                                 propertyName);
      }
    }
  }

  private void checkPlannedQuantity(IMaterialParameter materialParameter)
  {
    // AS_DEFINED with a null planned quantity is an error; any non-null quantity passes, because
    // its value is not inspected here.
    if (PlannedQuantityMode.AS_DEFINED == materialParameter.getPlannedQuantityMode()
        && materialParameter.getPlannedQuantity() == null)
    {
      String name = materialParameter.getParent().getName();
      addParameterRelatedError(getLocalizedMessage(ERROR_MSG_AS_DEFINED_REQUIRES_PLANNED_QUANTITY, new Object[] { name }),
                               "0122RS",
                               materialParameter,
                               "plannedQuantity");
    }
  }

}
