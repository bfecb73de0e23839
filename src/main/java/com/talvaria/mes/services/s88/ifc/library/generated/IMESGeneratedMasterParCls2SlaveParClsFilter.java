/*
 * Declares the query side for X_MasterParCls2SlaveParCls records, each of which references an
 * X_BuildingBlock2DynParCls record and a slave IMESParameterClass and carries a slave identifier
 * and sort index. Each for... method adds one condition and returns
 * IMESMasterParCls2SlaveParClsFilter for chaining. getFilteredObjects returns the matching
 * IMESMasterParCls2SlaveParCls list. Every condition method declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

import java.util.List;

/**
 * The generated interface for the AT filter 'X_MasterParCls2SlaveParCls'.
 */
public interface IMESGeneratedMasterParCls2SlaveParClsFilter extends IMESATObjectFilter {

	// Filtered objects
	List<IMESMasterParCls2SlaveParCls> getFilteredObjects();

	// Filter for bb2DynParamClass
	IMESMasterParCls2SlaveParClsFilter forBb2DynParamClassEqualTo(IMESBuildingBlock2DynParCls sourceObj) throws DatasweepException;
	/**
	 * Matches on the bb2DynParamClass reference, so the argument is an IMESBuildingBlock2DynParCls
	 * record, such as one returned by that type's own filter.
	 */
	IMESMasterParCls2SlaveParClsFilter forBb2DynParamClassNotEqualTo(IMESBuildingBlock2DynParCls sourceObj) throws DatasweepException;

	// Filter for identifierSlave
	IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveContaining(String containingStr) throws DatasweepException;
	IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveStartingWith(String startingStr) throws DatasweepException;
	IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveEqualTo(String sourceStr) throws DatasweepException;
	IMESMasterParCls2SlaveParClsFilter forIdentifierSlaveNotEqualTo(String sourceStr) throws DatasweepException;

	// Filter for slaveParamClass
	IMESMasterParCls2SlaveParClsFilter forSlaveParamClassEqualTo(IMESParameterClass sourceObj) throws DatasweepException;
	/**
	 * The slave parameter class is matched by passing the IMESParameterClass object, not a name.
	 */
	IMESMasterParCls2SlaveParClsFilter forSlaveParamClassNotEqualTo(IMESParameterClass sourceObj) throws DatasweepException;

	// Filter for sortIndexSlave
	IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveGreaterThanOrEqualTo(Long val) throws DatasweepException;
	/**
	 * sortIndexSlave keeps the inclusive lower and exclusive upper pattern: bounds 1 and 4 bracket
	 * sort indexes 1, 2 and 3.
	 */
	IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveLessThan(Long val) throws DatasweepException;
	IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveEqualTo(Long val) throws DatasweepException;
	IMESMasterParCls2SlaveParClsFilter forSortIndexSlaveNotEqualTo(Long val) throws DatasweepException;

}
