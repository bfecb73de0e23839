package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IStatusControlledRecipeDesignerFile;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * Wraps a status-controlled object. Status and editability are read from it, and its property
 * changes are relayed to this file's listeners.
 */
public abstract class AbstractStatusControlledRecipeDesignerFile<SCOType extends IStatusControlled & IMESBasePropertyChangeSupport> extends
		AbstractPersistentRecipeDesignerFile implements IStatusControlledRecipeDesignerFile {

	private SCOType statusControlledObject;

	private PropertyChangeListener propertyChangeListenerForStatusControlledObject;

	public AbstractStatusControlledRecipeDesignerFile(SCOType statusControlled) {
		super();
		// Null is rejected here because wasDestructed treats a null object as destructed.
		if(statusControlled == null) {
			throw new IllegalArgumentException("statusControlled must not be null");
		}
		this.statusControlledObject = statusControlled;
		// set up status controlled object change listener
		this.propertyChangeListenerForStatusControlledObject = this::observePropertyChangeOfStatusControlledObject;
		this.statusControlledObject.addPropertyChangeListener(this.propertyChangeListenerForStatusControlledObject);
	}

	/**
	 * Will be called for each property change of the status controlled object. Subclasses are allowed to override this
	 * method, but must call this super-methods implementation.
	 * 
	 * @param e the property change event of the status controlled object
	 */
	protected void observePropertyChangeOfStatusControlledObject(PropertyChangeEvent e) {
		String propertyName = e.getPropertyName();
		// Only status and editable are relayed without touching the modified flag. Every other
		// property name marks the file as modified.
		if(propertyName.equals("status")) {
			// forward status changes to own property change support,
			// do not force recalculation of modified flag here!!
			propertyChangeSupport.firePropertyChange("status", e.getOldValue(), e.getNewValue());
		} else if(propertyName.equals("editable")) {
			// forward writeability changes as changes of negated property "readOnly" to own
			// property change support,
			// do not force recalculation of modified flag here!!
			boolean oldEditable = (Boolean) e.getOldValue();
			// Both values must be non-null Booleans; a null fails on unboxing. For example,
			// editable going from true to false is reported as readOnly going from false to true.
			boolean newEditable = (Boolean) e.getNewValue();
			propertyChangeSupport.firePropertyChange("readOnly", !oldEditable, !newEditable);
		} else {
			// all other changes mean "model changed"
			setModified(true);
		}
	}

	@Override
	public boolean isReadOnly() {
		return !statusControlledObject.isEditable();
	}

	@Override
	public State getStatus() {
		return statusControlledObject.getStatus();
	}

	public boolean hasUserTriggerableTransitions() {
		return statusControlledObject.hasUserTriggerableTransitions();
	}

	@Override
	public List<Transition> getUserTriggerableTransitions() {
		return statusControlledObject.getUserTriggerableTransitions();
	}

	@Override
	public AccessPrivilege getAccessPrivilegeForStatusTransition(String transitionName) {

		// find transition with name
		Transition transition = statusControlledObject.getTransition(transitionName);
		// An unknown transition name is an error, not a null privilege.
		if(transition == null) {
			throw new MESRuntimeException("no status transition with name " + transitionName);
		}

		// get access privilege for transition
		return statusControlledObject.getAccessPrivilegeForTransition(transition);
	}

	@Override
	public void applyStatusTransition(String transitionName, IESignatureExecutor signatureExecutor)
	        throws MESTransitionFailedException {
		statusControlledObject.applyStatusTransition(transitionName, signatureExecutor);
	}

	@SuppressWarnings("unchecked")
	@Override
	public SCOType getStatusControlledObject() {
		return statusControlledObject;
	}

	public List<ObjectStateHistory> getStatusHistory() {
		return statusControlledObject.getStatusHistory();
	}

	@Override
	public boolean wasDestructed() {
		// After doDestruct the object is null and the delegating methods can no longer be used.
		return statusControlledObject == null;
	}

	@Override
	protected void doDestruct() {
		// The listener is removed before the references are cleared. This must run only once,
		// because a second call finds a null object.
		statusControlledObject.removePropertyChangeListener(propertyChangeListenerForStatusControlledObject);
		propertyChangeListenerForStatusControlledObject = null;
		statusControlledObject = null;
	}
}
