/*
 * Decides how a weighing phase is finished: DISPENSE and INLINE each implement finish by calling a
 * different WDOSIServiceHelper0500 method, and each reports whether a target sublot is created and
 * whether split positions are shown. getWeighingOperationType picks the constant from the phase
 * executor, using INLINE unless the runtime phase's parent is marked weigh-and-dispense. Use-by
 * date and label printing after a target change both follow the target-sublot-creation flag.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

public enum WeighingOperationType0500 {

    /**
     * Weigh-and-dispense mode: finishing creates a target sublot and returns it, and split
     * positions are hidden.
     */
    DISPENSE {
        @Override
        public Sublot finish(OrderStepInput orderStepInput, MeasuredValue actualQty, MeasuredValue tareQty,
                boolean targetSublotChanged, boolean sourceBatchChanged, boolean logicalDeleteSublot,
                int weighingCondition, boolean keepTarget, MeasuredValue remainingQty,
                IRuntimeEntity runtimeEntity) {

            return WDOSIServiceHelper0500.finish(orderStepInput, actualQty, tareQty,
                    targetSublotChanged, sourceBatchChanged, logicalDeleteSublot, weighingCondition,
                    keepTarget, remainingQty, runtimeEntity);
        }

        @Override
        public boolean isTargetSublotCreationEnabled() {
            return true;
        }

        @Override
        public boolean isDisplaySplitPositionsEnabled() {
            return false;
        }

    },
    /**
     * Inline weighing: no target sublot is created, so use-by date and label printing after a
     * target change do not apply.
     */
    INLINE {
        @Override
        public Sublot finish(OrderStepInput orderStepInput, MeasuredValue actualQty, MeasuredValue tareQty,
                boolean targetSublotChanged, boolean sourceBatchChanged, boolean logicalDeleteSublot,
                int weighingCondition, boolean keepTarget, MeasuredValue remainingQty,
                IRuntimeEntity runtimeEntity) {
            WDOSIServiceHelper0500.finishNoCreationOfTargetSublot(orderStepInput, actualQty, tareQty,
                    targetSublotChanged, sourceBatchChanged, logicalDeleteSublot, weighingCondition,
                    keepTarget, remainingQty, runtimeEntity);
            // The helper's result is not used, and callers always get null from INLINE, so they
            // must not expect a sublot here.
            return null;
        }

        @Override
        public boolean isTargetSublotCreationEnabled() {
            return false;
        }

        @Override
        public boolean isDisplaySplitPositionsEnabled() {
            return true;
        }
    };

    public abstract Sublot finish(OrderStepInput orderStepInput, MeasuredValue actualQty,
            MeasuredValue tareQty, boolean targetSublotChanged, boolean sourceBatchChanged,
            boolean logicalDeleteSublot, int weighingCondition, boolean keepTarget,
            MeasuredValue remainingQty, IRuntimeEntity runtimeEntity);

    /**
     * True only for DISPENSE, because a use-by date needs a created target sublot.
     */
    public boolean isUseByDateApplicable() {
        return isTargetSublotCreationEnabled();
    }

    public boolean isPrintLabelAfterChangeTargetApplicable() {
        return isTargetSublotCreationEnabled();
    }

    public abstract boolean isTargetSublotCreationEnabled();

    public abstract boolean isDisplaySplitPositionsEnabled();

    public static boolean isDispense(IPhaseExecutor executor) {
        // Reads the flag from the parent of the executor's runtime phase, so the executor must
        // already have a runtime phase with a parent.
        return executor.getRtPhase().getParent().isWeighAndDispense();
    }

    public static boolean isInlineWeighing(IPhaseExecutor executor) {
        return !(isDispense(executor));
    }

    public static WeighingOperationType0500 getWeighingOperationType(IPhaseExecutor executor) {
        // Any phase whose parent is not weigh-and-dispense maps to INLINE, so INLINE is the
        // default.
        return (isInlineWeighing(executor)) ? INLINE : DISPENSE;
    }

}
