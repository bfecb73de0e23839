/*
 * Builds queries over RS_PhDatWDScaleSelect0610 rows: an equality or inequality condition on the
 * parent phase and on each data column written by MESGeneratedRtPhaseDataWDScaleSelect0610, plus
 * substring and prefix matching on the work center name. Each condition goes through an
 * ATRowFilter column method, and its result is cast to MESRtPhaseDataWDScaleSelect0610Filter so
 * callers keep the subclass type. getFilteredObjects then runs the query and wraps each matched
 * row as a MESRtPhaseDataWDScaleSelect0610.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Base class for creating application filter for searching RS_PhDatWDScaleSelect0610
 * application object; RT phase-level data objects
 */
public class MESGeneratedRtPhaseDataWDScaleSelect0610Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Has to equal the name used by the data class, or queries would address another definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatWDScaleSelect0610";

	public MESGeneratedRtPhaseDataWDScaleSelect0610Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext; use the other constructor when a specific server is at
	 * hand.
	 */
	public MESGeneratedRtPhaseDataWDScaleSelect0610Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Runs the conditions added so far; same result as the data class's static getFilteredObjects
	 * given this filter.
	 */
	public List<MESRtPhaseDataWDScaleSelect0610> getFilteredObjects() {
		return MESATObject.<MESRtPhaseDataWDScaleSelect0610>getFilteredMESATObjectList(this, MESRtPhaseDataWDScaleSelect0610.class);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// Matches the parent phase's key in X_parent; a null phase throws a NullPointerException
		// before any condition is added. The cast succeeds only if the returned object is a
		// MESRtPhaseDataWDScaleSelect0610Filter, such as one built by createFilter.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWeighingMethodEqualTo(Long value) throws DatasweepException {
		// Compares the stored Long value, not a choice element.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("RS_weighingMethod", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWeighingMethodNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("RS_weighingMethod", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forScalesEQMKeyEqualTo(Long value) throws DatasweepException {
		// Matches the raw equipment key as written by setScalesEQMKey.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("RS_scalesEQMKey", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forScalesEQMKeyNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("RS_scalesEQMKey", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forOrderStepInputKeyEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("RS_orderStepInputKey", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forOrderStepInputKeyNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("RS_orderStepInputKey", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWorkCenterNameEqualTo(String value) throws DatasweepException {
		// The column compared here is the one setWorkCenterName writes after encodeStringForDB.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("RS_workCenterName", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWorkCenterNameNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("RS_workCenterName", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWorkCenterNameContaining(String value) throws DatasweepException {
		// Substring match: for example "Line" matches any stored name that contains it.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameContaining("RS_workCenterName", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forWorkCenterNameStartingWith(String value) throws DatasweepException {
		// Prefix match against the stored name.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameStartingWith("RS_workCenterName", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forSplitPositionEqualTo(Long value) throws DatasweepException {
		// Split position, like the key columns, is offered only equality and inequality tests.
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameEqualTo("RS_splitPosition", value);
	}

	public MESRtPhaseDataWDScaleSelect0610Filter forSplitPositionNotEqualTo(Long value) throws DatasweepException {
		return (MESRtPhaseDataWDScaleSelect0610Filter) forColumnNameNotEqualTo("RS_splitPosition", value);
	}
}
