package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.wd.ifc.ProduceSublotInfoForFinish;
import com.talvaria.mes.services.wd.ifc.WeighingSituation;

/**
 * There are two different ways to weigh:
 * <ul>
 *      <li><b>Dispense</b> - material dispensed to a sublot position in a container.
 *      For dispensing operation, a target sublot will be created.</li>
 *      <li><b>Inline weighing</b> - material dispensed inline, no target sublot is created.</li>
 * </ul>
 */
public enum WeighingOperationType0610
{
    /**
     * Creates a target sublot and returns it from finish.
     */
    DISPENSE
    {
        @Override
        public boolean isTargetSublotCreationEnabled()
        {
            return true;
        }

        @Override
        public boolean isDisplaySplitPositionsEnabled()
        {
            return false;
        }

        @Override
        public Sublot finish(final OrderStepInput orderStepInput, final WeighingSituation weighingSituation, final ProduceSublotInfoForFinish produceSublotInfo, final IRuntimeEntity rtEntity)
        {
            // The flag is set before the service call, so the service creates the target sublot.
            produceSublotInfo.createTargetSublot(true);
            return WDOSIServiceHelper0610.finish(orderStepInput, weighingSituation, produceSublotInfo, rtEntity);
        }
    },
    /**
     * Weighs inline without a target sublot, but shows the OSI split positions.
     */
    INLINE
    {
        @Override
        public boolean isTargetSublotCreationEnabled()
        {
            return false;
        }

        @Override
        public boolean isDisplaySplitPositionsEnabled()
        {
            return true;
        }

        @Override
        public Sublot finish(final OrderStepInput orderStepInput, final WeighingSituation weighingSituation, final ProduceSublotInfoForFinish produceSublotInfo, final IRuntimeEntity rtEntity)
        {
            // The service finish still runs. Its result is discarded, so INLINE always returns
            // null.
            produceSublotInfo.createTargetSublot(false);
            WDOSIServiceHelper0610.finish(orderStepInput, weighingSituation, produceSublotInfo, rtEntity);
            return null;
        }
    };

    /**
     * Invoke the OSI service finish.
     * 
     * @param orderStepInput
     *            the OSI from the bill of material item
     * @param weighingSituation
     *            the weighing situation
     * @param produceSublotInfo
     *            contains the info for target sublot
     * @param rtEntity
     *            the runtime entity
     * @return the Sublot created as the result of finish. Unlike dispense, Inline weighing will not return a sublot.
     */
    public abstract Sublot finish(final OrderStepInput orderStepInput,
                                  final WeighingSituation weighingSituation,
                                  final ProduceSublotInfoForFinish produceSublotInfo, IRuntimeEntity rtEntity);

    /**
     * Returns whether the <em>UseBy date</em> is applicable.
     *
     * @return true if a target sublot creation is enabled
     * @see #isTargetSublotCreationEnabled()
     */
    public boolean isUseByDateApplicable()
    {
        // A UseBy date only applies when a target sublot exists.
        return isTargetSublotCreationEnabled();
    }

    /**
     * Returns whether printing the label after change target is applicable.
     *
     * @return true if a target sublot creation is enabled
     * @see #isTargetSublotCreationEnabled()
     */
    public boolean isPrintLabelAfterChangeTargetApplicable()
    {
        return isTargetSublotCreationEnabled();
    }

    /**
     * Returns true if a target sublot creation is enabled.
     *
     * @return true if a target sublot should be present
     */
    public abstract boolean isTargetSublotCreationEnabled();

    /**
     * Returns true if the OSI split positions should be displayed.
     *
     * @return true if the OSI split positions will be displayed
     */
    public abstract boolean isDisplaySplitPositionsEnabled();

    public static boolean isDispense(final IPhaseExecutor phase)
    {
        // Decided only by the runtime phase's parent weigh-and-dispense flag.
        return phase.getRtPhase().getParent().isWeighAndDispense();
    }

    public static boolean isInlineWeighing(final IPhaseExecutor phase)
    {
        return !isDispense(phase);
    }

    public static WeighingOperationType0610 getWeighingOperationType(final IPhaseExecutor phase)
    {
        // Any phase that is not dispense is inline weighing, so every phase maps to exactly one of
        // the two types.
        if (isInlineWeighing(phase))
        {
            return WeighingOperationType0610.INLINE;
        }
        return WeighingOperationType0610.DISPENSE;
    }

}
