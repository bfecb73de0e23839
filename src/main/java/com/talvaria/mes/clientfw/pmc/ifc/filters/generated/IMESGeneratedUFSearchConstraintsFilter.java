/*
 * Declares the chainable conditions for querying search constraint records by attribute, attribute
 * identifier, comparison operator, parent constraint, sequence, sub-filter, owning user filter and
 * values. Callers add conditions, each returning IMESUFSearchConstraintsFilter, and then call
 * getFilteredObjects to read the typed matches. Every condition declares the checked
 * DatasweepException, but the result getter does not.
 */
package com.talvaria.mes.clientfw.pmc.ifc.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Also inherits the IMESATObjectFilter contract, so any implementation must meet both sets of
 * members.
 */
public interface IMESGeneratedUFSearchConstraintsFilter extends IMESATObjectFilter {

	public List<IMESUFSearchConstraints> getFilteredObjects();

	/**
	 * The attribute is a Long here, while attributeIdentifier below is a String, so each gets a
	 * different set of tests.
	 */
	public IMESUFSearchConstraintsFilter forAttributeEqualTo( Long attribute ) throws DatasweepException;

	/**
	 * Like every Long field in this interface, attribute offers EqualTo, GreaterThanOrEqualTo,
	 * LessThan and NotEqualTo, so going by the names, "above 3" is written as
	 * forAttributeGreaterThanOrEqualTo(4L).
	 */
	public IMESUFSearchConstraintsFilter forAttributeGreaterThanOrEqualTo( Long attribute ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forAttributeLessThan( Long attribute ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forAttributeNotEqualTo( Long attribute ) throws DatasweepException;

	/**
	 * String fields offer containing, equal, not equal and starting-with tests, with no ordering
	 * comparisons.
	 */
	public IMESUFSearchConstraintsFilter forAttributeIdentifierContaining( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forAttributeIdentifierEqualTo( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forAttributeIdentifierNotEqualTo( String attributeIdentifier ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forAttributeIdentifierStartingWith( String attributeIdentifier ) throws DatasweepException;

	/**
	 * The comparison operator is matched as a Long code, so tests on it compare numbers.
	 */
	public IMESUFSearchConstraintsFilter forComparisonOperatorEqualTo( Long comparisonOperator ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forComparisonOperatorGreaterThanOrEqualTo( Long comparisonOperator ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forComparisonOperatorLessThan( Long comparisonOperator ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forComparisonOperatorNotEqualTo( Long comparisonOperator ) throws DatasweepException;

	/**
	 * The parent constraint is a Long rather than an IMESUFSearchConstraints reference, so it
	 * supports the same range tests as the other numeric fields.
	 */
	public IMESUFSearchConstraintsFilter forParentConstraintEqualTo( Long parentConstraint ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forParentConstraintGreaterThanOrEqualTo( Long parentConstraint ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forParentConstraintLessThan( Long parentConstraint ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forParentConstraintNotEqualTo( Long parentConstraint ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forSequenceEqualTo( Long sequence ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forSequenceGreaterThanOrEqualTo( Long sequence ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forSequenceLessThan( Long sequence ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forSequenceNotEqualTo( Long sequence ) throws DatasweepException;

	/**
	 * The sub-filter and the owning user filter are both IMESUFUserFilter references, and each
	 * supports only EqualTo and NotEqualTo.
	 */
	public IMESUFSearchConstraintsFilter forSubFilterIDEqualTo( IMESUFUserFilter subFilterID ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forSubFilterIDNotEqualTo( IMESUFUserFilter subFilterID ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forUserFilterEqualTo( IMESUFUserFilter userFilter ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forUserFilterNotEqualTo( IMESUFUserFilter userFilter ) throws DatasweepException;

	/**
	 * values is a single String, so these four tests match against the whole stored text.
	 */
	public IMESUFSearchConstraintsFilter forValuesContaining( String values ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forValuesEqualTo( String values ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forValuesNotEqualTo( String values ) throws DatasweepException;

	public IMESUFSearchConstraintsFilter forValuesStartingWith( String values ) throws DatasweepException;

}
