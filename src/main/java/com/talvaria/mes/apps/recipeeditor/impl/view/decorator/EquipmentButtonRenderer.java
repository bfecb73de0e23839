/*
 * Parameter button that counts equipment requirements and equipment together: each count, minimum
 * and maximum hook adds the values of both types, so the base class totals and warns on their sum.
 * The constructor's level only picks the type passed to the base class: EQUIPMENT_REQUIREMENT for
 * PHASE, EQUIPMENT for any other level. That type is used for the tooltip and for the dialog
 * opened on click.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.decorator;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

public final class EquipmentButtonRenderer extends DefaultParameterButtonDecoratorRenderer {

    private static final long serialVersionUID = -213884717304351602L;

    private static final ParameterType FIRST_PARAMETER_TYPE = ParameterType.EQUIPMENT_REQUIREMENT;
    private static final ParameterType SECOND_PARAMETER_TYPE = ParameterType.EQUIPMENT;

    public EquipmentButtonRenderer(final HierarchyLevel level) {

        super(getDefaultParameterType(level));
    }

    private static ParameterType getDefaultParameterType(final HierarchyLevel level) {

        if (level == HierarchyLevel.PHASE) {
            return ParameterType.EQUIPMENT_REQUIREMENT;
        }
        return ParameterType.EQUIPMENT;
    }

    /**
     * Uses the base class subtype for both types, NONE since the only constructor passes none.
     */
    @Override
    protected int getParameterCount(IRecipeElement recipeElement) {
        return recipeElement.getParameterCount(FIRST_PARAMETER_TYPE, getParameterSubType())
                + recipeElement.getParameterCount(SECOND_PARAMETER_TYPE, getParameterSubType());
    }

    @Override
    protected int getParameterMinimumCount(IRecipeElement recipeElement) {
        // The minimum is judged on the combined count. With 1 requirement against a minimum of 0
        // and 0 equipment against a minimum of 1, the sum 1 is not below the summed minimum 1, so
        // no warning is shown.
        return recipeElement.getParameterMinimumCount(FIRST_PARAMETER_TYPE, getParameterSubType())
                + recipeElement.getParameterMinimumCount(SECOND_PARAMETER_TYPE, getParameterSubType());
    }

    @Override
    protected int getParameterMaximumCount(IRecipeElement recipeElement) {
        return recipeElement.getParameterMaximumCount(FIRST_PARAMETER_TYPE, getParameterSubType())
                + recipeElement.getParameterMaximumCount(SECOND_PARAMETER_TYPE, getParameterSubType());
    }
}
