/*
 * Declares the chainable conditions for querying sort constraint records by attribute, attribute
 * identifier, enabled flag, sort order and owning user filter. Each condition returns
 * IMESUFSortConstraintsFilter and may throw the checked DatasweepException. The matches are read
 * back as a typed list through getFilteredObjects.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Inherits the IMESATObjectFilter base contract, which implementations must satisfy alongside
 * these members.
 */
public interface IMESGeneratedUFSortConstraintsFilter extends IMESATObjectFilter {

	public List<IMESUFSortConstraints> getFilteredObjects();

	/**
	 * Long fields support EqualTo, GreaterThanOrEqualTo, LessThan and NotEqualTo, and the String
	 * identifier supports containing, equal, not equal and starting-with tests.
	 */
	public IMESUFSortConstraintsFilter forAttributeEqualTo( Long attribute ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeGreaterThanOrEqualTo( Long attribute ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeLessThan( Long attribute ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeNotEqualTo( Long attribute ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeIdentifierContaining( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeIdentifierEqualTo( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeIdentifierNotEqualTo( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forAttributeIdentifierStartingWith( String attributeIdentifier ) throws DatasweepException;

	/**
	 * The Boolean flag supports only EqualTo and NotEqualTo.
	 */
	public IMESUFSortConstraintsFilter forEnabledEqualTo( Boolean enabled ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forEnabledNotEqualTo( Boolean enabled ) throws DatasweepException;

	/**
	 * Going by the names, the sort orders 1 through 3 inclusive are matched by
	 * forSortOrderGreaterThanOrEqualTo(1L) followed by forSortOrderLessThan(4L).
	 */
	public IMESUFSortConstraintsFilter forSortOrderEqualTo( Long sortOrder ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forSortOrderGreaterThanOrEqualTo( Long sortOrder ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forSortOrderLessThan( Long sortOrder ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forSortOrderNotEqualTo( Long sortOrder ) throws DatasweepException;

	/**
	 * The owning user filter is matched by IMESUFUserFilter reference, with equality and
	 * inequality tests only.
	 */
	public IMESUFSortConstraintsFilter forUserFilterEqualTo( IMESUFUserFilter userFilter ) throws DatasweepException;

	public IMESUFSortConstraintsFilter forUserFilterNotEqualTo( IMESUFUserFilter userFilter ) throws DatasweepException;

}
