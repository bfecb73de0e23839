/*
 * Declares conversion of a SignedActionFastBeanModel into a SignedActionType, together with an
 * IRuntimeEntity.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;

import org.mesa.xml.b2MMLV0600AllExtensions.SignedActionType;

public interface ISignedActionConverter extends IDataConverter {
    SignedActionType convert(SignedActionFastBeanModel signedActionFbm,
            IRuntimeEntity runtimeEntity);
}
