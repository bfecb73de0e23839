package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsActionFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrnsActionFilter;

import java.util.List;

/**
 * Generated filter class for the dsObject definition 'X_S88StatusGraphTrnsAction',
 * 
 * See base class {@link MESATObjectFilter} for details about how to use a generated filter.
 * 
 * Detailed information: See the corresponding filter
 * {@link IMESGeneratedS88StatusGraphTrnsActionFilter}
 */
public abstract class MESGeneratedS88StatusGraphTrnsActionFilter
		extends MESATObjectFilter implements IMESGeneratedS88StatusGraphTrnsActionFilter {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The name of the corresponding dsObject definition.
	 */
	protected final static String ATDEFINITION_NAME = "X_S88StatusGraphTrnsAction";

	/**
	 * Creates a filter for the object of the definition
	 * {@code X_S88StatusGraphTrnsAction} on the given server
	 * 
	 * @param server server context
	 */
	public MESGeneratedS88StatusGraphTrnsActionFilter(Server server) {
		// Passing the definition name binds every criterion added later to
		// X_S88StatusGraphTrnsAction objects on this server.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a filter for the object of the definition
	 * {@code X_S88StatusGraphTrnsAction}
	 */
	public MESGeneratedS88StatusGraphTrnsActionFilter() {
		// Takes the server from PCContext, so a server context must be available when this
		// constructor runs.
		this(PCContext.getServerImpl());
	}

	/**
	 * Use this method to get list of status graph transition actions specified by
	 * previously set filter criteria
	 * 
	 * @return list of {@link IMESS88StatusGraphTrnsAction} objects
	 */
	public List<IMESS88StatusGraphTrnsAction> getFilteredObjects() {
		// Returns only the objects that match the criteria set on this filter so far, typed as
		// IMESS88StatusGraphTrnsAction.
		return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraphTrnsAction.class);
	}

	///////////////////////////////////////////////////////////////////////////////
	// Additional methods to filter on properties of definition
	// X_S88StatusGraphTrnsAction
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public IMESS88StatusGraphTrnsActionFilter forDescriptionContaining(String description)
			throws DatasweepException {
		// This cast, like every one below, works only if the base method returns this filter and
		// the concrete subclass implements IMESS88StatusGraphTrnsActionFilter. This abstract class
		// itself implements only the generated interface.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_description", description);
	}

	/**
	 * The literal "X_description" must match the column name in the definition exactly. The same
	 * applies to every column literal below.
	 */
	@Override
	public IMESS88StatusGraphTrnsActionFilter forDescriptionEqualTo(String description)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_description", description);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forDescriptionNotEqualTo(String description)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_description", description);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forDescriptionStartingWith(String description)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_description", description);
	}

	/**
	 * Sets a like filter in the filter criteria for the {@code expressionType}
	 * property of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param expressionType expressionType to add as condition 'contains'
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forExpressionTypeContaining(String expressionType)
			throws DatasweepException {
		// The expressionType criteria are protected and not part of the interface, so only
		// subclasses can filter on this column.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_expressionType", expressionType);
	}

	/**
	 * Sets the filter criteria 'equal to' for the {@code expressionType} property
	 * of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param expressionType expressionType to add as condition
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forExpressionTypeEqualTo(String expressionType)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_expressionType", expressionType);
	}

	/**
	 * Sets the filter criteria 'not equal to' for the {@code expressionType}
	 * property of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param expressionType expressionType to add as condition
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forExpressionTypeNotEqualTo(String expressionType)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_expressionType", expressionType);
	}

	/**
	 * Sets a like filter in the filter criteria for the {@code expressionType}
	 * property of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param expressionType expressionType to add as condition 'startingWith'
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forExpressionTypeStartingWith(String expressionType)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_expressionType", expressionType);
	}

	/**
	 * Sets a like filter in the filter criteria for the {@code identifier} property
	 * of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param identifier identifier to add as condition 'contains'
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forIdentifierContaining(String identifier)
			throws DatasweepException {
		// Like expressionType, the identifier criteria are protected, so only subclasses can use
		// them.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_identifier", identifier);
	}

	/**
	 * Sets the filter criteria 'equal to' for the {@code identifier} property of
	 * the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param identifier identifier to add as condition
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forIdentifierEqualTo(String identifier)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_identifier", identifier);
	}

	/**
	 * Sets the filter criteria 'not equal to' for the {@code identifier} property
	 * of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param identifier identifier to add as condition
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forIdentifierNotEqualTo(String identifier)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_identifier", identifier);
	}

	/**
	 * Sets a like filter in the filter criteria for the {@code identifier} property
	 * of the corresponding {@link MESS88StatusGraphTrnsAction}.
	 * 
	 * @param identifier identifier to add as condition 'startingWith'
	 * @return this filter
	 * @throws DatasweepException if setting the filter criteria fails
	 */
	protected IMESS88StatusGraphTrnsActionFilter forIdentifierStartingWith(String identifier)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_identifier", identifier);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forPnutsExpressionContaining(String pnutsExpression)
			throws DatasweepException {
		// Containing and StartingWith are text matches. StartingWith narrows to a prefix, and
		// Containing accepts the value anywhere in the column.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_pnutsExpression", pnutsExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forPnutsExpressionEqualTo(String pnutsExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_pnutsExpression", pnutsExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forPnutsExpressionNotEqualTo(String pnutsExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_pnutsExpression", pnutsExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forPnutsExpressionStartingWith(String pnutsExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_pnutsExpression", pnutsExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forSortIndexEqualTo(Long sortIndex)
			throws DatasweepException {
		// The sortIndex column is numeric, so only equal, not equal, greater-or-equal and
		// less-than are offered.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_sortIndex", sortIndex);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forSortIndexGreaterThanOrEqualTo(Long sortIndex)
			throws DatasweepException {
		// No upper-inclusive bound exists, so a range is written half-open. If both criteria
		// apply, >= 2 with < 5 selects indexes 2, 3 and 4.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameGreaterThanOrEqualTo("X_sortIndex", sortIndex);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forSortIndexLessThan(Long sortIndex)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameLessThan("X_sortIndex", sortIndex);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forSortIndexNotEqualTo(Long sortIndex)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_sortIndex", sortIndex);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forStatusGraphTransitionEqualTo(IMESS88StatusGraphTransition statusGraphTransition)
			throws DatasweepException {
		// The column holds the key of the referenced transition, so matching is by key and not by
		// object identity. A null transition is passed on as a null value instead of being
		// dereferenced.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_statusGraphTransition", statusGraphTransition == null ? null : Long.valueOf(statusGraphTransition.getKey()));
	}
	@Override
	public IMESS88StatusGraphTrnsActionFilter forStatusGraphTransitionNotEqualTo(IMESS88StatusGraphTransition statusGraphTransition)
			throws DatasweepException {
		// Uses the same key conversion and null handling as the equal-to variant.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_statusGraphTransition", statusGraphTransition == null ? null : Long.valueOf(statusGraphTransition.getKey()));
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUiExpressionContaining(String uiExpression)
			throws DatasweepException {
		// The uiExpression criteria follow the same four text comparisons as the description
		// criteria.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_uiExpression", uiExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUiExpressionEqualTo(String uiExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_uiExpression", uiExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUiExpressionNotEqualTo(String uiExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_uiExpression", uiExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUiExpressionStartingWith(String uiExpression)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_uiExpression", uiExpression);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesContaining(String usedActionReferences)
			throws DatasweepException {
		// usedActionReferences is compared as a single string, so Containing matches a substring
		// of the whole stored text.
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameContaining("X_usedActionReferences", usedActionReferences);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesEqualTo(String usedActionReferences)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameEqualTo("X_usedActionReferences", usedActionReferences);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesNotEqualTo(String usedActionReferences)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameNotEqualTo("X_usedActionReferences", usedActionReferences);
	}

	@Override
	public IMESS88StatusGraphTrnsActionFilter forUsedActionReferencesStartingWith(String usedActionReferences)
			throws DatasweepException {
		return (IMESS88StatusGraphTrnsActionFilter) forColumnNameStartingWith("X_usedActionReferences", usedActionReferences);
	}

}
