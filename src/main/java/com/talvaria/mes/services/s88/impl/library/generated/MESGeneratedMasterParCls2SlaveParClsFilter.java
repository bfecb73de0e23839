/*
 * Abstract filter over the X_MasterParCls2SlaveParCls table, built on MESATObjectFilter. Each
 * for-method adds one condition through the matching base forColumnName call, using the column
 * constants of MESGeneratedMasterParCls2SlaveParCls, and returns the result cast to
 * IMESMasterParCls2SlaveParClsFilter. String and Long values pass straight through. Reference
 * arguments are turned into their key, and a null reference becomes a null key instead of an
 * exception. getFilteredObjects runs the filter and builds the list typed as
 * IMESMasterParCls2SlaveParCls.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedMasterParCls2SlaveParClsFilter;

import java.util.List;

@SuppressWarnings("squid:ClassVariableVisibilityCheck")
abstract public class MESGeneratedMasterParCls2SlaveParClsFilter extends MESATObjectFilter implements IMESGeneratedMasterParCls2SlaveParClsFilter {

	public MESGeneratedMasterParCls2SlaveParClsFilter(final Server server) {
		// ATDEFINITION_NAME is static, so it is available in the super call before this instance
		// is initialized.
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedMasterParCls2SlaveParClsFilter() {
		// The server comes from PCContext.getServerImpl() at construction and is passed on to the
		// constructor above.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESMasterParCls2SlaveParCls> getFilteredObjects() {
		// The interface class is passed here, whereas the BuildingBlock2ParamClass filter passes a
		// concrete class. The base method decides how rows become objects for that class.
		return MESATObject.<IMESMasterParCls2SlaveParCls> getFilteredMESATObjectList(this, IMESMasterParCls2SlaveParCls.class);
	}

	private static final long serialVersionUID = 1L;

	/**
	 * This is protected so subclasses can use it. It must stay equal to the name returned by
	 * MESGeneratedMasterParCls2SlaveParCls.getATDefinitionName.
	 */
	protected static final String ATDEFINITION_NAME = "X_MasterParCls2SlaveParCls";

	// ==============================================================================
	// Reference to Bb2DynParamClass

	// Is equal filter to working type

	@Override
	public IMESMasterParCls2SlaveParClsFilter forBb2DynParamClassEqualTo(final IMESBuildingBlock2DynParCls value) throws DatasweepException {
		// A null reference is turned into a null key rather than dereferenced; what a null
		// comparison matches is left to the base call.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_BB2DYNPARAMCLASS, value == null ? null : value.getKey());
	}

	// Is not equal filter to working type

	@Override
	public IMESMasterParCls2SlaveParClsFilter forBb2DynParamClassNotEqualTo(final IMESBuildingBlock2DynParCls value) throws DatasweepException {
		// The not-equal condition handles null in the same way, passing null as the key.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameNotEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_BB2DYNPARAMCLASS, value == null ? null : value.getKey());
	}

	// ==============================================================================
	// Column: X_identifierSlave

	// Contains filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveContaining(final String value) throws DatasweepException {
		// The string is forwarded unchanged to the base call for the X_identifierSlave column.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameContaining(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_IDENTIFIERSLAVE, value);
	}

	// Is equal filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveEqualTo(final String value) throws DatasweepException {
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_IDENTIFIERSLAVE, value);
	}

	// Is not equal filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveNotEqualTo(final String value) throws DatasweepException {
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameNotEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_IDENTIFIERSLAVE, value);
	}

	// Starts with filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveStartingWith(final String value) throws DatasweepException {
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameStartingWith(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_IDENTIFIERSLAVE, value);
	}

	// ==============================================================================
	// Reference to SlaveParamClass

	// Is equal filter to working type

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSlaveParamClassEqualTo(final IMESParameterClass value) throws DatasweepException {
		// The slave parameter class is matched by its key, and a null argument is passed on as a
		// null key.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SLAVEPARAMCLASS, value == null ? null : value.getKey());
	}

	// Is not equal filter to working type

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSlaveParamClassNotEqualTo(final IMESParameterClass value) throws DatasweepException {
		// The not-equal variant handles null the same way.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameNotEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SLAVEPARAMCLASS, value == null ? null : value.getKey());
	}

	// ==============================================================================
	// Column: X_sortIndexSlave

	// Is equal filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveEqualTo(final Long value) throws DatasweepException {
		// The Long is forwarded unchanged, so a null value is passed to the base call as is.
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SORTINDEXSLAVE, value);
	}

	// Is greater or equal than filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SORTINDEXSLAVE, value);
	}

	// Is less than filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveLessThan(final Long value) throws DatasweepException {
		// With only >= and < available, the slots 1 to 3 inclusive are selected with
		// forSortIndexSlaveGreaterThanOrEqualTo(1) and forSortIndexSlaveLessThan(4).
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameLessThan(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SORTINDEXSLAVE, value);
	}

	// Is not equal filter

	@Override
	public IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveNotEqualTo(final Long value) throws DatasweepException {
		return (IMESMasterParCls2SlaveParClsFilter) forColumnNameNotEqualTo(MESGeneratedMasterParCls2SlaveParCls.COL_NAME_SORTINDEXSLAVE, value);
	}

}
