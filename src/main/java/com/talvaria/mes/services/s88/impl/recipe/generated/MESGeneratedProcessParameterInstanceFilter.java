/*
 * Builds queries over the X_ProcessParameterInstance AT definition and returns the matching rows
 * as typed objects. Each forXxx method names one X_ column and passes the value to an inherited
 * forColumnName* operator. The result is then cast to IMESProcessParameterInstanceFilter so that
 * calls can be chained in that interface's type. The operators on offer depend on the column type:
 * Long columns get equality, inequality, an inclusive lower bound and an exclusive upper bound;
 * String columns get equality, inequality, containment and prefix; Boolean columns get equality
 * only. Callers add criteria first and call getFilteredObjects last, which hands the filter itself
 * to MESATObject to run the query.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstanceFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstanceFilter;

import java.util.List;

/**
 * Abstract, so instances always come from a subclass. Every forXxx method casts what the inherited
 * operator returns to IMESProcessParameterInstanceFilter, so a ClassCastException is thrown at
 * runtime if that object does not implement the interface.
 */
public abstract class MESGeneratedProcessParameterInstanceFilter extends MESATObjectFilter 
	implements IMESGeneratedProcessParameterInstanceFilter
{
	private static final long serialVersionUID = 1L;
	/**
	 * AT definition name that both constructors pass to the superclass. Every X_ column name used
	 * by the operators below must exist in this definition. It is protected so that subclasses can
	 * refer to the same name.
	 */
	protected final static String ATDEFINITION_NAME = "X_ProcessParameterInstance";

	//-----------------------------------------------------------------------------------------------------------------

	public MESGeneratedProcessParameterInstanceFilter(Server server)
	{
		// The given server is the one the superclass uses for this filter against the AT
		// definition named above.
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedProcessParameterInstanceFilter()
	{
		// Delegates to the Server constructor with the server taken from PCContext, so the
		// no-argument form needs that context to be in place when the filter is created.
		this(PCContext.getServerImpl());
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	@Override
	public List<IMESProcessParameterInstance> getFilteredObjects()
	{
		// Hands the filter itself, with whatever criteria have been added so far, to MESATObject.
		// The list comes back typed as IMESProcessParameterInstance, so callers need no cast of
		// their own.
		return MESATObject.getFilteredMESATObjectList(this, IMESProcessParameterInstance.class);
	}

	/**
	 * X_criticality is a Long column, so it gets the four numeric operators. There is no
	 * GreaterThan or LessThanOrEqualTo form: for whole numbers, "above 2" is
	 * GreaterThanOrEqualTo(3) and "at most 5" is LessThan(6).
	 */
	public IMESProcessParameterInstanceFilter forCriticalityEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_criticality", value);
	}

	/**
	 * Inclusive bound. Passing 3 selects rows whose X_criticality is 3 or more.
	 */
	public IMESProcessParameterInstanceFilter forCriticalityGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_criticality", value);
	}

	/**
	 * Exclusive bound. Passing 5 selects values up to 4, so to include 5 itself the caller passes
	 * 6.
	 */
	public IMESProcessParameterInstanceFilter forCriticalityLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_criticality", value);
	}

	public IMESProcessParameterInstanceFilter forCriticalityNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_criticality", value);
	}

	/**
	 * String column with four operators. Containing matches the value anywhere in
	 * X_groupingIdentifier, while StartingWith matches it only as a prefix; EqualTo is needed for
	 * an exact match.
	 */
	public IMESProcessParameterInstanceFilter forGroupingIdentifierContaining(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameContaining("X_groupingIdentifier", value);
	}

	public IMESProcessParameterInstanceFilter forGroupingIdentifierEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_groupingIdentifier", value);
	}

	public IMESProcessParameterInstanceFilter forGroupingIdentifierNotEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_groupingIdentifier", value);
	}

	public IMESProcessParameterInstanceFilter forGroupingIdentifierStartingWith(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameStartingWith("X_groupingIdentifier", value);
	}

	/**
	 * Same four string operators as for the grouping identifier, applied to the X_identifier
	 * column instead.
	 */
	public IMESProcessParameterInstanceFilter forIdentifierContaining(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameContaining("X_identifier", value);
	}

	public IMESProcessParameterInstanceFilter forIdentifierEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_identifier", value);
	}

	public IMESProcessParameterInstanceFilter forIdentifierNotEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_identifier", value);
	}

	public IMESProcessParameterInstanceFilter forIdentifierStartingWith(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameStartingWith("X_identifier", value);
	}

	/**
	 * X_internalBundleId is filtered as text, even though its name suggests an id, so numeric
	 * range operators are not offered for it.
	 */
	public IMESProcessParameterInstanceFilter forInternalBundleIdContaining(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameContaining("X_internalBundleId", value);
	}

	public IMESProcessParameterInstanceFilter forInternalBundleIdEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_internalBundleId", value);
	}

	public IMESProcessParameterInstanceFilter forInternalBundleIdNotEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_internalBundleId", value);
	}

	public IMESProcessParameterInstanceFilter forInternalBundleIdStartingWith(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameStartingWith("X_internalBundleId", value);
	}

	/**
	 * Boolean columns offer only EqualTo and NotEqualTo; containment and range operators do not
	 * apply to them.
	 */
	public IMESProcessParameterInstanceFilter forIsDynamicEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_isDynamic", value);
	}

	public IMESProcessParameterInstanceFilter forIsDynamicNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_isDynamic", value);
	}

	/**
	 * X_lockFrozen is a Long, unlike the Boolean X_locked below, so it gets the full numeric
	 * operator set including range bounds.
	 */
	public IMESProcessParameterInstanceFilter forLockFrozenEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_lockFrozen", value);
	}

	public IMESProcessParameterInstanceFilter forLockFrozenGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_lockFrozen", value);
	}

	public IMESProcessParameterInstanceFilter forLockFrozenLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_lockFrozen", value);
	}

	public IMESProcessParameterInstanceFilter forLockFrozenNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_lockFrozen", value);
	}

	/**
	 * Equality test on the Boolean X_locked column. It is independent of the X_lockFrozen criteria
	 * above, which compare a different column.
	 */
	public IMESProcessParameterInstanceFilter forLockedEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_locked", value);
	}

	public IMESProcessParameterInstanceFilter forLockedNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_locked", value);
	}

	/**
	 * The column holds the referenced object's key, not the object itself, so the key is passed to
	 * the operator. A null argument is passed on as a null value rather than calling getKey on it,
	 * which would throw a NullPointerException.
	 */
	public IMESProcessParameterInstanceFilter forParameterClassEqualTo(IMESParameterClass value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_parameterClass", (value == null) ? null : value.getKey());
	}

	/**
	 * Same key-based comparison and null handling as forParameterClassEqualTo, but with the
	 * inequality operator.
	 */
	public IMESProcessParameterInstanceFilter forParameterClassNotEqualTo(IMESParameterClass value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_parameterClass", (value == null) ? null : value.getKey());
	}

	/**
	 * X_refDataKey is compared as a raw Long, with no object wrapper as X_parameterClass has, so
	 * callers pass the key number directly.
	 */
	public IMESProcessParameterInstanceFilter forRefDataKeyEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_refDataKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefDataKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_refDataKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefDataKeyLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_refDataKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefDataKeyNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_refDataKey", value);
	}

	/**
	 * Raw Long key column; the range forms use the same inclusive-lower and exclusive-upper rule
	 * as the other numeric columns.
	 */
	public IMESProcessParameterInstanceFilter forRefKeyEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_refKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_refKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefKeyLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_refKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefKeyNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_refKey", value);
	}

	/**
	 * Raw Long key column, filtered the same way as X_refKey and X_refDataKey.
	 */
	public IMESProcessParameterInstanceFilter forRefParamKeyEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_refParamKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefParamKeyGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_refParamKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefParamKeyLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_refParamKey", value);
	}

	public IMESProcessParameterInstanceFilter forRefParamKeyNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_refParamKey", value);
	}

	/**
	 * String column with the four text operators. StartingWith("A") matches any X_refType
	 * beginning with A, while EqualTo("A") matches only the exact value.
	 */
	public IMESProcessParameterInstanceFilter forRefTypeContaining(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameContaining("X_refType", value);
	}

	public IMESProcessParameterInstanceFilter forRefTypeEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_refType", value);
	}

	public IMESProcessParameterInstanceFilter forRefTypeNotEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_refType", value);
	}

	public IMESProcessParameterInstanceFilter forRefTypeStartingWith(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameStartingWith("X_refType", value);
	}

	/**
	 * Text operators on X_shortDescription. Containing is the looser match for a fragment anywhere
	 * in the text; StartingWith and EqualTo narrow that to prefix and exact matches.
	 */
	public IMESProcessParameterInstanceFilter forShortDescriptionContaining(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameContaining("X_shortDescription", value);
	}

	public IMESProcessParameterInstanceFilter forShortDescriptionEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_shortDescription", value);
	}

	public IMESProcessParameterInstanceFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_shortDescription", value);
	}

	public IMESProcessParameterInstanceFilter forShortDescriptionStartingWith(String value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameStartingWith("X_shortDescription", value);
	}

	/**
	 * Numeric column. For example, rows with X_sortIndex from 10 to 19 are selected with
	 * GreaterThanOrEqualTo(10) and LessThan(20).
	 */
	public IMESProcessParameterInstanceFilter forSortIndexEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_sortIndex", value);
	}

	public IMESProcessParameterInstanceFilter forSortIndexGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_sortIndex", value);
	}

	public IMESProcessParameterInstanceFilter forSortIndexLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_sortIndex", value);
	}

	public IMESProcessParameterInstanceFilter forSortIndexNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_sortIndex", value);
	}

	/**
	 * X_valueStatus is matched as a number; the filter has no names for its values, so callers
	 * pass the raw Long.
	 */
	public IMESProcessParameterInstanceFilter forValueStatusEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameEqualTo("X_valueStatus", value);
	}

	public IMESProcessParameterInstanceFilter forValueStatusGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameGreaterThanOrEqualTo("X_valueStatus", value);
	}

	public IMESProcessParameterInstanceFilter forValueStatusLessThan(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameLessThan("X_valueStatus", value);
	}

	/**
	 * Exclusion on X_valueStatus. It completes the numeric operator set, and it is the last column
	 * the filter offers.
	 */
	public IMESProcessParameterInstanceFilter forValueStatusNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESProcessParameterInstanceFilter) forColumnNameNotEqualTo("X_valueStatus", value);
	}
}
