/*
 * Wraps a bulk change request as an editable designer file. The superclass observes the request;
 * this class renames the request's events to file-level names: the identifier becomes "fileName",
 * and the old BB, new BB and definition lists become indexed "oldBB", "newBB" and "definitions"
 * events. BB reads and writes pass straight through to the request. An UndoableEditSupport feeds
 * an UndoManagerEx. The nested tracker turns "oldBB"/"newBB" events into undoable edits and clears
 * the history when the file turns read-only. Destruction first detaches from the request, then
 * tears down the tracker and the undo history.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.NotUndoableEdit;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoManagerEx;
import com.talvaria.mes.apps.recipeeditor.ifc.model.undo.UndoableEditForPropertyChange;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEditSupport;

public class BulkChangeFile extends AbstractStatusControlledRecipeDesignerFile<IMESBulkChangeRequest> implements
		IBulkChangeFile {

	private final UndoManagerEx undoManager;
	/**
	 * Edits posted here go to the undo manager and to any listeners added through
	 * addUndoableEditListener.
	 */
	private final UndoableEditSupport undoableEditSupport = new UndoableEditSupport(this);
	private BulkChangeChangeTrackerForUndo changeTrackerForUndo;

	/**
	 * to mark whether or not a bulk change is currently executing
	 */
	private boolean	isCurrentlyExecuting = false;

	public BulkChangeFile(IMESBulkChangeRequest changeRequest) {
		super(changeRequest);

		this.undoManager = new UndoManagerEx();
		this.undoableEditSupport.addUndoableEditListener(undoManager);

		this.changeTrackerForUndo = new BulkChangeChangeTrackerForUndo(undoManager, undoableEditSupport);
	}

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public void addUndoableEditListener(UndoableEditListener listener) {
		this.undoableEditSupport.addUndoableEditListener(listener);
	}

	public void removeUndoableEditListener(UndoableEditListener listener) {
		this.undoableEditSupport.removeUndoableEditListener(listener);
	}

	@Override
	protected void observePropertyChangeOfStatusControlledObject(PropertyChangeEvent e) {
		// The superclass runs first, so by the time these events are forwarded, any change other
		// than "status" or "editable" has already set the modified flag.
		super.observePropertyChangeOfStatusControlledObject(e);
		String propertyName = e.getPropertyName();

		// forward property changes that are of interest for us to our own property change listeners
		// (some of these property changes are re-mapped to other property names)
		if(propertyName.equals("identifier")) {
			// getFileName returns the request identifier, so a change to it is announced as a
			// change to the file name.
			propertyChangeSupport.firePropertyChange("fileName", e.getOldValue(), e.getNewValue());
		}

		if(propertyName.equals("structureHeaderOfOldBB")) {
			// A change to a position in this list must come as an IndexedPropertyChangeEvent, or
			// this cast throws ClassCastException; the index is kept so listeners know which
			// position changed.
			int index = ((IndexedPropertyChangeEvent) e).getIndex();
			propertyChangeSupport.fireIndexedPropertyChange("oldBB", index, e.getOldValue(), e.getNewValue());
		} else

		if(propertyName.equals("structureHeaderOfNewBB")) {
			int index = ((IndexedPropertyChangeEvent) e).getIndex();
			propertyChangeSupport.fireIndexedPropertyChange("newBB", index, e.getOldValue(), e.getNewValue());
		} else

		if(propertyName.equals("bulkChangeDefinitions")) {
			int index = ((IndexedPropertyChangeEvent) e).getIndex();
			propertyChangeSupport.fireIndexedPropertyChange("definitions", index, e.getOldValue(), e.getNewValue());
		}

	}

	@Override
	public IMESBulkChangeRequest getBulkChangeRequest() {
		return getStatusControlledObject();
	}

	@Override
	public RecipeDesignerFileType getFileType() {
		return RecipeDesignerFileType.BULK_CHANGE;
	}

	@Override
	public String getFileName() {
		return getBulkChangeRequest().getIdentifier();
	}

	@Override
	public void setForceReadOnly(boolean force) {
		getBulkChangeRequest().setForceReadOnly(force);
	}

	@Override
	public boolean isNew() {
		// After destruction the request reference is null, so this guard returns false instead of
		// dereferencing it.
		return (wasDestructed() == false) ? getBulkChangeRequest().isNew() : false;
	}

	@Override
	public long getKey() {
		return getBulkChangeRequest().getKey();
	}

	public boolean refresh() {
		return getBulkChangeRequest().refresh();
	}

	public Keyed getLockableKeyed() {
		return getBulkChangeRequest().getLockableKeyed();
	}

	@Override
	public IBBStructureHeader getNewBB(int position) {
		return getBulkChangeRequest().getStructureHeaderOfNewBB(position);
	}

	public void setNewBB(int position, IBBStructureHeader newBB) {
		getBulkChangeRequest().setStructureHeaderOfNewBB(position, newBB);
	}

	public IBBStructureHeader getOldBB(int position) {
		return getBulkChangeRequest().getStructureHeaderOfOldBB(position);
	}

	public void setOldBB(int position, IBBStructureHeader oldBB) {
		getBulkChangeRequest().setStructureHeaderOfOldBB(position, oldBB);
	}

	/**
	 * Replaces both the old and new BB at the given position within one compound undoable edit.
	 * 
	 * @param newBB
	 * @param oldBB
	 * @param position
	 */
	@Override
	public void setNewAndOldBB(IBBStructureHeader newBB, IBBStructureHeader oldBB, int position) {
		// Standard Swing behaviour: edits posted between beginUpdate and endUpdate are collected
		// into one compound edit, so a single undo reverts both BB slots together.
		this.undoableEditSupport.beginUpdate();
		try {
			setNewBB(position, newBB);
			setOldBB(position, oldBB);
		} finally {
			// Runs in finally, so the update nesting level is restored even if a setter throws;
			// otherwise later edits would keep piling into a compound edit that is never closed.
			this.undoableEditSupport.endUpdate();
		}
	}

	public List<IMESBulkChangeDefinition> getDefinitions() {
		return getBulkChangeRequest().getBulkChangeDefinitions();
	}

	@Override
	public void removeDefinition(int position) {
		getBulkChangeRequest().removeBulkChangeDefinition(position);
	}

	@Override
	public boolean isExecutable() {
		// The request alone deciding it is executable is not enough; the file must also hold a
		// lock. With the default dummy lock, that second condition holds.
		return getBulkChangeRequest().isExecutable() && isLocked();
	}

	@Override
	public boolean isCurrentlyExecuting() {
		return isCurrentlyExecuting;
	}

	@Override
	public void setCurrentlyExecuting(final boolean isProcessed) {
		// The old value is captured before it is overwritten, so the event carries the transition
		// from old to new.
		boolean isCurrentlyExecuting = this.isCurrentlyExecuting;
		this.isCurrentlyExecuting = isProcessed;

		/*
		 * Notify listeners about the changed flag
		 */
		propertyChangeSupport.firePropertyChange("currentlyExecuting", isCurrentlyExecuting, this.isCurrentlyExecuting);
	}


	@Override
	protected void doDestruct() {
		// The superclass detaches from the request first, so no more request events reach this
		// file while the undo machinery is torn down.
		super.doDestruct();

		removePropertyChangeListener(this.changeTrackerForUndo);
		this.changeTrackerForUndo.destruct();
		this.changeTrackerForUndo = null;

		// The history is cleared so no edit that still refers to the destructed request can be
		// undone or redone.
		this.undoManager.discardAllEdits();
	}

	@Override
	public String toString() {
		return String.format("BulkChangeFile for '%s'", getBulkChangeRequest().toString());
	}

	/**
	 * This class listens to property change events and reacts accordingly by
	 * <ul>
	 * <li>adding a corresponding undo event to the undo manager or</li>
	 * <li>discarding all undoable edits when the file becomes read-only</li>
	 * </ul>
	 * Ignores any events that occur while an undo or redo is being performed.
	 *
	 */

	private static class BulkChangeChangeTrackerForUndo implements PropertyChangeListener, IDestructible {

		private UndoManagerEx undoManager;
		private UndoableEditSupport undoableEditSupport;

		public BulkChangeChangeTrackerForUndo(UndoManagerEx undoMgr, UndoableEditSupport theUndoableEditSupport) {
			this.undoManager = undoMgr;
			this.undoableEditSupport = theUndoableEditSupport;
		}

		@Override
		public void propertyChange(PropertyChangeEvent e) {
			// When an undo or redo reapplies a change, that change fires events too; returning
			// here keeps it from being recorded as a new edit.
			if (this.undoManager.isPerformingUndoOrRedo()) {
				return;
			}

			String propertyName = e.getPropertyName();
			if (propertyName.equals("oldBB") || propertyName.equals("newBB")) {
				// The edit wraps the event itself, keeping the index together with the old and new
				// values.
				final UndoableEditForPropertyChange change = new UndoableEditForPropertyChange(e);
				this.undoableEditSupport.postEdit(change);
			} else if (propertyName.equals("definitions")) {
				throw new MESRuntimeException("Undo for changes in property list not implemented yet!");
			} else if (propertyName.equals("readOnly")) {
				// Only a change to read-only counts; a change back to editable leaves the history
				// as it is.
				if (Boolean.TRUE.equals(e.getNewValue())) {
					// The non-undoable marker goes to every edit listener, and then the manager's
					// history is emptied, so nothing done before the file became read-only can be
					// undone.
					this.undoableEditSupport.postEdit(NotUndoableEdit.INSTANCE);
					this.undoManager.discardAllEdits();
				}
			}
		}

		public boolean wasDestructed() {
			// destruct nulls both references, so a null manager is the sign that it has run.
			return this.undoManager == null;
		}

		@Override
		public void destruct() {
			this.undoManager = null;
			this.undoableEditSupport = null;
		}
	}
}
