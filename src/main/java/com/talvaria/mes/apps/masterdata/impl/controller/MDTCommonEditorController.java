/*
 * Supplies the save, save-as, duplicate, duplicate-with-assigned-objects and print-barcode actions
 * of a master data editor. getActions wraps them in one AllActions bundle, whose update
 * re-evaluates each action against the editor's focused object. Saving checks new identifiers,
 * then runs holder validation with a confirmation dialog, saves (with an electronic signature when
 * the holder requires one) and locks a newly created object. Copy actions ask for a unique
 * identifier, build the duplicate through the object type's data handler and add it to the editor
 * model. Validation, saving and copying each run between beginBulkChange and endBulkChange on the
 * master controller singleton, with the end call placed in a finally block.
 */
package com.talvaria.mes.apps.masterdata.impl.controller;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.dialog.IMDTDisplayableDialog;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.data.TileableModelLookupUtility;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.action.IMDTObjectModifyingAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTAbstractEditorAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTEditorFileAction;
import com.talvaria.mes.apps.masterdata.impl.frame.action.MDTPrintBarcodeAction;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.MDTEditorUtility;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESTableUtils;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorActionBundle;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.commons.lang3.StringUtils;

public class MDTCommonEditorController extends MDTAbstractEditorController {

	public MDTCommonEditorController(MDTEditorInstance theEditor) {

		super(theEditor);
	}

	@Override
	public List<IMESEditorActionBundle> getActions() {

		// The list always holds exactly one bundle, which carries every action of this controller.
		List<IMESEditorActionBundle> lstActionBundles = new ArrayList<IMESEditorActionBundle>();
		lstActionBundles.add(new AllActions(editor));
		return lstActionBundles;
	}

	/**
	 * Validate and, if confirmed by user, save the master data holder.
	 */
	protected IMasterDataHolder validateAndSave(IMasterDataHolder masterDataHolderToSave) {

		// Returns null both when validation is not accepted and when save throws; in the second
		// case dialogSupport has already reported the exception, so callers only test for null.
		if (!doValidate(masterDataHolderToSave, "CannotSaveObject_ErrorMsg", "ConfirmSaveObject_InfoMsg")) {
			return null;
		}
		try {
			masterDataHolderToSave.save();
			return masterDataHolderToSave;
		} catch (DatasweepException e) {
			dialogSupport.handleDatasweepException(editor, masterDataHolderToSave, e);
			return null;
		}
	}

	private boolean doValidate(IMasterDataHolder masterDataHolder, String errorMsg1, String infoMsg1) {

		// The bulk-change pair brackets validation, and the finally block guarantees endBulkChange
		// runs even if validate throws.
		MDTEditorMasterController.getInstance().beginBulkChange();
		List messages;
		try {
			messages = masterDataHolder.validate();
		} finally {
			MDTEditorMasterController.getInstance().endBulkChange();
		}
		// An empty message list lets the caller proceed without showing any dialog.
		if (messages.isEmpty()) {
			return true;
		} else {
			// Only the highest-level messages reach the dialog, and both texts receive the
			// holder's identifier and localized type term as their two arguments; the dialog's
			// boolean result becomes the validation result.
			List onlyHighestLevelMessages = ValidationMessageUtils.getOnlyHighestLevelMessages(messages);
			String errorMsg = MDTEditorMessages.getMessage(errorMsg1, new Object[] {masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm()});
			String infoMsg = MDTEditorMessages.getMessage(infoMsg1, new Object[] {masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm()});
			return dialogSupport.validationDialog(editor.getFrame(), errorMsg, infoMsg, onlyHighestLevelMessages);
		}
	}

	/**
	 * Called after a new object has been saved and locked, or after a copy that is no longer new;
	 * a read-only object then has its editor components made read-only.
	 */
	protected void objectCreated(IMasterDataHolder object) {

		if (object.isReadOnly()) {
			setEditorComponentReadOnly(object);
		}
	}

	/**
	 * Export is not offered by this controller; any call throws UnsupportedOperationException.
	 */
	@Override
    public boolean exportObject(Object object, File actionFile, File logFile){

	    throw new UnsupportedOperationException("Method 'exportObject' not yet supported by this controller");
    }
	
	/**
	 * Import dialogs are not offered either; any call throws UnsupportedOperationException.
	 */
	@Override
    public IMDTDisplayableDialog createImportDialog(JFrame frame){

	    throw new UnsupportedOperationException("Method 'createImportDialog' not yet supported by this controller");
    }
	
	private class SaveAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {

		private static final long serialVersionUID = 1L;

		public SaveAction(MDTEditorInstance theEditor) {
			super("save", theEditor);
		}

		@Override
		public boolean isSensitive() {
			// Enabled only in edit or restricted mode and only while a focused object exists and
			// has unsaved changes.
			if (!super.isSensitiveInEditOrRestricedMode()) {
				return false;
			} else {
				IMasterDataHolder masterDataHolder = MDTCommonEditorController.this.editor.getFocusedObject();
				return masterDataHolder != null && masterDataHolder.hasUnsavedChanges();
			}
		}

		@Override
		public MDTActionResult performAction(IMasterDataHolder masterDataHolder) {

			// Any table cell edit still in progress is ended before the unsaved-changes check
			// runs.
			MESTableUtils.stopCellEditingInFocusedTable();	
			if (!masterDataHolder.hasUnsavedChanges()) {
				return MDTActionResult.Handled;
			}

			try {
				// The new flag is read before validate and save so that the lock branch reflects
				// the object's state before saving.
				boolean isNew = masterDataHolder.isNew();

				validate(masterDataHolder);
				save(masterDataHolder);
				
				if (isNew) {
					// A newly created object must be locked before objectCreated runs; a failed
					// lock raises a runtime exception instead of an action failure.
					if (!lock(masterDataHolder)) {
						throw new MESRuntimeException("new object could not be locked");
					}
					objectCreated(masterDataHolder);
				}
			} catch (MESActionFailedException e) {
				showActionFailedException(e);
				return MDTActionResult.CanceledBySystem;
			}
			return MDTActionResult.Handled;
		}

		private void validate(IMasterDataHolder masterDataHolder) {

			// Duplicate and validity checks on the identifier apply only to new objects, and
			// uniqueness is checked first.
			if (masterDataHolder.isNew()) {
				IObjectDescriptor objectDescriptor = masterDataHolder.createObjectDescriptor();
				if (MDTEditorUtility.checkForDuplicateInDatabase(objectDescriptor, getEditor(), true)) {
					throw new MESActionFailedException("Entered identifier '" + objectDescriptor.getIdentifier() + "' is not unique.", true);
				}

				if (MDTEditorUtility.checkForInvalidIdentifier(objectDescriptor, getEditor(), true)) {
					throw new MESActionFailedException("Entered identifier '" + objectDescriptor.getIdentifier() + "' is invalid.", true);
				}
			}

			if (!doValidate(masterDataHolder, "CannotSaveObject_ErrorMsg", "ConfirmSaveObject_InfoMsg")) {
				// The holder is told the save did not complete before the failure is thrown.
				masterDataHolder.saveCompleted(false);
				throw new MESActionFailedException("Could not save the master data holder '" + masterDataHolder.getIdentifier() + "'.", true);
			}
		}

		private void save(IMasterDataHolder masterDataHolder) {

			try {
				MDTEditorMasterController.getInstance().beginBulkChange();
				try {
					// Both the signature path and the plain save run inside the same bulk change.
					if (masterDataHolder.needsSignatureForSave()) {
						saveWithSignature(masterDataHolder);
					} else {
						masterDataHolder.save();
					}
				} finally {
					MDTEditorMasterController.getInstance().endBulkChange();
				}
			} catch (DatasweepException e) {
				// The exception is shown first, then rethrown as an action failure so
				// performAction returns CanceledBySystem.
				dialogSupport.handleDatasweepException(getEditor(), masterDataHolder, e);
				throw new MESActionFailedException("Could not save master data holder '" + masterDataHolder.getIdentifier() + "'.", true);
			}
		}

		private void saveWithSignature(IMasterDataHolder masterDataHolderToSave) throws DatasweepException {

			String privilegeName = masterDataHolderToSave.getAccessPrivilegeForSaveInReadOnlyMode();

			if(StringUtils.isEmpty(privilegeName))
				return;

			// The privilege is looked up by the name the holder supplies; a name with no matching
			// privilege throws a runtime exception.
			AccessPrivilege accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByName(privilegeName);

			if (accessPrivilege == null) {
				throw new MESRuntimeException("Access privilege '" + privilegeName + "' not found");
			}

			// The signature request is shown with the editor frame as its parent.
			IESignatureExecutor signatureExecutor = dialogSupport.requestSignature(accessPrivilege, MDTCommonEditorController.this.editor.getFrame());
			if (signatureExecutor == null) {
				return;
			}

			masterDataHolderToSave.saveWithSignature(signatureExecutor, true);
		}

		private boolean lock(IMasterDataHolder masterDataHolder) {

			// Delegates to the master controller's lock, passing false for both flags.
			return MDTEditorMasterController.getInstance().lock(masterDataHolder, false, false);
		}
	}

	/**
	 * Copies the focused object and saves the copy at once; if validateAndSave returns null,
	 * createCopy throws "Could not copy", so a rejected save adds nothing to the model.
	 */
	private class SaveAsAction extends CreateCopyAction {

		private static final long serialVersionUID = 1L;

		public SaveAsAction(MDTEditorInstance theEditor) {

			super("saveAs", theEditor);
		}

		@Override
		protected IMasterDataHolder copyMasterDataHolder(IMasterDataHolder sourceMasterDataHolder, String identifier) {

			IMasterDataHolder copyMasterDataHolder = super.copyMasterDataHolder(sourceMasterDataHolder, identifier);
			return validateAndSave(copyMasterDataHolder);
		}
	}

	/**
	 * Uses the base copy unchanged, so the duplicate is added without saving, and objectCreated
	 * runs only if the data handler returns an object that is not new.
	 */
	private class DuplicateAction extends CreateCopyAction {

		private static final long serialVersionUID = 1L;

		public DuplicateAction(MDTEditorInstance theEditor) {

			super("duplicate", theEditor);
		}
	}

	private class DuplicateWithAssignedObjectsAction extends CreateCopyAction {

		private static final long serialVersionUID = 1L;

		public DuplicateWithAssignedObjectsAction(MDTEditorInstance theEditor) {

			super("duplicateWithAssignedObjects", theEditor);
		}

		/**
		 * Enabled only when the base check passes and the focused object exists, is not new and
		 * not deleted, and the master controller's search-area check accepts its proxy.
		 */
		@Override
		public boolean isSensitive() {

			if (!super.isSensitive()) {
				return false;
			}

			IMasterDataHolder focusedObject = getFocusedObject();
			boolean isEditable = focusedObject != null && !focusedObject.isNew() && !focusedObject.isDeleted();

			if (isEditable) {
				IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(focusedObject);
				return MDTEditorMasterController.getInstance().isSearchAreaActionSensitive("duplicateWithAssignedObjects", proxy);
			}

			return false;
		}

		@Override
		protected IMasterDataHolder copyMasterDataHolder(IMasterDataHolder sourceMasterDataHolder, String identifier) {

			return super.copyMasterDataHolderWithAssignedObjects(sourceMasterDataHolder, identifier);
		}

	}

	/**
	 * Base for every copy action: performAction drives createCopy, and subclasses change the
	 * result only by overriding copyMasterDataHolder.
	 */
	private abstract class CreateCopyAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {

		private static final long serialVersionUID = 1L;

		public CreateCopyAction(String actionName, MDTEditorInstance theEditor) {
			super(actionName, theEditor);
		}

		@Override
		public MDTActionResult performAction(IMasterDataHolder sourceMasterDataObject) {

			// The whole copy runs in one bulk change; the boolean from createCopy is ignored, so
			// Handled is returned even when no copy was made, and action failures are not caught
			// here.
			MDTEditorMasterController.getInstance().beginBulkChange();
			try {
				createCopy(sourceMasterDataObject);
			} finally {
				MDTEditorMasterController.getInstance().endBulkChange();
			}

			return MDTActionResult.Handled;
		}

		protected IMasterDataHolder copyMasterDataHolder(IMasterDataHolder sourceMasterDataHolder, String identifier) {

			IMasterDataHolder result = sourceMasterDataHolder.getObjectType().getDataHandler().createDuplicate(sourceMasterDataHolder, identifier);
			// Every copy is made editable, whatever the read-only state of its source.
			result.setReadOnly(false);
			return result;
		}

		protected IMasterDataHolder copyMasterDataHolderWithAssignedObjects(IMasterDataHolder sourceMasterDataHolder, String identifier) {

			IMasterDataHolder result = sourceMasterDataHolder.getObjectType().getDataHandler().createDuplicateWithAssignedObjects(sourceMasterDataHolder, identifier);
			result.setReadOnly(false);
			return result;
		}

		private boolean createCopy(IMasterDataHolder sourceMasterDataObject) {

			// A null descriptor ends the action without copying anything.
			IObjectDescriptor objectDescriptor = enterUniqueIdentifier(sourceMasterDataObject);

			if(objectDescriptor==null) {
				return false;
			}
			
			// The wait cursor object is closed when the block exits, including when an exception
			// leaves it.
			try (@SuppressWarnings("unused")
			AutoWaitCursor cursor = new AutoWaitCursor(getEditor().getFrame())) {

				IMasterDataHolder duplicate = copyMasterDataHolder(sourceMasterDataObject, objectDescriptor.getIdentifier());
				if (duplicate == null) {
					throw new MESActionFailedException("Could not copy master data holder '" + sourceMasterDataObject.getIdentifier() + "'.", true);
				}

				// Adding the duplicate to the editor model must succeed, or the action fails.
				if (!getEditor().getModel().addMasterDataObject(duplicate, true)) {
					throw new MESActionFailedException("Cannot open editor for '" + duplicate.getIdentifier() + "'.");
				}
				// For example, save-as returns an already saved copy that is not new, so
				// objectCreated may then mark it read-only.
				if (!duplicate.isNew()) {
					objectCreated(duplicate);
				}
			}
			return true;
		}

		private IObjectDescriptor enterUniqueIdentifier(IMasterDataHolder sourceMasterDataObject) {

			IObjectDescriptor objectDescriptor = sourceMasterDataObject.createObjectDescriptor();
			// The descriptor of the source is passed with the context "copy" to obtain an
			// identifier; the returned descriptor replaces it.
			objectDescriptor = enterUniqueMasterDataIdentifier(objectDescriptor, "copy");
			return objectDescriptor;
		}
	}

	/**
	 * Holds one instance of each action for a single editor; its own editor field is used by
	 * update.
	 */
	public class AllActions extends MESEditorActionBundleAdapter {

		private final MDTEditorFileAction actionSaveObject;
		private final MDTEditorFileAction actionSaveObjectAs;
		private final MDTEditorFileAction actionDuplicate;
		private final MDTEditorFileAction actionDuplicateWithAssignedObjects;
		private final MDTEditorFileAction actionPrintBarcode;
		private final MDTEditorInstance editor;

		public AllActions(MDTEditorInstance theEditor) {

			this.editor = theEditor;
			this.actionSaveObject = new SaveAction(theEditor);
			this.actionSaveObjectAs = new SaveAsAction(theEditor);
			this.actionDuplicate = new DuplicateAction(theEditor);
			this.actionDuplicateWithAssignedObjects = new DuplicateWithAssignedObjectsAction(theEditor);
			this.actionPrintBarcode = new MDTPrintBarcodeAction(theEditor);
		}

		@Override
		public MDTAbstractEditorAction[] getActions() {
			// The array order is save, save-as, duplicate, duplicate with assigned objects, print
			// barcode.
			return new MDTAbstractEditorAction[] {actionSaveObject, actionSaveObjectAs, actionDuplicate, actionDuplicateWithAssignedObjects, actionPrintBarcode};
		}

		public void init(IMESDockableContainer dockableContainer) {
			// Nothing to do here
		}

		/**
		 * Every action recomputes its sensitivity against the same focused object, which may be
		 * null.
		 */
		public void update() {
			IMasterDataHolder focusedObject = editor.getFocusedObject();
			actionSaveObject.updateSensitivity(focusedObject);
			actionSaveObjectAs.updateSensitivity(focusedObject);
			actionDuplicate.updateSensitivity(focusedObject);
			actionDuplicateWithAssignedObjects.updateSensitivity(focusedObject);
			actionPrintBarcode.updateSensitivity(focusedObject);
		}
	}

	/**
	 * Sets the read-only flag first, so that adapting the container sensitivity sees the new
	 * state.
	 */
	private void setEditorComponentReadOnly(IMasterDataHolder masterDataHolder) {
		masterDataHolder.setReadOnly(true);
		MDTEditorMasterController.getInstance().getEditViewManager().adaptContainerSensitivity(masterDataHolder);
	}
}
