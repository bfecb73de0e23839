/*
 * Handles the save action of the recipe-structure status dialog by checking the chosen transition,
 * obtaining an e-signature and asking the editor model to change the structure's status.
 * performStatusTransition resolves the editor instance and header master recipe. When the target
 * state is effective, executeTransitionForOtherVersions checks and confirms the effect on other
 * effective versions. Afterwards the signature is requested, the model change runs, and a revision
 * event may be fired. actionPerformed turns each outcome into either an open dialog showing errors
 * or a closed dialog with a result code. The listener keeps a reference to its dialog until
 * destruct clears it.
 */
package com.talvaria.mes.apps.recipeeditor.impl.view.popup;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESStatusTransitionNotAllowedException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESVersioningException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.MESVersioningViolationsException;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipeVersioningStatusChangeHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChangeRecipeStructureStatusDialogActionListener implements IChangeStatusDialogSaveActionListener {

	private static final Log LOGGER = LogFactory.getLog(ChangeRecipeStructureStatusDialogActionListener.class);
	/** Identifier for message "StatusChangeFailed_ErrorMsg" */
	private static final String MSG_ID_STATUS_CHANGE_FAILED_ERROR_MSG = "StatusChangeFailed_ErrorMsg";
	/** Identifier for message "StatusChangePerformed_IssueAfterTransition_ErrorMsg" */
	private static final String MSG_ID_STATUS_CHANGE_ISSUE_AFTER_TRANSITION_ERROR_MSG = "StatusChangePerformed_IssueAfterTransition_ErrorMsg";
	private ChangeRecipeStructureStatusDialog dialog;
	private static ISFCEditorDialogs dialogs = SingletonProviderRecipeDesigner.getDialogSupport();

	ChangeRecipeStructureStatusDialogActionListener(ChangeRecipeStructureStatusDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// getSelectedTransition is cast, so the dialog's selection is expected to be a Transition
		// at save time.
		Transition selectedTransition = (Transition) dialog.getSelectedTransition();
		try {
			// Old results are cleared and the current version re-highlighted before each attempt,
			// so errors from a previous save do not stay next to the new outcome.
			dialog.clearResults();
			dialog.highlightCurrentVersionObject();
			// A false result means the user stopped the change (refused the signature, declined
			// confirmation or hit a confidential version); returning here skips dispose, so the
			// dialog stays open.
			if (!performStatusTransition(selectedTransition,
					getAccessPrivilegeForTransition(selectedTransition, dialog.getStatefulObject()))) {
				return;
			}
		} catch (MESStatusTransitionNotAllowedException e1) {
			// issue error message
			LOGGER.debug("transition currently not allowed for S88 structure", e1);
			String message = SFCEditorMessages.getCheckMessage(
					"statusTransitionNotAllowedDueToCheckingIssues_ErrorMsg", new Object[] {});
			// Checking issues are reported through a localized message only; the dialog stays open
			// so another transition can be chosen.
			dialogs.errorDialogWithLocalizedMessage(dialog.getParentComponent(), message);
			return;
		} catch (MESVersioningViolationsException e1) {
			// Both violation lists and the hierarchy root go to the dialog so they can be shown in
			// its result area instead of closing it.
			List constraintVersioningViolations = e1.getConstraintVersioningViolations();
			List versioningViolations = e1.getVersioningViolations();
			VersionHierarchyRoot versionHierarchyRoot = e1.getVersionHierarchyRoot();
			dialog.displayVersioningErrors(versioningViolations, constraintVersioningViolations, versionHierarchyRoot);
			return; // don't close dialog
		} catch (MESVersioningException e1) {
			dialog.displayVersioningErrors(e1);
			return; // don't close dialog
		} catch (MESException e1) {
			// transition completed, but an issue occurred afterwards: error dialog + close dialog
			dialogs.exceptionDialog(dialog.getParentComponent(), ISFCEditorDialogs.EditorMsgPackType.VERSIONING, MSG_ID_STATUS_CHANGE_ISSUE_AFTER_TRANSITION_ERROR_MSG, e1);
			LOGGER.error("Status transition ("
					+ selectedTransition.getName()
					+ ") succeeded for "
					+ dialog.getMeaningFullStringOfEntityForLog()
					+ ", however an unexpected situation occurred afterwards.", e1);
			// OK_OPTION is reported because the status change itself is taken as done, even though
			// an error was shown.
			dialog.setDialogResult(JOptionPane.OK_OPTION);
		} catch (DatasweepException | RuntimeException e1) {
			String errorMsg = MESRuntimeException.buildMessage("Changing status of S88 structure failed", e1);
			LOGGER.error(errorMsg, e1);
			// refresh data model to get rid of inconsistencies caused by what went wrong
			IRecipePersistenceService recipePersistenceService = ServiceFactory.getService(IRecipePersistenceService.class);
			recipePersistenceService.refreshRecipeStructureModel(dialog.getFile().getRecipeStructureModel());
			dialogs.exceptionDialog(dialog.getParentComponent(), ISFCEditorDialogs.EditorMsgPackType.VERSIONING, MSG_ID_STATUS_CHANGE_FAILED_ERROR_MSG, e1);
			// CLOSED_OPTION tells the caller the change did not complete, unlike the OK_OPTION of
			// the success and MESException paths.
			dialog.setDialogResult(JOptionPane.CLOSED_OPTION);
		}
		// Reached on success, after a MESException and after a Datasweep or runtime failure; every
		// other path returns earlier and keeps the dialog open.
		dialog.dispose();
	}

	@Override
	public void destruct() {
		// The guard makes destruct idempotent; wasDestructed reports true once the dialog
		// reference is null.
		if (!wasDestructed()) {
			dialog = null;
		}
	}

	public boolean wasDestructed() {
		return dialog == null;
	}

	private AccessPrivilege getAccessPrivilegeForTransition(Transition theTransition, IStatefulObject statefulObject) {
		// The privilege comes from the transition instance on the versioning reserved
		// relationship, looked up through the semantic property "mes.value.TransitionSignature",
		// and later decides which signature is requested.
		return FSMHelper.getTransitionPrivilegeBySemanticPropertyName(FSMHelper.getTransitionInstance(statefulObject,
				VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME, theTransition), "mes.value.TransitionSignature");
	}

	/**
	 * Returns true only after the model change ran; the order is editor check, handling of other
	 * effective versions, signature request, status change, then the optional revision event.
	 */
	private boolean performStatusTransition(Transition theTransition, AccessPrivilege accessPrivilege) throws DatasweepException, MESException {
		RDEditorInstance editorInstance = RDEditorInstance.getRDEditorInstance(dialog);
		if (editorInstance == null) {
			throw new MESRuntimeException("no editor instance found");
		}
		IMESMasterRecipe masterRecipe = (IMESMasterRecipe) EntityAccessor.getHeaderEntity(dialog.getFile()
				.getRecipeStructureModel()
				.getRootElement());
		Time dateValidFrom = dialog.getDateValidFrom();
		IMESMasterRecipe mRecipeForFileRevisionEvent = null;
		// Other versions are assessed only when the transition leads to an effective state;
		// otherwise no revision event is prepared.
		if (VersioningUtility.isTransitionTargetIsEffective(masterRecipe.getMasterRecipe(), theTransition)) {
			Pair<Boolean, IMESMasterRecipe> resultAndChangedMRecipe = executeTransitionForOtherVersions(theTransition, masterRecipe, dateValidFrom);
			if (!resultAndChangedMRecipe.getFirst()) {
				return false;
			}
			mRecipeForFileRevisionEvent = resultAndChangedMRecipe.getSecond();
		}
		// ask for confirmation and e-signature
		IESignatureExecutor executor = dialogs.requestSignature(accessPrivilege, editorInstance.getFrame());
		// A null executor means no signature was given, so the model is left untouched.
		if (executor == null) {
			// signature not given: nothing to do
			return false;
		}
		// file revision changed event handling (and preparation)
		String oldRevision = (mRecipeForFileRevisionEvent == null) ? null : mRecipeForFileRevisionEvent.getRevision();
		// show busy cursor while we process the recipe/workflow
		try (AutoWaitCursor busyCursor = new AutoWaitCursor(dialog)) {
			editorInstance.getModel().changeStatusOfVersionControlledStructure(dialog.getFile(), theTransition, dateValidFrom, dialog.getDateValidTo(), executor);
		}

		// The result is set before the revision event, so a DatasweepException from that event
		// still leaves OK_OPTION, which the catch in actionPerformed does not override.
		dialog.setDialogResult(JOptionPane.OK_OPTION);
		if (mRecipeForFileRevisionEvent != null) {
			fileRevisionChangedEvent(mRecipeForFileRevisionEvent, oldRevision);
		}
		return true;
	}

	private void fileRevisionChangedEvent(IMESMasterRecipe masterRecipe, final String oldRevision) throws DatasweepException {
		MasterRecipe mRecipe = masterRecipe.getMasterRecipe();
		// The recipe is refreshed first so getRevision returns the value after the transition
		// rather than a cached one.
		MESObjectManagerSupport.refreshOnly(mRecipe);
		// let the listeners know about revision change
		final String newRevision = masterRecipe.getRevision();
		// firePropertyChange is invoked by reflection with the property name "revision" and the
		// old and new values, so listeners on the MasterRecipe see the change.
		ReflectionUtility.callMethod(mRecipe, "firePropertyChange", new Class[] { String.class, Object.class, Object.class },
				new Object[] { "revision", oldRevision, newRevision });
	}

	/**
	 * The Pair means: (false, null) stop; (true, null) go on with no other version affected;
	 * (true, validVersion) go on and announce that version's revision change afterwards.
	 */
	private Pair<Boolean, IMESMasterRecipe> executeTransitionForOtherVersions(Transition theTransition,
			IMESMasterRecipe masterRecipeOrWorkflow, Time dateValidFrom) {
		IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
		// find out if we need to change status of existing effective version
		List<IMESMasterRecipe> assessedVersions;
		assessedVersions = s88RecipeService.getMasterWorkflowsOrRecipesInEffectiveState(masterRecipeOrWorkflow);
		// The recipe being changed is removed from the list, so only other effective versions are
		// checked for visibility and automatic change.
		assessedVersions.remove(masterRecipeOrWorkflow);
		// check if any old version is not accessible anymore
		IConfidentialObjectAccessPrivilegeService confidentialService = ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
		for (IMESMasterRecipe assessedVersion : assessedVersions) {
			// One version the current user cannot see is enough to abort the whole change with an
			// error naming the edited recipe.
			if (!confidentialService.isMasterRecipeVisibleForCurrentUser(assessedVersion.getMasterRecipe())) {
				String message = SFCEditorMessages.getMessage(ISFCEditorDialogs.EditorMsgPackType.VERSIONING,
						"StatusOfConfidentialRecipeAffected_ErrorMessage",
						new Object[] {masterRecipeOrWorkflow.getName()});
				dialogs.errorDialogWithLocalizedMessage(dialog, message);
				return new Pair<>(false, null);
			}
		}
		// check if we need to change state of any version that is in effective state
		if (RecipeVersioningStatusChangeHelper.checkForAutomaticStatusChangeOfOldVersion(masterRecipeOrWorkflow,
				assessedVersions, theTransition, dateValidFrom)) {
			IMESMasterRecipe validMasterRecipeOrWorkflow = s88RecipeService
					.getValidMasterWorkflowOrRecipe(masterRecipeOrWorkflow);
			// A declined confirmation stops the transition before any signature is requested.
			if (!confirmAutomaticChangeOfExistingValidVersion(masterRecipeOrWorkflow, theTransition, validMasterRecipeOrWorkflow)) {
				// don't continue
				return new Pair<>(false, null);
			}
			return new Pair<>(true, validMasterRecipeOrWorkflow);
		}
		return new Pair<>(true, null);
	}

	private boolean confirmAutomaticChangeOfExistingValidVersion(IMESMasterRecipe masterRecipeOrWorkflow,
			Transition theTransition, IMESMasterRecipe validMasterRecipeOrWorkflow) {
		TransitionInstance transInstance = FSMHelper.getTransitionInstance(masterRecipeOrWorkflow.getState(), theTransition);
		boolean addEffectivityRemark = true;
		// The message variant follows the transition's next state: a valid next state selects the
		// status-change message that also names the Archived state; otherwise the
		// effectivity-period message with only the file name is used.
		if (VersioningUtility.isStateValid(transInstance.getNextState())) {
			addEffectivityRemark = false;
		}
		String msgKey = null;
		String[] messageArgs = null;
		// The file label is built from the valid version's name and revision and is the first
		// argument in both message variants.
		String validVersionFilename = SFCEditorMessages.getMessage("FileName_Label", new Object[] {validMasterRecipeOrWorkflow.getName(), validMasterRecipeOrWorkflow.getRevision()});
		if (addEffectivityRemark) {
			msgKey = "ConfirmAutomaticEffectivityPeriodChangeOfValidVersion_Msg";
			messageArgs = new String[] {validVersionFilename};
		} else {
			msgKey = "ConfirmAutomaticStatusChangeOfValidVersion_Msg";
			IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
			// localized name of the "Archived" state of the initial versioning state model
			String displayName = FSMHelper.getStateByName(s88RecipeService.getInitialVersioningFlexibleStateModel(
					validMasterRecipeOrWorkflow.getProcessingType()).getName(), "Archived").getLocalizedName();
			messageArgs = new String[] {validVersionFilename, displayName};
		}
		// The user's answer is returned directly; false makes executeTransitionForOtherVersions
		// return (false, null).
		return dialogs.confirmDialog(dialog, ISFCEditorDialogs.EditorMsgPackType.VERSIONING,
				msgKey, messageArgs);
	}
}
