package com.talvaria.mes.phase.eqaigetalarms;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Row filter over the RS_PhOutEqAIGetAlarms0100 definition. Every for... method casts its result
 * to MESRtPhaseOutputEqAIGetAlarms0100Filter so calls can be chained. That cast holds only when
 * the filter returned is an instance of that subclass, so build filters through the subclass.
 */
public class MESGeneratedRtPhaseOutputEqAIGetAlarms0100Filter extends ATRowFilter {
	// --------------------------------------------------------------------------------------------------------------------------
	// Serial version id
	// --------------------------------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;

	// --------------------------------------------------------------------------------------------------------------------------
	// Static variable
	// --------------------------------------------------------------------------------------------------------------------------
	private static final String ATDEFINITION_NAME = "RS_PhOutEqAIGetAlarms0100";

	// --------------------------------------------------------------------------------------------------------------------------
	// Constructor
	// --------------------------------------------------------------------------------------------------------------------------
	public MESGeneratedRtPhaseOutputEqAIGetAlarms0100Filter(Server server) {
		// Binds this filter to the row definition named by ATDEFINITION_NAME on the given server.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Same as the server form, but takes the server from PCContext.
	 */
	public MESGeneratedRtPhaseOutputEqAIGetAlarms0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Method to get filtered objects
	// --------------------------------------------------------------------------------------------------------------------------
	public List<MESRtPhaseOutputEqAIGetAlarms0100> getFilteredObjects() {
		// Runs the filter and returns each matching row typed as
		// MESRtPhaseOutputEqAIGetAlarms0100.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqAIGetAlarms0100.class);
	}

	// --------------------------------------------------------------------------------------------------------------------------
	// Methods for basic properties
	// --------------------------------------------------------------------------------------------------------------------------

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getParent()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forParentEqualTo(IMESRtPhase pValue) throws DatasweepException {
		// Compares the key of the parent phase stored in X_parent, not the object itself. pValue
		// must not be null, since getKey is called on it.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameEqualTo("X_parent", pValue.getKey());
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getParent()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forParentNotEqualTo(IMESRtPhase pValue) throws DatasweepException {
		// Negated form of the parent match; pValue must not be null here either.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("X_parent", pValue.getKey());
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getOverallStatus()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forOverallStatusEqualTo(String pValue) throws DatasweepException {
		// Exact comparison against the stored overall status text.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_overallStatus",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getOverallStatus()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forOverallStatusNotEqualTo(String pValue) throws DatasweepException {
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_overallStatus",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getOverallStatus()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forOverallStatusContaining(String pValue)
			throws DatasweepException {
		// Substring match on the status text, where the equality forms need the whole value.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameContaining("RS_overallStatus",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getOverallStatus()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forOverallStatusStartingWith(String pValue)
			throws DatasweepException {
		// Prefix match on the status text.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_overallStatus",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getAlarmTags()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forAlarmTagsEqualTo(String pValue) throws DatasweepException {
		// Compares the whole stored alarm tags text, not a single tag within it.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameEqualTo("RS_alarmTags",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getAlarmTags()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forAlarmTagsNotEqualTo(String pValue)
			throws DatasweepException {
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameNotEqualTo("RS_alarmTags",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getAlarmTags()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forAlarmTagsContaining(String pValue)
			throws DatasweepException {
		// Substring match, which lets a single tag be found inside the stored alarm tags text.
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameContaining("RS_alarmTags",
				pValue);
	}

	/**
	 * Filter for basic property {@link com.talvaria.mes.phase.eqaigetalarms.MESGeneratedRtPhaseOutputEqAIGetAlarms0100#getAlarmTags()}
	 * 
	 * @param pValue - Value to filter for
	 * @return Instance of this
	 * @throws DatasweepException 
	 */
	public MESRtPhaseOutputEqAIGetAlarms0100Filter forAlarmTagsStartingWith(String pValue)
			throws DatasweepException {
		return (MESRtPhaseOutputEqAIGetAlarms0100Filter) forColumnNameStartingWith("RS_alarmTags",
				pValue);
	}
}
