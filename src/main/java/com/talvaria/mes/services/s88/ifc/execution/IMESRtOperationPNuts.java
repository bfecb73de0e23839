package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOperationPNuts;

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
public interface IMESRtOperationPNuts
    extends IMESGeneratedRtOperationPNuts
{
  
  /**
   * @return the getParentRtUnitProcedureKey reply
   */
  Response getParentRtUnitProcedureKey();

  /**
   * @return the setRuntimeActivitySet reply
   */
  Response setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet);

  /**
   * @return the setState reply
   */
  Response setState(S88RuntimeEntityState state);
  
  
  /**
   * @return the runtimeActivitySet of this Entity. if this has no runtimeActivitySet, hasn't been saved and is not quit
   * an empty activitySet undefined state is returned.
   */
  Response getRuntimeActivitySet();
  
  /**
   * @return the getRefreshedRtOpStation reply
   */
  Response getRefreshedRtOpStation();
  
  /**
   * @return the getRtOpStation reply
   */
  Response getRtOpStation();
  
  /**
   * @return the orderStep that includes this rtOperationTemplate
   */
  Response getOrderStep();


  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation#getAllCompletedRtPhases()
   * @return the getAllCompletedRtPhases reply
   */
  public Response getAllCompletedRtPhases();
  
  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation#getAllRtPhases()
   * @return the getAllRtPhases reply
   */
  public Response getAllRtPhases();
  
  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation#getAllRtPhasesForCurrentWorkCenter()
   * @return the getAllRtPhasesForCurrentWorkCenter reply
   */
  public Response getAllRtPhasesForCurrentWorkCenter();
  
  /**
   * @return the contextHolder reply
   */
  Response getContextHolder();
  
  /**
   * @return the attachmentMode reply
   */
  Response getAttachmentMode();
  
  /**
   * @return the attachmentModeForWorkCenter reply
   */
  Response getAttachmentModeForWorkCenter();
  
  /**
   * @return the getRuntimeState reply
   */
  Response getRuntimeState();
  
  /**
   * @return the getOperation reply
   */
  @Override
  public Response getOperation();
  
  /**
   * @return the getUnitProcedure reply
   */
  public Response getUnitProcedure();
  
  /**
   * @return the getDDFormattedCreationTime reply
   */
  public Response getDDFormattedCreationTime();
  
  /**
   * @return the getOperationName reply
   */
  public Response getOperationName();
  
  /**
   * @return the hasBeenStartedAnytime reply
   */
  Response hasBeenStartedAnytime();

  /**
   * @return if this is weigh and dispense op
   */
  Response isWeighAndDispense();
  
  /**
   * @return if this is campaign weighing
   */
  public Response isCampaignWeighing();
  
  /**
   * @return true if this operation is an ETO operation, false otherwise
   */
  public Response isETOInstance();
  
  /**
   * @return true if this operation is a workflow operation, false otherwise
   */

  Response isWorkflowOrder();

  /**
   * @deprecated use {@link #isWorkflowOrder()} in UI
   * @return the isOrderRelated reply
   */
  @Deprecated
  Response isOrderRelated();

  /**
   * @return true if operation is detached from work center
   */
  Response isDetached();
  
  /**
   * @return true if execution is server side based
   */
  Response isServerSideExecution();

  /**
   * @param newState new state
   * @return true if update of state is required
   */
  Response isUpdateOfStateRequired(int newState);
  
  /**
   * @return rtProcedure
   */
  Response getRtProcedure();

  /**
   * For S88 Nuts, getParent() is limited to IMESRtUnitProcedure
   * @return also a IMESRtProcedure, since the parent may be exchanged in OrderStep.
   */
  @Override
  public Response getParent();
  
  
}
