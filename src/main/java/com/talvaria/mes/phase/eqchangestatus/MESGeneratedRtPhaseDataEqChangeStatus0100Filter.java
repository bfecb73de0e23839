package com.talvaria.mes.phase.eqchangestatus;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Builds queries over RS_PhDatEqChangeStatus0100. Each for... method adds one condition on one
 * column, and these column names must stay identical to those in the entity's getters and setters.
 */
public class MESGeneratedRtPhaseDataEqChangeStatus0100Filter extends ATRowFilter {

	//------------------------------------------------------------------------------------------------------
	// DEFINITIONS
	//------------------------------------------------------------------------------------------------------

	private static final long serialVersionUID = 1L;
	/**
	 * Duplicates the entity's ATDEFINITION_NAME, so both constants must change together.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatEqChangeStatus0100";


	//------------------------------------------------------------------------------------------------------
	// CONSTRUCTORS
	//------------------------------------------------------------------------------------------------------

	public MESGeneratedRtPhaseDataEqChangeStatus0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseDataEqChangeStatus0100Filter() {
		// Without an explicit server, the filter binds to the server PCContext supplies at
		// construction time, not at query time.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	//------------------------------------------------------------------------------------------------------
	// BASIC METHODS
	//------------------------------------------------------------------------------------------------------

	public List<MESRtPhaseDataEqChangeStatus0100> getFilteredObjects() {
		// Results are built as MESRtPhaseDataEqChangeStatus0100 instances, the same type the
		// entity's static getFilteredObjects returns.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqChangeStatus0100.class);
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
	public MESRtPhaseDataEqChangeStatus0100Filter forParentEqualTo(IMESRtPhase parent) throws DatasweepException {
		// A null parent throws NullPointerException here before any condition is added. The cast
		// requires this object to actually be a MESRtPhaseDataEqChangeStatus0100Filter.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Adds a filter statement to the filter. The filter expects IMESRtPhase objects. "X_parent" is not equal to
	 * the X_key of the paramenter
	 * @param parent parent object for the filter
	 * @throws DatasweepException on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forParentNotEqualTo(IMESRtPhase parent) throws DatasweepException {
		// Keeps rows whose X_parent holds any key other than this parent's, so rows belonging to
		// every other phase are included.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("X_parent", parent.getKey());
	}

	/**
	 * Adds a filter statement for eqIdentifier. Records with an equal eqIdentifier  will be returned.
	 * @param eqIdentifier eqIdentifier to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqIdentifierEqualTo(String eqIdentifier) throws DatasweepException {
		// Compares with the stored column text, which setEqIdentifier writes through
		// encodeStringForDB. The argument here is passed on as given, without that step.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_eqIdentifier", eqIdentifier);
	}

	/**
	 * Adds a filter statement for eqIdentifier. Records with an unequal eqIdentifier will be returned.
	 * @param eqIdentifier eqIdentifier to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqIdentifierNotEqualTo(String eqIdentifier) throws DatasweepException {
		// The negated form of forEqIdentifierEqualTo. Combined with it on the same value, the two
		// conditions cannot both hold for one row.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_eqIdentifier", eqIdentifier);
	}

	/**
	 * Adds a filter statement for eqIdentifier.
	 * Records containing the string value of the parameter will be returned.
	 * @param eqIdentifier eqIdentifier to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqIdentifierContaining(String eqIdentifier) throws DatasweepException {
		// Matches the argument anywhere in the column, so a short argument can select many rows.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_eqIdentifier", eqIdentifier);
	}

	/**
	 * Adds a filter statement for eqIdentifier. Records starting with the string of the parameter will be returned.
	 * @param eqIdentifier eqIdentifier
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqIdentifierStartingWith(String eqIdentifier) throws DatasweepException {
		// Anchored at the start of the column. For example, "AB" matches "ABC" but not "XAB".
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_eqIdentifier", eqIdentifier);
	}
	/**
	 * Adds a filter statement for eqShortDescription. Records with an equal eqShortDescription  will be returned.
	 * @param eqShortDescription eqShortDescription to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqShortDescriptionEqualTo(String eqShortDescription) throws DatasweepException {
		// Same comparison rules as the eqIdentifier conditions, applied to RS_eqShortDescription.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_eqShortDescription", eqShortDescription);
	}

	/**
	 * Adds a filter statement for eqShortDescription. Records with an unequal eqShortDescription will be returned.
	 * @param eqShortDescription eqShortDescription to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqShortDescriptionNotEqualTo(String eqShortDescription) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_eqShortDescription", eqShortDescription);
	}

	/**
	 * Adds a filter statement for eqShortDescription.
	 * Records containing the string value of the parameter will be returned.
	 * @param eqShortDescription eqShortDescription to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqShortDescriptionContaining(String eqShortDescription) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_eqShortDescription", eqShortDescription);
	}

	/**
	 * Adds a filter statement for eqShortDescription. Records starting with the string of the parameter will be returned.
	 * @param eqShortDescription eqShortDescription
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqShortDescriptionStartingWith(String eqShortDescription) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_eqShortDescription", eqShortDescription);
	}
	/**
	 * Adds a filter statement for eqPropertyType. Records with an equal eqPropertyType  will be returned.
	 * @param eqPropertyType eqPropertyType to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqPropertyTypeEqualTo(String eqPropertyType) throws DatasweepException {
		// The eqPropertyType conditions use the same four-way pattern: equal, not equal,
		// containing, and starting with.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_eqPropertyType", eqPropertyType);
	}

	/**
	 * Adds a filter statement for eqPropertyType. Records with an unequal eqPropertyType will be returned.
	 * @param eqPropertyType eqPropertyType to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqPropertyTypeNotEqualTo(String eqPropertyType) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_eqPropertyType", eqPropertyType);
	}

	/**
	 * Adds a filter statement for eqPropertyType.
	 * Records containing the string value of the parameter will be returned.
	 * @param eqPropertyType eqPropertyType to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqPropertyTypeContaining(String eqPropertyType) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_eqPropertyType", eqPropertyType);
	}

	/**
	 * Adds a filter statement for eqPropertyType. Records starting with the string of the parameter will be returned.
	 * @param eqPropertyType eqPropertyType
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forEqPropertyTypeStartingWith(String eqPropertyType) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_eqPropertyType", eqPropertyType);
	}
	/**
	 * Adds a filter statement for selectedTransition. Records with an equal selectedTransition  will be returned.
	 * @param selectedTransition selectedTransition to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forSelectedTransitionEqualTo(String selectedTransition) throws DatasweepException {
		// Matches selectedTransition exactly as stored. The argument is not encoded first.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_selectedTransition", selectedTransition);
	}

	/**
	 * Adds a filter statement for selectedTransition. Records with an unequal selectedTransition will be returned.
	 * @param selectedTransition selectedTransition to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forSelectedTransitionNotEqualTo(String selectedTransition) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_selectedTransition", selectedTransition);
	}

	/**
	 * Adds a filter statement for selectedTransition.
	 * Records containing the string value of the parameter will be returned.
	 * @param selectedTransition selectedTransition to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forSelectedTransitionContaining(String selectedTransition) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_selectedTransition", selectedTransition);
	}

	/**
	 * Adds a filter statement for selectedTransition. Records starting with the string of the parameter will be returned.
	 * @param selectedTransition selectedTransition
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forSelectedTransitionStartingWith(String selectedTransition) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_selectedTransition", selectedTransition);
	}
	/**
	 * Adds a filter statement for fsmOldStatus. Records with an equal fsmOldStatus  will be returned.
	 * @param fsmOldStatus fsmOldStatus to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmOldStatusEqualTo(String fsmOldStatus) throws DatasweepException {
		// Selects rows by the fsmOldStatus value recorded in the row. Other rows are left out of
		// the result.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_fsmOldStatus", fsmOldStatus);
	}

	/**
	 * Adds a filter statement for fsmOldStatus. Records with an unequal fsmOldStatus will be returned.
	 * @param fsmOldStatus fsmOldStatus to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmOldStatusNotEqualTo(String fsmOldStatus) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_fsmOldStatus", fsmOldStatus);
	}

	/**
	 * Adds a filter statement for fsmOldStatus.
	 * Records containing the string value of the parameter will be returned.
	 * @param fsmOldStatus fsmOldStatus to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmOldStatusContaining(String fsmOldStatus) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_fsmOldStatus", fsmOldStatus);
	}

	/**
	 * Adds a filter statement for fsmOldStatus. Records starting with the string of the parameter will be returned.
	 * @param fsmOldStatus fsmOldStatus
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmOldStatusStartingWith(String fsmOldStatus) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_fsmOldStatus", fsmOldStatus);
	}
	/**
	 * Adds a filter statement for fsmNewStatus. Records with an equal fsmNewStatus  will be returned.
	 * @param fsmNewStatus fsmNewStatus to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmNewStatusEqualTo(String fsmNewStatus) throws DatasweepException {
		// The fsmNewStatus column belongs to this phase-data definition. It is distinct from the
		// output's RS_fsmNewStatusName, which has its own filter class.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameEqualTo("RS_fsmNewStatus", fsmNewStatus);
	}

	/**
	 * Adds a filter statement for fsmNewStatus. Records with an unequal fsmNewStatus will be returned.
	 * @param fsmNewStatus fsmNewStatus to filter on.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmNewStatusNotEqualTo(String fsmNewStatus) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameNotEqualTo("RS_fsmNewStatus", fsmNewStatus);
	}

	/**
	 * Adds a filter statement for fsmNewStatus.
	 * Records containing the string value of the parameter will be returned.
	 * @param fsmNewStatus fsmNewStatus to search for.
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmNewStatusContaining(String fsmNewStatus) throws DatasweepException {
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameContaining("RS_fsmNewStatus", fsmNewStatus);
	}

	/**
	 * Adds a filter statement for fsmNewStatus. Records starting with the string of the parameter will be returned.
	 * @param fsmNewStatus fsmNewStatus
	 * @throws DatasweepException  on server side errors.
	 */
	public MESRtPhaseDataEqChangeStatus0100Filter forFsmNewStatusStartingWith(String fsmNewStatus) throws DatasweepException {
		// Each call adds a condition, so chaining several for... calls narrows one query rather
		// than replacing earlier conditions.
		return (MESRtPhaseDataEqChangeStatus0100Filter) forColumnNameStartingWith("RS_fsmNewStatus", fsmNewStatus);
	}
}
