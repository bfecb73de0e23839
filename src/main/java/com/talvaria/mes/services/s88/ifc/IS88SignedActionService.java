package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.util.List;

/**
 * This interface defines business logic regarding signed actions which are actions which are done on some entity of the batch record and have an electronic signature.
 */
public interface IS88SignedActionService extends IMESService {
  
  /**
   * Creates and stores (save operation will be executed in this method) a signed action for the given parameters and returns it.<br>
   * This method needs to be executed with write access on the database i.e. within a transaction block.
   * 
   * @param description A descriptive text which will be used as part of the created signed action.
   * @throws IllegalArgumentException If {@code eeSignatureObject} is {@code null}.
   * @throws IllegalArgumentException If {@code runtimeEntity} is {@code null}.
   */
  IMESSignedAction createAndSaveSignedAction(String description, IRuntimeEntity runtimeEntity, IESignatureExecutor eeSignatureObject);
  
  /**
   * Returns all {@link IMESSignedAction} relations which belong to the given {@code runtimeEntity}.
   * 
   * @param runtimeEntity Runtime entity for which all {@link IMESSignedAction} relations shall be returned.
   * @throws IllegalArgumentException If {@code runtimeEntity} is {@code null}.
   */
  List<IMESSignedActionRelation> getSignedActionRelationsForRuntimeEntity(IRuntimeEntity runtimeEntity);

  /**
   * Returns all {@link IMESSignedAction} objects which belong to the given {@code runtimeEntity}.
   * 
   * @param runtimeEntity Runtime entity for which all {@link IMESSignedAction} objects shall be returned.
   * @throws IllegalArgumentException If {@code runtimeEntity} is {@code null}.
   */
  List<IMESSignedAction> getSignedActionsForRuntimeEntity(IRuntimeEntity runtimeEntity);
}
