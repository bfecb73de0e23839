package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;

import java.util.List;

/**
 * A persisted file whose status changes only through named transitions.
 */
public interface IStatusControlledRecipeDesignerFile extends IPersistentRecipeDesignerFile {

	/**
	 * Returns a State. IS88File.getStatus returns an IRecipeStructureStatus instead, so the two
	 * are not interchangeable.
	 */
	State getStatus();

	boolean hasUserTriggerableTransitions();

	List<Transition> getUserTriggerableTransitions();

	/**
	 * Returns the access privilege needed for the given status transition.
	 * 
	 * @param statusName
	 *            The status transition to check
	 * @return The {@link AccessPrivilege} needed for the transition
	 */
	AccessPrivilege getAccessPrivilegeForStatusTransition(final String statusName);

	/**
	 * Applies the status transition specified by 'statusName'.
	 * 
	 * @param statusName
	 *            The status transition to apply
	 * @param esig
	 *            The e-signature executor
	 * @throws MESTransitionFailedException
	 *             If the transition fails
	 */
	void applyStatusTransition(final String statusName, final IESignatureExecutor esig) throws MESTransitionFailedException;

	/**
	 * @return The file's status history
	 */
	List<ObjectStateHistory> getStatusHistory();

	/**
	 * The object whose status and transitions this file exposes.
	 */
	IStatusControlled getStatusControlledObject();

}
