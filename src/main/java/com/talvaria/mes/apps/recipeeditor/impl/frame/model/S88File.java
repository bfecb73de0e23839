/*
 * Wraps a recipe structure model as a tree node that the editor can open, save and compare. The
 * constructor builds a checker, which runs no checks for control recipes, then hooks the undo
 * manager, the forwarding undo support and an inner change listener onto the model, and seeds a
 * comparison messages model with master and baseline descriptors. Model events reach the inner
 * listener, which sets the modified flag, refreshes the node label on rename or revision change,
 * and re-fires readOnly, status and fileName as property changes. destruct tears all of this down
 * and nulls the model; after that, wasDestructed is true and getters such as isReadOnly, isNew,
 * getKey and getFileName return fixed fallback values.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.AbstractRecipeStructureChangeListener;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IElementContainerGraphModelChangedEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementContainer;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureStatus;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessagesModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructureChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.SimpleUndoableEditSupport;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerWithTransactions;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.IRecipeStructureModelImpl;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.RecipeStructureChecker;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.messages.ComparisonMessagesModel;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.GraphModelChangeUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;

import javax.swing.event.UndoableEditListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * S88 Recipe structure file implementation.
 * 
 */
public class S88File extends DefaultMutableTreeNode implements IS88File {

  /** Logger. */
  private static final Log              LOGGER                      = LogFactory.getLog(S88File.class);
  /** UID. */
  private static final long             serialVersionUID            = 1L;
  /** Default UndoManager history size. */
  public static final int               DEFAULT_UNDO_HISTORYSIZE    = 100;
  /** The recipe structure model encapsulated. */
  private IRecipeStructureModel         recipeStructureModel;
  /**
   * The UndoManager. Listens to undoable edits of the recipe structure model (see
   * {@link IRecipeStructureModel#addUndoableEditListener(UndoableEditListener)}).
   */
  private final UndoManagerWithTransactions undoManager               = new UndoManagerWithTransactions();
  /**
   * Provides a CheckMessagesModel, which tracks check messages on the recipe structure model contained in this
   * S88File.
   */
  private final RecipeStructureChecker  recipeStructureChecker;
  /** Comparison messages model. */
  private IComparisonMessagesModel      comparisonMessagesModel;
  /** Listener on model and its components to track changes and trigger modified flag. */
  private final S88FileRecipeStructureChangeListener recipeStructureChangeListener;
  /** Notifies property change listeners about bound property changes. */
  private final PropertyChangeSupport   propertyChangeSupport       = new MESPropertyChangeSupport(this);
  /** Our undoable edit support to forward undoable edits of the recipe structure model to other listeners. */
  private final SimpleUndoableEditSupport undoableEditSupport       = new SimpleUndoableEditSupport(this);
  /** Flag set to indicate whether this S88 file is modified. */
  private boolean                       modified;
  /** Editor lock of this S88 file. May be <code>null</code>. */
  private IMESEditorLock                lock;


  /**
   * Creates a new instance.
   * 
   * @param theRecipeStructureModel
   *            The recipe structure model to encapsulate. Must not be <code>null</code>.
   */
  public S88File(final IRecipeStructureModel theRecipeStructureModel) {
    // The rest of the constructor and init dereference the model, so a null model is rejected up
    // front.
    if (theRecipeStructureModel == null) {
      throw new IllegalArgumentException("theRecipeStructureModel must not be null");
    }
    // Caps the undo history at DEFAULT_UNDO_HISTORYSIZE, which is 100 edits.
    this.undoManager.setLimit(DEFAULT_UNDO_HISTORYSIZE);
    // The listener must exist before init, because init registers it on the model. As an inner
    // class, it writes straight into this file's modified flag and property support.
    this.recipeStructureChangeListener = new S88FileRecipeStructureChangeListener();
    if (theRecipeStructureModel.isControlRecipe()) {
      // control recipes are not checked
      this.recipeStructureChecker = new RecipeStructureChecker(theRecipeStructureModel, Collections.emptyList());
    } else {
      // Non-control recipes get the default checker, and the whole structure is checked once right
      // away, so check messages exist before the first edit.
      this.recipeStructureChecker = new RecipeStructureChecker(theRecipeStructureModel);
      this.recipeStructureChecker.checkRecipeStructureModelCompletely();
    }
    // init must run before the comparison model is seeded: both descriptor getters read
    // recipeStructureModel, which stays null until init assigns it, and the baseline getter would
    // throw.
    init(theRecipeStructureModel);
    this.comparisonMessagesModel = new ComparisonMessagesModel();
    this.comparisonMessagesModel.setDescriptorOfMasterComparisonPartner(getDescriptorOfMasterComparisonPartner());
    // This may set null when the model has no baseline.
    this.comparisonMessagesModel.setDescriptorOfBaselineComparisonPartner(getDescriptorOfBaselineComparisonPartner());
  }


  /**
   * Stores the model and registers three listeners on it. The undo manager records edits,
   * undoableEditSupport passes them on to listeners registered on this file, and the change
   * listener drives the modified flag and label.
   */
  private void init(final IRecipeStructureModel theRecipeStructureModel) {
    this.recipeStructureModel = theRecipeStructureModel;
    this.recipeStructureModel.addUndoableEditListener(this.undoManager);
    this.recipeStructureModel.addUndoableEditListener(this.undoableEditSupport);
    this.recipeStructureModel.addRecipeStructureChangeListener(this.recipeStructureChangeListener);
    // This has to follow the assignment above, because getFileName checks wasDestructed, which
    // tests the model reference. The node label is the name, plus the revision when there is one.
    setUserObject(getFileName());
  }

  /**
   * {@inheritDoc}
   */
  public RecipeDesignerFileType getFileType() {
    return RecipeDesignerFileType.S88_STRUCTURE;
  }

  /**
   * {@inheritDoc}
   */
  public final IRecipeStructureModel getRecipeStructureModel() {
    return this.recipeStructureModel;
  }

  /**
   * {@inheritDoc}
   */
  public UndoManagerEx getUndoManager() {
    return this.undoManager;
  }

  /**
   * {@inheritDoc}
   */
  public ICheckMessagesModel getCheckMessagesModel() {
    return this.recipeStructureChecker.getCheckMessagesModel();
  }

  /**
   * {@inheritDoc}
   */
  public final IRecipeStructureDescriptor getDescriptorOfMasterComparisonPartner() {
    // The master partner is always this file's own current structure, described from the live
    // model.
    return getDescriptor();
  }

  /**
   * {@inheritDoc}
   * 
   * @return May return <code>null</code>
   */
  public final IRecipeStructureDescriptor getDescriptorOfBaselineComparisonPartner() {
    // The baseline descriptor combines the baseline's name and revision with this file's root
    // level and structure type. When the model reports no baseline, there is no partner and the
    // result is null.
    final BaselineInfo baseline = getRecipeStructureModel().getBaseline();
    if (baseline == null) {
      return null;
    }
    return new RecipeStructureDescriptor(baseline.getName(), baseline.getRevision(), getHierarchyLevel(),
        getStructureType());
  }

  /**
   * {@inheritDoc}
   */
  public IComparisonMessagesModel getComparisonMessagesModel() {
    return this.comparisonMessagesModel;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isReadOnly() {
    // Once destructed, the file counts as read-only. setModified(true) then only logs, and
    // isSaveable is false.
    if (!wasDestructed()) {
      return this.recipeStructureModel.isReadOnly();
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public void setForceReadOnly(final boolean force) {
    this.recipeStructureModel.setForceReadOnly(force);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isNew() {
    if (!wasDestructed()) {
      return this.recipeStructureModel.isNew();
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public void setModified(final boolean isModified) {
    // A read-only file may not be marked modified: the call logs an error and returns without
    // changing the flag or firing an event. Clearing the flag is always allowed.
    if (isModified && isReadOnly()) {
      LOGGER.error("Modified read-only document: " + getFileName());
      return;
    }
    final boolean wasModified = isModified();
    this.modified = isModified;
    // The "modified" event carries the previous flag value, so listeners can tell a real
    // transition from a repeated call.
    this.propertyChangeSupport.firePropertyChange("modified", wasModified, isModified);
    // Any modification makes up-to-date comparison results outdated. Clearing the flag, for
    // example after a save, leaves the comparison state alone.
    if (isModified && this.comparisonMessagesModel.isUpToDate()) {
      this.comparisonMessagesModel.setOutdated();
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isModified() {
    return this.modified;
  }

  /**
   * {@inheritDoc}
   */
  public long getKey() {
    // -1 stands in as the key once the model is gone.
    if (!wasDestructed()) {
      return getRecipeStructureModel().getKey();
    }
    return -1;
  }

  /**
   * {@inheritDoc}
   */
  public Keyed getLockableKeyed() {
    if (!wasDestructed()) {
      // The cast requires the model to be an IRecipeStructureModelImpl; any other implementation
      // makes this throw ClassCastException.
      return ((IRecipeStructureModelImpl) getRecipeStructureModel()).getLockableKeyed();
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean refresh() {
    // Nothing is reloaded; the method always reports success.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public final String getFileName() {
    if (wasDestructed()) {
      // The model is gone, so the last user object is shown instead, prefixed with the marker.
      return "DESTRUCTED: " + getUserObject();
    }
    // Delegates to the static helper with the model's current name and revision.
    return getFileName(getRecipeStructureName(), getRevision());
  }

  /**
   * {@inheritDoc}
   */
  public final String getRecipeStructureName() {
    if (wasDestructed()) {
      return "DESTRUCTED: " + getUserObject();
    }
    return getRecipeStructureModel().getName();
  }

  /**
   * {@inheritDoc}
   */
  public void setRecipeStructureName(final String name) {
    getRecipeStructureModel().setName(name);
    // The label is set to the bare name here, whereas init and structureRenamed store the name
    // combined with the revision.
    setUserObject(name);
  }

  /**
   * {@inheritDoc}
   */
  public String getUniqueDisplayName() {
    return getFileName();
  }

  /**
   * {@inheritDoc}
   */
  public final String getRevision() {
    return getRecipeStructureModel().getRevision();
  }

  /**
   * {@inheritDoc}
   */
  public void setRevision(final String newRevision) {
    getRecipeStructureModel().setRevision(newRevision);
  }

  /**
   * {@inheritDoc}
   */
  public final HierarchyLevel getHierarchyLevel() {
    return this.recipeStructureModel.getRootLevel();
  }

  /**
   * {@inheritDoc}
   */
  public final RecipeStructureType getStructureType() {
    return this.recipeStructureModel.getStructureType();
  }

  /**
   * {@inheritDoc}
   */
  public final IRecipeStructureDescriptor getDescriptor() {
    return RecipeStructureDescriptor.create(this.recipeStructureModel);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isRecipeMasterForOrderCreation() {
    return this.recipeStructureModel.isRecipeMasterForOrderCreation();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isMasterRecipe() {
    return this.recipeStructureModel.isMasterRecipe();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isWorkflow() {
    return this.recipeStructureModel.isWorkflow();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isControlRecipe() {
    return this.recipeStructureModel.isControlRecipe();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isBuildingBlock() {
    return this.recipeStructureModel.isBuildingBlock();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isCustomBuildingBlock() {
    return this.recipeStructureModel.isCustomBuildingBlock();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isSystemBuildingBlock() {
    return this.recipeStructureModel.isSystemBuildingBlock();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isSaveable() {
    // Example: a new, unmodified, writable file is saveable. A modified read-only file is not.
    return !isReadOnly() && (isModified() || isNew());
  }

  /**
   * {@inheritDoc}
   */
  public boolean isLocked() {
    // Locked means only that a lock object is set; the lock itself is never inspected.
    return getLock() != null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isExpanded() {
    // The persistence service is asked only for persisted, unchanged structures. New or modified
    // ones report false without a service call.
    if (!isNew() && !isModified()) {
      return getRecipePersistenceService().isExpanded(this.recipeStructureModel);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isExpandable() {
    // Same guard as isExpanded: expansion is only considered for persisted, unchanged structures.
    if (!isNew() && !isModified()) {
      return getRecipePersistenceService().isExpansionPossible(this.recipeStructureModel);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public IRecipeStructureStatus getStatus() {
    return this.recipeStructureModel.getStatus();
  }

  /**
   * {@inheritDoc}
   */
  public boolean hasFinalStatus() {
    // Fails if the model reports no status object.
    return getStatus().isFinal();
  }

  /**
   * {@inheritDoc}
   */
  public void setLock(final IMESEditorLock theLock) {
    this.lock = theLock;
  }

  /**
   * {@inheritDoc}
   */
  public IMESEditorLock getLock() {
    return this.lock;
  }

  /**
   * {@inheritDoc}
   */
  public void addPropertyChangeListener(final PropertyChangeListener listener) {
    this.propertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void removePropertyChangeListener(final PropertyChangeListener listener) {
    this.propertyChangeSupport.removePropertyChangeListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    this.propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
    this.propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * {@inheritDoc}
   */
  public void addUndoableEditListener(final UndoableEditListener listener) {
    this.undoableEditSupport.addUndoableEditListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public void removeUndoableEditListener(final UndoableEditListener listener) {
    this.undoableEditSupport.removeUndoableEditListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  public final void destruct() {
    if (!wasDestructed()) {
      // The wasDestructed guard turns repeated calls into no-ops. "destructing" fires while the
      // file is still fully usable; "destructed" fires after the model reference has been nulled.
      this.propertyChangeSupport.firePropertyChange("destructing", false, true);
      doDestruct();
      this.propertyChangeSupport.firePropertyChange("destructed", false, true);
    }
  }

  /**
   * Teardown order: clean the transient cache, drop the comparison model, discard undo edits and
   * forwarding listeners, destruct the checker, detach from the model, destruct it, and finally
   * clear the reference and the lock.
   */
  protected void doDestruct() {
    // remove referenced transient persistent objects from the cache
    if (isNew()) {
      // For a structure that was never saved, transient persistent objects it references are
      // removed from the cache. A failure is rethrown as MESRuntimeException, which aborts the
      // teardown with the model still set, so wasDestructed stays false.
      try {
        getRecipePersistenceService().deleteReferencedTransientPCObjectsFromCache(this.recipeStructureModel);
      } catch (DatasweepException e) {
        throw new MESRuntimeException(
            "Error when deleting references transient objects of recipe structure model: "
                + this.recipeStructureModel.getName(), e);
      }
    }
    if (this.comparisonMessagesModel != null) {
      this.comparisonMessagesModel.destruct();
      // After destruct, getComparisonMessagesModel returns null.
      this.comparisonMessagesModel = null;
    }
    this.undoManager.discardAllEdits();
    this.undoableEditSupport.removeAllListeners();
    if (this.recipeStructureChecker != null) {
      this.recipeStructureChecker.destruct();
    }
    // The listeners are detached before the model is destructed, so this file stops receiving its
    // undo and change events.
    this.recipeStructureModel.removeUndoableEditListener(this.undoManager);
    this.recipeStructureModel.removeUndoableEditListener(this.undoableEditSupport);
    this.recipeStructureModel.removeRecipeStructureChangeListener(this.recipeStructureChangeListener);
    this.recipeStructureModel.destruct();
    // Nulling the reference is what makes wasDestructed true. It happens last, because every step
    // above still uses the model.
    this.recipeStructureModel = null;
    setLock(null);
  }

  /**
   * {@inheritDoc}
   */
  public final boolean wasDestructed() {
    return this.recipeStructureModel == null;
  }

  /**
   * Creates the file name from the specified recipe structure name and its revision.
   * 
   * @param name
   *            Name of the recipe structure.
   * @param revision
   *            Revision of the recipe structure. May be <code>null</code>.
   * @return The display name including name and revision.
   */
  public static String getFileName(final String name, final String revision) {
    String fileName = name;
    // Example: for name "Mix", a value that VersionControlUtility accepts as a revision yields the
    // localized FileName_Label text built from both parts. A null or rejected revision yields just
    // "Mix".
    if (VersionControlUtility.isRevision(revision)) {
      fileName = SFCEditorMessages.getMessage("FileName_Label", new Object[] {name, revision});
    }
    return fileName;
  }


  /**
   * The service is looked up on every call; no reference is cached.
   */
  private static IRecipePersistenceService getRecipePersistenceService() {
      return ServiceFactory.getService(IRecipePersistenceService.class);
  }

  /**
   * Recipe structure change listener attached to the recipe structure model.
   * <p>
   * Tracks changes of the recipe structure and sets the modified flag of this S88 file.
   */
  private class S88FileRecipeStructureChangeListener extends AbstractRecipeStructureChangeListener {

    /**
     * All tracked structure changes end here. The container argument is ignored, and the flag is
     * refused while the file is read-only.
     */
    protected void somethingChanged(final IRecipeElementContainer recipeElementContainer) {
      S88File.this.setModified(true);
    }


    @Override
    public void structurePropertyChanged(final IRecipeStructureModel rsm, final PropertyChangeEvent e) {
      // Dispatches on the property name. Name and revision refresh the label, readOnly and status
      // are re-fired without marking the file modified, editMode is ignored, baseline refreshes
      // the comparison partner, and any other property counts as a modification.
      final String propertyName = e.getPropertyName();
      if (propertyName.equals("name")) {
        structureRenamed((String) e.getOldValue(), (String) e.getNewValue());
      } else if (propertyName.equals("revision")) {
        structureRevisionChanged((String) e.getOldValue(), (String) e.getNewValue());
      } else if (propertyName.equals("readOnly")) {
        S88File.this.propertyChangeSupport.firePropertyChange("readOnly", e.getOldValue(),
            e.getNewValue());
      } else if (propertyName.equals("editMode")) {
        /* nothing to do */
      } else if (propertyName.equals("status")) {
        S88File.this.propertyChangeSupport.firePropertyChange("status", e.getOldValue(), e
            .getNewValue());
      } else if (propertyName.equals("baseline")) {
        baselineChanged();
      } else {
        somethingChanged(null);
      }
    }

    private void structureRenamed(final String oldName, final String newName) {
      // Both labels use the current revision, so only the name part differs between old and new.
      final String oldFileName = S88File.getFileName(oldName, S88File.this.getRevision());
      final String newFileName = S88File.getFileName(newName, S88File.this.getRevision());
      // The label is updated before the event fires, so listeners that read the node see the new
      // name.
      S88File.this.setUserObject(newFileName);
      S88File.this.propertyChangeSupport.firePropertyChange("fileName", oldFileName, newFileName);
      somethingChanged(null);
    }

    private void structureRevisionChanged(final String oldRevision, final String newRevision) {
      // The name comes from the model, so both labels share the current name and differ only in
      // the revision.
      final String oldFileName = S88File.getFileName(S88File.this.getRecipeStructureName(), oldRevision);
      final String newFileName = S88File.getFileName(S88File.this.getRecipeStructureName(), newRevision);
      S88File.this.setUserObject(newFileName);
      S88File.this.propertyChangeSupport.firePropertyChange("fileName", oldFileName, newFileName);
      somethingChanged(null);
    }

    private void baselineChanged() {
      // A baseline change marks the file modified, and that also makes up-to-date comparison
      // results outdated.
      somethingChanged(null);
      // The descriptor is rebuilt from the model's current baseline, so it becomes null when the
      // baseline has been removed.
      S88File.this.getComparisonMessagesModel().setDescriptorOfBaselineComparisonPartner(getDescriptorOfBaselineComparisonPartner());
    }


    @Override
    public void elementGraphModelChanged(final IElementContainerGraphModelChangedEvent event) {
      // changes affecting only the icon of SFC steps are ignored
      if (GraphModelChangeUtil.containsOnlyAttributeChangesAffecting(event.getGraphModelChange(),
          ISFCStep.class, Collections.singleton("icon"))) {
        return;
      }
      // Any change that touches more than step icons is handed to the base listener.
      super.elementGraphModelChanged(event);
    }


    @Override
    public void mfcStructureChanged(final IMFCStructureChangeEvent event) {
      // MFC events without a structural change leave the modified flag untouched.
      if (event.containsStructuralChange()) {
        somethingChanged(null);
      }
    }


    @Override
    public void persistentMessagesPoolChanged() {
      // A change to the persistent messages pool marks the file modified directly.
      S88File.this.setModified(true);
    }

  }

}
