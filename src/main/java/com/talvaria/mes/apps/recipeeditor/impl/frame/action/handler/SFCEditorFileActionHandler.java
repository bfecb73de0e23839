package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.ISFCEditorDialogs;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorAction;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.AbstractUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.RecipeDesignerModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.PerspectiveAwareOpenExplorer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.perspective.RDPerspectiveManager;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.clientfw.docking.ifc.dialog.MESEditorUtil;
import com.talvaria.mes.clientfw.docking.ifc.perspective.PerspectiveAwareJDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * The action handler class for all actions found in the menu <em>File</em> of the Recipe Designer.
 */
public class SFCEditorFileActionHandler extends AbstractRDActionHandler implements IDestructible {

	/** Key for the recent files menu list. */
	public static final String KEY_RECENTFILES = "recentFiles";

	/** Maximum number of files shown in the recent files menu list. */
	public static final int MAX_RECENTFILES = 6;

	/** Handler for common tasks depending on file type. */
	private final Map<RecipeDesignerFileType, IRDCommonFileActionHandler> typeSpecificHandler = new EnumMap<>(RecipeDesignerFileType.class);

	/** Handler for S88 special tasks of standard files. */
	private S88SpecialFileActionHandler s88SpecialFileActionHandler;

	/** Handler for Bulk Change special tasks of respective files. */
	private BulkChangeSpecialFileActionHandler bulkChangeSpecialFileActionHandler;

	/**
	 * Taken once at construction. It is set to null by destruct.
	 */
	private IWorkAreaFocusManager focusManager = SingletonProviderRecipeDesigner.getWorkAreaFocusManager();;

	/** we only instantiate this Dialog once and reuse it! */
	private PerspectiveAwareJDialog openExplorerWindow;

	/** key for a settings value */
	private static final String KEY_OPEN_WINDOW = "openExplorerWindow";

	/**
	 * Creates a new handler instance for actions found in the SFC Editor's menu <em>File</em>.
	 * 
	 * @param editorInstance the {@link RDEditorInstance} which is associated with the menu bar and toolbar
	 *            instances containing this action and for which it is responsible.
	 */
	public SFCEditorFileActionHandler(final RDEditorInstance editorInstance) {
		super(editorInstance);

		// instantiate type-specific command handler classes
		final S88CommonFileActionHandler s88CommonFileActionHandler = new S88CommonFileActionHandler(editorInstance);
		// Only these two file types get a handler. For any other type, getFileTypeSpecificHandler
		// returns null from the EnumMap.
		typeSpecificHandler.put(RecipeDesignerFileType.S88_STRUCTURE, s88CommonFileActionHandler);
		final BulkChangeCommonFileActionHandler bulkChangeCommonFileActionHandler = new BulkChangeCommonFileActionHandler(editorInstance);
		typeSpecificHandler.put(RecipeDesignerFileType.BULK_CHANGE, bulkChangeCommonFileActionHandler);
		// special file type specific tasks
		s88SpecialFileActionHandler = new S88SpecialFileActionHandler(s88CommonFileActionHandler);
		bulkChangeSpecialFileActionHandler = new BulkChangeSpecialFileActionHandler(bulkChangeCommonFileActionHandler);
	}

	private RecipeDesignerModel getModel() {
		return this.getEditor().getModel();
	}

	private IRDCommonFileActionHandler getFileTypeSpecificHandler(final IRecipeDesignerFile file) {
		return getFileTypeSpecificHandler(file.getFileType());
	}

	private IRDCommonFileActionHandler getFileTypeSpecificHandler(final RecipeDesignerFileType fileType) {
		return typeSpecificHandler.get(fileType);
	}

	/**
	 * Returns the file which is currently focused and may be subject to file-level commands.
	 * 
	 * @return {@link IRecipeDesignerFile} as described
	 */
	public IRecipeDesignerFile getCurrentFile() {
		// May return null when no file has focus. Callers below check for that where they need it.
		return focusManager.getFocusedFile();
	}

	// <editor-fold desc="command action handling for menu item 'New'">
	/**
	 * Invokes command handling 'New Standard Master Recipe'.
	 * 
	 * @param recipeStructureType S88 structure type to use
	 * @param referenceHierarchy layout to use
	 */
	public void performNewS88Structure(final RecipeStructureType recipeStructureType, final HierarchyLevel referenceHierarchy) {
		s88SpecialFileActionHandler.performNewS88Structure(recipeStructureType, referenceHierarchy);
	}

	/**
	 * Invokes command handling 'New Bulk Change Request'.
	 */
	public void performNewBulkChangeRequest() {
		bulkChangeSpecialFileActionHandler.performNewBulkChangeRequest();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Open'">
	/**
	 * Invokes command handling 'Open'.
	 */
	public void performOpenFile() {
		final ISFCEditorDialogs dialogSupport = SingletonProviderRecipeDesigner.getDialogSupport();
		try (final AutoWaitCursor cursor = createAutoWaitCursor()) {
			// The explorer dialog is built lazily on the first open and reused after that. It is
			// also registered with the perspective manager so it follows perspective changes.
			if (openExplorerWindow == null) {
				final Frame frame = MESEditorUtil.getParentFrame(this.getEditor().getFrame());
				final AbstractUniverseListener listener = new AbstractUniverseListener() {

					@Override
					public void objectSelected(final ObjectDescriptor objectDescriptor) {
						// The shared dialog is hidden before opening, so it is not left visible
						// over the file that gets focused.
						openExplorerWindow.setVisible(false);
						performOpenFile(objectDescriptor);
					}

					@Override
					public void objectDeselected(final ObjectDescriptor objectDescriptor) {
						// A deselect from the explorer is passed to the model as a deletion made
						// outside this editor.
						deleteSelectedFileFromModel(objectDescriptor);
					}
				};
				openExplorerWindow = new PerspectiveAwareOpenExplorer(getEditor(), listener, frame, true);
				dialogSupport.configureDialog(openExplorerWindow, "OpenRecipeElement_Title");
				((RDPerspectiveManager) this.getEditor().getPerspectiveManager()).add(openExplorerWindow);
			}
		}
		// The wait cursor covers only building the dialog and is released before the dialog is
		// shown. The dialog is created once and then reused, together with its stored settings
		// under KEY_OPEN_WINDOW.
		dialogSupport.showDialog(openExplorerWindow, getEditor().getSettings(), KEY_OPEN_WINDOW);
	}
	// </editor-fold>

	// <editor-fold desc="general command action handling for menu item 'Reload'">
	/**
	 * Invokes command handling 'Reload' for the currently selected file.
	 */
	public void performReloadFile() {
		final IRecipeDesignerFile file = getCurrentFile();
		// With no focused file this does nothing, and no wait cursor is shown.
		if (file != null) {
			try (AutoWaitCursor cursor = createAutoWaitCursor()) {
				performReloadFile(file);
			}
		}
	}

	/**
	 * Invokes command handling 'Reload' for a specific given file.
	 * 
	 * @param s88File File to reload
	 */
	public void performReloadFile(final IRecipeDesignerFile s88File) {
		// The handler is chosen by the file's own type.
		getFileTypeSpecificHandler(s88File.getFileType()).reloadFile(s88File);
	}
	// </editor-fold>

	private IPersistentRecipeDesignerFile getOpenedFile(final ObjectDescriptor objectDescriptor) {
		// Called only for its check: it throws MESRuntimeException when the descriptor resolves to
		// no object. The lookup by key never runs for such a descriptor.
		getHeaderObject(objectDescriptor);
		final IPersistentRecipeDesignerFileDescriptor fileDescriptor = ObjectDescriptorUtils.getFileDescriptor(objectDescriptor);
		return getModel().getFileByKey(fileDescriptor);
	}

	/**
	 * Invokes command handling 'Open' for a given {@link ObjectDescriptor} referring to an S88 objects header object.
	 * 
	 * @param objectDescriptor descriptor referring to an S88 header object
	 * @return Pair of file opened resp. referenced and whether it was referenced dued to a re-open instead of a file open
	 */
	public Pair<IPersistentRecipeDesignerFile, Boolean> performOpenFile(final ObjectDescriptor objectDescriptor) {
		// Opens with mustExist set to true, that is, as master, locked for editing.
		return performOpenFile(objectDescriptor, true);
	}

	/**
	 * Invokes command handling 'Open' for a given {@link ObjectDescriptor} referring to an S88 objects header object.
	 * Depending on the mustExists flag, this method shall either open an object as master (locked) or as reference (not locked), the latter
	 * also being able to open non-existing objects.
	 * 
	 * @param objectDescriptor descriptor referring to an S88 header object
	 * @param mustExist whether to lock the object as master in edit mode or open it as non-existing reference
	 * @return Pair of file opened resp. referenced and whether it was referenced dued to a re-open instead of a file open
	 */
	public Pair<IPersistentRecipeDesignerFile, Boolean> performOpenFile(final ObjectDescriptor objectDescriptor, final boolean mustExist) {
		// Throws before any lookup if the descriptor resolves to no object. The already-open check
		// runs first, so mustExist only matters for files not yet in the model.
		final Object headerObject = getHeaderObject(objectDescriptor);
		final IPersistentRecipeDesignerFile openedFile = getOpenedFile(objectDescriptor);
		final Boolean wasOpened = Boolean.valueOf(openedFile != null);
		final IPersistentRecipeDesignerFile file;
		// An already-open file is returned as it is, and the type-specific handler is not called.
		// The second value of the Pair is then true.
		if (wasOpened.booleanValue()) {
			file = openedFile;
		} else {
			// The handler is chosen by the file type taken from the descriptor, because no opened
			// file exists yet to ask.
			final IRDCommonFileActionHandler actionHandler = getFileTypeSpecificHandler(ObjectDescriptorUtils.getFileDescriptor(objectDescriptor).getFileType());
			file = actionHandler.doOpenFile(headerObject, mustExist);
		}
		// The handler may return null, for example when the open does not succeed. Focus is then
		// left unchanged and the Pair is (null, false).
		if (file != null) {
			getModel().focusFile(file);
		}
		return new Pair<>(file, wasOpened);
	}

	private Object getHeaderObject(final ObjectDescriptor objectDescriptor) {
		final Object objectInstance = ObjectDescriptorUtils.getObjectInstance(objectDescriptor);
		if (objectInstance == null) {
			throw new MESRuntimeException("could not retrieve object descriptor: " + objectDescriptor);
		}
		return objectInstance;
	}

	/**
	 * Notifies the model that the object referred to by the given descriptor was deleted from outside.
	 * 
	 * @param objectDescriptor descriptor referring to an S88 header object
	 */
	private void deleteSelectedFileFromModel(final ObjectDescriptor objectDescriptor) {
		// Goes to the model directly instead of through a type-specific handler.
		getEditor().getModel().observeDeletionFromOutside(objectDescriptor);
	}

	// <editor-fold desc="command action handling for menu item 'New File'">
	/**
	 * Determines whether 'New File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isNewFileEnabled() {
		return getEditor().isEditModeEnabled();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Reload File'">

	/**
	 * Determines whether 'Reload' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isReloadFileEnabled() {
		// Enabled only when a file has focus and its type-specific handler allows reloading it.
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canReloadFile(file);
	}

	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Save File'">
	/**
	 * Determines whether 'Save File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isSaveFileEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canSaveFile(file);
	}

	/**
	 * Invokes command handling 'Save File'.
	 */
	public void performSaveFile() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		getFileTypeSpecificHandler(file).saveFile(file);
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Save File As'">
	/**
	 * Determines whether 'Save File As' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isSaveFileAsEnabled() {
		/* disabled in run-only mode */
		if (!getEditor().isEditModeEnabled()) {
			// Checked before the focused file, so in run-only mode the file's handler is never
			// asked.
			return false;
		}
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canSaveFileAs(file);

	}

	/**
	 * Invokes command handling 'Save File As'.
	 */
	public void performSaveFileAs() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		getFileTypeSpecificHandler(file).saveFileAs(file);
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Save All Files'">
	/**
	 * Determines whether 'Save All' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isSaveAllEnabled() {
		return getModel().hasModifiedFiles();
	}

	/**
	 * Invokes command handling 'Save All Files'.
	 */
	public void performSaveAll() {
		for (final IRecipeDesignerFile recipeDesignerFile : getModel().getAllFiles()) {

			// Only persistent files can be saved, so other file kinds are skipped. For the rest,
			// the handler's canSaveFile decides per file, so unmodified or locked-out files are
			// left alone.
			if (!(recipeDesignerFile instanceof IPersistentRecipeDesignerFile)) {
				continue;
			}
			final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) recipeDesignerFile;
			final IRDCommonFileActionHandler actionHandler = getFileTypeSpecificHandler(file);
			if (actionHandler.canSaveFile(file)) {
				actionHandler.saveFile(file);
			}
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Close File'">
	/**
	 * Determines whether 'Close File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isCloseFileEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canCloseFile(file);
	}

	/**
	 * Invokes command handling 'Close File'.
	 */
	public void performCloseFile() {
		performCloseFile(getCurrentFile());
	}

	/**
	 * Invokes command handling 'Close File' with an explicitly given file.
	 * 
	 * @param file file to be closed.
	 */
	public void performCloseFile(final IRecipeDesignerFile file) {
		getFileTypeSpecificHandler(file).closeFile(file);
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Close All Files'">
	/**
	 * Determines whether 'Close All' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isCloseAllEnabled() {
		return getModel().hasOpenFiles();
	}

	/**
	 * Invokes command handling 'Close All Files', returning whether files could be closed.
	 * 
	 * @return boolean value
	 */
	public boolean performCloseAll() {
		return doCloseFiles(getModel().getAllFiles());
	}

	/**
	 * Closes the files given in the 'filesToClose' list.
	 * 
	 * @param filesToClose list of files to close
	 * @return true, if files could be closed, false, otherwise
	 */
	private boolean doCloseFiles(final Collection<IRecipeDesignerFile> filesToClose) {
		boolean result = true;

		// Files are closed in collection order. An empty collection gives true.
		for (final IRecipeDesignerFile file : filesToClose) {
			result = getFileTypeSpecificHandler(file).closeFile(file);
			// Stopping at the first file that refuses to close leaves the remaining files open.
			// Files closed before it stay closed, and false is returned.
			if (!result) {
				/* avoid closing another file, if a file couldn't be closed. */
				break;
			}
		}

		return result;
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Close Other Files'">
	/**
	 * Determines whether 'Close Others' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isCloseOthersEnabled() {
		// The focused file is kept open, so this needs at least two open files to close anything.
		return getCurrentFile() != null && getModel().getNumberOfOpenFiles() > 1;
	}

	/**
	 * Invokes command handling 'Close All Other Files'.
	 */
	public void performCloseOthers() {
		doCloseOthers(getCurrentFile());
	}

	/**
	 * Closes all files except the given one.
	 * 
	 * @param selectedFile the file to be kept open
	 * @return true, if files could be closed, false, otherwise
	 */
	private boolean doCloseOthers(final IRecipeDesignerFile selectedFile) {
		final Collection<IRecipeDesignerFile> filesToClose = getModel().getAllFiles();
		// The focused file is removed from the collection so it stays open. If it is not in the
		// collection, which includes null, nothing is closed and false is returned.
		if (filesToClose.remove(selectedFile)) {
			return doCloseFiles(filesToClose);
		} else {
			return false;
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Rename File'">
	/**
	 * Determines whether 'Rename File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isRenameFileEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canRenameFile(file);
	}

	/**
	 * Invokes command handling 'Rename File'.
	 */
	public void performRenameFile() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		// With no focused file, nothing happens.
		if (file != null) {
			getFileTypeSpecificHandler(file).renameFile(file);
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Edit Setlist'">
	/**
	 * Determines whether 'Edit Setlist' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isAddToSetlistEnabled() {
		return s88SpecialFileActionHandler.isAddToSetlistEnabled();
	}

	/**
	 * Invokes command handling 'Add To Setlist'.
	 */
	public void performAddToSetlist() {
		s88SpecialFileActionHandler.performAddToSetlist();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Remove File'">
	/**
	 * Determines whether 'Remove File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isRemoveFileEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		return file != null && getFileTypeSpecificHandler(file).canRemoveFile(file);
	}

	/**
	 * Invokes command handling 'Remove File'.
	 */
	public void performRemoveFile() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		if (file != null) {
			getFileTypeSpecificHandler(file).removeFile(file);
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Replace Material'">
	/**
	 * Determines whether 'Replace Material' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isReplaceMaterialEnabled() {
		return s88SpecialFileActionHandler.isReplaceMaterialEnabled();
	}

	/**
	 * Invokes command handling 'Replace Material'.
	 */
	public void performReplaceMaterial() {
		// Any active editing is cancelled, not committed, before the material replacement runs.
		SFCEditorAction.cancelAllActiveEditing();
		s88SpecialFileActionHandler.performReplaceMaterial();
	}
	// </editor-fold>

	// <editor-fold desc="command actions handling for menu item 'Expand Structure for Execution'">
	/**
	 * Determines whether 'Expand Master Recipe for Execution' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isExpandMasterRecipeEnabled() {
		return s88SpecialFileActionHandler.isExpandMasterRecipeEnabled();
	}

	/**
	 * Determines whether 'Expand Workflow for Execution' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isExpandWorkflowEnabled() {
		return s88SpecialFileActionHandler.isExpandWorkflowEnabled();
	}

	/**
	 * Invokes command handling 'Expand Structure for Execution'.
	 */
	public void performExpandStructureForExecution() {
		// Any active editing is cancelled before the structure is expanded.
		SFCEditorAction.cancelAllActiveEditing();
		s88SpecialFileActionHandler.performExpandStructureForExecution();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Display Statistics'">
	/**
	 * Determines whether 'Display Statistics for Next Structure Expansion' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isDisplayStatisticsEnabled() {
		return s88SpecialFileActionHandler.isDisplayStatisticsEnabled();
	}

	/**
	 * Invokes command handling 'Display Statistics for Next Structure Expansion'.
	 */
	public void performDisplayStatistics() {
		s88SpecialFileActionHandler.performDisplayStatistics();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Change Status'">
	/**
	 * Determines whether 'Change Status' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isChangeStatusEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		// Without a focused file, the status change is reported as disabled.
		return file != null ? getFileTypeSpecificHandler(file).canChangeStatus(file) : false;
	}

	/**
	 * Invokes command handling 'Change Status'.
	 */
	public void performChangeStatus() {
		// Active editing is cancelled even when no file has focus and the status change is
		// skipped.
		SFCEditorAction.cancelAllActiveEditing();
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		if (file != null) {
			getFileTypeSpecificHandler(file).changeStatus(file);
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Show History'">
	/**
	 * Determines whether 'Show History for File' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isShowVersionHistoryEnabled() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		// Without a focused file, the history is reported as unavailable.
		return file != null ? getFileTypeSpecificHandler(file).canShowVersionHistory(file) : false;
	}

	/**
	 * Invokes command handling 'Show Version History'.
	 */
	public void performShowVersionHistory() {
		final IPersistentRecipeDesignerFile file = (IPersistentRecipeDesignerFile) getCurrentFile();
		if (file != null) {
			getFileTypeSpecificHandler(file).showVersionHistory(file);
		}
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Provide Usage List'">
	/**
	 * Determines whether 'Provide Usage List for Structure' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isProvideUsageListEnabled() {
		return s88SpecialFileActionHandler.isCompileUsageListEnabled();
	}

	/**
	 * Invokes command handling 'Provide Usage List for Structure'.
	 */
	public void performCompileUsageList() {
		s88SpecialFileActionHandler.performCompileUsageList();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Export'">
	/**
	 * Determines whether 'Export' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isExportEnabled() {
		return s88SpecialFileActionHandler.isExportEnabled();
	}

	/**
	 * Invokes command handling 'Export'.
	 */
	public void performExport() {
		s88SpecialFileActionHandler.performExport();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Import'">
	/**
	 * Invokes command handling 'Import ...'.
	 */
	public void performImport() {
		s88SpecialFileActionHandler.performImport();
	}

	/**
	 * Determines whether 'Import ...' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isImportEnabled() {
		return s88SpecialFileActionHandler.isImportEnabled();
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Print View'">
	/**
	 * Determines whether 'Print View' is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isPrintReportEnabled() {
		return s88SpecialFileActionHandler.isPrintReportEnabled();
	}

	/**
	 * Invokes command handling 'Print View'.
	 */
	public void performPrintReport() {
		// The flag is true here and false in performPrintReportWithoutComparisonResult. The two
		// methods differ only in that flag.
		s88SpecialFileActionHandler.performPrintReport(true);
	}

	/**
	 * Invokes command handling 'Print View Without Comparison Result'.
	 */
	public void performPrintReportWithoutComparisonResult() {
		s88SpecialFileActionHandler.performPrintReport(false);
	}
	// </editor-fold>

	// <editor-fold desc="command action handling for menu item 'Print Preview Current Step'">
	/**
	 * Determines whether 'Print Preview Current View' for graphical representation is enabled.
	 * 
	 * @return boolean value
	 */
	public boolean isPrintPreviewCurrentGraphEnabled() {
		return s88SpecialFileActionHandler.isPrintPreviewCurrentGraphEnabled();
	}

	/**
	 * Invokes command handling 'Print Preview Current View' for graphical representation.
	 */
	public void performPrintPreviewCurrentGraph() {
		s88SpecialFileActionHandler.performPrintPreviewCurrentGraph();
	}

	/**
	 * Invokes command handling 'Exit' for the Recipe Designer.
	 */
	public void performExit() {
		final JFrame frame = this.getFrame();
		// Posting WINDOW_CLOSING instead of disposing the frame runs the frame's normal close
		// handling. It behaves the same as the user closing the window.
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}
	// </editor-fold>

	/**
	 * Determines whether 'Exit' is enabled.
	 * 
	 * @return always returns true
	 */
	public boolean isExitEnabled() {
		// Exit can always be chosen. Whether the frame really closes is decided by the close
		// handling of the WINDOW_CLOSING event.
		return true;
	}

	// <editor-fold desc="overwritten methods from AbstractRDActionHandler">
	/** {@inheritDoc} */
	@Override
	public void destruct() {
		// Guarded, so a second call does nothing. Every field is nulled after its destruct, so any
		// handler method that needs them must not be called afterwards.
		if (!wasDestructed()) {
			super.destruct();

			// The common handlers are destructed through the map and then the map is cleared. The
			// special handlers that wrap them are destructed afterwards.
			for (final IRDCommonFileActionHandler handler : typeSpecificHandler.values()) {
				handler.destruct();
			}
			typeSpecificHandler.clear();
			s88SpecialFileActionHandler.destruct();
			s88SpecialFileActionHandler = null;
			bulkChangeSpecialFileActionHandler.destruct();
			bulkChangeSpecialFileActionHandler = null;

			this.focusManager = null;

			if (openExplorerWindow != null) {
				// The window is disposed and destructed. The field is reset to null, so a later
				// open would build a new dialog.
				openExplorerWindow.dispose();
				openExplorerWindow.destruct();
				openExplorerWindow = null;
			}
		}
	}
	// </editor-fold>
}
