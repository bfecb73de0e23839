/*
 * Declares the query side for X_BuildingBlock2ParamClass records in the same pattern. Each for...
 * method adds a condition on bbType, identifier, index, paramClass or phaseLibRef and returns
 * IMESBuildingBlock2ParamClassFilter for the next call. getFilteredObjects returns the matching
 * IMESBuildingBlock2ParamClass list. Text properties get four matching forms, index gets numeric
 * comparisons, and the two object-typed properties get only equality and inequality. Each
 * condition method declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.List;

/**
 * The generated interface for the AT filter 'X_BuildingBlock2ParamClass'.
 */
public interface IMESGeneratedBuildingBlock2ParamClassFilter extends IMESATObjectFilter {

	// Filtered objects
	List<IMESBuildingBlock2ParamClass> getFilteredObjects();

	// Filter for bbType
	IMESBuildingBlock2ParamClassFilter forBbTypeContaining(String containingStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forBbTypeStartingWith(String startingStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forBbTypeEqualTo(String sourceStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forBbTypeNotEqualTo(String sourceStr) throws DatasweepException;

	// Filter for identifier
	IMESBuildingBlock2ParamClassFilter forIdentifierContaining(String containingStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forIdentifierStartingWith(String startingStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forIdentifierEqualTo(String sourceStr) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forIdentifierNotEqualTo(String sourceStr) throws DatasweepException;

	// Filter for index
	IMESBuildingBlock2ParamClassFilter forIndexGreaterThanOrEqualTo(Long val) throws DatasweepException;
	/**
	 * index is compared as a Long, with an inclusive lower and an exclusive upper bound, so bounds
	 * 0 and 3 bracket indexes 0, 1 and 2.
	 */
	IMESBuildingBlock2ParamClassFilter forIndexLessThan(Long val) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forIndexEqualTo(Long val) throws DatasweepException;
	IMESBuildingBlock2ParamClassFilter forIndexNotEqualTo(Long val) throws DatasweepException;

	// Filter for paramClass
	IMESBuildingBlock2ParamClassFilter forParamClassEqualTo(IMESParameterClass sourceObj) throws DatasweepException;
	/**
	 * The base interface lists paramClass as an attribute, but it is typed IMESParameterClass, so
	 * it is filtered like a reference, by passing the object.
	 */
	IMESBuildingBlock2ParamClassFilter forParamClassNotEqualTo(IMESParameterClass sourceObj) throws DatasweepException;

	// Filter for phaseLibRef
	IMESBuildingBlock2ParamClassFilter forPhaseLibRefEqualTo(IMESPhaseLib sourceObj) throws DatasweepException;
	/**
	 * phaseLibRef takes the IMESPhaseLib instance in the same way.
	 */
	IMESBuildingBlock2ParamClassFilter forPhaseLibRefNotEqualTo(IMESPhaseLib sourceObj) throws DatasweepException;

}
