/*
 * Response-returning counterpart of ISignedActionConverter; the signed action model comes first
 * and the runtime entity second.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

public interface ISignedActionConverterPNuts extends IDataConverterPNuts {
    Response convert(SignedActionFastBeanModel signedActionFbm,
            IRuntimeEntity runtimeEntity);
}
