/*
 * Runs an equipment-group separation phase: it builds the model and views, and at the completion
 * check it either accepts a signed skip exception or asks the S88 equipment execution service to
 * separate the group. A successful separation stores the returned equipment as grid rows in the
 * model, and performPhaseCompletion then writes the inputs, flags and rows into the runtime phase
 * data. A separation-skipped property change raises a parameterized exception, and signing it
 * triggers auto-completion. Any failure shows an error dialog and returns false, so the phase
 * stays open.
 */
package com.talvaria.mes.phase.eqseparate;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.beans.PropertyChangeEvent;
import java.util.List;

public class RtPhaseExecutorEqSeparate0100
        extends AbstractPhaseExecutor0200<RtPhaseModelEqSeparate0100, RtPhaseViewEqSeparate0100, RtPhaseExceptionViewEqSeparate0100, RtPhaseActionViewEqSeparate0100> {
    
    /**
     * Property name checked in propertyChange; when it arrives, a skip-separation exception is
     * prepared for the user to sign.
     */
    public static final String SEPARATION_SKIPPED_EVENT = "separationSkipped";
    
    /**
     * Message pack for every localized text in this phase, including the model's validation
     * messages.
     */
    public static final String MSGPACK = "PhaseEqmEqSeparate0100";
    
    /**
     * Each constant's toString value is used as an exception ID, and the model's isException and
     * isExceptionSigned loop over values(), so a new constant is picked up there automatically.
     */
    enum UserTriggeredExceptions {
        SKIP_SEPARATION_EXCEPTION_CHECK_KEY
    }
    
    public RtPhaseExecutorEqSeparate0100(IPhaseCompleter phaseCompleter, IMESRtPhase phase) {
        super(phaseCompleter, phase);
    }
    
    public RtPhaseExecutorEqSeparate0100(IMESPhase phase, ActivitySetStep activitySetStep) {
        super(phase, activitySetStep);
    }

    protected final MESRtPhaseDataEqSeparate0100 addRtPhaseData() {
        // The cast requires the runtime phase to create data of this phase's own type.
        return (MESRtPhaseDataEqSeparate0100) super.getRtPhase().addRtPhaseData();
    }
    
    @Override
    protected RtPhaseActionViewEqSeparate0100 createActionView(RtPhaseModelEqSeparate0100 model) {
        return new RtPhaseActionViewEqSeparate0100(super.getModel());
    }

    @Override
    protected RtPhaseExceptionViewEqSeparate0100 createExceptionView(RtPhaseModelEqSeparate0100 model) {
        return new RtPhaseExceptionViewEqSeparate0100(super.getModel());
    }

    @Override
    protected RtPhaseModelEqSeparate0100 createModel() {
        return new RtPhaseModelEqSeparate0100(this);
    }

    @Override
    protected RtPhaseViewEqSeparate0100 createView(RtPhaseModelEqSeparate0100 model) {
        return new RtPhaseViewEqSeparate0100(model);
    }

    @Override
    protected void exceptionTransactionCallback(String reason, IMESExceptionRecord exceptionRecord, IESignatureExecutor executor) {
    }

    @Override
    public void exceptionSigned(String exceptionId) {
        
        try (AutoWaitCursor cursor = new AutoWaitCursor(getView());) {
            // Only IDs from UserTriggeredExceptions react here; the wait cursor is released by
            // try-with-resources on every path.
            if(super.getModel().isException(exceptionId)) {
                // Rebuilds the model's child rows from a null list before auto-completion writes
                // the phase data.
                super.getModel().setChildEntities(null);
                triggerAutoCompleteAfterReturnFromExceptionView();
            }
        }
    }

    @Override
    protected void performPhaseCompletion() {
        super.getModel().setPhaseData();
    }

    @Override
    protected boolean performPhaseCompletionCheck() {
        // Short-circuits: once a skip exception is signed, separateGroup is never called and no
        // separation happens.
        return (super.getModel().isExceptionSigned() || separateGroup());
    }
    
    /**
     * Returns true only when validation passes and the service returns without a
     * DatasweepException or MESReleaseGroupException.
     */
    protected boolean separateGroup() {
        try (AutoWaitCursor cursor = new AutoWaitCursor(getView());) {

            IMESS88Equipment rootEntity = super.getModel().getPhaseInputRootEntity();
            IMESS88Equipment childEntity = super.getModel().getPhaseInputChildEntity();
            
            // refresh in case something changed
            if (rootEntity != null) {
                // Refreshing first lets validation and the service see the current assignments.
                rootEntity.refreshAssignments();
            }

            if (childEntity != null) {
                childEntity.refreshAssignments();
                // Ancestor references are refreshed because validateConfiguration compares the
                // child's getRootEntity() with the root.
                childEntity.refreshAncestorReferences();
            }
            
            String configError = super.getModel().validateConfiguration();
            // An empty string means valid; any message stops the run before the service is called.
            if (!configError.isEmpty()) {
                PhaseViewHelper0200.showErrorDialog(super.getModel().getRtPhase(), configError);
                return false;
            }

            try {
                IS88EquipmentExecutionService equipmentExecutionService = ServiceFactory
                        .getService(IS88EquipmentExecutionService.class);
                // The keep-subgroup and keep-binding flags come straight from the process
                // parameters.
                List<IMESS88Equipment> childList = equipmentExecutionService.separateGroup(rootEntity, childEntity, super.getRtPhase(),
                        super.getModel().getParamKeepSubgroup(), super.getModel().getParamKeepBinding());
                
                // These rows are what setPhaseData later serializes into the phase data.
                super.getModel().setChildEntities(childList);

            } catch (DatasweepException e) {
                // rootEntity cannot be null here, since validation already rejected a missing
                // root; the child is named when present.
                String failedEntity = (childEntity != null ? childEntity.getIdentifier() : rootEntity.getIdentifier());
                String failMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK, "SeparationFailed_ErrorMsg", failedEntity);
                ErrorDialogWithDetails dialog = new ErrorDialogWithDetails();
                dialog.showDialog(failMsg, e.getLocalizedMessage());
                return false;
            } catch (MESReleaseGroupException e) {
                String failedEntity = (childEntity != null ? childEntity.getIdentifier() : rootEntity.getIdentifier());
                String failMsg = I18nMessageUtility.getLocalizedMessage(MSGPACK, "ReleaseFailed_ErrorMsg", failedEntity);
                StringBuilder sb = new StringBuilder();
                // One localized detail line is added for each (equipment, message) pair, joined
                // with no separator.
                for (Pair<IMESS88Equipment, String> err :e.getAllErrors()) {
                    String msg = I18nMessageUtility.getLocalizedMessage(MSGPACK, "DetailsErrorMsg_Label", err.getFirst().getIdentifier(), err.getSecond());
                    sb.append(msg);
                }
                ErrorDialogWithDetails dialog = new ErrorDialogWithDetails();
                dialog.showDialog(failMsg, sb.toString());

                // With refresh false no assignments are reloaded; the view grid is only redrawn
                // from the model.
                this.refreshViewForDescendants(rootEntity, childEntity, false);
                return false;
            }

            return true;
        }
    }

    private void refreshViewForDescendants(IMESS88Equipment rootEntity, IMESS88Equipment childEntity, boolean refresh) {
        
        // Nothing is redrawn unless the given root is still a root entity.
        if(rootEntity.isRootEntity()) {
            if (refresh) {
                rootEntity.refreshAssignments();
                if(childEntity != null) {
                    childEntity.refreshAssignments();
                }
            }
            // The result is discarded; without runtime phase data this call fills the model's
            // cached child list, which the grid update then reads.
            super.getModel().getChildEntities();
            super.getView().updateChildGridValues();
        }

    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
       final String propertyName = evt.getPropertyName();
       if (propertyName.equals(SEPARATION_SKIPPED_EVENT)) {
           IMESS88Equipment rootEntity = super.getModel().getPhaseInputRootEntity();
           IMESS88Equipment childEntity = super.getModel().getPhaseInputChildEntity();
           
           // Stands in for a root or child that was not configured, so the message always has both
           // arguments.
           final String NA = I18nMessageUtility.getLocalizedMessage(MSGPACK,  "NotApplicable_Label");
           final String message = I18nMessageUtility.getLocalizedMessage(MSGPACK, "skipSeparation_ExceptionMsg", 
                   rootEntity == null ? NA : rootEntity.getIdentifier(), 
                   childEntity == null ? NA : childEntity.getIdentifier());
           // The key passed here is the same string that exceptionSigned later matches through
           // isException.
           RtPhaseExceptionViewEqSeparate0100.fillParameterizedException(
                   "Skip separation",
                    UserTriggeredExceptions.SKIP_SEPARATION_EXCEPTION_CHECK_KEY.toString(), this, message);             
       }
       // Every event, including the skip event, is passed on to the base class.
       super.propertyChange(evt);
    }

}
