package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtPhasePNuts;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Interface of entity 'MESRtPhase'.<br>
 * <br>
 * Short description:<br>
 * MESRtOpPhase is the runtime part of the operation phase.<br>
 * It is instantiated by MESRtOperation at the operation life cycle runtime.<br>
 * Its data contains runtime occurrences of phase parameters and phase results.<br>
 * MESRtOpPhase is in 1:1 (bidirectional) relationship with the phase step which instantiated
 * it.<br>
 * <br>
 */
public interface IMESRtPhasePNuts
    extends IMESGeneratedRtPhasePNuts
{

  /**
   * Finishes this phase with the given finish time. Phase will be saved, too.
   * 
   * @param completedTime
   * @param signatureResponse
   * @param privilege
   */
  Response saveAndComplete(
                           Time completedTime,
                           String signatureResponse,
                           AccessPrivilege privilege);

  /**
   * Pnuts form of setStarted. On the Java side the given date is passed through to the runtime
   * activity set step.
   */
  @Override
  Response setStarted(Time started);

  /**
   * @return the getStarted reply
   */
  @Override
  Response getStarted();

  /**
   * Wrapped activity set step, not the runtime activity set step.
   */
  Response getActivitySetStep();

  /**
   * Wrapped parent. The Java interface narrows this to IMESRtOperation.
   */
  @Override
  Response getParent();

  /**
   * @return the getPhase reply
   */
  @Override
  Response getPhase();
  
  
  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getParentRtOperationKey()
   * @return the getParentRtOperationKey reply
   */
  public Response getParentRtOperationKey();

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getPhaseReferenceKey()
   * @return the getPhaseReferenceKey reply
   */
  public Response getPhaseReferenceKey();
  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too.
   * 
   * @deprecated new interface {@link #saveAndComplete()} with no parameters! use perf client to allow modification or signing after completion
   */ 
  @Deprecated
  public Response SaveAndComplete(
                                  Time timeFinished,
                                  final String signatureResponse,
                                  AccessPrivilege privilege);

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getRuntimeActivitySetStep()
   * @return the getRuntimeActivitySetStep reply
   */
  public Response getRuntimeActivitySetStep();

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getPhaseLib()
   * @return the getPhaseLib reply
   */
  public Response getPhaseLib();

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#addRtPhaseData()
   * @return the addRtPhaseData reply
   */
  public Response addRtPhaseData();

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getRtPhaseData()
   * @return the getRtPhaseData reply
   */
  public Response getRtPhaseData();
  
  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#createRtPhaseDataFilter()
   * @return the createRtPhaseDataFilter reply
   */
  public Response createRtPhaseDataFilter();

  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#getRtPhaseOutput()
   * @return the getRtPhaseOutput reply
   */
  public Response getRtPhaseOutput();
  
  /**
   * @see com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase#createRtPhaseOutputFilter()
   * @return the createRtPhaseOutputFilter reply
   */
  public Response createRtPhaseOutputFilter();
  
  /**
   * @return hidden phase flag
   */
  @Override
  public Response getHiddenWithException();
  
  /**
   * @return hide after completion flag
   */
  @Override
  public Response getHideAfterCompletion();
  
  
  /**
   * @return the phase name
   */
  public Response getPhaseName();
  
  /**
   * @return all rtPhaseData of this phase
   */
  public Response getAllRtPhaseData();
  
  /**
   * @return the setReactivated reply
   */
  public Response setReactivated(boolean reactivated);
  
  /**
   * @return the isReactivated reply
   */
  public Response isReactivated();
  
  /**
   * @return the getTerminateReason reply
   */
  public Response getTerminateReason();
  
  /**
   * @return the setTerminateReason reply
   */
  public Response setTerminateReason(PhaseTerminationReason terminateReason);
  
  /**
   * @return the getRtProcedure reply
   */
  public Response getRtProcedure();
  
  /**
   * @return the getRtUnitProcedure reply
   */
  public Response getRtUnitProcedure();
  
  /**
   * @return the getRtPhaseContext reply
   */
  public Response getRtPhaseContext();
  
  /**
   * Creates parameters for this entity and fills with default values
   */
  public Response createParameters();
  
  /**
   * @return the isInitialized reply
   */
  public Response isInitialized();
  
  /**
   * @return true if this phase has exception records, false otherwise. 
   */
  public Response hasExceptionRecords();
  
  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too. Does not verify user. Does not check required parameters.
   * & the form will save this phase itself and will call #passOnAutoValuesFrom(IProcessParameterizableEntity) and #checkRequiredParamList()
   * for that.
   * 
   * @param reason Allows default to be overridden (STANDARD, COMPLETESTEP, COMPLETEMODULE, COMPLETERECIPE)
   */
  public Response saveAndComplete(PhaseTerminationReason reason);
  
  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too. Does not verify user. Does not check required parameters.
   * & the form will save this phase itself and will call #passOnAutoValuesFrom(IProcessParameterizableEntity) and #checkRequiredParamList()
   * for that.
   */
  public Response saveAndComplete();

  /**
   * Clears all RtPhaseData of this phase and reports the outcome as a Response.
   */
  public Response clearAllRtPhaseData();

  /**
   * Adds creation time ordering to the given data filter. The short order value is passed through
   * as in IMESRtPhase.
   */
  public Response addOrderByCreationTime(IMESRtPhaseDataFilter dataFilter, short order);

  /**
   * Saves only the runtime phase without completing it; the outcome is returned as a Response.
   */
  public Response saveRuntimePhaseOnly();
  
  /**
   * @param hidden new phase hidden flag
   * @return this methods reply
   */
  @Override
  public Response setHiddenWithException(Boolean hidden);
  
  /**
   * @param hideAfterCompletion new phase hide after completion flag
   * @return this methods reply
   */
  @Override
  public Response setHideAfterCompletion(Boolean hideAfterCompletion);

  /**
   * @param runtimeActivitySetStep the runtimeActivitySetStep to set
   * @return this methods reply
   */
  public Response setRuntimeActivitySetStep(RuntimeActivitySetStep runtimeActivitySetStep);

}
