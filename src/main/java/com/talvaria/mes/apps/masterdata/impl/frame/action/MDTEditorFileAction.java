/*
 * File-menu actions for the master data editor, each a subclass that is either object-independent
 * (performAction with no argument) or object-modifying (performAction on the focused holder).
 * actionPerformed dispatches on that interface inside a wait cursor, refreshes the editor kit when
 * the result is Handled, logs Unhandled results and reports failures in dialogs. Enablement comes
 * from isSensitive overrides, which mostly combine the editor's edit or restricted mode with the
 * state of the focused holder. AllActions creates one instance of each action for an editor and,
 * on update, pushes the editor's focused object into the object-modifying ones before recomputing
 * their enabled state.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.action;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.frame.action.MDTActionResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.ifc.frame.locking.MDTObjectLockManager;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.TileableModelLookupUtility;
import com.talvaria.mes.apps.masterdata.impl.frame.editor.MDTEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.IMESDockableContainer;
import com.talvaria.mes.clientfw.docking.ifc.action.IMESEditorFileAction;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionEventWithResult;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.clientfw.docking.ifc.action.MESEditorActionBundleAdapter;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractEditorInstance;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MDTEditorFileAction extends MDTAbstractEditorAction implements IMESEditorFileAction {

	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(MDTEditorFileAction.class);

	public static final String PROPERTY_FOCUSED_OBJECT = "focusObject";

	public static final String NAME_RESTORE = "restore";
	public static final String NAME_REFRESH = "refresh";
	public static final String NAME_CHANGE_STATUS = "changeStatus";
	public static final String NAME_EXPORT = "export";

	/**
	 * Controller singleton captured at construction; subclasses use it for close, save, refresh
	 * and status notifications on open objects.
	 */
	protected MDTEditorMasterController mdtEditorMasterController = MDTEditorMasterController.getInstance();
	/**
	 * Holder the object-modifying actions work on; set through setFocusedObject and null when
	 * nothing is focused.
	 */
	private IMasterDataHolder focusedObject;

	public MDTEditorFileAction(final String name, final MDTEditorInstance theEditor) {
		super(name, theEditor);
	}

	public void setFocusedObject(final IMasterDataHolder newValue) {
		final IMasterDataHolder focusedObject = this.focusedObject;
		// Equal values return early so no property change fires; the second event on labelContext
		// lets listeners re-read getLabelContext, whose result depends on this holder.
		if (Objects.equals(focusedObject, newValue)) {
			return;
		}
		this.focusedObject = newValue;
		firePropertyChange(PROPERTY_FOCUSED_OBJECT, focusedObject, newValue);
		firePropertyChange("labelContext", focusedObject, newValue); //$NON-NLS-1$
	}

	protected IMasterDataHolder getFocusedObject() {
		return focusedObject;
	}

	@Override
	public void actionPerformed(final ActionEvent event) {
		final String name = getName();
		// Closing the AutoWaitCursor at the end of the try restores the cursor even when the
		// action throws.
		try (AutoWaitCursor cursor = new AutoWaitCursor(getEditor().getFrame())) {
			MDTActionResult result = MDTActionResult.Unhandled;
			// An action implementing neither interface keeps Unhandled and only gets the warning
			// below.
			if (this instanceof IMDTObjectIndependentAction) {
				final IMDTObjectIndependentAction action = (IMDTObjectIndependentAction) this;
				result = action.performAction();
			} else if (this instanceof IMDTObjectModifyingAction) {
				final IMDTObjectModifyingAction action = (IMDTObjectModifyingAction) this;
				result = action.performAction(focusedObject);
			}
			// Results other than Handled and Unhandled, such as CanceledByUser, neither update the
			// kit nor log.
			if (result == MDTActionResult.Handled) {
				getEditor().getKit().update();
			} else if (result == MDTActionResult.Unhandled) {
				LOGGER.warn("Action '" + name + "' not handled.");
			}
			// Callers passing an MESActionEventWithResult learn the outcome: true only for
			// Handled.
			if (event instanceof MESActionEventWithResult) {
				final boolean handled = result == MDTActionResult.Handled;
				final MESActionEventWithResult actionEvent = (MESActionEventWithResult) event;
				actionEvent.setResult(handled);
			}
		} catch (final MESActionFailedException err) {
			showActionFailedException(err);
		} catch (final Exception err) {
			showException(err);
		}
	}

	/**
	 * Default enablement: edit mode must be on, and object-modifying actions also need a focused
	 * holder; several overrides call this first so that their later code can read the focused
	 * holder without a null check.
	 */
	public boolean isSensitive() {
		final boolean editModeEnabled = getEditor().isEditModeEnabled();
		if (this instanceof IMDTObjectModifyingAction) {
			return editModeEnabled && focusedObject != null;
		} else {
			return editModeEnabled;
		}
	}

	/**
	 * Same rule as isSensitive but restricted mode also counts; save all, change status and
	 * restore use it.
	 */
	public boolean isSensitiveInEditOrRestricedMode() {
		final boolean editOrRestricted = getEditor().isEditModeEnabled() || getEditor().isRestrictedModeEnabled();
		if (this instanceof IMDTObjectModifyingAction) {
			return editOrRestricted && focusedObject != null;
		} else {
			return editOrRestricted;
		}
	}

	/**
	 * Sets the holder first because the isSensitive overrides read it.
	 */
	public void updateSensitivity(final IMasterDataHolder theFocusedObject) {
		setFocusedObject(theFocusedObject);
		updateSensitivity();
	}

	public void updateSensitivity() {
		setEnabled(isSensitive());
	}

	@Override
	public List<String> getLabelContext() {
		final List<String> list = new ArrayList<>();
		// Returns two entries, identifier then context message, both empty strings when no holder
		// is focused.
		final String first = focusedObject != null ? focusedObject.getIdentifier() : ""; //$NON-NLS-1$
		list.add(first);
		String context = ""; //$NON-NLS-1$
		if (focusedObject != null) {
			final IMasterDataObjectType objectType = focusedObject.getObjectType();
			context = addActionContext(getName(), objectType);
		}
		list.add(context);
		return list;
	}

	/**
	 * Builds the message key from action and type names: action export on a type named Order looks
	 * up export_Order_context.
	 */
	static String addActionContext(final String actionName, final IMasterDataObjectType objectType) {
		return MDTEditorMessages.getMessage(actionName + "_" + objectType.getName() + "_context"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void restoreMasterDataHolder(final IMasterDataHolder masterDataHolder) {
		// Reloads the holder through the controller with false as second argument and turns a
		// false result into an MESActionFailedException, which actionPerformed shows as a dialog.
		if (!mdtEditorMasterController.refresh(masterDataHolder, false)) {
			throw new MESActionFailedException("Could not refresh '" + masterDataHolder.getIdentifier() + "'."); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected MDTActionResult closeContainerOfMasterDataHolder(final IMasterDataHolder masterDataHolder) {
		return mdtEditorMasterController.getEditViewManager().closeContainerOfDescriptor(masterDataHolder);
	}

	/**
	 * Refresh needs a focused holder without unsaved changes.
	 */
	protected boolean isRefreshPossible() {
		final IMasterDataHolder focusedObject = getFocusedObject();
		return focusedObject != null && !focusedObject.hasUnsavedChanges();
	}

	private static void displayActionNotAllowedInfo(final String msgID) {
		final MESAbstractEditorInstance editor = (MESAbstractEditorInstance) MDTEditorMasterController.getInstance()
				.getEditor();
		final Container contentPane = editor.getFrame().getContentPane();
		final String message = MDTEditorMessages.getMessage(msgID);
		SingletonProviderMasterDataEditor.getDialogSupport().informationDialogWithLocalizedMessage(contentPane, message);
	}

	/**
	 * Returns true, after showing the info message for msgID in the editor's frame, when any open
	 * object has unsaved changes; import and export stop in that case.
	 */
	protected static boolean areThereUnsavedChanges(final String msgID) {
		final MDTEditorMasterController mdtEditorMasterController = MDTEditorMasterController.getInstance();
		final boolean hasAnyUnsavedChanges = mdtEditorMasterController.hasAnyUnsavedChanges();
		if (hasAnyUnsavedChanges) {
			displayActionNotAllowedInfo(msgID);
			return true;
		}
		return false;
	}

	private static class ExitAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
		private static final long serialVersionUID = 1L;

		public ExitAction(final MDTEditorInstance theEditor) {
			super("exit", theEditor);
		}

		/**
		 * Exit stays enabled in every mode.
		 */
		@Override
		public boolean isSensitive() {
			return true;
		}

		@Override
		public MDTActionResult performAction() {
			final JFrame frame = getEditor().getFrame();
			// Dispatching WINDOW_CLOSING runs the frame's own closing handling instead of
			// disposing it here.
			final WindowEvent windowClosingEvent = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
			frame.dispatchEvent(windowClosingEvent);
			return MDTActionResult.Handled;
		}

	}

	private static class ExportAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public ExportAction(final MDTEditorInstance theEditor) {
			super(NAME_EXPORT, theEditor);
		}

		/**
		 * After the base check, which ensures edit mode and a focused holder, export also needs a
		 * holder that is neither new nor deleted, and the controller's search-area rule for export
		 * on its proxy decides the rest.
		 */
		@Override
		public boolean isSensitive() {
			if (!super.isSensitive()) {
				return false;
			}
			final IMasterDataHolder focusedObject = getFocusedObject();
			final boolean result = focusedObject != null && !focusedObject.isNew() && !focusedObject.isDeleted();
			if (result) {
				final IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(focusedObject);
				final MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
				return controller.isSearchAreaActionSensitive(NAME_EXPORT, proxy);
			} else {
				return false;
			}
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			// Unsaved changes block export with an info message; Handled is returned either way,
			// so the kit still updates.
			if (!areThereUnsavedChanges("exportNotAllowed_infoMsg")) { //$NON-NLS-1$
				final IMasterDataProxy proxy = TileableModelLookupUtility.getProxy(masterDataHolder);
				final JFrame frame = getEditor().getFrame();
				final MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
				controller.createExportDialog(frame, proxy).display();
			}
			return MDTActionResult.Handled;
		}
	}

	private static class ImportAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
		private static final long serialVersionUID = 1L;

		public ImportAction(final MDTEditorInstance theEditor) {
			super("import", theEditor);
		}

		@Override
		public MDTActionResult performAction() {
			// Import is blocked by unsaved changes the same way as export.
			if (!areThereUnsavedChanges("importNotAllowed_infoMsg")) { //$NON-NLS-1$
				final JFrame frame = getEditor().getFrame();
				final MDTEditorMasterController controller = MDTEditorMasterController.getInstance();
				controller.createImportDialog(frame).display();
			}
			return MDTActionResult.Handled;
		}
	}

	private static class CloseAllAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
		private static final long serialVersionUID = 1L;

		public CloseAllAction(final MDTEditorInstance theEditor) {
			super("closeAll", theEditor);
		}

		/**
		 * Enabled whenever any object is open, independent of edit mode.
		 */
		@Override
		public boolean isSensitive() {
			return this.mdtEditorMasterController.getEditViewManager().getOpenObjects().size() > 0;
		}

		@Override
		public MDTActionResult performAction() {
			// Closes open objects in order and stops at the first one the user cancels; the last
			// result is returned, so a cancel reaches actionPerformed as CanceledByUser and skips
			// the kit update.
			MDTActionResult result = MDTActionResult.Handled;
			for (final IMasterDataHolder masterDataHolder : this.mdtEditorMasterController.getEditViewManager()
					.getOpenObjects()) {
				result = doCloseObject(masterDataHolder);
				if (result == MDTActionResult.CanceledByUser) {
					break;
				}
			}
			return result;
		}

		protected MDTActionResult doCloseObject(final IMasterDataHolder masterDataHolder) {
			try {
				return closeContainerOfMasterDataHolder(masterDataHolder);
			} catch (final MESActionFailedException err) {
				showActionFailedException(err);
				return MDTActionResult.Handled;
			}
		}
	}

	private static class SaveAllAction extends MDTEditorFileAction implements IMDTObjectIndependentAction {
		private static final long serialVersionUID = 1L;

		public SaveAllAction(final MDTEditorInstance theEditor) {
			super("saveAll", theEditor);
		}

		@Override
		public boolean isSensitive() {
			// Enabled in edit or restricted mode only while some open object has unsaved changes.
			if (!super.isSensitiveInEditOrRestricedMode()) {
				return false;
			}
			return MDTEditorMasterController.getInstance().hasAnyUnsavedChanges();
		}

		@Override
		public MDTActionResult performAction() {
			// Saves each open object through the action named save; each result is ignored and
			// failures are shown per object, so one failure does not stop the rest.
			for (final IMasterDataHolder masterDataHolder : this.mdtEditorMasterController.getEditViewManager()
					.getOpenObjects()) {
				doSaveObject(masterDataHolder);
			}
			return MDTActionResult.Handled;
		}

		protected boolean doSaveObject(final IMasterDataHolder masterDataHolder) {
			final IMDTObjectModifyingAction modifyingAction = getModifyingAction("save"); //$NON-NLS-1$
			try {
				final MDTActionResult modifyingActionResult = modifyingAction.performAction(masterDataHolder);
				return modifyingActionResult == MDTActionResult.Handled;
			} catch (final MESActionFailedException err) {
				showActionFailedException(err);
				return false;
			}
		}
	}

	private static class CloseAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public CloseAction(final MDTEditorInstance theEditor) {
			super("close", theEditor);
		}

		/**
		 * Close needs only a focused holder, not edit mode.
		 */
		@Override
		public boolean isSensitive() {
			return getFocusedObject() != null;
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			return closeContainerOfMasterDataHolder(masterDataHolder);
		}
	}

	private static class RemoveAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public RemoveAction(final MDTEditorInstance theEditor) {
			super("remove", theEditor);
		}

		@Override
		public boolean isSensitive() {
			final IMasterDataHolder focusedObject = getFocusedObject();
			// super.isSensitive is false for a null holder and && stops there, so the holder calls
			// after it never see null.
			return super.isSensitive() && !focusedObject.isNew() && focusedObject.isRemoveEnabled();
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			// Deletes only after the user confirms; a successful delete releases the lock and
			// tells the controller, and any other outcome tries to release the lock instead.
			boolean deleted = false;
			if (confirmRemove(masterDataHolder)) {
				deleted = deleteMasterDataHolder(masterDataHolder);
				if (deleted) {
					MDTObjectLockManager.INSTANCE.unlock(masterDataHolder);
					MDTEditorMasterController.getInstance().observeObjectDeleted(masterDataHolder);
				}
			}
			if (!deleted) {
				removeLockIfPossible(masterDataHolder);
			}
			return MDTActionResult.Handled;
		}

		private boolean confirmRemove(final IMasterDataHolder masterDataHolder) {
			return getDialogs().confirmDialog(getEditor().getFrame(), "ConfirmRemove_Msg", //$NON-NLS-1$
					new String[] { masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm() });
		}

		private boolean deleteMasterDataHolder(final IMasterDataHolder masterDataHolder) {
			try {
				// A changed holder is reloaded first, so delete runs on its stored state.
				if (masterDataHolder.isChanged()) {
					restoreMasterDataHolder(masterDataHolder);
				}
				return masterDataHolder.delete();
			} catch (final DatasweepException err) {
				getDialogs().handleDatasweepException(getEditor(), masterDataHolder, err);
				masterDataHolder.refresh();
				removeLockIfPossible(masterDataHolder);
				throw new MESActionFailedException("Could not delete master data holder '" //$NON-NLS-1$
						+ masterDataHolder.getIdentifier() + "'.", true); //$NON-NLS-1$
			} catch (final MasterDataHolderException err) {
				getDialogs().validationDialog(getEditor().getFrame(), err.getMainError(), "", err.getValidationMessages()); //$NON-NLS-1$
				masterDataHolder.refresh();
				removeLockIfPossible(masterDataHolder);
				throw new MESActionFailedException("Could not delete master data holder '" //$NON-NLS-1$
						+ masterDataHolder.getIdentifier() + "'.", true); //$NON-NLS-1$
			}
		}
	}

	private static class PrintAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public PrintAction(final MDTEditorInstance theEditor) {
			super("print", theEditor);
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			// Returns Unhandled, so actionPerformed also logs a warning, skips the kit update and
			// reports false to a result event.
			LOGGER.warn("Action 'print' not yet implemented.");
			return MDTActionResult.Unhandled;
		}
	}

	private static class ChangeStatusAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public ChangeStatusAction(final MDTEditorInstance editorInstance) {
			super(MDTEditorFileAction.NAME_CHANGE_STATUS, editorInstance);
		}

		@Override
		public boolean isSensitive() {
			// The mode check also guarantees a focused holder; then only a status-controlled
			// holder without unsaved changes and not yet in a final status qualifies.
			if (!super.isSensitiveInEditOrRestricedMode()) {
				return false;
			}
			final IMasterDataHolder focusedObject = getFocusedObject();
			if (focusedObject.hasUnsavedChanges()) {
				return false;
			}
			if (!(focusedObject instanceof IStatusControlledMasterDataHolder)) {
				return false;
			}
			return !((IStatusControlledMasterDataHolder) focusedObject).hasFinalStatus();
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			// The cast relies on the holder being status-controlled, as isSensitive requires;
			// after a confirmed change, a holder not currently edited is reported to the
			// controller as saved or refreshed.
			if (getDialogs().changeStatusDialog(getEditor().getFrame(),
					(IStatusControlledMasterDataHolder) masterDataHolder)) {
				if (!masterDataHolder.isCurrentlyEdited()) {
					mdtEditorMasterController.observeObjectSavedOrRefreshed(masterDataHolder);
				}
			}
			return MDTActionResult.Handled;
		}
	}

	private static class RefreshAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public RefreshAction(final MDTEditorInstance theEditor) {
			super(NAME_REFRESH, theEditor);
		}

		@Override
		public boolean isSensitive() {
			// Enabled only for a focused holder with no unsaved changes, regardless of edit mode.
			return isRefreshPossible();
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			// A changed holder returns Handled without reloading.
			if (masterDataHolder.isChanged()) {
				// TODO is that right? (Refresh without changes should not be possible?)
				return MDTActionResult.Handled;
			}

			restoreMasterDataHolder(masterDataHolder);
			return MDTActionResult.Handled;
		}
	}

	private static class RestoreAction extends MDTEditorFileAction implements IMDTObjectModifyingAction {
		private static final long serialVersionUID = 1L;

		public RestoreAction(final MDTEditorInstance theEditor) {
			super(MDTEditorFileAction.NAME_RESTORE, theEditor);
		}

		@Override
		public boolean isSensitive() {
			// The mode check guarantees a focused holder; restore then needs a holder that is not
			// new and has changes.
			if (!super.isSensitiveInEditOrRestricedMode()) {
				return false;
			}
			final IMasterDataHolder focusedObject = getFocusedObject();
			return !focusedObject.isNew() && focusedObject.isChanged();
		}

		@Override
		public MDTActionResult performAction(final IMasterDataHolder masterDataHolder) {
			if (!masterDataHolder.isChanged()) {
				return MDTActionResult.Handled;
			}

			// Changes are reloaded away only after the user confirms; declining still returns
			// Handled.
			if (getDialogs().confirmDialog(getEditor().getFrame(), "RestoreAndDiscardChanges_Msg", //$NON-NLS-1$
					new String[] { masterDataHolder.getIdentifier(), masterDataHolder.getLocalizedTypeTerm() })) {
				restoreMasterDataHolder(masterDataHolder);
			}
			return MDTActionResult.Handled;
		}
	}

	public static class AllActions extends MESEditorActionBundleAdapter {

		private final MDTEditorInstance editor;

		private final MDTEditorFileAction actionSaveAll;
		private final MDTEditorFileAction actionRemoveObject;
		private final MDTEditorFileAction actionRestoreObject;
		private final MDTEditorFileAction actionRefreshObject;
		private final MDTEditorFileAction actionChangesStatus;
		private final MDTEditorFileAction actionCloseObject;
		private final MDTEditorFileAction actionCloseAll;
		private final MDTEditorFileAction actionPrint;
		private final MDTEditorFileAction actionExit;
		private final MDTEditorFileAction actionImport;
		private final MDTEditorFileAction actionExport;

		/**
		 * Each action is created once per editor and reused on every update.
		 */
		public AllActions(final MDTEditorInstance editorInstance) {
			this.editor = editorInstance;
			actionSaveAll = new SaveAllAction(this.editor);
			actionRemoveObject = new RemoveAction(this.editor);
			actionRestoreObject = new RestoreAction(this.editor);
			actionRefreshObject = new RefreshAction(this.editor);
			actionChangesStatus = new ChangeStatusAction(this.editor);
			actionCloseObject = new CloseAction(this.editor);
			actionCloseAll = new CloseAllAction(this.editor);
			actionPrint = new PrintAction(this.editor);
			actionExit = new ExitAction(this.editor);
			actionImport = new ImportAction(this.editor);
			actionExport = new ExportAction(this.editor);
		}

		@Override
		public MDTEditorFileAction[] getActions() {
			return new MDTEditorFileAction[] { actionSaveAll, actionRestoreObject, actionRefreshObject,
					actionRemoveObject, actionChangesStatus, actionPrint, actionCloseObject, actionCloseAll, actionExit,
					actionImport, actionExport };
		}

		@Override
		public void init(final IMESDockableContainer dockableContainer) {
			// nothing to be done
		}

		@Override
		public void update() {
			// Object-modifying actions first receive the editor's current focused object; the
			// others only recompute isSensitive.
			final IMasterDataHolder focusedObject = this.editor.getFocusedObject();
			for (final MDTEditorFileAction action : getActions()) {
				if (action instanceof IMDTObjectModifyingAction) {
					action.updateSensitivity(focusedObject);
				} else {
					action.updateSensitivity();
				}
			}
		}

	}

}
