/*
 * Mirrors the reply status, error message and result accessors of IExternalEqmResponse with
 * Response returns.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.client.Response;

public interface IExternalEqmResponsePNuts extends IExternalEqmBeanPNuts {
    Response isReplySuccessful();
    Response getResult();
    Response getReplyErrorMessage();
    Response setReplyErrorMessage(String replyErrorMessage);
    /**
     * Takes Object because this interface has no ResultType parameter.
     */
    Response setResult(Object result);
}
