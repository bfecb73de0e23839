/*
 * Declares the chainable conditions for querying default filter property records by named filter,
 * property name, property type and sort index, with the matches read back through
 * getFilteredObjects. Each condition returns IMESUFDefaultFilterPropsFilter and declares the
 * checked DatasweepException, so callers must catch or propagate it.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.NamedFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterProps;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFDefaultFilterPropsFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Adds typed conditions and a typed result list to the IMESATObjectFilter base contract, which
 * implementations must also satisfy.
 */
public interface IMESGeneratedUFDefaultFilterPropsFilter extends IMESATObjectFilter {

	/**
	 * Declares no checked exception, unlike every condition method in this interface.
	 */
	public List<IMESUFDefaultFilterProps> getFilteredObjects();

	/**
	 * The NamedFilter reference supports only equality and inequality, with no ordering or text
	 * tests.
	 */
	public IMESUFDefaultFilterPropsFilter forNamedFilterEqualTo( NamedFilter namedFilter ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forNamedFilterNotEqualTo( NamedFilter namedFilter ) throws DatasweepException;

	/**
	 * Each String field gets the same four text tests: containing, equal, not equal and starting
	 * with.
	 */
	public IMESUFDefaultFilterPropsFilter forPropertyNameContaining( String propertyName ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyNameEqualTo( String propertyName ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyNameNotEqualTo( String propertyName ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyNameStartingWith( String propertyName ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyTypeEqualTo( Long propertyType ) throws DatasweepException;

	/**
	 * No strict greater-than or at-most test exists, so going by the names, a range such as 2 up
	 * to but not including 5 is forPropertyTypeGreaterThanOrEqualTo(2L) followed by
	 * forPropertyTypeLessThan(5L).
	 */
	public IMESUFDefaultFilterPropsFilter forPropertyTypeGreaterThanOrEqualTo( Long propertyType ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyTypeLessThan( Long propertyType ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forPropertyTypeNotEqualTo( Long propertyType ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forSortIndexEqualTo( Long sortIndex ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forSortIndexGreaterThanOrEqualTo( Long sortIndex ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forSortIndexLessThan( Long sortIndex ) throws DatasweepException;

	public IMESUFDefaultFilterPropsFilter forSortIndexNotEqualTo( Long sortIndex ) throws DatasweepException;

}
