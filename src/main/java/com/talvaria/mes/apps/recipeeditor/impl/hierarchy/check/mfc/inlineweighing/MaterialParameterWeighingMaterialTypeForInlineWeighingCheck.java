/*
 * Requires an MFC-relevant material parameter to have a weighing type, raising error "0123RS"
 * against weighingType when it is null. The filter methods accept only MATERIAL parameters and
 * changes to weighingType or MFCRelevant. checkParameter narrows to IMaterialParameter instances
 * with isMFCRelevant true.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.inlineweighing;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Checks weighing material type of material parameters in recipe structure according rules for inline weighing.
 * 
 */
@SuppressWarnings("nls")
public class MaterialParameterWeighingMaterialTypeForInlineWeighingCheck
    extends AbstractRecipeStructureSingleParameterInlineWeighingCheck
{
  /**
   * Message key; the parent element's name is its argument.
   */
  static final String ERROR_MSG_NO_WEIGHING_MATERIAL_TYPE =
      "matParamNoWeighingMaterialType_ErrorMsg";

  /**
   * MFCRelevant is observed because switching it on can expose a missing weighing type.
   */
  private static final List<String> PROPERTY_NAMES_TO_OBSERVE =
      Arrays.asList("weighingType", "MFCRelevant");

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
        checkWeighingMaterialType(materialParameter);
      }
    }
  }

  private void checkWeighingMaterialType(IMaterialParameter materialParameter)
  {
    // Only a null type is flagged; any set type passes here, whatever its value.
    if (materialParameter.getWeighingType() == null)
    {
      String name = materialParameter.getParent().getName();
      addParameterRelatedError(getLocalizedMessage(ERROR_MSG_NO_WEIGHING_MATERIAL_TYPE, new Object[] { name }),
                               "0123RS",
                               materialParameter,
                               "weighingType");
    }
  }

}
