package com.talvaria.mes.apps.masterdata.ifc.data;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;

import java.util.List;

/**
 * Interface for holders which are status controlled. This is usually implemented by the holders that handle DS objects,
 * e.g. the route and the batch object. But it can be also implemented by a physical data handler. But the object
 * returned in {@link #getObject()} must be the object with a DS state.<br/>
 * <br/>
 * Each {@link IStatusControlledMasterDataHolder} must also return a {@link MESObject} in {@link #getObject} because this
 * object is used as object containing the status history.
 */
public interface IStatusControlledMasterDataHolder extends IMasterDataHolder {
	
	/**
	 * Returns the current status of the object.
	 * 
	 * @return The current status of the object.
	 */
	State getStatus();
	
	/**
	 * Returns the underlying MESObject of the holder. The data holder must provide an object that extends
	 * {@link MESObject}.
	 * 
	 * @return The wrapped {@link MESObject}.
	 */
	@Override
	IMESStatusHistoryOwner getObject();
	
	/**
	 * This method shall return the access privilege that fits to the given status transition.
	 * 
	 * @param transition The transition to get the access privilege for.
	 * @return The access privilege stored in the current status and a transition available for the object.
	 */
	AccessPrivilege getAccessPrivilegeForStatusTransition(Transition transition);
	
	/**
	 * Checks whether it is possible to execute the specified status transition for this holder. If it is possible an
	 * empty list is returned. If it is not possible a message is added to the returned list with information about why
	 * the selected status transition is not possible.<br/>
	 * Note: If the {@link Error} code cannot be retrieved, all codes available for the given transition are returned to
	 * allow further error processing. However only
	 * {@link PCMSGCODE#PC_VALIDATION_OBJECT_HAS_INDICATE_LATER} is expected to be actually contained in the list.
	 * 
	 * @param targetStatus The development status transition that shall be checked.
	 * @return The error code for the transition.
	 */
	List<com.datasweep.compatibility.client.Error> testStatusTransition(String targetStatus);
	
	/**
	 * Applies the given status transition to the holder.
	 * 
	 * @param statusTransition The status transition to change the status of the holder to.
	 * @param eSignatureExecutor Optional {@link IESignatureExecutor} used to determine user input for signature for
	 *        changing the development status. This may be {@code null}.
	 * @return The {@link TransitionReturnData} of the {@link MESObject#getAvailableTransitions}.
	 * @throws MESTransitionFailedException Thrown if the transition fails.
	 */
	TransitionReturnData applyStatusTransition(String statusTransition, IESignatureExecutor eSignatureExecutor) throws
			MESTransitionFailedException;
	
	/**
	 * @param transition Transition to validate.
	 * @return A list of validation messages for the transition.
	 */
	List<IValidationMessage> validateTransition(Transition transition);
	
	/**
	 * @see #getStatus()
	 * @return Whether the object has a final state.
	 */
	boolean hasFinalStatus();
}
