package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * PNuts interface for {@link IS88SignedActionService}
 *
 */
public interface IS88SignedActionServicePNuts extends IMESServicePNuts {
  
  /**
   * PNuts interface for {@link IS88SignedActionService#createAndSaveSignedAction(String, IRuntimeEntity, IESignatureExecutor)}
   */
  Response createAndSaveSignedAction(String description, IRuntimeEntity rtEntity, IESignatureExecutor eeSignatureObject);
  
  /**
   * PNuts interface {@link IS88SignedActionService#getSignedActionRelationsForRuntimeEntity(IRuntimeEntity)}
   */
  Response getSignedActionRelationsForRuntimeEntity(IRuntimeEntity rtEntity);
  
  /**
   * PNuts interface {@link IS88SignedActionService#getSignedActionsForRuntimeEntity(IRuntimeEntity)}
   */
  Response getSignedActionsForRuntimeEntity(IRuntimeEntity rtEntity);
}
