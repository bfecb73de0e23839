package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Builds queries over RS_PhOutEqChangeStatus0100. Its column names must stay identical to those in
 * the output entity's getters and setters.
 */
public class MESGeneratedRtPhaseOutputEqChangeStatus0100Filter extends ATRowFilter {

	//------------------------------------------------------------------------------------------------------
	// DEFINITIONS
	//------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;
	/**
	 * Duplicates the output entity's ATDEFINITION_NAME, so both constants must change together.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutEqChangeStatus0100";


	//------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------

	public MESGeneratedRtPhaseOutputEqChangeStatus0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseOutputEqChangeStatus0100Filter() {
		// Without an explicit server, the filter binds to the server PCContext supplies when it is
		// constructed.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	//------------------------------------------------------------------------------------------------------
	// BASIC METHODS
	//------------------------------------------------------------------------------------------------------

	public List<MESRtPhaseOutputEqChangeStatus0100> getFilteredObjects() {
		// Results are built as MESRtPhaseOutputEqChangeStatus0100 instances.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqChangeStatus0100.class);
	}


	//------------------------------------------------------------------------------------------------------
	// METHODS 
	//------------------------------------------------------------------------------------------------------

	
	/**
	 * Adds a filter statement to the filter. The filter expects IMESRtPhase objects. "X_parent" is equal to the
	 * X_key of the paramenter
	 * @param parent parent object for the filter
	 * @throws DatasweepException on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
		// A null parent throws NullPointerException here before any condition is added. The cast
		// requires this object to be a MESRtPhaseOutputEqChangeStatus0100Filter.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Adds a filter statement to the filter. The filter expects IMESRtPhase objects. "X_parent" is not equal to
	 * the X_key of the paramenter
	 * @param parent parent object for the filter
	 * @throws DatasweepException on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
		// Includes output rows of every phase except the given one.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Adds a filter statement for transitionSuccessMsg. Records with an equal transitionSuccessMsg  will be returned.
	 * @param transitionSuccessMsg transitionSuccessMsg to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forTransitionSuccessMsgEqualTo(String transitionSuccessMsg) throws DatasweepException {
		// Compares with the stored column text, which the setter writes through encodeStringForDB.
		// The argument here is passed on unencoded.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameEqualTo("RS_transitionSuccessMsg", transitionSuccessMsg);
	}

	/**
	 * Adds a filter statement for transitionSuccessMsg. Records with an unequal transitionSuccessMsg will be returned.
	 * @param transitionSuccessMsg transitionSuccessMsg to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forTransitionSuccessMsgNotEqualTo(String transitionSuccessMsg) throws DatasweepException {
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_transitionSuccessMsg", transitionSuccessMsg);
	}

	/**
	 * Adds a filter statement for transitionSuccessMsg.
	 * Records containing the string value of the parameter will be returned.
	 * @param transitionSuccessMsg transitionSuccessMsg to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forTransitionSuccessMsgContaining(String transitionSuccessMsg) throws DatasweepException {
		// Matches the argument anywhere in the message text, so a short fragment can match many
		// rows.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameContaining("RS_transitionSuccessMsg", transitionSuccessMsg);
	}

	/**
	 * Adds a filter statement for transitionSuccessMsg. Records starting with the string of the parameter will be returned.
	 * @param transitionSuccessMsg transitionSuccessMsg
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forTransitionSuccessMsgStartingWith(String transitionSuccessMsg) throws DatasweepException {
		// Anchored at the start of the column. For example, "Sta" matches "Status" but not "New
		// Status".
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameStartingWith("RS_transitionSuccessMsg", transitionSuccessMsg);
	}
	/**
	 * Adds a filter statement for fsmNewStatusName. Records with an equal fsmNewStatusName  will be returned.
	 * @param fsmNewStatusName fsmNewStatusName to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forFsmNewStatusNameEqualTo(String fsmNewStatusName) throws DatasweepException {
		// Matches the stored status name exactly, as written by setFsmNewStatusName.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameEqualTo("RS_fsmNewStatusName", fsmNewStatusName);
	}

	/**
	 * Adds a filter statement for fsmNewStatusName. Records with an unequal fsmNewStatusName will be returned.
	 * @param fsmNewStatusName fsmNewStatusName to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forFsmNewStatusNameNotEqualTo(String fsmNewStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_fsmNewStatusName", fsmNewStatusName);
	}

	/**
	 * Adds a filter statement for fsmNewStatusName.
	 * Records containing the string value of the parameter will be returned.
	 * @param fsmNewStatusName fsmNewStatusName to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forFsmNewStatusNameContaining(String fsmNewStatusName) throws DatasweepException {
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameContaining("RS_fsmNewStatusName", fsmNewStatusName);
	}

	/**
	 * Adds a filter statement for fsmNewStatusName. Records starting with the string of the parameter will be returned.
	 * @param fsmNewStatusName fsmNewStatusName
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseOutputEqChangeStatus0100Filter forFsmNewStatusNameStartingWith(String fsmNewStatusName) throws DatasweepException {
		// Each call adds a condition, so chained calls narrow a single query.
		return (MESRtPhaseOutputEqChangeStatus0100Filter) forColumnNameStartingWith("RS_fsmNewStatusName", fsmNewStatusName);
	}
}
