/*
 * Declares the query side for X_BuildingBlock2DynParCls records: each for... method adds one
 * condition on a single property and returns the specific IMESBuildingBlock2DynParClsFilter, so
 * further conditions can be called on the result before getFilteredObjects yields the matching
 * IMESBuildingBlock2DynParCls list. The string properties get four text forms, maximumNumber gets
 * numeric comparisons, and the two references get only equality and inequality against an object.
 * Every condition method declares the checked DatasweepException, so a caller must handle it at
 * each step of a chain.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParClsFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.List;

/**
 * The generated interface for the AT filter 'X_BuildingBlock2DynParCls'.
 */
public interface IMESGeneratedBuildingBlock2DynParClsFilter extends IMESATObjectFilter {

	// Filtered objects
	List<IMESBuildingBlock2DynParCls> getFilteredObjects();

	// Filter for buildingBlockType
	IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeContaining(String containingStr) throws DatasweepException;
	/**
	 * StartingWith and Containing differ only in where the text may occur in the value; EqualTo
	 * and NotEqualTo compare the whole value.
	 */
	IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeStartingWith(String startingStr) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeEqualTo(String sourceStr) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forBuildingBlockTypeNotEqualTo(String sourceStr) throws DatasweepException;

	// Filter for identifier
	IMESBuildingBlock2DynParClsFilter forIdentifierContaining(String containingStr) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forIdentifierStartingWith(String startingStr) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forIdentifierEqualTo(String sourceStr) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forIdentifierNotEqualTo(String sourceStr) throws DatasweepException;

	// Filter for maximumNumber
	IMESBuildingBlock2DynParClsFilter forMaximumNumberGreaterThanOrEqualTo(Long val) throws DatasweepException;
	/**
	 * The lower bound is inclusive and the upper one exclusive: with a bound of 5, a value of 5
	 * passes GreaterThanOrEqualTo(5) and fails LessThan(5).
	 */
	IMESBuildingBlock2DynParClsFilter forMaximumNumberLessThan(Long val) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forMaximumNumberEqualTo(Long val) throws DatasweepException;
	IMESBuildingBlock2DynParClsFilter forMaximumNumberNotEqualTo(Long val) throws DatasweepException;

	// Filter for parameterClass
	IMESBuildingBlock2DynParClsFilter forParameterClassEqualTo(IMESParameterClass sourceObj) throws DatasweepException;
	/**
	 * A reference is matched by passing the IMESParameterClass object itself, so the caller must
	 * obtain it first; references have no Containing or StartingWith form.
	 */
	IMESBuildingBlock2DynParClsFilter forParameterClassNotEqualTo(IMESParameterClass sourceObj) throws DatasweepException;

	// Filter for phaseLib
	IMESBuildingBlock2DynParClsFilter forPhaseLibEqualTo(IMESPhaseLib sourceObj) throws DatasweepException;
	/**
	 * phaseLib works the same way and takes an IMESPhaseLib instance.
	 */
	IMESBuildingBlock2DynParClsFilter forPhaseLibNotEqualTo(IMESPhaseLib sourceObj) throws DatasweepException;

}
