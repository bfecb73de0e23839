package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphStateFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphStateFilter;

import java.util.List;

/**
 * <p>
 * Base filter class for the status graph state AT rows. All implementation specific additions should take place in
 * the class derived from this one.
 * <p>
 *
 */
public abstract class MESGeneratedS88StatusGraphStateFilter extends MESATObjectFilter
		implements IMESGeneratedS88StatusGraphStateFilter {
	/**
	 * Fixed serial version. Keep it unchanged as long as the serialized form stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Must match getATDefinitionName() in MESGeneratedS88StatusGraphState, so this filter selects
	 * the rows that class maps.
	 */
	protected static final String ATDEFINITION_NAME = "X_S88StatusGraphState";

	public MESGeneratedS88StatusGraphStateFilter(final Server theServer) {
		super(theServer, ATDEFINITION_NAME);
	}

	public MESGeneratedS88StatusGraphStateFilter() {
		// Takes the server from the current PCContext. Use the other constructor to query a given
		// server.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESS88StatusGraphState> getFilteredObjects() {
		// Every row matching the accumulated conditions is returned typed as
		// IMESS88StatusGraphState.
		return MESATObject.getFilteredMESATObjectList(this, IMESS88StatusGraphState.class);
	}

	/**
	 * Defines a filter criterion based on the column "Can Expire".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forCanExpireEqualTo(final Boolean theValue) throws DatasweepException {
		// Conditions accumulate on this same filter, so calls can be chained. The cast holds only
		// for subclasses that implement IMESS88StatusGraphStateFilter.
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_canExpire", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Can Expire".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forCanExpireNotEqualTo(final Boolean theValue) throws DatasweepException {
		// Boolean columns are offered equality and inequality only. Containing and starting-with
		// conditions exist just for the string columns.
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_canExpire", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Default State".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDefaultStateEqualTo(final Boolean theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_defaultState", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Default State".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDefaultStateNotEqualTo(final Boolean theValue) throws DatasweepException {
		// Same column as forDefaultStateEqualTo, with the comparison negated.
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_defaultState", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Description".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDescriptionContaining(final String theValue) throws DatasweepException {
		// Matches descriptions that include theValue anywhere. For a prefix match use
		// forDescriptionStartingWith.
		return (IMESS88StatusGraphStateFilter) forColumnNameContaining("X_description", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Description".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDescriptionEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_description", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Description".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDescriptionNotEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_description", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Description".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDescriptionStartingWith(final String theValue) throws DatasweepException {
		// Matches only descriptions that begin with theValue.
		return (IMESS88StatusGraphStateFilter) forColumnNameStartingWith("X_description", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Display Name".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDisplayNameContaining(final String theValue) throws DatasweepException {
		// Matches display names that include theValue anywhere. For a prefix match use
		// forDisplayNameStartingWith.
		return (IMESS88StatusGraphStateFilter) forColumnNameContaining("X_displayName", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Display Name".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDisplayNameEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_displayName", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Display Name".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDisplayNameNotEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_displayName", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Display Name".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forDisplayNameStartingWith(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameStartingWith("X_displayName", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Identifier".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forIdentifierContaining(final String theValue) throws DatasweepException {
		// Matches identifiers that include theValue anywhere. For exact matching use
		// forIdentifierEqualTo.
		return (IMESS88StatusGraphStateFilter) forColumnNameContaining("X_identifier", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Identifier".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forIdentifierEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_identifier", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Identifier".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forIdentifierNotEqualTo(final String theValue) throws DatasweepException {
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_identifier", theValue);
	}

	/**
	 * Defines a filter criterion based on the column "Identifier".
	 *
	 * @param theValue The value to compare the column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	@Override
	public IMESS88StatusGraphStateFilter forIdentifierStartingWith(final String theValue) throws DatasweepException {
		// Matches only identifiers that begin with theValue.
		return (IMESS88StatusGraphStateFilter) forColumnNameStartingWith("X_identifier", theValue);
	}

	/**
	 * Defines a filter criterion based on the reference field "Status Graph".
	 *
	 * @param theReferenceObject The reference object to compare the reference column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	protected IMESS88StatusGraphStateFilter forStatusGraphEqualTo(final IMESS88StatusGraph theReferenceObject)
			throws DatasweepException {
		// The reference column holds the key of the referenced status graph, so the key is
		// compared. A null reference is passed on as null without calling getKey().
		return (IMESS88StatusGraphStateFilter) forColumnNameEqualTo("X_statusGraph",
				theReferenceObject == null ? null : theReferenceObject.getKey());
	}

	/**
	 * Defines a filter criterion based on the reference field "Status Graph".
	 *
	 * @param theReferenceObject The reference object to compare the reference column with
	 * @return This filter with the additional condition
	 * @throws DatasweepException If the filter criterion could not be defined
	 */
	protected IMESS88StatusGraphStateFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph theReferenceObject)
			throws DatasweepException {
		// Same key comparison as forStatusGraphEqualTo, negated. Null is again passed through
		// without calling getKey().
		return (IMESS88StatusGraphStateFilter) forColumnNameNotEqualTo("X_statusGraph",
				theReferenceObject == null ? null : theReferenceObject.getKey());
	}
}
