/*
 * Builds queries over the rows of the AT definition RS_PhOutOWManProdMat0610, the definition the
 * output row class also names. Each for... method hands one column name and value to an inherited
 * condition helper and casts the result to MESRtPhaseOutputOWManProdMat0610Filter, so calls can be
 * chained. The chain ends with getFilteredObjects, which returns the matching rows as
 * MESRtPhaseOutputOWManProdMat0610 objects.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtPhaseOutputOWManProdMat0610Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	// PRIVATE CONSTANTS
	private static final String ATDEFINITION_NAME = "RS_PhOutOWManProdMat0610";

	// CONSTRUCTION
	public MESGeneratedRtPhaseOutputOWManProdMat0610Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtPhaseOutputOWManProdMat0610Filter() {
		// Without an argument the server comes from PCContext.getServerImpl().
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	// CONCRETE METHODS
	public List<MESRtPhaseOutputOWManProdMat0610> getFilteredObjects() {
		// The class argument tells the shared helper to wrap each matching row as
		// MESRtPhaseOutputOWManProdMat0610.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputOWManProdMat0610.class);
	}

	// STANDARD COLUMNS ON ALL TYPES
	public MESRtPhaseOutputOWManProdMat0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		// Matches on the phase's key, so value must not be null: getKey() is called on it
		// directly.
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}

	// GENERATED CODE OF FILTER COLUMN ACCESSOR METHODS
	public MESRtPhaseOutputOWManProdMat0610Filter forResultEqualTo(String value) throws DatasweepException {
		// Here the column names use an upper-case letter after RS_ (RS_Result, RS_ProrateFactor,
		// RS_Yield), as the output row accessors do, unlike the lower-case names of the phase data
		// filter.
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameEqualTo("RS_Result", value);
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forResultNotEqualTo(String value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_Result", value);
	}

	/**
	 * Containing and StartingWith are offered only for the String column RS_Result.
	 */
	public MESRtPhaseOutputOWManProdMat0610Filter forResultContaining(String value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameContaining("RS_Result", value);
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forResultStartingWith(String value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameStartingWith("RS_Result", value);
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forProrateFactorEqualTo(MeasuredValue value) throws DatasweepException {
		// The MeasuredValue is passed to the helper unchanged for an equality test.
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameEqualTo("RS_ProrateFactor", value);
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forProrateFactorNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_ProrateFactor", value);
	}

	public MESRtPhaseOutputOWManProdMat0610Filter forYieldEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameEqualTo("RS_Yield", value);
	}

	/**
	 * Like every other method here, it returns the filter, so it can come anywhere in a chain
	 * before getFilteredObjects.
	 */
	public MESRtPhaseOutputOWManProdMat0610Filter forYieldNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESRtPhaseOutputOWManProdMat0610Filter) forColumnNameNotEqualTo("RS_Yield", value);
	}
}
