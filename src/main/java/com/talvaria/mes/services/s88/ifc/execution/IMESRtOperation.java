package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * Interface of entity 'MESRtOperation'.<br>
 * <br>
 * Short description:<br>
 * MESRtOperation is the runtime part of the operation activity set step.<br>
 * At runtime, operations (together with its operation phases) are instantiated by the sth and
 * added to the StatefulOperationObject to hold the operation's runtime data, like for instance,
 * started and finished date/times etc.<br>
 * MESRtOperation is instantiated for each RAS in addition to the reference to this very
 * RAS.<br>
 * MESRtOperation tracks individual runtime states, is autonomous in sth retrieval, phase
 * instantiation and operation step deadlines.<br>
 * <br>
 */
public interface IMESRtOperation
    extends IMESGeneratedRtOperation, IRuntimeEntity, IS88ExceptionRecordContext, IRtEntityContextHolder
{ 
  
  /**
   * @return the key of the parent {@link IMESRtUnitProcedure} that holds this entity.
   */
  long getParentRtUnitProcedureKey();

  /**
   * @return flag to indicate ETO/pRTT specific {@link IMESRtOperation}
   */
  boolean isETOInstance();
  
  /**
   * @return name of the parent's operation
   */
  String getOperationName();

  /**
   * @return All RtPhases of this RtOperation.
   * @throws DatasweepException in case of datasweep specific problems
   */
  List<IMESRtPhase> getAllRtPhases()
      throws DatasweepException;
  
  /**
   * @return All RtPhases of this RtOperation which state is COMPLETED.
   * @throws DatasweepException in case of datasweep specific problems
   */
  List<IMESRtPhase> getAllCompletedRtPhases()
      throws DatasweepException;
  
  /**
   * @return List<RtPhase> RtPhases for given work center.
   *         Current work center is taken from rtOpStation attachment.
   */
  List<IMESRtPhase> getAllRtPhasesForCurrentWorkCenter();

  /**
   * @return the runtimeActivitySet of this Entity
   */
  RuntimeActivitySet getRuntimeActivitySet();
  
  /**
   * @param runtimeActivitySet The runtimeActivitySet to set to this Entity
   */
  void setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);

  /**
   * This operation also implements IRtEntityContextHolder itself, so callers get a holder without
   * a cast.
   */
  IRtEntityContextHolder getContextHolder();
  
  /**
   * Attachment mode as seen from the work center; kept separate from getAttachmentMode below, and
   * both are exposed to Pnuts.
   */
  RtOperationAttachmentMode getAttachmentModeForWorkCenter();
  RtOperationAttachmentMode getAttachmentMode();
  
  /**
   * Recipe-side unit procedure, not the runtime parent returned by getParent.
   */
  IMESUnitProcedure getUnitProcedure();
  
  /**
   * Order step that includes this operation.
   */
  OrderStep getOrderStep();

  /**
   * Flags for weigh and dispense and for campaign weighing operations.
   */
  boolean isWeighAndDispense();
  boolean isCampaignWeighing();

  /**
   * True for workflow orders; the deprecated Pnuts isOrderRelated points UI callers here.
   */
  boolean isWorkflowOrder();
  
  /**
   * @deprecated use {@link IMESRtUnitProcedure#isOrderRelated()}
   * @return true for order related batch
   */
  @Deprecated
  boolean isOrderRelated();
  
  /**
   * Operation-level detachment from the work center; the station link has its own isDetached.
   */
  boolean isDetached();

  /**
   * True if this operation is executed on the server side.
   */
  boolean isServerSideExecution();

  /**
   * True once the operation has been started at any time.
   */
  boolean hasBeenStartedAnytime();
  
  /**
   * Creation time as a string, for display.
   */
  String getDDFormattedCreationTime();

  /**
   * Two accessors for the station link; use the refreshed one when the held link may be out of
   * date.
   */
  IMESRtOpStation2RAS getRtOpStation();
  IMESRtOpStation2RAS getRefreshedRtOpStation();

  /**
   * Takes the enum state, while isUpdateOfStateRequired takes an int and compares it with
   * getRuntimeState.
   */
  void setState(S88RuntimeEntityState state);
    
  /**
   * Current runtime state, the value isUpdateOfStateRequired compares a new state against.
   */
  S88RuntimeEntityState getRuntimeState();

  /**
   * @param newState The new state will just set to ouy himself, but it will not be saved.
   * @return {@code true} if {@link #getRuntimeState()} returns different value then {@code newState}.
   */
  boolean isUpdateOfStateRequired(int newState);
  
  /**
   * Runtime procedure above the parent unit procedure.
   */
  IMESRtProcedure getRtProcedure();
  
  /**
   * Narrows the inherited return type to IMESOperation.
   */
  @Override
  public IMESOperation getOperation();

  /**
   * Narrowed to IMESRtUnitProcedure here. The Pnuts getParent notes the parent may be an
   * IMESRtProcedure once exchanged in the order step.
   */
  @Override
  public IMESRtUnitProcedure getParent();
}
