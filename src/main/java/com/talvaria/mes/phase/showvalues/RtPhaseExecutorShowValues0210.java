package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseErrorCollector0100;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Executor of the show values phase.
 * 
 * 
 */
public class RtPhaseExecutorShowValues0210
        extends AbstractPhaseExecutor0200<RtPhaseModelShowValues0210, RtPhaseViewShowValues0210, RtPhaseExceptionViewShowValues0210, RtPhaseActionViewShowValues0210>
        implements ActionListener {
  // === Process Status Attributes
  // ======================================================================================================================

  /** Message pack of the phase's messages **/
  public static final String MSGPACK = "PhaseShowValues0210";

  /** collector for errors when preparing and displaying messages */
  private PhaseErrorCollector0100 errorCollector = new PhaseErrorCollector0100(getRtPhase(), MSGPACK);

  // ======================================================================================================================
  // === The constructor
  // ======================================================================================================================

  /**
   * Constructor used by the factory object from the designer.
   * 
   * @param inPhaseCompleter
   *          The phase completer interface to use.
   * @param inRtPhase
   *          The real time phase object to show / edit by the current executor.
   */
  public RtPhaseExecutorShowValues0210(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
    super(inPhaseCompleter, inRtPhase);
  }

  /**
   * Constructor used by the factory object from the recipe designer.
   * 
   * @param inPhase
   *          The phase object to show / edit by the current executor.
   * @param inStep
   *          The step the phase object belongs to.
   */
  public RtPhaseExecutorShowValues0210(final IMESPhase inPhase, final ActivitySetStep inStep) {
    super(inPhase, inStep);
  }

  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createModel()
   */
  @Override
  protected RtPhaseModelShowValues0210 createModel() {
    return new RtPhaseModelShowValues0210(this);
  }

  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0100)
   */
  @Override
  protected RtPhaseViewShowValues0210 createView(RtPhaseModelShowValues0210 theModel) {
    return new RtPhaseViewShowValues0210(theModel);
  }
  
  
  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createExceptionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0100)
   */
  @Override
	protected RtPhaseExceptionViewShowValues0210 createExceptionView(RtPhaseModelShowValues0210 theModel) {
		return new RtPhaseExceptionViewShowValues0210(theModel);
	}

  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#createActionView(com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0100)
   */
  @Override
  protected RtPhaseActionViewShowValues0210 createActionView(RtPhaseModelShowValues0210 theModel) {
    return new RtPhaseActionViewShowValues0210(theModel);
  }

  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletion()
   */
	protected void performPhaseCompletion() {
		getModel().setPhaseData();
		getModel().setPhaseOutput();
	}

  
  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#performPhaseCompletionCheck()
   */
  protected boolean performPhaseCompletionCheck() {
    boolean result = true;
    
    // The model is reloaded first so the grids are compared against current phase data.
    getModel().initDataFromPhaseDataReference();
    List<?> grids = getView().getValuesGrids();
    
    // With no grids there is nothing to compare, so completion is allowed without showing any
    // errors.
    if (grids.isEmpty()) {
      return result;
    }
    
    // A null data reference means the model is not initialized. The model is reloaded without
    // repainting, because the row comparison below decides whether the display needs updating.
    if(getModel().getProcessParameterDataProviderDefinition().getDataReference() == null){
      //model has not been initialized correctly, refresh is needed in any case
      refreshPhaseData(false);
    }
    
    List<?> referencedPhaseData = getModel().getReferencedPhaseData();
    // A null data list is counted as zero rows.
    int phaseDataCount = referencedPhaseData != null ? referencedPhaseData.size() : 0;
    // Only the first grid's row count is compared. On a mismatch an error is queued and both the
    // model and view are refreshed.
    if (((MESStandardGrid) grids.get(0)).getObjects().size() != phaseDataCount) {
      errorCollector.addError("RefreshNecessary_ErrorMsg", new Object[0]);
      refreshPhaseData(true);
    } else if (phaseDataCount > 0) {
      //compare the contents of the model and the grid, if there
      //have changes -> refresh phase data in order to apply them into the grid view
      for (int i = 0; i < grids.size(); i++) {
        List<?> localizedModel = getView().getLocalizedValuesGridData(i);
        List<?> gridObjects = ((MESStandardGrid) grids.get(i)).getObjects();
        for (int j = 0; j < gridObjects.size(); j++) {
          if (!((RtPhaseValuesTableRowModelShowValues0210) gridObjects.get(j))
                  .compareByContent((RtPhaseValuesTableRowModelShowValues0210) localizedModel.get(j))) {
            errorCollector.addError("RefreshNecessary_ErrorMsg", new Object[0]);
            refreshPhaseData(true);
            break;
          }
        }
      }
    }
    // Completion passes only when showErrors returns false, so any queued refresh error blocks
    // completion.
    result = !errorCollector.showErrors(null, PhaseDialog.DialogType.INFO);
    return result;
  }
  
  /**
   * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200#start()
   */
  protected void start() {
    // don't do anything
  }
  
  /**
   * 
   * Refreshs the phase data 
   * 
   * @param updateDisplay
   *          whether the display of the result table should be updated.
   */
  public void refreshPhaseData(boolean updateDisplay) {
    // The model is always reloaded, while the view is repainted only on request.
    getModel().initDataFromPhaseDataReference();
    if (updateDisplay) {
      getView().refreshView();
    }
  }

  /**
   * Callback that is called after an exception has been recorded.
   * 
   * @param exceptionCallbackCaller
   *          The key identifying the exception callback that called this method.
   * @param exceptionRecord
   *          The exception record representing the recorded exception.
   * @param esignatureExecutor
   *          The e-signature executor to perform additional e-signature steps on exception(category) level.
   */
  protected void exceptionTransactionCallback(String exceptionCallbackCaller, IMESExceptionRecord exceptionRecord,
          IESignatureExecutor esignatureExecutor) {
    // don't do anything
  }

  /**
   * Registered action events are ignored.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    // don't do anything
  }
}
