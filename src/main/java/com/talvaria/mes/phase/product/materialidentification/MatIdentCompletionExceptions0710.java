/*
 * Decides at phase completion whether identified material quantities break their limits and, if
 * they do, builds one system-triggered exception that lists each offending material.
 * checkAndHandleExceptions walks every constant of SystemtriggeredExceptionEnum and tests its
 * condition against the executor. It lets a constant add an exception only while that constant's
 * check key is not yet signed, then shows the collected dialog. The single QuantityOutOfTolerance
 * constant evaluates the model's master order step inputs through IOrderStepExecutionService and
 * writes each computed range condition back into the model, so evaluating it changes model state.
 * isCompletionCheck maps stored check keys back to these constants.
 */
package com.talvaria.mes.phase.product.materialidentification;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSystemTriggeredExceptionsCollector;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.LimitsAndPlannedQuantity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Collect and evaluate all exceptions for the MatIdent phase and allow to deal with these exceptions.<br/>
 * <br/>
 * Functionally this class is just a proxy class for all kind of exceptions. The real check of already handled exceptions
 * are carried out via exception signatures.
 */
public class MatIdentCompletionExceptions0710 extends
        PhaseSystemTriggeredExceptionsCollector<RtPhaseExecutorMatIdent0710> {
    /**
     * Each constant supplies a condition and an exception builder. parameterName selects the
     * exception text and risk from the phase parameters, and name() is the check key used for
     * signing.
     */
    enum SystemtriggeredExceptionEnum {

        QuantityOutOfTolerance("Quantity out of tolerance") {
            // Holds one out-of-range material for the detail message: its part number, its limits
            // and planned quantity, and the total identified quantity.
            final class ResultSet {
                private final String materialID;
                private final LimitsAndPlannedQuantity limitsAndPlannedQuantity;
                private final MeasuredValue consumedQuantity;

                ResultSet(final String materialID, final LimitsAndPlannedQuantity limitsAndPlannedQuantity,
                          final MeasuredValue consumedQuantity) {
                    this.materialID = materialID;
                    this.limitsAndPlannedQuantity = limitsAndPlannedQuantity;
                    this.consumedQuantity = consumedQuantity;
                }
            }

            // This runs the full evaluation, so calling it also saves range conditions into the
            // model; createException repeats that evaluation instead of reusing this result.
            @Override
            boolean conditionForSystemtriggeredException(final RtPhaseExecutorMatIdent0710 executor) {
                // The range check runs whether auto consume is on or off; as-produced positions
                // are only checked with auto consume.
                return !getQuantitiesOutOfRange(executor).isEmpty();
            }

            private Boolean isAutoConsume(final RtPhaseExecutorMatIdent0710 executor) {
                return executor.getModel().getAutoConsume();
            }

            private Boolean isDone(final RtPhaseExecutorMatIdent0710 executor) {
                return executor.getModel().isPhaseResultDone();
            }

            @Override
            void createException(final MatIdentCompletionExceptions0710 theExceptions) {
                final String msg = I18nMessageUtility.getLocalizedMessage("PhaseProductIdentifyMaterial0710",
                                "QuantitiesOufOfRangeMsg");
                final StringBuilder detailedInformationBuilder = new StringBuilder(msg);

                // Appends one localized line per out-of-range material to the heading, each
                // preceded by a line break; the arguments are part number, planned quantity, shown
                // lower and upper limits, and identified quantity.
                getQuantitiesOutOfRange(theExceptions.executor).forEach(res -> {
                    detailedInformationBuilder.append(StringConstants.LINE_BREAK);
                    detailedInformationBuilder.append(I18nMessageUtility.getLocalizedMessage(
                                    "PhaseProductIdentifyMaterial0710", "PositionOutOfRangeDetailsMsg",
                                    new Object[] {res.materialID, res.limitsAndPlannedQuantity.getPlannedQuantity(),
                                                    getLowerLimitToShow(res.limitsAndPlannedQuantity),
                                                    getUpperLimitToShow(res.limitsAndPlannedQuantity),
                                                    res.consumedQuantity}));
                });

                // Text and risk come from the phase parameter named by parameterName, and the
                // constant's name is the check key, so once this key is signed later checks do not
                // raise it again.
                theExceptions.addSystemtriggeredException(theExceptions.executor.getModel().getExceptionTextFromParameter(
                                getParameterName()),
                                theExceptions.executor.getModel().getExceptionRiskFromParameter(getParameterName()),
                                getCheckKey(), detailedInformationBuilder.toString());

            }

            // A missing limit is shown as the planned quantity, e.g. planned 10 with no lower
            // limit and an upper limit of 12 displays the range 10 to 12; this affects only the
            // message.
            private IMeasuredValue getLowerLimitToShow(final LimitsAndPlannedQuantity limitsAndPlannedQuantity) {
                return limitsAndPlannedQuantity.getLowerLimit() == null ? limitsAndPlannedQuantity.getPlannedQuantity()
                                : limitsAndPlannedQuantity.getLowerLimit();
            }

            private IMeasuredValue getUpperLimitToShow(final LimitsAndPlannedQuantity limitsAndPlannedQuantity) {
                return limitsAndPlannedQuantity.getUpperLimit() == null ? limitsAndPlannedQuantity.getPlannedQuantity()
                                : limitsAndPlannedQuantity.getUpperLimit();
            }

            // Master inputs whose planned quantity mode is NONE are skipped. Each remaining input
            // is range-checked against its total identified quantity, and only non-as-produced
            // inputs that come out of range are returned.
            private List<ResultSet> getQuantitiesOutOfRange(final RtPhaseExecutorMatIdent0710 executor) {
                final IOrderStepExecutionService olServ =
                                ServiceFactory.getService(IOrderStepExecutionService.class);

                final List<OrderStepInput> allMasterOSI = executor.getModel()
                                .getMasterOSISForLimitChecks();

                final List<OrderStepInput> finalFilteredMasterOSI = new ArrayList<>();

                finalFilteredMasterOSI.addAll(allMasterOSI.stream()
                                .filter(osi -> mustCheckQuantityForOsi(executor, osi)).collect(Collectors.toList()));

                final List<ResultSet> outOfRangeResults = new ArrayList<>();
                try {
                    for (final OrderStepInput masterOsi : finalFilteredMasterOSI) {

                        final boolean asProduced = isAsProduced(masterOsi);
                        final MeasuredValue totalRemoved = getTotalIdentifiedQuantity(masterOsi);

                        // As-produced positions are only checked (and their range condition saved) with auto consume
                        final boolean quantityIsOutOfRange = (!isAutoConsume(executor) && asProduced) ? false
                                        : getIsOutOfRangeAndSaveRangeCondition(masterOsi, totalRemoved, executor);

                        // As-produced inputs are never reported, even when auto consume makes them
                        // checked; for them the check only stores the range condition.
                        if (!asProduced && quantityIsOutOfRange) {
                            // Limits are fetched again here, and only for reported materials, to
                            // fill the message.
                            outOfRangeResults.add(new ResultSet(masterOsi.getPart().getPartNumber(),
                                            olServ.determineLimitsAndPlannedQuantity(masterOsi), totalRemoved));
                        }
                    }
                } catch (final MESException e) {
                    // Service failures are rethrown unchecked, so the enum methods need no throws
                    // clause and one failure aborts the whole check.
                    throw new MESRuntimeException(e);
                }
                return outOfRangeResults;
            }

            private MeasuredValue getTotalIdentifiedQuantity(final OrderStepInput masterOsi) {
                final MeasuredValue totalRemoved = MESNamedUDAOrderStepInput.getTotalIdentifiedQuantity(masterOsi);
                // With no recorded total, a zero in the input's default unit is checked instead,
                // so an untouched material is still compared against its limits.
                return totalRemoved == null ? createZeroQty(masterOsi) : totalRemoved;
            }

            private boolean getIsOutOfRangeAndSaveRangeCondition(final OrderStepInput masterOsi,
                            final MeasuredValue totalRemoved, final RtPhaseExecutorMatIdent0710 executor)
                            throws MESException {
                boolean outOfRange = false;

                final IOrderStepExecutionService.QuantityRangeCondition quantityRangeCondition =
                                ServiceFactory
                                                .getService(IOrderStepExecutionService.class)
                                                .checkQuantityInRange(masterOsi, totalRemoved);

                // After the phase result is done, the service's own isOutOfRange verdict applies.
                // Before that, any condition other than QUANTITY_UPPER_OUT_OF_RANGE yields false,
                // e.g. a total below the lower limit is not flagged yet, while a total above the
                // upper limit is flagged at once.
                if (isDone(executor).booleanValue()) {
                    // The phase result is done
                    // -> The real QuantityRangeCondition is used
                    outOfRange = quantityRangeCondition.isOutOfRange();
                } else {
                    // Before the phase result is done only an exceeded upper limit counts as out of range
                    if (IOrderStepExecutionService.QuantityRangeCondition.QUANTITY_UPPER_OUT_OF_RANGE
                                    .equals(quantityRangeCondition)) {
                        outOfRange = true;
                    } else {
                        outOfRange = false;
                    }
                }
                // The condition is saved for every checked material, also when it is in range

                executor.getModel().setQuantityRangeCondition(masterOsi, quantityRangeCondition);

                return outOfRange;
            }

            // Compares the input's planned quantity mode attribute with the AS_PRODUCED choice
            // element, so an input with no mode set counts as not as-produced.
            private boolean isAsProduced(final OrderStepInput input) {
                return PlannedQuantityMode.AS_PRODUCED.getChoiceElement()
                                .equals(MESNamedUDAOrderStepInput.getPlannedQuantityMode(input));
            }

            // Uses the model's mode lookup, whereas isAsProduced reads the order step input
            // attribute directly.
            private boolean mustCheckQuantityForOsi(final RtPhaseExecutorMatIdent0710 executor,
                            final OrderStepInput osi) {
                return !PlannedQuantityMode.NONE.equals(executor.getModel().getPlannedQuantityMode(osi));
            }

            private MeasuredValue createZeroQty(final OrderStepInput masterOsi) {
                return MeasuredValueUtilities.createZero(MatIdentModel0710.getDefaultUoM(masterOsi));
            }
        };

        private final String parameterName;

        private SystemtriggeredExceptionEnum(final String parameterName) {
            this.parameterName = parameterName;
        }

        abstract boolean conditionForSystemtriggeredException(RtPhaseExecutorMatIdent0710 executor);

        abstract void createException(final MatIdentCompletionExceptions0710 theExceptions);

        String getParameterName() {
            return parameterName;
        }

        /**
         * The constant name, e.g. "QuantityOutOfTolerance", is the signature key; a renamed
         * constant would no longer match keys already stored.
         */
        String getCheckKey() {
            return name();
        }
    }


    /**
     * Constructor
     *
     * @param theexecutor needed for access to model which holds exception information
     */
    MatIdentCompletionExceptions0710(final RtPhaseExecutorMatIdent0710 theexecutor) {
        super(theexecutor);
    }


    /**
     * Check for exceptions. Raised exceptions are displayed to user.
     *
     * @return true if there are still exceptions, i.e. they are defined but not handled, and/or the user did not
     *         confirm them
     */
    public boolean checkAndHandleExceptions() {

        // Every constant whose condition holds and whose key is not yet signed adds an exception;
        // signed constants are still evaluated, with their model side effects, but are not raised
        // again.
        for (final SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values()) {
            if (see.conditionForSystemtriggeredException(executor)) {
                if (isNotSigned(see.getCheckKey())) {

                    see.createException(this);
                }
            }
        }
        // The result is the inverse of what showExceptionDialog returns.
        return !showExceptionDialog();
    }

    /**
     * Check if it is a completion check.
     *
     * @return true if the given check key is a completion check, otherwise false
     */
    public static boolean isCompletionCheck(final String checkKey) {
        // A key may join several keys with line breaks, and it counts as a completion check if any
        // part equals a constant name. An empty key splits into no parts and returns false.
        for (final String partCheckKey : StringUtils.split(checkKey, StringConstants.LINE_BREAK)) {
            for (final SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values()) {
                if (see.getCheckKey().equals(partCheckKey)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected String getDialogTextForMultipleSystemtriggeredExceptions() {
        // Heading used when more than one system-triggered exception is shown together.
        return I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                        "MultipleSystemtriggeredExceptions_Text");
    }

}
