/*
 * Defines a mutable holder with a getter and setter pair for each of eight values. These are a
 * GxPContextMap, a client context choice element, old and new state strings, a state model name, a
 * relationship name, a signature executor and an operation choice element. The interface holds no
 * logic.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

public interface IGxPLogbookContext {
    GxPContextMap getGxPContextMap();

    IMESChoiceElement getClientContext();

    String getOldState();

    String getNewState();

    String getFsmStateModelName();

    String getFsmRelationshipName();

    IESignatureExecutor getSignatureExecutor();

    void setGxPContextMap(GxPContextMap gxPContextMap);

    void setClientContext(IMESChoiceElement clientContext);

    void setOldState(String oldState);

    void setNewState(String newState);

    void setFsmStateModelName(String fsmStateModelName);

    void setFsmRelationshipName(String fsmRelationshipName);

    void setSignatureExecutor(IESignatureExecutor signatureExecutor);

    IMESChoiceElement getOperation();

    void setOperation(IMESChoiceElement operation);

}
