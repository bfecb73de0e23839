/*
 * Declares exactly the same eight getter and setter pairs, with the same types, as
 * IGxPLogbookContext. The two interfaces share no supertype, so an object of one cannot be passed
 * where the other is expected.
 */
package com.talvaria.mes.services.eqm.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

public interface ILegacyLogbookContext {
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
