package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.INavigator;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import javax.jms.JMSException;

/**
 * Extends ICockpit with navigator handling, exception views, operation start, abort and detach,
 * and listener registration.
 */
public interface ICockpitController extends ICockpit {

  /**
   * Match each registration with removeICockpitExternalEventListener once the listener is no
   * longer used.
   */
  void addICockpitExternalEventListener(ICockpitExternalEventListener listener);

  void removeICockpitExternalEventListener(ICockpitExternalEventListener listener);

  /**
   * Displays the specified panel as an embedded form within the current context. The embedded form
   * will be displayed within the tabbed pane.
   * 
   * @param panel The panel to be displayed as an embedded form.
   */
  void displayCockpitEmbeddedForm(ICockpitActionJPanel panel);

  /**
   * Exception view variant that takes a root cause id, an exception class and a risk class instead
   * of a requestor.
   */
  void displayExceptionView(IMESRtPhase rtPhase, String rootCauseId, String exceptionClass, final IMESExceptionRecord.RiskClass riskClass);

  /**
   * Displays the EBR Deviation Tables in an Embedded Form
   * 
   * @param rtPhase 
   */
  void displayExceptionView(IMESRtPhase rtPhase, IExceptionRecordRequestor requestor);

  void displayExceptionView(IMESRtPhase rtPhase);

  /**
   * Displays the Materials Consumption Tables in an Embedded Form
   * 
   * @param rtPhase 
   */
  void displayPhaseActionView(IMESRtPhase rtPhase, int action);

  /**
   * Checks if a specific Exception view has already been checked out for the specified rtPhase.
   * If there is a cockpit exception view it will be closed and a new one will be opened.
   * 
   * @param rtPhase The RtPhase
   * @param owner 
   * @return whether an exception view has been checked out for this rtPhase
   */
  boolean checkAndAcquireExceptionViewForRtPhase(IMESRtPhase rtPhase, String owner);

  /**
   * Does nothing by default; use releaseExceptionViewForRtPhase(IMESRtPhase, String) instead.
   * 
   * @param rtPhase The rt phase for which the checkout should be released.
   */
  @Deprecated
  default void releaseExceptionViewForRtPhase(IMESRtPhase rtPhase) {
  }

  /**
   * Releases any current exception view checkout that might be associated with specified
   * rtPhase. This method will only take effect if checkAndAcquireExceptionViewForRtPhase was
   * called beforehand and if owner matches the one stored together with rtPhase
   * 
   * @param rtPhase The rt phase for which the checkout should be released.
   * @param owner The owner that checked out the exception view
   */
  void releaseExceptionViewForRtPhase(IMESRtPhase rtPhase, String owner);

  /**
   * Ask this before opening an exception view for the phase.
   */
  boolean isAllowedToRequestException(IMESRtPhase rtPhase);

  void displayBatchRecordView(IMESRtPhase rtPhase);

  void displayCockpitExceptionView(IMESRtUnitProcedure rtUnitProcedure);

  void displayCockpitExceptionView(IMESRtOperation rtOperation);

  boolean closeCockpitExceptionView();

  /**
   * Creates the navigator with an activity set context. activateNavigatorController takes only the
   * operation.
   */
  INavigator createNavigatorController(IMESRtOperation rtOperation, RuntimeActivitySet runtimeActivitySetContext);

  INavigator activateNavigatorController(IMESRtOperation rtOperation);

  boolean isNavigatorActive(IMESRtOperation rtOperation);

  INavigator getNavigator(IMESRtOperation rtOperation);

  /**
   * Terminate all phases related to the rtop.
   * This will only have an effect if neither an exception nor the action view for the related
   * phase is opened.
   * 
   * @param rtOperation 
   */
  void startTerminatingOperation(IMESRtOperation rtOperation);

  int getNumberRunningOperations(IMESRtUnitProcedure rtUnitProcedure);

  /**
   * @Deprecated in favor of {@link ICockpitController#abortRtOperation(IMESRtOperation, IRtOperationCockpitItem)}
   */
  @Deprecated
  void cancelWorkflowOrder(final IMESRtOperation rtOperation);

  /**
   * Replaces the deprecated cancelWorkflowOrder. The second argument identifies the cockpit item
   * performing the abort.
   */
  void abortRtOperation(final IMESRtOperation rtOperation, final IRtOperationCockpitItem abortingWorkflowItem);

  /**
   * Detaching takes a reason string, whereas unattachRtOperation takes none.
   */
  void detachFromRtOperation(IMESRtOperation rtOperation, String reason);

  void unattachRtOperation(IMESRtOperation rtOperation);

  /**
   * Adds the given listener to the listener's list that is notified when new
   * groups are added
   * 
   * @param listener the new listener
   */
  void addListener(ICockpitControllerListener listener);

  /**
   * Removes the given listener from the listener's list that is notified when
   * new groups are added
   * 
   * @param listener the given listener
   */
  void removeListener(ICockpitControllerListener listener);

  /**
   * Called when an operation becomes startable. Returns the cockpit item that represents it.
   */
  IRtOperationCockpitItem onStartableOperationAvailable(final IMESRtOperation rtOperation);

  void onTerminated(final IMESRtOperation rtOperation);

  ICockpitModel getModel();

  /**
   * Can fail with JMSException, which callers must handle.
   */
  void initResumableCockpitItemsOfStation() throws JMSException;

  void handleError(String summaryMessage, Throwable throwable);

  void rememberPendingDeinitOperation(IMESRtOperation rtOperation);

  void removeAllBarcodeListener();

  void enableToggleButton(boolean enableToggleButton);

  List<IMESRtUnitProcedure> getOrderRelatedRtUnitProcedures();

  List<IMESRtUnitProcedure> getWorkflowRelatedRtUnitProcedures();

  /**
   * The boolean result reports whether the unit procedure was started.
   */
  boolean startRtUnitProcedure(final IMESRtUnitProcedure theRtUnitProcedure);

  boolean isCockpitExceptionViewDisplayedFor(final IMESRtOperation rtOperation);

  void appendWorkflow(final IMESRtUnitProcedure rtUnitProcedure);

  /**
   * Filters only the startable batches grid. The workflows grid has its own filter method.
   */
  void applyFilterOnStartableBatchesGrid(final String stringFilter);
  
  void applyFilterOnStartableWorkflowsGrid(final String stringFilter);

  void startOrderstep(final Long orderStepKey);

  void setExceptionRecords(List<ExceptionRecordData> exceptionRecords);
}
