/*
 * Builds repository queries over X_UFSearchConstraints rows and returns matches as
 * IMESUFSearchConstraints objects. Each for... method adds one condition on a single column
 * through the generic forColumnName... methods inherited from MESATObjectFilter. It then casts the
 * returned filter back to IMESUFSearchConstraintsFilter so calls can be chained. Numeric and text
 * columns pass their values straight through, while the two IMESUFUserFilter reference columns are
 * compared by the referenced object's key. getFilteredObjects runs the assembled query against the
 * server chosen at construction.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraintsFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraintsFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * [GENERATED] Class.
 * This class is a filter for MESATObjects of type X_UFSearchConstraints.
 */
public abstract class MESGeneratedUFSearchConstraintsFilter extends MESATObjectFilter implements IMESGeneratedUFSearchConstraintsFilter {	

	//++++++++++++++++++++++++++++++++++++++  AT-Definition: X_UFSearchConstraints +++++++++++++++++++++++++++++++++++++++
	private static final long serialVersionUID = 1L;
	/**
	 * Selects the table in the base constructor. It must equal getATDefinitionName() of
	 * MESGeneratedUFSearchConstraints, or the filter would query a different table from the one
	 * the objects map.
	 */
	protected static final String ATDEFINITION_NAME = "X_UFSearchConstraints";


	public MESGeneratedUFSearchConstraintsFilter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

    /**
     * Default Constructor.
     * Sets the default Server.
     */
	public MESGeneratedUFSearchConstraintsFilter() {
		// Chains to the server constructor, using the server that PCContext returns at the moment
		// this filter is created.
		this(PCContext.getServerImpl());
	}
	
	/**
	 * Returns filtered objects from repository.
	 */
	public List<IMESUFSearchConstraints> getFilteredObjects() {
		// Passing IMESUFSearchConstraints.class lets the shared MESATObject helper type the list
		// without a cast here.
		return MESATObject.getFilteredMESATObjectList(this, IMESUFSearchConstraints.class);
	}

	public IMESUFSearchConstraintsFilter forAttributeEqualTo(final Long value) throws DatasweepException {
		// Attribute is a Long column, so it gets EqualTo, NotEqualTo, GreaterThanOrEqualTo and
		// LessThan, but no text matching. The cast on each return succeeds only if the base
		// method's result implements IMESUFSearchConstraintsFilter.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_Attribute", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// The lower bound is inclusive: value 3 matches rows whose attribute is 3 or more.
		return (IMESUFSearchConstraintsFilter) forColumnNameGreaterThanOrEqualTo("X_Attribute", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeLessThan(final Long value) throws DatasweepException {
		// The upper bound is exclusive: value 3 matches an attribute of 2 but not 3.
		return (IMESUFSearchConstraintsFilter) forColumnNameLessThan("X_Attribute", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_Attribute", value);
	}
		
	public IMESUFSearchConstraintsFilter forAttributeIdentifierContaining(final String value) throws DatasweepException {
		// AttributeIdentifier is text, so it gets Containing and StartingWith besides EqualTo and
		// NotEqualTo, and no range comparisons.
		return (IMESUFSearchConstraintsFilter) forColumnNameContaining("X_AttributeIdentifier", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeIdentifierEqualTo(final String value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_AttributeIdentifier", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeIdentifierNotEqualTo(final String value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_AttributeIdentifier", value);
	}
	
	public IMESUFSearchConstraintsFilter forAttributeIdentifierStartingWith(final String value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameStartingWith("X_AttributeIdentifier", value);
	}
		
	public IMESUFSearchConstraintsFilter forComparisonOperatorEqualTo(final Long value) throws DatasweepException {
		// ComparisonOperator is filtered as a raw Long. These methods attach no meaning to the
		// numbers.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_ComparisonOperator", value);
	}
	
	public IMESUFSearchConstraintsFilter forComparisonOperatorGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameGreaterThanOrEqualTo("X_ComparisonOperator", value);
	}
	
	public IMESUFSearchConstraintsFilter forComparisonOperatorLessThan(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameLessThan("X_ComparisonOperator", value);
	}
	
	public IMESUFSearchConstraintsFilter forComparisonOperatorNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_ComparisonOperator", value);
	}
		
	public IMESUFSearchConstraintsFilter forParentConstraintEqualTo(final Long value) throws DatasweepException {
		// ParentConstraint is a plain Long column, so it is matched by number rather than by an
		// object as the two reference columns below are.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_ParentConstraint", value);
	}
	
	public IMESUFSearchConstraintsFilter forParentConstraintGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameGreaterThanOrEqualTo("X_ParentConstraint", value);
	}
	
	public IMESUFSearchConstraintsFilter forParentConstraintLessThan(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameLessThan("X_ParentConstraint", value);
	}
	
	public IMESUFSearchConstraintsFilter forParentConstraintNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_ParentConstraint", value);
	}
		
	public IMESUFSearchConstraintsFilter forSequenceEqualTo(final Long value) throws DatasweepException {
		// Sequence supports range filters. For example, GreaterThanOrEqualTo(2) matches 2 and
		// above, while LessThan(2) matches only values below 2.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_Sequence", value);
	}
	
	public IMESUFSearchConstraintsFilter forSequenceGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameGreaterThanOrEqualTo("X_Sequence", value);
	}
	
	public IMESUFSearchConstraintsFilter forSequenceLessThan(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameLessThan("X_Sequence", value);
	}
	
	public IMESUFSearchConstraintsFilter forSequenceNotEqualTo(final Long value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_Sequence", value);
	}
		
	public IMESUFSearchConstraintsFilter forSubFilterIDEqualTo(final IMESUFUserFilter value) throws DatasweepException {
		// The reference is compared by key, so the referenced filter is reduced to
		// Long.valueOf(value.getKey()). A user filter whose key is 42 becomes the condition
		// X_SubFilterID equal to 42. A null argument is passed on as null rather than
		// dereferenced, leaving the base method to handle a null comparison.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_SubFilterID", (value == null ? null : Long.valueOf(value.getKey())));
	}
		
	public IMESUFSearchConstraintsFilter forSubFilterIDNotEqualTo(final IMESUFUserFilter value) throws DatasweepException {
		// Uses the same key conversion as forSubFilterIDEqualTo, with the null check guarding the
		// getKey() call.
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_SubFilterID", (value == null ? null : Long.valueOf(value.getKey())));
	}
		
	public IMESUFSearchConstraintsFilter forUserFilterEqualTo(final IMESUFUserFilter value) throws DatasweepException {
		// X_UserFilter is compared the same way, by the argument's key, or by null when no filter
		// is given.
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_UserFilter", (value == null ? null : Long.valueOf(value.getKey())));
	}
		
	public IMESUFSearchConstraintsFilter forUserFilterNotEqualTo(final IMESUFUserFilter value) throws DatasweepException {
		// The key is taken when the condition is added, so a filter whose key changes later does
		// not update this condition.
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_UserFilter", (value == null ? null : Long.valueOf(value.getKey())));
	}
		
	public IMESUFSearchConstraintsFilter forValuesContaining(final String value) throws DatasweepException {
		// Values is one stored String, so Containing and StartingWith match against that whole
		// text.
		return (IMESUFSearchConstraintsFilter) forColumnNameContaining("X_Values", value);
	}
	
	public IMESUFSearchConstraintsFilter forValuesEqualTo(final String value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameEqualTo("X_Values", value);
	}
	
	public IMESUFSearchConstraintsFilter forValuesNotEqualTo(final String value) throws DatasweepException {
		return (IMESUFSearchConstraintsFilter) forColumnNameNotEqualTo("X_Values", value);
	}
	
	public IMESUFSearchConstraintsFilter forValuesStartingWith(final String value) throws DatasweepException {
		// StartingWith matches on the beginning of the stored text. Like the other text methods,
		// it passes a null argument to the base method unchanged.
		return (IMESUFSearchConstraintsFilter) forColumnNameStartingWith("X_Values", value);
	}
		
//-------------------------------------- AT-Definition: X_UFSearchConstraints ---------------------------------------

}
