/*
 * Runs the system-triggered completion checks of the material accounting 0710 phase and turns each
 * failing check into an exception entry for the PhaseSystemTriggeredExceptionsCollector
 * superclass. Each constant of the nested enum is one check: it decides from the executor's model
 * whether the check fails and builds a localized message. The model supplies the entry's text and
 * risk, looked up by the constant's parameter name, and the constant's name serves as its check
 * key. checkAndHandleExceptions runs the checks in declaration order and adds entries only for
 * failing checks accepted by isNotSigned, then returns based on showExceptionDialog.
 * isCompletionCheck lets other code recognise these check keys.
 */
package com.talvaria.mes.phase.product.materialaccounting;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSystemTriggeredExceptionsCollector;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.parameter.product.excptenabledef.MESParamExcptEnableDef0200;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService;
import com.talvaria.mes.services.wip.ifc.IOrderStepExecutionService.QuantityRangeCondition;
import com.talvaria.mes.services.wip.ifc.LimitsAndPlannedQuantity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class MatAccountCompletionExceptions0710
    extends PhaseSystemTriggeredExceptionsCollector<RtPhaseExecutorMatAccount0710>
{
    /**
     * checkAndHandleExceptions evaluates the constants in declaration order. Renaming a constant
     * changes its check key, which is the value passed to isNotSigned and compared in
     * isCompletionCheck.
     */
    enum SystemtriggeredExceptionEnum
    {
        UnaccountedSublots("Accounting check configuration")
        {
            @Override
            boolean conditionForSystemtriggeredException(RtPhaseExecutorMatAccount0710 executor)
            {
                final MESParamExcptEnableDef0200 accountConfig = executor.getModel().getAccountConfig();
                final int unaccountedSublotsCount = executor.getUnaccountedSublotsCount();
                // The check fails only when accounting checks are enabled and at least one sublot
                // is unaccounted. A null enabled flag counts as disabled instead of throwing on
                // unboxing.
                return accountConfig.getEnabled() != null && accountConfig.getEnabled() == true && unaccountedSublotsCount > 0;
            }

            @Override
            void createException(final MatAccountCompletionExceptions0710 exceptions)
            {
                final long count = exceptions.executor.getUnaccountedSublotsCount();
                // Exactly one row selects the singular text with no argument; any other count
                // selects the plural text carrying the count. For example, a count of 3 selects
                // UnaccountedRowsMsg with {3}. createException is only called after the condition
                // has seen a positive count.
                final String localizedMessage = count == 1 ? I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                    "UnaccountedRowMsg")
                    : I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "UnaccountedRowsMsg", new Object[] { count });

                // Text and risk come from the parameter named Accounting check configuration, and
                // the check key is UnaccountedSublots.
                exceptions.addSystemtriggeredException(exceptions.executor.getModel().getExceptionTextFromParameter(getParameterName()),
                    exceptions.executor.getModel().getExceptionRiskFromParameter(getParameterName()), getCheckKey(), localizedMessage);
            }

        },

        QuantityOutOfTolerance("Quantity out of tolerance")
        {
            // Holds one failing order step input: its part, its planned quantity and limits, the
            // consumed total, and the range result. Both the consumed total and the range result
            // are null when no total could be formed.
            final class ResultSet
            {
                private final Part material;
                private final LimitsAndPlannedQuantity limitsAndPlannedQuantity;
                private final MeasuredValue consumedQuantity;
                private final QuantityRangeCondition result;

                ResultSet(Part mat, LimitsAndPlannedQuantity limits, MeasuredValue consumed, QuantityRangeCondition res)
                {
                    material = mat;
                    limitsAndPlannedQuantity = limits;
                    consumedQuantity = consumed;
                    result = res;
                }
            }

            @Override
            boolean conditionForSystemtriggeredException(RtPhaseExecutorMatAccount0710 executor)
            {
                // createException builds this list again instead of reusing it, so the model and
                // the service are queried twice when this check fires.
                return !getQuantitiesOutOfRange(executor).isEmpty();
            }

            @Override
            void createException(final MatAccountCompletionExceptions0710 exceptions)
            {
                String localizedMessage = I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                    "QuantitiesOufOfRangeMsg");
                StringBuilder builder = new StringBuilder(localizedMessage);
                // Each failing input adds one line after the header text, in the order of the
                // model's master inputs.
                getQuantitiesOutOfRange(exceptions.executor).forEach(res -> {
                    builder.append(StringConstants.LINE_BREAK);
                    IMeasuredValue plannedQuantity = res.limitsAndPlannedQuantity.getPlannedQuantity();
                    // Missing consumption is shown as zero, in the planned quantity's unit when
                    // there is one, otherwise in the part's unit.
                    MeasuredValue value = res.consumedQuantity != null ? res.consumedQuantity
                        : MeasuredValueUtilities.createMV(BigDecimal.ZERO, plannedQuantity != null ? plannedQuantity.getUnitOfMeasure()
                            : MESNamedUDAPart.getUnitOfMeasure(res.material));
                    IMeasuredValue convertedValue;
                    try
                    {
                        // Without a planned quantity the value is shown as is. Otherwise it is
                        // converted into the planned unit with the part's converter, so the
                        // consumed and planned figures read in the same unit.
                        if (plannedQuantity == null)
                            convertedValue = value;
                        else
                            convertedValue = MatAccountModel0710.convertMeasuredValue(value, plannedQuantity.getUnitOfMeasure(),
                                MeasuredValueUtilities.getMVConverter(res.material));
                    }
                    catch (MESIncompatibleUoMException e)
                    {
                        // The lambda passed to forEach cannot throw the checked
                        // MESIncompatibleUoMException, so it is rethrown unchecked, which aborts
                        // building the whole message.
                        throw new MESRuntimeException(e);
                    }
                    String consumedText = MeasuredValueUtilities.toDisplayString(convertedValue);
                    // An UNDEFINED result gets a detail line without planned quantity or limits. A
                    // null result, from missing consumption, falls through to the else branch.
                    if (res.result == QuantityRangeCondition.UNDEFINED)
                    {
                        builder.append(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                            "PlannedQtyUndefinedDetailsMsg", new Object[] { res.material.getPartNumber(), consumedText }));
                    }
                    else
                    {
                        String plannedText = MeasuredValueUtilities.toDisplayString(plannedQuantity);
                        String lowerText = MeasuredValueUtilities.toDisplayString(res.limitsAndPlannedQuantity.getLowerLimit());
                        String upperText = MeasuredValueUtilities.toDisplayString(res.limitsAndPlannedQuantity.getUpperLimit());
                        // When neither limit yields display text, the shorter detail message
                        // without tolerances is used.
                        if (StringUtils.isEmpty(lowerText) && StringUtils.isEmpty(upperText))
                            builder.append(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                                "PosOutOfRangeNoTolDetailsMsg", new Object[] { res.material.getPartNumber(), plannedText, consumedText }));
                        else
                            builder.append(I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710",
                                "PositionOutOfRangeDetailsMsg",
                                new Object[] { res.material.getPartNumber(), plannedText, lowerText, upperText, consumedText }));
                    }
                });
                exceptions.addSystemtriggeredException(exceptions.executor.getModel().getExceptionTextFromParameter(getParameterName()),
                    exceptions.executor.getModel().getExceptionRiskFromParameter(getParameterName()), getCheckKey(), builder.toString());
            }

            private List<ResultSet> getQuantitiesOutOfRange(RtPhaseExecutorMatAccount0710 executor)
            {
                IOrderStepExecutionService service = ServiceFactory.getService(IOrderStepExecutionService.class);
                // Only the model's master inputs for this phase are examined, narrowed by
                // mustCheckQuantityForOsi.
                List<OrderStepInput> masterOSIsForPhase = executor.getModel().getMasterOSIsForPhase();
                List osisToCheck = new ArrayList();
                osisToCheck.addAll((Collection) masterOSIsForPhase.stream().filter((osi) -> mustCheckQuantityForOsi(executor, osi))
                    .collect(Collectors.toList()));
                List resultList = new ArrayList();
                for (OrderStepInput input : (List<OrderStepInput>) osisToCheck)
                {
                    try
                    {
                        MeasuredValue totalConsumedQuantity = MESNamedUDAOrderStepInput.getTotalConsumedQuantity(input);
                        // When the model says so, the sampled and wasted totals are added to the
                        // consumed total, using the part's converter, before the range check.
                        if (executor.getModel().getIncludeSampleAndWaste())
                        {
                            final IMeasuredValueConverter mvConverter = MeasuredValueUtilities.getMVConverter(input.getPart());
                            totalConsumedQuantity = MeasuredValueUtilities.addArgsOptional(totalConsumedQuantity,
                                MESNamedUDAOrderStepInput.getTotalSampledQuantity(input), mvConverter);
                            totalConsumedQuantity = MeasuredValueUtilities.addArgsOptional(totalConsumedQuantity,
                                MESNamedUDAOrderStepInput.getTotalWastedQuantity(input), mvConverter);
                        }
                        // An input for which no total could be formed is recorded without calling
                        // checkQuantityInRange, so it always counts as failing.
                        if (totalConsumedQuantity == null)
                        {
                            resultList.add(new ResultSet(input.getPart(), service.determineLimitsAndPlannedQuantity(input), null, null));
                        }
                        else
                        {
                            QuantityRangeCondition condition = service.checkQuantityInRange(input, totalConsumedQuantity);
                            // Inputs within range are dropped; UNDEFINED results are kept along
                            // with the out-of-range ones.
                            if (condition == QuantityRangeCondition.UNDEFINED || condition.isOutOfRange())
                                resultList.add(new ResultSet(input.getPart(), service.determineLimitsAndPlannedQuantity(input),
                                    totalConsumedQuantity, condition));
                        }
                    }
                    catch (MESException e)
                    {
                        // Checked service failures become unchecked, so one failing lookup aborts
                        // the whole check instead of skipping that input.
                        throw new MESRuntimeException(e);
                    }
                }
                return resultList;
            }

            private boolean mustCheckQuantityForOsi(RtPhaseExecutorMatAccount0710 executor, OrderStepInput osi)
            {
                // Inputs whose planned quantity mode is NONE, or whose status is a finished one,
                // are never range-checked.
                return !PlannedQuantityMode.NONE.equals(executor.getModel().getPlannedQuantityMode(osi))
                    && !EnumOrderStepInputStatus.isFinishedStatus(MESNamedUDAOrderStepInput.getStatus(osi));
            }

        };

        /**
         * Name of the exception parameter from which the model reads this check's text and risk.
         */
        private final String parameterName;

        SystemtriggeredExceptionEnum(final String name)
        {
            parameterName = name;
        }

        abstract boolean conditionForSystemtriggeredException(RtPhaseExecutorMatAccount0710 executor);

        abstract void createException(final MatAccountCompletionExceptions0710 exceptions);

        String getParameterName()
        {
            return parameterName;
        }

        String getCheckKey()
        {
            // The constant's name, for example QuantityOutOfTolerance, is the key handed to
            // isNotSigned and matched by isCompletionCheck.
            return name();
        }
    };

    /**
     * The executor given here is the one the enum constants read through exceptions.executor.
     */
    MatAccountCompletionExceptions0710(final RtPhaseExecutorMatAccount0710 executor)
    {
        super(executor);
    }

    public boolean checkAndHandleExceptions()
    {
        for (SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values())
        {
            // The condition is evaluated before isNotSigned, so its model and service calls run
            // even when the key is then rejected. Both checks can add an entry in the same run.
            if (see.conditionForSystemtriggeredException(executor) && isNotSigned(see.getCheckKey()))
                see.createException(this);
        }
        // The result is the inverse of showExceptionDialog(), which is evaluated only after all
        // entries have been added.
        return !showExceptionDialog();
    }

    /**
     * Liefert true, wenn mindestens eine Ausnahme unter den gegebenen {@code checkKeys} eine Ausnahme ist, die von {@link MatAccountCompletionExceptions0710} behandelt wird.
     */
    public static boolean isCompletionCheck(final String checkKey)
    {
        // The input may hold several keys separated by LINE_BREAK. For example, "X" + LINE_BREAK +
        // "UnaccountedSublots" returns true, because one part equals a constant name exactly and
        // case-sensitively. For a null input StringUtils.split returns null, and the loop then
        // throws NullPointerException.
        for (String s : StringUtils.split(checkKey, StringConstants.LINE_BREAK))
        {
            for (SystemtriggeredExceptionEnum see : SystemtriggeredExceptionEnum.values())
            {
                if (see.getCheckKey().equals(s))
                    return true;
            }
        }
        return false;
    }

    @Override
    protected String getDialogTextForMultipleSystemtriggeredExceptions()
    {
        // Localized text from the same PhaseProductAccountMaterial0710 messages, supplied for the
        // case of several system-triggered exceptions.
        return I18nMessageUtility.getLocalizedMessage("PhaseProductAccountMaterial0710", "MultipleSystemtriggeredExceptions_Text");
    }
}
