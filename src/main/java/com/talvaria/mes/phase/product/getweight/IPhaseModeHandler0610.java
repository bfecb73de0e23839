/*
 * Declares the contract for a phase-mode handler that drives get-weight execution: start, then
 * zero, tare and phase completion, each with a check method and an action method, plus button
 * configuration and scale state. The nested Factory builds a handler from the executor's model. It
 * first runs GetWeightConsistencyChecker0610 and returns PhaseModeInconsistent0610 with the
 * checker's issue list when the model is not consistent. Otherwise gross-weight mode maps to
 * PhaseModeGrossWeighing0610, and net-weight mode picks one of four handlers by weighing method.
 */
package com.talvaria.mes.phase.product.getweight;

import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.phase.product.getweight.mainviews.ButtonConfiguration0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeGrossWeighing0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeInconsistent0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeNetWeighingGross0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeNetWeighingNet0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeNetWeighingNetRemoval0610;
import com.talvaria.mes.phase.product.getweight.phasemode.PhaseModeNetWeighingQuantityEntry0610;

import java.util.List;

public interface IPhaseModeHandler0610
{
    void start();

    void startPhaseExecution();

    boolean performZeroCompletionCheck(final boolean suppressErrorDialogs);

    void performZeroCompletion(final boolean persistent);

    boolean performTareCompletionCheck(final boolean persistent);

    void performTareCompletion(final boolean suppressErrorDialogs);

    boolean performPhaseCompletionCheck(final boolean persistent);

    void performPhaseCompletion();

    List<ButtonConfiguration0610> getButtonConfigurationList();

    boolean isScaleActive();

    void markSelectedScalesOffline();

    boolean isTareSupported();

    boolean isScaleEquipmentUsedByHandler();

    enum Factory
    {
        /**
         * Enum with no constants, so it cannot be instantiated and serves only to hold the static
         * factory methods.
         */
        ;

        public static IPhaseModeHandler0610 createPhaseModeHandler(final RtPhaseExecutorGetWeight0610 executor)
        {
            final IGetWeightModel0610 model = executor.getModel();
            // Consistency is checked before the mode enums are read, so an inconsistent
            // configuration yields PhaseModeInconsistent0610 instead of reaching the switches
            // below.
            final GetWeightConsistencyChecker0610 checker = new GetWeightConsistencyChecker0610(model);
            if (!checker.isConsistent())
                return new PhaseModeInconsistent0610(executor, checker.getIssueList());
            // Example: GET_NET_WEIGHT with NetRemoval yields PhaseModeNetWeighingNetRemoval0610,
            // while GET_GROSS_WEIGHT yields PhaseModeGrossWeighing0610 whatever the method.
            return createPhaseModeHandler(executor, model.getOperationModeEnum(), model
                    .getGetWeightWeighingMethodEnum());
        }

        private static IPhaseModeHandler0610 createPhaseModeHandler(final RtPhaseExecutorGetWeight0610 executor,
                                                                    final GetWeightOperationModeChoicelistEnum0500 mode,
                                                                    final GetWeightWeighingMethodChoicelistEnum0510 method)
        {
            // A null mode makes this switch throw NullPointerException; the default branch rejects
            // any constant without a case here.
            switch (mode)
            {
            case GET_GROSS_WEIGHT:
                return new PhaseModeGrossWeighing0610(executor);
            case GET_NET_WEIGHT:
                return createPhaseModeHandlerNet(executor, method);
            default:
                throw new IllegalArgumentException("Unknown operation mode: " + mode.name());
            }
        }

        private static IPhaseModeHandler0610 createPhaseModeHandlerNet(final RtPhaseExecutorGetWeight0610 executor,
                                                                       final GetWeightWeighingMethodChoicelistEnum0510 method)
        {
            // Reached only in net-weight mode; a null method throws NullPointerException, any
            // uncovered constant an IllegalArgumentException.
            switch (method)
            {
            case NetWeighing:
                return new PhaseModeNetWeighingNet0610(executor);
            case NetRemoval:
                return new PhaseModeNetWeighingNetRemoval0610(executor);
            case GrossWeighing:
                return new PhaseModeNetWeighingGross0610(executor);
            case QuantityEntry:
                return new PhaseModeNetWeighingQuantityEntry0610(executor);
            default:
                throw new IllegalArgumentException("Unknown weighing method: " + method.name());
            }
        }
    }

}
