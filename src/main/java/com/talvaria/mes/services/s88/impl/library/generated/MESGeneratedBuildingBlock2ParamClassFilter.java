/*
 * Builds queries over the X_BuildingBlock2ParamClass table by adding column conditions to an
 * ATRowFilter. Each for-method adds one condition through the matching base forColumnName call,
 * naming the column with the constants of MESGeneratedBuildingBlock2ParamClass, and returns what
 * that call returns cast to IMESBuildingBlock2ParamClassFilter. The string and Long columns pass
 * the given value straight through, while the reference columns are matched by the referenced
 * object's key. getFilteredObjects runs the filter and wraps each resulting row as a
 * MESBuildingBlock2ParamClass.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.impl.library.MESBuildingBlock2ParamClass;

import java.util.List;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
public class MESGeneratedBuildingBlock2ParamClassFilter extends ATRowFilter implements IMESGeneratedBuildingBlock2ParamClassFilter {

	public MESGeneratedBuildingBlock2ParamClassFilter(final Server server) {
		// ATDEFINITION_NAME is this class's own static constant, which is why it can be used in
		// the super call before the instance exists.
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedBuildingBlock2ParamClassFilter() {
		// The server is taken from PCContext.getServerImpl() once, when the filter is constructed.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<IMESBuildingBlock2ParamClass> getFilteredObjects() {
		// This does the same as the static getFilteredObjects on
		// MESGeneratedBuildingBlock2ParamClass: each row becomes a MESBuildingBlock2ParamClass.
		return MESATObject.<IMESBuildingBlock2ParamClass> getFilteredMESATObjectList(this, MESBuildingBlock2ParamClass.class);
	}

	private static final long serialVersionUID = 1L;

	/**
	 * This is a separate copy of the name in MESGeneratedBuildingBlock2ParamClass; if the two ever
	 * differ, this filter queries a different table.
	 */
	private static final String ATDEFINITION_NAME = "X_BuildingBlock2ParamClass";

	// ==============================================================================
	// Column: X_bbType

	// Contains filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forBbTypeContaining(final String value) throws DatasweepException {
		// The string is passed on unchanged. No trimming, case folding or null check happens here,
		// and how Containing matches is decided by the base call.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameContaining(MESGeneratedBuildingBlock2ParamClass.COL_NAME_BBTYPE, value);
	}

	// Is equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forBbTypeEqualTo(final String value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_BBTYPE, value);
	}

	// Is not equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forBbTypeNotEqualTo(final String value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameNotEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_BBTYPE, value);
	}

	// Starts with filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forBbTypeStartingWith(final String value) throws DatasweepException {
		// Like the other X_bbType conditions, this only names the column and forwards the value to
		// the base call.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameStartingWith(MESGeneratedBuildingBlock2ParamClass.COL_NAME_BBTYPE, value);
	}

	// ==============================================================================
	// Column: X_identifier

	// Contains filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIdentifierContaining(final String value) throws DatasweepException {
		// The X_identifier conditions mirror the X_bbType ones, differing only in the column
		// constant passed.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameContaining(MESGeneratedBuildingBlock2ParamClass.COL_NAME_IDENTIFIER, value);
	}

	// Is equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIdentifierEqualTo(final String value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_IDENTIFIER, value);
	}

	// Is not equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIdentifierNotEqualTo(final String value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameNotEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_IDENTIFIER, value);
	}

	// Starts with filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIdentifierStartingWith(final String value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameStartingWith(MESGeneratedBuildingBlock2ParamClass.COL_NAME_IDENTIFIER, value);
	}

	// ==============================================================================
	// Column: X_index

	// Is equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIndexEqualTo(final Long value) throws DatasweepException {
		// Index values are passed as Long, so the base compares them against the numeric column
		// rather than as text.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_INDEX, value);
	}

	// Is greater or equal than filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIndexGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_INDEX, value);
	}

	// Is less than filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIndexLessThan(final Long value) throws DatasweepException {
		// Only the >= and < comparisons are offered for index. An inclusive upper bound of 4
		// therefore has to be written as forIndexLessThan(5).
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameLessThan(MESGeneratedBuildingBlock2ParamClass.COL_NAME_INDEX, value);
	}

	// Is not equal filter

	@Override
	public IMESBuildingBlock2ParamClassFilter forIndexNotEqualTo(final Long value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameNotEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_INDEX, value);
	}

	// ==============================================================================
	// Reference to ParamClass

	// Is equal filter to working type

	@Override
	public IMESBuildingBlock2ParamClassFilter forParamClassEqualTo(final IMESParameterClass value) throws DatasweepException {
		// The condition compares the column with value.getKey(). A null value throws
		// NullPointerException here, unlike the Master-to-Slave filter, which maps null to a null
		// key.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_PARAMCLASS, value.getKey());
	}

	// Is not equal filter to working type

	@Override
	public IMESBuildingBlock2ParamClassFilter forParamClassNotEqualTo(final IMESParameterClass value) throws DatasweepException {
		// This dereferences value in the same way, so null is not accepted.
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameNotEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_PARAMCLASS, value.getKey());
	}

	// ==============================================================================
	// Reference to PhaseLibRef

	// Is equal filter to working type

	@Override
	public IMESBuildingBlock2ParamClassFilter forPhaseLibRefEqualTo(final IMESPhaseLib value) throws DatasweepException {
		// The phaseLibRef column is matched by the MESPhaseLib key, and a null argument fails on
		// getKey().
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_PHASELIBREF, value.getKey());
	}

	// Is not equal filter to working type

	@Override
	public IMESBuildingBlock2ParamClassFilter forPhaseLibRefNotEqualTo(final IMESPhaseLib value) throws DatasweepException {
		return (IMESBuildingBlock2ParamClassFilter) forColumnNameNotEqualTo(MESGeneratedBuildingBlock2ParamClass.COL_NAME_PHASELIBREF, value.getKey());
	}

}
