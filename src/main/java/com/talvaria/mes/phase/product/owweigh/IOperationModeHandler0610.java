package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.Sublot;

import java.util.List;

/**
 * <pre>
 * Handler to deal with mode-specific tasks
 * </pre>
 * 
 */
public interface IOperationModeHandler0610 {

    /**
     * Do any work before the phase logic needs to be executed
     */
    void performFinish();

    /**
     * Check the persisted weight value against the target weight
     */
    boolean checkWeight();

    /**
     * Creates or updates the target sublot that is associated with this step execution
     * @return the target sublot
     */
    Sublot createOrUpdateTargetSublot();

    /**
     * Do any necessary cleanup to finish the target sublot(s)
     */
    List<Sublot> finishTargetSublot();

    /**
     * The caller passes in the auto-complete flag, so the handler does not read it on its own;
     * returns whether the step may finish.
     */
    boolean checkFinish(boolean isAutoComplete);
}
