package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * Interface definition for PEC task requestor, implements runnable interface.
 */
interface IPECTaskRequestor extends Runnable {

    /**
     * Called to mark the step asynchronously as started in the Activity Service.
     * @param fStep The step which was manually started.
     */
    void stepIsStarted(RuntimeActivitySetStep fStep);

    /**
     * Will be called if a manual step is started.
     * Before starting this step, the current work area must be set to the value of vcsWorkcenter.
     *
     * @param fStep The step which was manually started.
     */
    void workareaIsUpdatedWith(RuntimeActivitySetStep fStep);

    /**
     * Will be called if a manual step is started.
     * After the step is marked as started the current work area must be set back to the value of vcsWorkcenter (@see workareaIsUpdatedWith).
     *
     */
    void taskIsFinished();

    /**
     * Sets the PEC process requests worker instance to the task requestor.
     *
     * @param pecTaskRequestWorker The task request worker instance.
     */
    void setPECTaskRequestsWorker(PECTaskRequestsWorker pecTaskRequestWorker);
}
