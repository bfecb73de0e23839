package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks, if MFC relevant material parameters for inline weighing with weighing type active have a planned potency.
 */
public class MaterialParameterActivePlannedPotencyForInlineCheck extends AbstractRecipeStructureSingleParameterInlineWeighingCheck {

  /**
   * A change of plannedPotency, weighingType or MFC relevance triggers a recheck of a parameter.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("plannedPotency", "weighingType", "MFCRelevant");
  private static final String ERROR_MSG_INLINE_NO_PLANNED_POTENCY = "materialParameterInInlineNoPlannedPotency_ErrorMsg";

  protected boolean isRelevantParameterType(final ParameterType parameterType) {
    return parameterType == ParameterType.MATERIAL;
  }

  protected boolean isRelevantPropertyChange(final PropertyChangeEvent event) {
    String propertyName = event.getPropertyName();
    return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
  }

  /**
   * checks, if parameter is a matparam, and MFC relevant. then do the check.
   */
  protected void checkParameter(final IParameter parameter) {
    // Non-material parameters and material parameters that are not MFC relevant never produce this
    // message.
    if (parameter instanceof IMaterialParameter) {
      IMaterialParameter materialParameter = (IMaterialParameter) parameter;
      if (materialParameter.isMFCRelevant()) {
        checkPlannedPotency(materialParameter);
      }
    }
  }

  /**
   * Checks each MATParam if a planned potency is set and the weighing typ is active.
   *
   * @param materialParameter
   */
  private void checkPlannedPotency(final IMaterialParameter materialParameter) {
    IMESChoiceElement weighingType = materialParameter.getWeighingType();
    // A missing weighing type never triggers the error. The message names the parent element and
    // is attached to the plannedPotency attribute, so it points at the field to fill in.
    if (weighingType != null && weighingType.equals(EnumWeighingTypes.ACTIVE) && materialParameter.getPlannedPotency() == null) {
      String name = materialParameter.getParent().getName();
      addParameterRelatedError(
          getLocalizedMessage(ERROR_MSG_INLINE_NO_PLANNED_POTENCY, new Object[] {name}),
          "0127RS",
          materialParameter,
          "plannedPotency");
    }
  }

}
