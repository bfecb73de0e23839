package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFileEventListener;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88FileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.ISFCEditorDiagram;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.SFCFileLockManager;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureHeader;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureFindingContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptorUtils;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.RDEditorInstance;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorDiagramPane;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCEditorTabPanelManager;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorDummyLock;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.EnumMultiMap;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A RecipeDesignerModel is the model class of the SFCEditor view.
 *
 * It organizes which files are currently opened in this instance of the SFC
 * Editor. This may be S88 files and bulk change request files. Please see also
 * {@link RecipeDesignerFileType}.
 *
 * It also contains browsing history per S88 file and provides access to the
 * service PersistenceService.
 *
 * For easy access to the opened files, the model provides several query methods
 * (e.g. getS88FileByKey, getS88FileByDescriptor, getBulkChangeFileByName, ...).
 *
 *  Regarding persistent files please note, that a file is normally locked while it is opened,
 *  see {@link IPersistentRecipeDesignerFile#isLocked()}.
 *
 *
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD_STORE", justification="Check only makes sense for serialization packages")
public class RecipeDesignerModel extends DefaultTreeModel implements IDestructible {
	/** Default serial UID. */
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(RecipeDesignerModel.class);

	private transient RDEditorInstance editor;
	private DefaultMutableTreeNode rootNode;

	/**
	 * Open files are grouped by file type. getAllFiles and the typed getters return copies, never
	 * the map contents.
	 */
	private final transient MultiMap<RecipeDesignerFileType, IRecipeDesignerFile> openFilesOfType = new EnumMultiMap<RecipeDesignerFileType, IRecipeDesignerFile>(RecipeDesignerFileType.class);
	private final transient Map<IS88File, SFCEditorBrowsingHistory> browsingHistoryForS88File = new HashMap<IS88File,SFCEditorBrowsingHistory>();
	/**
	 * Copy-on-write lets a listener register or unregister while an event is being fired. Firing
	 * iterates over a snapshot of the listeners.
	 */
	private final transient CopyOnWriteArrayList<IRecipeDesignerFileEventListener> fileEventListeners = new CopyOnWriteArrayList<IRecipeDesignerFileEventListener>();
	private final transient IRecipeStructureChangeListener recipeStructureChangeListener;

	/** Constructor */
	public RecipeDesignerModel(final RDEditorInstance theEditor) {
		// Tree layout: the root node holds the S88 files as children, and each S88 file holds its
		// diagrams. Bulk change files are not part of the tree.
		super(new DefaultMutableTreeNode());
		this.editor = theEditor;

		rootNode = (DefaultMutableTreeNode) getRoot();

		// create but not yet register listener
		recipeStructureChangeListener = new RecipeDesignerModelRecipeStructureChangeListener();
	}

	/** Adds a new listener. */
	public void addFileEventListener(IRecipeDesignerFileEventListener listener) {
		// addIfAbsent keeps each listener registered at most once, so it never gets an event
		// twice.
		fileEventListeners.addIfAbsent(listener);
	}

	/**  Removes a listener (if registered). */
	public void removeFileEventListener(IRecipeDesignerFileEventListener listener) {
		fileEventListeners.remove(listener);
	}

	/** Fires event to notify others about the opening of a new file. */
	private void fireFileOpenedEvent(IRecipeDesignerFile file) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileOpened(file);
		}
	}

	/** Fires event to notify others that a file has received the focus. */
	private void fireFileFocusedEvent(IRecipeDesignerFile file) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileFocused(file);
		}
	}

	/** Fires event to notify others about the closing of a file. */
	private void fireFileClosedEvent(IRecipeDesignerFile file) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileClosed(file);
		}
	}

	/** Fires event to notify others about a file that was replaced by another one. */
	private void fireFileReplacedEvent(IRecipeDesignerFile oldFile, IRecipeDesignerFile newFile) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileReplaced(oldFile, newFile);
		}
	}

	/** Fires event to notify others that a file was saved. */
	private void fireFileSavedEvent(IPersistentRecipeDesignerFile file) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileSaved(file);
		}
	}

	/** Fires event to notify others that a file was deleted. */
	private void fireFileDeletedEvent(IPersistentRecipeDesignerFile file) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners){
			listener.fileDeleted(file);
		}
	}

	/**
	 * Creates new MR file
	 *
	 * @param name name of the MR
	 * @param material product
	 * @param bom bill of material
	 * @param masterRecipeSubType subtype of MR
	 * @param accessPrivilege
	 * @return the file
	 */
	public IS88File createNewMasterRecipeFile(String name, Part material, IMESERPBomHeader bom, IMasterRecipeStructureModel.MasterRecipeSubType masterRecipeSubType, AccessPrivilege accessPrivilege) {
		IRecipeStructureModel model;
		if (null != bom) {
			// A BOM takes precedence, and the material is used only when no BOM is given.
			model = getRecipePersistenceService().createMasterRecipeModel(name, bom, masterRecipeSubType);
		} else {
			model = getRecipePersistenceService().createMasterRecipeModel(name, material, masterRecipeSubType);
        }
        model.setAccessPrivilegeConfidentialObject(accessPrivilege);
		return createNewFile(model);
	}

	/**
	 * Creates new workflow file
	 *
	 * @param name
	 * @param accessPrivilege
	 * @return the file
	 */
	public IS88File createNewWorkflowFile(final String name, AccessPrivilege accessPrivilege) {
		IRecipeStructureModel model = getRecipePersistenceService().createWorkflowModel(name);
        model.setAccessPrivilegeConfidentialObject(accessPrivilege);
		return createNewFile(model);
	}

	/**
	 * Creates new BB file
	 *
	 * @param attribs
	 * @param hierarchyLevel must not be HierarchyLevel.RECIPE for masterrecipes!
	 * @return
	 */
	public IS88File createNewBuildingBlockFile(AttributesForCustomLibraryEntity attribs, HierarchyLevel hierarchyLevel) {
		// Master recipe roots must be created through createNewMasterRecipeFile.
		if (hierarchyLevel == HierarchyLevel.RECIPE)
			throw new MESRuntimeException("Call createMasterRecipeFile(String graphName, HierarchyLevel level, ProcessBillOfMaterials bom)"
									+ "or createMasterRecipeFile(String graphName, HierarchyLevel level, Part material)  for RECIPE hierarchy level!");

        IRecipeStructureModel model = getRecipePersistenceService().createCustomBuildingBlock(attribs, hierarchyLevel);
        model.setAccessPrivilegeConfidentialObject(attribs.getAccessPrivilegeConfidentialObject());
        return createNewFile(model);
	}

	/**
	 * Creates a new file for a recipe structure model. Adds the file
	 * to the internal model.
	 * The file will not be persisted!
	 */
	private IS88File createNewFile(final IRecipeStructureModel recipeStructureModel) {
		IS88File file = new S88File(recipeStructureModel);
		// A new, unsaved file counts as modified and carries the dummy lock until its first save.
		file.setModified(true);
		file.setLock(MESEditorDummyLock.INSTANCE);
		addFileToModel(file);
		return file;
	}

	/**
	 * Creates a new bulk change request and adds its file
	 * to the internal model.
	 * The file will not be persisted! Persistence can be done
	 * by saveBulkChangeFile()
	 *
	 * @return the file of the bulk change request
	 */
	public IBulkChangeFile createNewBulkChangeRequest(String fileName, S88ProcessingType bulkChangeType) {
		return createFileForBulkChangeRequestAndAddToModel(ServiceFactory.getService(IS88BulkChangeService.class).createChangeRequest(fileName, bulkChangeType), MESEditorDummyLock.INSTANCE);
	}

	/**
	 * Open the bulk change request for editing.
	 * Adds the new file of the bulk change request
	 * to the internal model and optionally locks the file.
	 *
	 * @return the file
	 * @throws MESException
	 */
	public IBulkChangeFile openBulkChangeRequest(IMESBulkChangeRequest bulkChangeRequest, boolean withLocking) throws MESException {
		IMESEditorLock lock;
		if(withLocking) {
			lock = SFCFileLockManager.INSTANCE.acquireLock(bulkChangeRequest);

			// A null lock from the lock manager is treated as a programming error. The request is
			// not opened at all.
			if (lock == null)
				throw new IllegalStateException("lock must not be null");
		}
		else {
			lock = null;
			bulkChangeRequest.refresh();
		}
		return createFileForBulkChangeRequestAndAddToModel(bulkChangeRequest, lock);
	}

	/**
	 * Create a file for a persistent bulk change request.
	 *
	 * @param bulkChangeRequest the persistent bulk change request
	 * @param fileLock the lock of the bulk change request; must be null
	 * if the file should not be locked.
	 *
	 * @return the created file
	 */
	private IBulkChangeFile createFileForBulkChangeRequest(IMESBulkChangeRequest bulkChangeRequest, IMESEditorLock fileLock) {
		IBulkChangeFile file = new BulkChangeFile(bulkChangeRequest);
		file.setLock(fileLock);
		// Without a real lock the bulk change file is read-only. addFileToModel also forces this
		// when edit mode is off.
		if (!file.isLocked()) {
			file.setForceReadOnly(true);
		}
		// A request that is not yet persisted counts as modified so that it is offered for saving.
		file.setModified(bulkChangeRequest.isNew());
		return file;
	}

	/**
	 * Create a file for a persistent bulk change request and
	 * add the file to the internal model.
	 *
	 * @param bulkChangeRequest the persistent bulk change request
	 * @param fileLock the lock of the bulk change request; must be null
	 * if the file should not be locked.
	 *
	 * @return the created file
	 */
	private IBulkChangeFile createFileForBulkChangeRequestAndAddToModel(IMESBulkChangeRequest bulkChangeRequest, IMESEditorLock fileLock) {
		IBulkChangeFile file = createFileForBulkChangeRequest(bulkChangeRequest, fileLock);
		addFileToModel(file);
		return file;
	}

	/**
	 * Read the S88 file and optionally lock it first.
	 *
	 * @param recipeHeaderObj
	 * @param withLocking locks the file before reading it if true; also unlocks
	 * 				(i.e. releases the lock) of the file in case of error.
	 * @param findingsList optional list for collecting findings
	 * @return the new file
	 * @throws DatasweepException
	 * @throws MESException
	 */
	public IS88File openS88File(IRecipeStructureHeader recipeHeaderObj, boolean withLocking, IRecipeStructureFindingContainer findingsList) throws DatasweepException, MESException {
		return openS88File(recipeHeaderObj, withLocking, findingsList, true);
	}

	/**
	 * Read the S88 file and optionally lock it first.
	 *
	 * @param recipeHeaderObj
	 * @param withLocking locks the file before reading it if true; also unlocks
	 * 				(i.e. releases the lock) of the file in case of error.
	 * @param findingsList optional list for collecting findings
	 * @param mustExist whether or not exception is to be thrown, if S88 file not exists
	 * @return the new file
	 * @throws DatasweepException
	 * @throws MESException
	 */
	public IS88File openS88File(IRecipeStructureHeader recipeHeaderObj, boolean withLocking, IRecipeStructureFindingContainer findingsList, boolean mustExist) throws DatasweepException, MESException {
		IMESEditorLock lock;
		// A structure without a lockable object is opened unlocked even if locking was requested.
		// addFileToModel then makes it read-only.
		if(withLocking && null != recipeHeaderObj.getLockableKeyed()) {
			lock = SFCFileLockManager.INSTANCE.acquireLock(recipeHeaderObj);
			if (lock == null)
				throw new IllegalStateException("lock must not be null");
		}
		else {
			lock = null;
			// Without a lock the header is refreshed, so the read below uses current data.
			recipeHeaderObj.refresh();
		}
		try {
			IS88File file = readS88File(recipeHeaderObj, findingsList);
			if (file != null) {
				file.setLock(lock);
				addFileToModel(file);
			} else {
				if (mustExist) {
					throw new MESRuntimeException("file " + recipeHeaderObj + " could not be read");
				}
				return null;
			}
			return file;
		}
		catch(DatasweepException | MESException | RuntimeException | NoClassDefFoundError e) {
			SFCFileLockManager.INSTANCE.releaseLock(lock);
			throw e;
		}
	}

	/** Adds the given file to the internal model and fires the opened and focused events. */
	private void addFileToModel(IPersistentRecipeDesignerFile file) {
		addFileToModel(file, true);
	}

	/** Adds the given file to the internal model. */
	private void addFileToModel(IPersistentRecipeDesignerFile file, boolean fireEvents) {
		// A file is editable only if edit mode is on and the file holds a lock. Otherwise it is
		// forced read-only for as long as it stays open.
		if (!editor.isEditModeEnabled() || !file.isLocked()) {
			file.setForceReadOnly(true);
		}

		openFilesOfType.add(file.getFileType(), file);
		if (fireEvents) {
			// The file is already in openFilesOfType when the events fire, so listeners can look
			// it up. If a listener throws, the file is taken out again before the exception is
			// rethrown.
			try {
				fireFileOpenedEvent(file);
				fireFileFocusedEvent(file);
			}
			catch (RuntimeException e) {
				// undo changes in case of error
				openFilesOfType.remove(file.getFileType(), file);
				throw e;
			}
		}

		// GUI-specific handling of certain models:

		// S88 files in GUI are added to the tree model
		if (file instanceof IS88File) {
			IS88File s88File = (IS88File) file;

			s88File.getRecipeStructureModel().addRecipeStructureChangeListener(recipeStructureChangeListener);

			createBrowsingHistory(s88File);
			insertNodeInto(s88File, rootNode, getChildCount(getRoot()));

			// create initial diagram
			createRootDiagram(s88File);
		}
	}

	/**
	 * Adds browsing history for the specified S88 file.
	 */
	private void createBrowsingHistory(IS88File s88File) {
		SFCEditorBrowsingHistory history = new SFCEditorBrowsingHistory();
		browsingHistoryForS88File.put(s88File, history);
	}

	/**
	 * Creates the initial root diagram for the specified file.
	 */
	private void createRootDiagram(final IS88File file) {
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipeElement rootElement = recipeStructureModel.getRootElement();
		ISFCEditorDiagram diagram;

		// create component file or root element
		if (HierarchyLevelAndStructureTypeTraits.showComponentView(recipeStructureModel.getRootLevel())) {
			diagram = createComponentFileDiagram(file, editor);
		} else {
			diagram = createRootElementDiagram(file, rootElement, true,editor);
		}

		// create graph as initial diagram for a new file
		if (file.isNew() && !rootElement.getLevel().isLowestLevel()) {
			recipeStructureModel.createInitialSFCGraph(rootElement, true, null);

			// clear the undo history of the file, so the initial graph is not considered an edit
			file.getUndoManager().discardAllEdits();
		}

		addDiagram(diagram, file);
	}

	/**
	 * Creates the root diagram of a file whose root level is shown in the component view.
	 * The diagram is not added to the model.
	 */
	protected SFCEditorDiagram createComponentFileDiagram(IS88File file, RDEditorInstance theEditor) {
		return new SFCEditorDiagram(file, theEditor);
	}

	/**
	 * Creates a new SFC diagram for a part of the recipe structure. The diagram is not added to the
	 * model.
	 *
	 * @param file - The file this diagram displays a part of its structure
	 * @param rootElement - the part of the recipe structure this diagram displays
	 * @param theEditor the recipe designer this diagram lives in
	 * @return the new diagram
	 */
	public ISFCEditorDiagram createRootElementDiagram(IS88File file, IRecipeElementContainer rootElement, boolean isRootDiagram, RDEditorInstance theEditor) {
		return new SFCEditorDiagram(rootElement, file, isRootDiagram,theEditor);
	}

	/** Signals that the given file has received the focus. */
	public void focusFile(IRecipeDesignerFile file) {
		fireFileFocusedEvent(file);
	}

	/**
	 * Closes the specified file and releases it.
	 */
	public void closeFile(IRecipeDesignerFile file) {
		removeFileFromModel(file, true);
		releaseFile(file);
	}

	/**
	 * Removes the specified file from the internal model (without releasing the file).
	 * Opened diagrams will no longer be visible.
	 */
	private void removeFileFromModel(IRecipeDesignerFile file) {
		removeFileFromModel(file, true);
	}

	/**
	 * Removes the specified file from the internal model (without releasing the file)
	 * and fires file close event if required.
	 * Opened diagrams will no longer be visible.
	 */
	private void removeFileFromModel(IRecipeDesignerFile file, boolean fireEvents) {
		openFilesOfType.remove(file.getFileType(), file);

		// for S88 file perform destructions immediately
		if(file instanceof IS88File) {
			removeS88FileFromModel((IS88File) file);
		}

		if (fireEvents) {
			fireFileClosedEvent(file);
		}
	}

	/** Removes an S88 file (with any open diagrams) from the model. */
	private void removeS88FileFromModel(IS88File s88file) {
		s88file.getRecipeStructureModel().removeRecipeStructureChangeListener(recipeStructureChangeListener);

		destructDiagrams(s88file);
		removeNodeFromParent(s88file);

		// Every S88 file in the model gets a history in addFileToModel. A file that was never
		// added through it has none here.
		getBrowsingHistory(s88file).destruct();
		browsingHistoryForS88File.remove(s88file);
	}

	/**
	 * Get rid of the diagrams opened in a file
	 * @param s88file
	 */
	private void destructDiagrams(IS88File s88file) {
		// remove open diagrams from model.
		// the children are copied first, because removing nodes modifies the child list of the file.
		Object[] children = new Object[getChildCount(s88file)];
		for (int i = 0; i < children.length; i++) {
			children[i] = getChild(s88file, i);
		}

		for (Object child : children) {
			if (child instanceof ISFCEditorDiagram) {
				ISFCEditorDiagram diagram = (ISFCEditorDiagram) child;
				removeNodeFromParent(diagram);
				diagram.destruct();
			}
		}
	}

	/** Releases all resources of the file to allow it to be garbage collected. */
	private void releaseFile(IRecipeDesignerFile file) {
		if (file instanceof IPersistentRecipeDesignerFile) {
			SFCFileLockManager.INSTANCE.unlock((IPersistentRecipeDesignerFile) file);
		}
		file.destruct();
	}

	/**
	 * Deletes the specified file (also in database) and releases it.
	 *
	 * @throws DatasweepException
	 */
	public void deleteFile(final IS88File file) throws DatasweepException {
		// Removing the file fires the closed event before the database deletion. If the deletion
		// throws, the file stays out of the model and no deleted event is fired.
		removeFileFromModel(file);
		getRecipePersistenceService().deleteRecipeStructureModel(file.getRecipeStructureModel());
		fireFileDeletedEvent(file);
		releaseFile(file);
	}

	/**
	 * Deletes the specified bulk change request file and releases it.
	 */
	public void deleteBulkChangeFile(final IBulkChangeFile file) {
		removeFileFromModel(file);
		ServiceFactory.getService(IS88BulkChangeService.class).deleteChangeRequest(file.getBulkChangeRequest().getKey());
		fireFileDeletedEvent(file);
		releaseFile(file);
	}

	/**
	 * Updates the model after an ObjectDescriptor was external deleted.
	 *
	 * @param objectDescriptor the deleted object
	 */
	public void observeDeletionFromOutside(ObjectDescriptor objectDescriptor)	{
		// look up the file instance, based on its fileDescriptor
		IPersistentRecipeDesignerFile fileToClose = getFileByKey(ObjectDescriptorUtils.getFileDescriptor(objectDescriptor));

		// Also reached when the descriptor was null, because getFileByKey returns null for it.
		if (fileToClose == null) {
			// file instance was already closed previously
			return;
		}

		removeFileFromModel(fileToClose);
		fireFileDeletedEvent(fileToClose);
		releaseFile(fileToClose);
	}


	/**
	 * Returns the S88 file with the specified name and hierarchy level
	 * or null, if there is no such file.
	 */
	public IS88File getS88FileByName(String fileName, HierarchyLevel rootLevel, RecipeStructureType structureType) {
		return getS88FileByDescriptor(new RecipeStructureDescriptor(fileName, rootLevel, structureType));
	}

	/**
	 * Returns the S88 file matching the specified descriptor
	 * or null, if there is no such file.
	 */
	public IS88File getS88FileByDescriptor(IRecipeStructureDescriptor recipeStructureDescriptor) {
		for (IS88File file : getAllS88Files()) {
			if (recipeStructureDescriptor.matches(file.getDescriptor())) {
				return file;
			}
		}

		return null;
	}

	/**
	 * Returns the S88 file with the same key, hierarchy level and structure type,
	 * or null, if there is no such file.
	 */
	public IS88File getS88FileByKey(IRecipeStructureDescriptorByKey descriptorByKey) {
		return getS88FileByKey(descriptorByKey.getKey(), descriptorByKey.getRootLevel(), descriptorByKey.getStructureType());
	}

	/**
	 * Returns the S88 file with the same key, hierarchy level and structure type,
	 * or null, if there is no such file.
	 */
	public IS88File getS88FileByKey(long key, HierarchyLevel rootLevel, RecipeStructureType structureType) {
		for (IS88File file : getAllS88Files()) {
			// Key, root level and structure type must all match. A key alone may occur once per
			// level or type.
			if (file.getKey() == key && file.getHierarchyLevel() == rootLevel && file.getStructureType() == structureType) {
				return file;
			}
		}

		return null;
	}

	/**
	 * Returns the S88 file with the specified recipe structure model
	 * or null, if there is no such file.
	 */
	public IS88File getS88File(IRecipeStructureModel recipeStructureModel) {
		for (IS88File file : getAllS88Files()) {
			if (ObjectUtilsEx.isSame(file.getRecipeStructureModel(), recipeStructureModel)) {
				return file;
			}
		}

		return null;
	}

	/**
	 * Returns the S88 file that belongs to the specified recipe element container
	 * or null, if there is none.
	 */
	public IS88File getS88File(IRecipeElementContainer recipeElementContainer) {
		return getS88File(recipeElementContainer.getRecipeStructureModel());
	}

	 /** Loads the specified structure via the recipe persistence service. */
	private IS88File readS88File(IRecipeStructureHeader recipeHeader, IRecipeStructureFindingContainer findingsList) throws DatasweepException, MESException {
		IS88File s88File;
		final long key = recipeHeader.getKey();
		final HierarchyLevel rootLevel = recipeHeader.getRootLevel();
		final RecipeStructureType structureType = recipeHeader.getStructureType();

		IRecipeStructureModel model = getRecipePersistenceService().loadRecipeStructureModel(key, rootLevel, structureType, findingsList);
		if (model == null) { // no such structure
			return null;
		}

		s88File = new S88File(model);
		// A freshly loaded file counts as modified only if the findings container reports that
		// loading changed the structure.
		s88File.setModified(findingsList != null && findingsList.wasRecipeStructureModified());
		return s88File;
	}

	/**
	 * Returns a boolean indicating whether any file is currently opened.
	 *
	 * @return true if there are open files, false otherwise
	 */
	public boolean hasOpenFiles() {
		return !openFilesOfType.isEmpty();
	}

	/**
	 * Returns a boolean indicating whether any open file contains unsaved modifications.
	 *
	 * @return true if there are unsaved changes, false otherwise
	 */
	public boolean hasModifiedFiles() {
		for (IRecipeDesignerFile file : getAllFiles()) {
			if (file.isModified()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the number of files currently opened in this editor.
	 *
	 * @return the number of open files
	 */
	public int getNumberOfOpenFiles() {
		return openFilesOfType.getValueCount();
	}

	/**
	 * Returns a collection containing all opened files.
	 * This collection can be modified by the caller without affecting
	 * the contents of the model.
	 */
	public Collection<IRecipeDesignerFile> getAllFiles() {
		return new ArrayList<>(openFilesOfType.values());
	}

	/**
	 * Returns the <tt>IPersistentRecipeDesignerFile</tt> that matches the given <tt>fileDescriptor</tt>
	 * type and key.
	 *
	 * @param fileDescriptor
	 * @return a file if the file descriptor matches an open file, <tt>null</tt> if no matching file is found
	 * @throws MESRuntimeException if the file descriptor does not match a file type supported by this editor
	 */
	public IPersistentRecipeDesignerFile getFileByKey(IPersistentRecipeDesignerFileDescriptor fileDescriptor) {
		if (fileDescriptor == null)
			return null;

		if (fileDescriptor instanceof IS88FileDescriptor)
			return getS88FileByKey((IS88FileDescriptor)fileDescriptor);

		if (fileDescriptor.getFileType() == RecipeDesignerFileType.BULK_CHANGE)
			return getBulkChangeFileByKey(fileDescriptor.getKey());

		// Only S88 and bulk change descriptors are supported. Any other type is rejected, not
		// answered with null.
		throw new MESRuntimeException("unsupported file descriptor " + fileDescriptor);
	}


	public Collection<IS88File> getAllS88Files() {
		return new ArrayList<IS88File>((Collection<IS88File>)(Collection<?>)openFilesOfType.get(RecipeDesignerFileType.S88_STRUCTURE));
	}

	public Collection<IBulkChangeFile> getAllBulkChangeFiles() {
		return new ArrayList<IBulkChangeFile>((Collection<IBulkChangeFile>)(Collection<?>)openFilesOfType.get(RecipeDesignerFileType.BULK_CHANGE));
	}

	public boolean containsSaveableS88File() {
		for (IS88File s88File : getAllS88Files()) {
			if (s88File.isSaveable())
				return true;
		}

		return false;
	}

	public boolean existsS88FileInDB(IRecipeStructureDescriptor recipeStructureDescriptor) {
		try {
			return getRecipePersistenceService().existsRecipeStructureModel(recipeStructureDescriptor);
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException("Error checking existence of: " + recipeStructureDescriptor, e);
		}
	}

	/** Saves the specified S88 file */
	public void saveS88File(IS88File file) throws DatasweepException, MESException {
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipePersistenceService persistenceService = getRecipePersistenceService();
		try {
			// Read before the save call, because the lock below is only needed for a structure
			// that did not exist in the database before this save.
			boolean isNewFile = file.isNew();
			persistenceService.saveRecipeStructureModel(recipeStructureModel);
			file.setModified(false);
			// newly created models are not locked, save lock in file infrastructure
			if (isNewFile) {
				SFCFileLockManager.INSTANCE.lock(file);
			}
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			// revert changes in case of error
			String message = MESRuntimeException.buildMessage("Saving S88 file failed", e);
			LOGGER.error(message, e);
			// The model is reset to its persistent state on failure. The saved event below is
			// fired only when the save succeeded.
			persistenceService.resetRecipeStructureModel(recipeStructureModel);

			throw e;
		}

		fireFileSavedEvent(file);
	}

	/** Saves the specified bulk change request file */
	public void saveBulkChangeFile(IBulkChangeFile file) throws DatasweepException, MESException {
		// TODO rather differ between modified content and existence/n
		IMESBulkChangeRequest bulkChangeRequest = file.getBulkChangeRequest();
		try {
			boolean needsInitialLock = file.isNew();
			bulkChangeRequest.Save(null, null, PCContext.getDefaultAccessPrivilege());
			file.setModified(false);
			// newly created models are not locked, save lock in file infrastructure
			if (needsInitialLock) {
				SFCFileLockManager.INSTANCE.lock(file);
			}
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			String message = MESRuntimeException.buildMessage("Saving bulk change file failed", e);
			LOGGER.error(message, e);

			throw e;
		}

		fireFileSavedEvent(file);
	}


	/**
	 * Stores the model of the specified S88 file with a new name as new persistent recipe structure
	 * model in database.
	 * The lock of the given file is released and the file is locked again for the newly saved structure.
	 * */
	public void saveS88FileAs(IS88File file, String newName, AttributesForCustomLibraryEntity attribs) throws DatasweepException, MESException {
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipePersistenceService persistenceService = getRecipePersistenceService();

		try {
			if (recipeStructureModel.isMasterRecipe()) {
				persistenceService.saveMasterRecipeAs(recipeStructureModel, newName);
			} else if (recipeStructureModel.isWorkflow()) {
				persistenceService.saveWorkflowAs(recipeStructureModel, newName);
			} else if (recipeStructureModel.isBuildingBlock()) {
				persistenceService.saveBuildingBlockAsCustomBB(recipeStructureModel, attribs);
			} else {
				throw new MESRuntimeException("cannot perform saveAs for type " + recipeStructureModel.getStructureType());
			}

			file.setModified(false);

			// unlock the old file first, so that the saved file can be immediately locked
			IMESEditorLock editorLock = file.getLock();
			file.setLock(null);
			SFCFileLockManager.INSTANCE.lock(file);
			SFCFileLockManager.INSTANCE.releaseLock(editorLock);
			// Read-only now depends only on edit mode, since the file was just locked.
			file.setForceReadOnly(!editor.isEditModeEnabled());
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			// revert changes in case of error
			String message = MESRuntimeException.buildMessage("Saving S88 file as another file failed", e);
			LOGGER.error(message, e);
			persistenceService.resetRecipeStructureModel(recipeStructureModel);

			throw e;
		}

		// The lock result is checked outside the try block, so a failed lock does not reset the
		// model. The structure has already been saved under the new name at this point.
		if (!file.isLocked()) {
			throw new MESRuntimeException("failed to lock file " + file);
		}

		fireFileSavedEvent(file);
	}

	/**
	 * Include the new file in the model. The old file will be discarded.
	 *
	 * If old file is <code>null</code> the new file will be added to the model.
	 */
	private void replaceFile(IPersistentRecipeDesignerFile oldFile, IPersistentRecipeDesignerFile newFile) {
		if(oldFile == null) {
			addFileToModel(newFile);
		}
		else {
			// Remove and add run without their own events. Listeners get a single replaced event
			// instead of closed, opened and focused events. The old file is released only after
			// they were notified.
			removeFileFromModel(oldFile, false);
			addFileToModel(newFile, false);

			fireFileReplacedEvent(oldFile, newFile);
			releaseFile(oldFile);
		}
	}

	/** Saves the given bulk change request file under a new name by copying the associated change request */
	public void saveBulkChangeFileAs(IBulkChangeFile file, String newChangeRequestName) throws DatasweepException, MESException {
		try {
			IMESBulkChangeRequest newChangeRequest = ServiceFactory.getService(IS88BulkChangeService.class).copyChangeRequest(file.getBulkChangeRequest(), newChangeRequestName);

			// The new file starts with the dummy lock. saveBulkChangeFile locks it for real if the
			// request is still new, and the check below verifies that it did.
			IBulkChangeFile newFile = createFileForBulkChangeRequest(newChangeRequest, MESEditorDummyLock.INSTANCE);
			replaceFile(file, newFile);

			saveBulkChangeFile(newFile);

			if (!newFile.isLocked()) {
				throw new MESRuntimeException("failed to lock file " + file);
			}
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			String message = MESRuntimeException.buildMessage("Saving bulk change file as another file failed", e);
			LOGGER.error(message, e);

			throw e;
		}
	}

    /**
     * Reverts all changes of the file that are not committed to the database.
     *
     */
    public void discardChangesInFile(IPersistentRecipeDesignerFile file) {
        if (file instanceof IS88File) {
            IS88File s88File = (IS88File)file;
            IRecipeStructureModel recipeStructureModel = s88File.getRecipeStructureModel();
            // Only S88 files are reverted. For other file types this method does nothing.
            getRecipePersistenceService().refreshRecipeStructureModel(recipeStructureModel);
        }
    }

	/**
	 * Saves the specified recipe element as (or rather: into) a new custom building block.
	 *
	 * @param recipeElement - The element that is transformed to (or rather: is used as template for) a new custom building block.
	 * @param attributesForNewEntity - The attributes of the new custom building block.
	 * @param openInModel - If true then the custom building block is opened in the model.
	 *
	 * @return IS88File - The persistent recipe structure model of the newly created custom building block.
	 * @throws DatasweepException
	 * @throws MESException
	 */
	public IS88File saveRecipeElementAsCustomBuildingBlock(IRecipeElement recipeElement,
														AttributesForCustomLibraryEntity attributesForNewEntity,
														boolean openInModel)
	throws DatasweepException, MESException {

		IRecipePersistenceService persistenceService = getRecipePersistenceService();

		// The structure is persisted and the saved event is fired before any locking. If
		// openInModel is false, the file is neither locked nor added to the model. If locking
		// fails, the new building block still exists in the database.
		IRecipeStructureModel model = persistenceService.saveRecipeElementAsCustomBuildingBlock(recipeElement, attributesForNewEntity, null);
		IS88File file = new S88File(model);
		file.setModified(false);
		fireFileSavedEvent(file);

		if (openInModel) {
			boolean lockSuccessful = SFCFileLockManager.INSTANCE.lock(file);
			if (!lockSuccessful)
				throw new MESRuntimeException("failed to lock " + file);

			addFileToModel(file);
		}

		return file;
	}

	/** Returns the recipe persistence service instance */
	private static IRecipePersistenceService getRecipePersistenceService() {
		return ServiceFactory.getService(IRecipePersistenceService.class);
	}

	/**
	 * Fill the given server side (version controlled) persistent recipe structure with information
	 * taken from the corresponding graphic (i.e. client side) recipe structure model.
	 */
	public void expandStructureForExecution(IS88File file) throws DatasweepException, MESException {
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipePersistenceService persistenceService = getRecipePersistenceService();
		TimeMeasurementUtility tracker = new TimeMeasurementUtility();

		tracker.start();
		try {
			persistenceService.expandRecipeStructureModel(recipeStructureModel);
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			// revert changes in case of error
			String message = MESRuntimeException.buildMessage("Expanding version controlled structure failed", e);
			LOGGER.error(message, e);
			persistenceService.resetRecipeStructureModel(recipeStructureModel);

			throw e;
		}
		tracker.end();
		// Logged only on success. After an exception the tracker is never ended.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Expand took " + tracker.deltaAsMilliSeconds() + " ms.");
		}
	}

	/**
	 * Change status of the whole recipe structure (master recipe or workflow).
	 */
	public void changeStatusOfVersionControlledStructure(IS88File file, Transition transition, Time validFrom, Time validTo, IESignatureExecutor signatureExecutor) throws DatasweepException, MESException {
		List<? extends IRecipeStructureDescriptorByKey> sideEffectChanges;
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipePersistenceService persistenceService = getRecipePersistenceService();
		try {
			if (recipeStructureModel.isMasterRecipe())
				sideEffectChanges = persistenceService.changeStatusOfMasterRecipe(recipeStructureModel, transition, validFrom, validTo, signatureExecutor);
			else if (recipeStructureModel.isWorkflow()) {
				sideEffectChanges = persistenceService.changeStatusOfWorkflow(recipeStructureModel, transition, validFrom, validTo, signatureExecutor);
			} else {
				throw new MESRuntimeException("Master Recipe or Workflow expected.");
			}
		}
		catch (MESException e) {
			// bubble up exception without resetting the persistence model
			throw e;
		}
		catch (DatasweepException | RuntimeException e) {
			// revert changes in case of error
			String message = MESRuntimeException.buildMessage("changing status of version controlled structure failed", e);
			LOGGER.error(message, e);
			persistenceService.resetRecipeStructureModel(recipeStructureModel);

			throw e;
		} finally {
			// mark the file as unmodified, clear its undo history and notify listeners
			file.setModified(false);
			file.getUndoManager().clear();
			fireFileSavedEvent(file);
		}

		observeSideEffectChangesOfStructures(sideEffectChanges);
	}

	/**
	 * sent out sideEffect-events after structure status change (and also after signature)
	 */
	public void observeSideEffectChangesOfStructures(Collection<? extends IRecipeStructureDescriptorByKey> sideEffectChanges) {
		List<IRecipeStructureDescriptorByKey> changedNotOpenedStructures = new ArrayList<IRecipeStructureDescriptorByKey>();
		for (IRecipeStructureDescriptorByKey changedDescriptor : sideEffectChanges) {
			IS88File changedS88File = getS88FileByKey(changedDescriptor);
			if (changedS88File != null) {
				// A saveable file that changed as a side effect is only logged and not refreshed,
				// so its unsaved edits stay. A saved event is fired for every open affected file
				// either way.
				if (changedS88File.isSaveable()) {
					// only log, no exception
					LOGGER.error("status change as side change for a saveable file "+ changedS88File);
				}
				else {
					getRecipePersistenceService().refreshRecipeStructureModel(changedS88File.getRecipeStructureModel());
				}
				fireFileSavedEvent(changedS88File);
			}
			else {
				changedNotOpenedStructures.add(changedDescriptor);
			}
		}
		// Fired even if the list is empty, i.e. when every changed structure was open.
		fireStructuresChangedAsSideEffectEvent(changedNotOpenedStructures);
	}

	/**
	 * Notifies the listeners about structures changed as side effect that are not opened.
	 */
	private void fireStructuresChangedAsSideEffectEvent(Collection<IRecipeStructureDescriptorByKey> structureHeaders) {
		for (IRecipeDesignerFileEventListener listener : fileEventListeners) {
			listener.structuresChangedAsSideEffect(structureHeaders);
		}
	}

	/** Change the status of a building block. */
	public void changeCBBStatus(IS88File file, BuildingBlockStatus newBBStatus, IESignatureExecutor signatureExecutor) throws DatasweepException, MESException {
		IRecipeStructureModel recipeStructureModel = file.getRecipeStructureModel();
		IRecipePersistenceService persistenceService = getRecipePersistenceService();
		try {
			persistenceService.changeStatusOfCustomBuildingBlock(recipeStructureModel, newBBStatus, signatureExecutor);
		}
		catch (DatasweepException | MESException | RuntimeException e) {
			// revert changes in case of error
			String message = MESRuntimeException.buildMessage("changing status of building block failed", e);
			LOGGER.error(message, e);
			persistenceService.resetRecipeStructureModel(recipeStructureModel);

			throw e;
		} finally {
			// mark the file as unmodified, clear its undo history and notify listeners
			file.setModified(false);
			file.getUndoManager().clear();
			fireFileSavedEvent(file);
		}
	}

	public void applyStatusTransition(IStatusControlledRecipeDesignerFile file, String statusTransition, IESignatureExecutor signatureExecutor) throws MESTransitionFailedException {
		// If the transition throws, the file keeps its modified flag and no saved event is fired.
		file.applyStatusTransition(statusTransition, signatureExecutor);
		file.setModified(false);
		fireFileSavedEvent(file);
	}

	/**
	 * Gets the parent S88File of the given node.
	 * Returns null, if there is no parent which is an S88File.
	 *
	 * @param node
	 * @return
	 */
	public static IS88File getParentFile(final TreeNode node) {
		TreeNode aNode = node;
		// The given node itself is checked first, so an S88 file node returns itself.
		while (null != aNode) {
			if (aNode instanceof IS88File)
				return (IS88File) aNode;

			aNode = aNode.getParent();
		}
		return null;
	}

	/**
	 * Add a node as child of an S88File.
	 *
	 * @param child
	 * @param parentFile
	 * @return
	 */
	public MutableTreeNode addDiagram(final ISFCEditorDiagram child,
											final IS88File parentFile) {
		// Appended as the last child, so the first diagram added after a file's creation is its
		// root diagram.
		insertNodeInto(child, parentFile, getChildCount(parentFile));
		return child;
	}

	/**
	 * Returns a list of the diagrams associated with a file
	 *
	 * @param file
	 * @return
	 */
	public static List<ISFCEditorDiagram> getDiagrams(final IS88File file) {
		List<ISFCEditorDiagram> l = new ArrayList<ISFCEditorDiagram>();
		for (int i = 0; i < file.getChildCount(); i++) {
			// Assumes every child of an S88 file node is a diagram. Any other child type would
			// fail this cast.
			l.add((ISFCEditorDiagram) file.getChildAt(i));
		}
		return l;
	}

	/**
	 * Returns the top-level (root) Diagram that is associated with the file
	 *
	 * @param file
	 * @return
	 */
	public ISFCEditorDiagram getTopLevelDiagram(final IS88File file) {
		final int nChildren = getChildCount(file);
		for (int i = 0; i < nChildren; i++) {
			// Returns null if no child is marked as root diagram, e.g. after destructDiagrams.
			final ISFCEditorDiagram child = (ISFCEditorDiagram) getChild(file, i);
			if (child.isRootDiagram()) {
				return child;
			}
		}
		return null;
	}

	/** Returns the browsing history for the specified S88 file. */
	public SFCEditorBrowsingHistory getBrowsingHistory(IS88File s88File) {
		return browsingHistoryForS88File.get(s88File);
	}

    @Override
    public void destruct() {
        // Calling this again has no effect. Only the histories, listeners and references are
        // cleared. The open-file map, the tree nodes and any locks are left as they are.
        if (wasDestructed()){
            return;
        }
        browsingHistoryForS88File.clear();
        fileEventListeners.clear();
        rootNode = null;
        editor = null;
    }

    public boolean wasDestructed() {
        // Destruction is detected by the editor reference alone, which only destruct() sets to
        // null.
        return editor == null;
    }

	public IBulkChangeFile getBulkChangeFileByName(String bcrFileName) {
		for (IBulkChangeFile file : getAllBulkChangeFiles()) {
			if (file.getFileName().equals(bcrFileName)) {
				return file;
			}
		}

		return null;
	}

	public IBulkChangeFile getBulkChangeFileByKey(long recipeKey) {
		for (IBulkChangeFile file : getAllBulkChangeFiles()) {
			if (file.getKey() == recipeKey) {
				return file;
			}
		}

		return null;
	}

	/**
	 * Refreshes the data a recipe structure file is based on
	 *
	 * @param file the file to be refreshed
	 */
	public void refresh(IS88File file) {
		// Always throws. This model does not support reloading any structure type.
		throw new UnsupportedOperationException("Reloading is not supported for this recipe structure type");
	}

	private class RecipeDesignerModelRecipeStructureChangeListener extends AbstractRecipeStructureChangeListener {

		@Override
		public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent evt) {
			super.structurePropertyChanged(recipeStructureModel, evt);

			String propertyName = evt.getPropertyName();
			// Renaming or re-revisioning the structure itself refreshes the nodes of all diagrams
			// below its root.
			if (propertyName.equals("name") || propertyName.equals("revision")) {
				observeRecipeElementContainerRenamed(recipeStructureModel);
			}
		}

		protected void elementRenamed(IRecipeElement recipeElement, String oldName, String newName) {
			// Only non-root elements are handled here. The root element is skipped by this
			// callback.
			if (!recipeElement.isRootElement()) {
				// for non-root elements the nodes are changed
				observeRecipeElementContainerRenamed(recipeElement);
			}
		}

		/**
		 * The given elementContainer or elementContainer root was renamed.
		 * Fire nodes changed for all affected diagrams
		 */
		private void observeRecipeElementContainerRenamed(IRecipeElementContainer recipeElementContainer) {
			// fire nodes changed only for affected diagram
			IS88File s88File = getS88File(recipeElementContainer);
			List<ISFCEditorDiagram> affectedDiagrams = getDiagrams(s88File);
			Iterator<ISFCEditorDiagram> iter = affectedDiagrams.iterator();
			while (iter.hasNext()) {
				ISFCEditorDiagram diagram = iter.next();
				// Keeps only diagrams whose container is a descendant of the renamed container.
				// Other diagrams of the same file are dropped from the list.
				if (!diagram.getRecipeElementContainer().isDescendantOf(recipeElementContainer)) {
					iter.remove();
				}
			}
			fireNodesChanged(affectedDiagrams);
		}

		/** Fire changed events to the specified diagrams */
		private void fireNodesChanged(List<ISFCEditorDiagram> diagrams) {
			if (diagrams.isEmpty()) {
				return;
			}

			// All diagrams passed in belong to one file, so the file of the first one is the
			// parent for every index.
			IS88File file = diagrams.get(0).getFile();
			// The indices follow the order of the given list, as nodesChanged expects them matched
			// to that order.
			int[] childIndices = new int[diagrams.size()];
			int idx = 0;
			for (ISFCEditorDiagram diagram : diagrams) {
				int index = file.getIndex(diagram);
				childIndices[idx++] = index;
			}

			RecipeDesignerModel.this.nodesChanged(file, childIndices);
		}

		@Override
        public void elementGraphModelChanged(IElementContainerGraphModelChangedEvent event) {
            IRecipeElementContainer recipeElementContainer = event.getSource();
            Collection<IRecipeElement> removedElementsIncludingTheirDescendants = event.getRemovedElementsIncludingTheirDescendants();

			if (!removedElementsIncludingTheirDescendants.isEmpty()) {
	            IS88File s88File = getEditorDiagram(recipeElementContainer).getFile();
	            observeRecipeElementRemovals(s88File, removedElementsIncludingTheirDescendants);
            }
        }

        private void observeRecipeElementRemovals(IS88File s88File, Iterable<IRecipeElement> removedElementsIncludingTheirDescendants) {
            SFCEditorBrowsingHistory browsingHistory = getBrowsingHistory(s88File);
            if (browsingHistory != null) {
                for (IRecipeElement recipeElement : removedElementsIncludingTheirDescendants) {
                    // Each removed element's diagram pane is dropped from the history, so browsing
                    // back cannot reach a removed element.
                    SFCEditorDiagramPane diagramPane = getEditorDiagram(recipeElement);
                    browsingHistory.remove(diagramPane);
                }
            }
        }

        private SFCEditorDiagramPane getEditorDiagram(IRecipeElementContainer recipeElementContainer) {
            SFCEditorTabPanelManager tabPanelManager = SFCEditorTabPanelManager.getTabPanelManager();
            return (SFCEditorDiagramPane) tabPanelManager.getTabPanel(recipeElementContainer, SFCEditorTabPanelManager.TabPanelSubType.BB);
        }
    }

}
