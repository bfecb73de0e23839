package com.talvaria.mes.clientfw.pmc.ifc.model;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

/**
 * Objects in the MES environment may have a current state, transitions, and a state change list. If a state change list
 * exists, then the content of the lists can be modified. This means the developer has the possibility of manually
 * modifying the state in the absence of a valid transition.
 *
 *
 *
 */
public interface IIntermediateStatefulObject extends IIntermediateObjectWithState {

    /**
     * If this object is a ObjectWithState then it will be returned.
     * @return the stateful object
     */
    IStatefulObject getStatefulObject();

    /**
     * Retrieves the object's stateModel list.
     *
     * @return the stateModel list
     */
    String[] getLocalizedStateNames();

    /**
     * Changes the object's stateModel
     * @param pStateName the stateModel name
     * @return the server response
     */
    Response changeState(String pStateName, IESignatureExecutor pESigExecutorOrNull);

    /**
     * Returns the relationshiplabel.
     *
     * @return the localized relationship label
     */
    String getLocalizedRelationshipLabel();
}
