package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;

/**
 * This interface extends {@link IProductionExecutionClient} and exposes some inner methods to other classes of PEC
 * 
 *
 */
interface IProductionExecutionClientEx extends IProductionExecutionClient {


    /**
     * ActivitySet to be started by name.
     * 
     * @param activitySetName name of the ActivitySet to be started by {@link #doStart(String)}
     */
    void doStart(String activitySetName);

    /**
     * {@link RuntimeActivitySetStep} to be resumed by runtimeActivitySet-key.
     * 
     * @param runtimeActivitySetKey key of the {@link RuntimeActivitySetStep} 
     */
    void doResume(Long runtimeActivitySetKey);


    /**
     * Switch to an existing {@link RuntimeActivitySetStep}.
     * 
     * @param switchToRStep the {@link RuntimeActivitySetStep} to switch to
     */
    void doSwitchTo(RuntimeActivitySetStep switchToRStep);
}
