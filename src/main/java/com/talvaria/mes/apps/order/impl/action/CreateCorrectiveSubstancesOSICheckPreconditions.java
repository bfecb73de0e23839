package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.apps.order.impl.model.CCOrderStepInputData;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

/**
 * Checks preconditions for creating a corrective substances OSI.
 *
 */
public class CreateCorrectiveSubstancesOSICheckPreconditions extends AbstractCheckPreconditionsNewOSI {

    /**
     * Constructor
     *
     * @param theAction the action to be checked
     */
    public CreateCorrectiveSubstancesOSICheckPreconditions(BasicAction theAction) {
        super(theAction);
    }

    /**
     * Performs the basic preconditions checks.
     *
     * @param silent do not display a dialog if this flag is set
     * @return True if all checks passed.
     */
    @Override
    boolean checkPreconditions(boolean silent) {
        // The order and order step states are checked before the step type, and either failure
        // ends the check.
        if (!checkOrderStates(silent, "CreateCorrSubstOSI_OrderFinished_ErrorMsg", "CreateCorrSubstOSI_OSNotFinishedAndNotReactivated_ErrorMsg")) {
            return false;
        }

        // Corrective substances can only be added to a weighing step.
        if (!OrderUtils.isWeighingStep(getOrderStep())) {
            return handleVeto("OrderStepOfOSINotWeighingType_ErrorMsg", silent);
        }

        return true;
    }

    /**
     * Performs all preconditions checks.
     *
     * @param silent do not display a dialog if this flag is set
     * @param theOsiData the intermediate model of the new OSI
     * @return True if all checks passed.
     */
    @Override
    boolean checkPreconditions(boolean silent, CCOrderStepInputData theOsiData) {
        // The basic checks run first, so the OSI data is only inspected for an order and step that
        // already passed them.
        if (!checkPreconditions(silent)) {
            return false;
        }

        if (!super.checkPreconditions(silent, theOsiData, true)) {
            return false;
        }

        /*
         * add check for valid weighing type, only AUXILIARY is allowed
         */
        Long weighingType = theOsiData.getWeighingType();
        // The enum value is on the left, so a null weighing type is also rejected.
        if (!EnumWeighingTypes.AUXILIARY.getValue().equals(weighingType)) {
            handleVeto("WeighingTypeNotExpected_ErrorMsg", silent, new String[] { EnumWeighingTypes.AUXILIARY.getLocalizedMessage() });

            return false;
        }

        /*
         * check the default weighing method and that there is no later filler position
         */
        if (!checkIfDefaultWeighingMethodIsAllowed(theOsiData, silent)) {
            return false;
        }

        // This passes only when no later filler position exists, so the result of that check is
        // inverted.
        return !checkIfLaterFillerPosExists(theOsiData, silent);
    }

}
