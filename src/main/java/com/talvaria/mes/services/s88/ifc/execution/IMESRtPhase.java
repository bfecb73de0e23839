package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.IProcessParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtPhase;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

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
public interface IMESRtPhase
    extends IMESGeneratedRtPhase, IRuntimeEntity, IS88ExceptionRecordContext, IProcessParameterizableEntity
{
  /**
   * Property name that matches hasExceptionRecords(). Code that looks the property up by this
   * string must change together with it.
   */
  String PROP_NAME_HAS_EXCEPTION_RECORD = "hasExceptionRecords";

  /**
   * @return the phase name from the parent's phase.
   */
  String getPhaseName();

  /**
   * @return the phase's lib of the parent's phase.
   */
  IMESPhaseLib getPhaseLib();

  /**
   * Instantiates a new RtPhaseData for this RtPhase and returns it.
   * 
   * @return the new RtPhaseData
   */
  IMESRtPhaseData addRtPhaseData();

  /**
   * @return the {@link IMESRtPhaseData}
   */
  IMESRtPhaseData getRtPhaseData();

  /**
   * @return the Collection of all {@link IMESRtPhaseData}
   */
  List<IMESRtPhaseData> getAllRtPhaseData();

  /**
   * Clears RtPhaseData for this RtPhase
   */
  void clearAllRtPhaseData();

  /**
   * @return creates a new filter for the rtPhaseData of this rtPhase
   */
  IMESRtPhaseDataFilter createRtPhaseDataFilter();
  
  /**
   * @return creates a new filter for the rtPhaseOutputs of this rtPhase
   */
  IMESRtPhaseOutputFilter createRtPhaseOutputFilter();
  
  /**
   * add order by order to given filter
   * @param rtPhaseDataFilter the filter
   * @param order order
   */
  void addOrderByCreationTime(IMESRtPhaseDataFilter rtPhaseDataFilter, short order);
  
  /**
   * @return the latest {@link IMESRtPhaseOutput}
   */
  IMESRtPhaseOutput getRtPhaseOutput();

  /**
   * @return the {@link RuntimeActivitySetStep}
   */
  com.datasweep.compatibility.client.RuntimeActivitySetStep getRuntimeActivitySetStep();

  /**
   * Sets the runtime activity set step of this phase.
   * 
   * @param runtimeActivitySetStep the runtimeActivitySetStep to set
   */
  void setRuntimeActivitySetStep(
                                 com.datasweep.compatibility.client.RuntimeActivitySetStep runtimeActivitySetStep);

  /**
   * True if exception records exist for this phase. Published under
   * PROP_NAME_HAS_EXCEPTION_RECORD.
   */
  boolean hasExceptionRecords();

  /**
   * Passes through the delivered date to the runtimeActivitySetStep
   */
  @Override
  void setStarted(Time started);

  /**
   * @param timeFinished
   * @param signatureResponse
   * @param privilege
   * @deprecated new interface {@link #saveAndComplete()} with no parameters! use perf client to allow modification or signing after completion
   */
  @Deprecated
  Response saveAndComplete(
                           Time timeFinished,
                           final String signatureResponse,
                           AccessPrivilege privilege);

  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too. Does not verify user. Does not check required parameters.
   * & the form will save this phase itself and will call #passOnAutoValuesFrom(IProcessParameterizableEntity) and #checkRequiredParamList()
   * for that.
   * 
   * @param timeFinished the snapshotted time to be set as
   *          {@link com.datasweep.compatibility.client.ActivitySetStep#getCompleted()}.
   * @param signatureResponse the signature response to be taken as the signature.
   * @param privilege the access privilege which prevallied when the signature for completing this
   *          phase was performed.
   * @throws DatasweepException
   * @deprecated new interface {@link #saveAndComplete()} with no parameters! use perf client to allow modification or signing after completion
   */
  @Deprecated
  public void SaveAndComplete(
                              Time timeFinished,
                              final String signatureResponse,
                              AccessPrivilege privilege)
      throws DatasweepException;


  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too. Does not verify user. Does not check required parameters.
   * & the form will save this phase itself and will call #passOnAutoValuesFrom(IProcessParameterizableEntity) and #checkRequiredParamList()
   * for that.
   * 
   * @throws DatasweepException
   */
  public void saveAndComplete()
      throws DatasweepException;


  /**
   * Finishes this phase with the given finish time and the signature response. BTW, this phase
   * will be saved, too. Does not verify user. Does not check required parameters.
   * & the form will save this phase itself and will call #passOnAutoValuesFrom(IProcessParameterizableEntity) and #checkRequiredParamList()
   * for that.
   * 
   * @throws DatasweepException
   * @param endReason Allows default to be overridden (STANDARD, COMPLETESTEP, COMPLETEMODULE, COMPLETERECIPE)
   */
  public void saveAndComplete(PhaseTerminationReason endReason)
      throws DatasweepException;

  /**
   * Saves the runtime phase without completing it, unlike the saveAndComplete variants, which also
   * set the finish.
   */
  void saveRuntimePhaseOnly()
      throws DatasweepException;

  /**
   * Creates parameters for this entity and fills with default values
   */
  public void createParameters();

  /**
   * Key of the parent RtOperation, for callers that need only the key; getParent returns the
   * entity.
   */
  long getParentRtOperationKey();

  /**
   * Key of the phase this runtime phase was instantiated from; getPhase returns the entity.
   */
  long getPhaseReferenceKey();

  /**
   * Runtime context of this phase.
   */
  RtPhaseContext getRtPhaseContext();

  /**
   * Whether this phase has been initialized.
   */
  boolean isInitialized();

  /**
   * Unit procedure two levels up, reached through the parent operation.
   */
  IMESRtUnitProcedure getRtUnitProcedure();

  /**
   * Activity set step, distinct from the RuntimeActivitySetStep accessors above.
   */
  ActivitySetStep getActivitySetStep();
  
  /**
   * Runtime procedure at the top of the hierarchy.
   */
  IMESRtProcedure getRtProcedure();
  
  /**
   * Reactivation flag; set and read as a pair with isReactivated.
   */
  void setReactivated(boolean reactivated);
  
  boolean isReactivated();
  
  /**
   * Termination reason. saveAndComplete(PhaseTerminationReason) lets the caller override the
   * default STANDARD, COMPLETESTEP, COMPLETEMODULE or COMPLETERECIPE choice.
   */
  PhaseTerminationReason getTerminateReason();
  
  void setTerminateReason(PhaseTerminationReason terminateReason);
  
  /** 
   * @return phase's parent class -> {@link IMESRtOperation} 
  */
  @Override
  public IMESRtOperation getParent();
  
  /**
   *   this method is just for compliance reasons, because we want rtPhase to co-relate with phase. Moreover the rtPhase is limited to use only phase object not more than that.
  */
  @Override
  public IMESPhase getPhase();

  /**
   * @return the start time of this phase
   */
  @Override
  Time getStarted();

  /**
   * @return hidden phase flag
   */
  @Override
  Boolean getHiddenWithException();

  /**
   * @param hidden new phase hidden flag
   */
  @Override
  void setHiddenWithException(Boolean hidden);

  /**
   * @return hide after completion flag
   */
  @Override
  Boolean getHideAfterCompletion();

  /**
   * @param hideAfterCompletion new phase hide after completion flag
   */
  @Override
  void setHideAfterCompletion(Boolean hideAfterCompletion);
}
