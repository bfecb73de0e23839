/*
 * Equipment-requirement variant of the parameter-count check: it accepts only
 * EQUIPMENT_REQUIREMENT parameters, checks elements for that type alone, and maps the tooMany flag
 * to a message type.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

public class EquipmentRequirementParameterCountsCheck extends AbstractParameterCountsCheck
{

    protected boolean isRelevantParameterType(ParameterType parameterType)
    {
        return ParameterType.EQUIPMENT_REQUIREMENT.equals(parameterType);
    }

    protected void checkParametersOfRecipeElement(IRecipeElement recipeElement)
    {
        checkParametersOfRecipeElement(recipeElement, ParameterType.EQUIPMENT_REQUIREMENT);
    }

    @Override
    protected String getCheckMessageType(boolean tooMany)
    {
        // true selects 0084RS and false selects 0083RS.
        if (tooMany)
        {
            return "0084RS";
        }
        else
        {
            return "0083RS";
        }
    }

}
