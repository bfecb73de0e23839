package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

/**
 * Base class for all checks that are weighing dependend.
 * 
 */
public abstract class AbstractWeighingCheck extends AbstractWeighingBaseCheck {

    /**
     * Gets the weighing type from the named UDA.
     * If there is no weighing type -1 is returned.
     * @param orderStepInput OrderStepInput
     * @return weighing type
     */
    static int getWeighingType(OrderStepInput orderStepInput) {
        // A missing choice element and a choice element without a value both map to -1, so callers
        // see one sentinel.
        IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(orderStepInput);
        if (weighingType == null) {
            return -1;
        }
        Long weighType = weighingType.getValue();
        // is there a weighing type? has this weighing type been initialized?
        if (weighType == null) {
            return -1;
        }
        return weighType.intValue();
    }

    /**
     * Checks whether a weighing type is valid.
     * @param weighingType Weighing type
     * @return Valid or isn't
     */
    static boolean isValidWeighingType(int weighingType) {
        return EnumWeighingTypes.isValidWeighingType((long) weighingType);
    }

    /**
     * Runs the child check with the weighing type of the order step input, or with
     * weighing type 0 if there is no order step input.
     * 
     * @param parameterObject the check parameters
     */
    public final void performCheck(IExecuteCheckParameter parameterObject) {
        // The same cast assumption as in the other checks: the parameter must be an
        // ExecuteCheckParameter.
        OrderStepInput orderStepInput = ((ExecuteCheckParameter) parameterObject).getOrderStepInput();

        if (orderStepInput == null) {
            // Without an order step input, children run with weighing type 0, so a child that acts
            // on one specific type compares against 0.
            performChildCheck((ExecuteCheckParameter) parameterObject, 0);
        } else {
            int weighingType = getWeighingType(orderStepInput);
            
            // If the type is not valid, the child check is skipped and no error is recorded.
            if (isValidWeighingType(weighingType)) {
                performChildCheck((ExecuteCheckParameter) parameterObject, weighingType);
            }
        }
    }
    /**
     * Template method.
     * 
     * @param parameterObject ExecuteCheckParameter with check values
     * @param weighingType chosen weigh type
     */
    protected abstract void performChildCheck(ExecuteCheckParameter parameterObject, int weighingType);
}
