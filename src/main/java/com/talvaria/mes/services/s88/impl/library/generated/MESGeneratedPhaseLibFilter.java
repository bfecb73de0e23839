/*
 * Narrows which records of the X_PhaseLib definition are read from the server and returns the
 * matching ones as IMESPhaseLib objects. A filter is built against a server and the definition
 * name. The caller then adds conditions through the for* methods, each of which maps one typed
 * attribute to a fixed column string and forwards it to an inherited comparison helper of
 * MESATObjectFilter. Reference attributes such as signatures and phases are reduced to a Long key
 * first, while strings, numbers, booleans, lists and byte arrays are passed through unchanged.
 * Each for* method casts the helper's result to IMESPhaseLibFilter so calls can be chained, and
 * getFilteredObjects comes last to read the conditions held in the inherited filter state.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * Generated filter class for the 'X_PhaseLib' functional class definition.<br> 
 * This class is not intended to be used directly! Use the concrete subclass instead.<br><br>
 * Filter settings for optimizing the dataset that is being read from the persistence service.
 *
 */

public abstract class MESGeneratedPhaseLibFilter extends MESATObjectFilter implements IMESGeneratedPhaseLibFilter
{
	/** Filter version. */
	private static final long serialVersionUID = 1L;
	// ATDefinition name
	protected static final String ATDEFINITION_NAME = "X_PhaseLib";

	/**
	 * Creates a filter on the current server.
	 */
	public MESGeneratedPhaseLibFilter()
	{
		// Resolves the server once, at construction, through PCContext.getServerImpl(), and hands
		// it to the server constructor so both constructors share a single initialisation path.
		this(PCContext.getServerImpl());
	}

	/**
	 * Creates a filter on the given server.
	 *
	 * @param server the server to read from
	 */
	public MESGeneratedPhaseLibFilter(Server server)
	{
		// Binds the filter to the definition named by ATDEFINITION_NAME. Every column string used
		// by the for* methods below is written for the attributes of that definition, so changing
		// the constant alone would leave those strings addressing columns of the old definition.
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IMESPhaseLib> getFilteredObjects()
	{
		// Hands this filter and IMESPhaseLib.class to the shared static reader, which returns the
		// matching records typed as IMESPhaseLib. Add every condition through the for* methods
		// before calling this, because the list is built from the filter as it stands at this
		// call.
		return MESATObject.getFilteredMESATObjectList(this, IMESPhaseLib.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forESigForStatusApproveEqualTo(IMESSignature value) throws DatasweepException
	{
		// Filters on the referenced signature's key rather than on the object. A non-null
		// signature is reduced to Long.valueOf(getKey()), while null is forwarded as null without
		// calling getKey, so a null argument cannot throw at this point. The cast succeeds only
		// when the object returned by the inherited helper implements IMESPhaseLibFilter; the
		// declaration here names IMESGeneratedPhaseLibFilter, not IMESPhaseLibFilter.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_eSigForStatusApprove", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forESigForStatusApproveNotEqualTo(IMESSignature value) throws DatasweepException
	{
		// Uses the same key conversion as the equality variant. For example, a signature whose key
		// is 42 results in a not-equal condition on X_eSigForStatusApprove with the Long 42.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_eSigForStatusApprove", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forESigForStatusArchiveEqualTo(IMESSignature value) throws DatasweepException
	{
		// The archive signature column uses the same null-tolerant reduction to a Long key. Two
		// different signature objects with the same key therefore produce identical conditions.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_eSigForStatusArchive", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forESigForStatusArchiveNotEqualTo(IMESSignature value) throws DatasweepException
	{
		// Only the key reaches the helper, so nothing else about the signature object influences
		// which rows are excluded.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_eSigForStatusArchive", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * Filters for objects whose confidential-object access privilege equals the given value.
	 */
	protected IMESPhaseLibFilter forAccPrvConfidentialObjEqualTo(AccessPrivilege value) throws DatasweepException
	{
		// Unlike the signature filters, the AccessPrivilege object is passed to the helper as it
		// is, not reduced to a key, so any conversion it needs happens in the inherited code.
		// Being protected, this method and the other access-privilege and baseline methods can be
		// called only from subclasses and from classes in the same package.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_accPrvConfidentialObj", value);
	}
	
	/**
	 * Filters for objects whose confidential-object access privilege differs from the given value.
	 */
	protected IMESPhaseLibFilter forAccPrvConfidentialObjNotEqualTo(AccessPrivilege value) throws DatasweepException
	{
		// Because this method is protected, code outside the package reaches the
		// X_accPrvConfidentialObj column only through a subclass that exposes it.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_accPrvConfidentialObj", value);
	}
	
	/**
	 * Filters for objects whose baseline name contains the given value.
	 */
	protected IMESPhaseLibFilter forBaselineNameContaining(String value) throws DatasweepException
	{
		// Text columns get four operations here: containing, equal, not equal and starting with.
		// No ordering comparison is offered for text, so a range over names cannot be expressed
		// through these methods.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_baselineName", value);
	}
	
	/**
	 * Filters for objects whose baseline name equals the given value.
	 */
	protected IMESPhaseLibFilter forBaselineNameEqualTo(String value) throws DatasweepException
	{
		// Equality takes the whole string; for partial matches use the containing or starting-with
		// variants of the same column.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_baselineName", value);
	}
	
	/**
	 * Filters for objects whose baseline name differs from the given value.
	 */
	protected IMESPhaseLibFilter forBaselineNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_baselineName", value);
	}
	
	/**
	 * Filters for objects whose baseline name starts with the given value.
	 */
	protected IMESPhaseLibFilter forBaselineNameStartingWith(String value) throws DatasweepException
	{
		// Passes the prefix unchanged to the inherited starting-with helper, which decides how the
		// comparison is evaluated.
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_baselineName", value);
	}
	
	/**
	 * Filters for objects whose baseline revision contains the given value.
	 */
	protected IMESPhaseLibFilter forBaselineRevisionContaining(String value) throws DatasweepException
	{
		// X_baselineRevision is a separate column from X_baselineName. Filtering on one does not
		// restrict the other, so selecting a particular baseline revision of a particular baseline
		// takes a call on each.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_baselineRevision", value);
	}
	
	/**
	 * Filters for objects whose baseline revision equals the given value.
	 */
	protected IMESPhaseLibFilter forBaselineRevisionEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_baselineRevision", value);
	}
	
	/**
	 * Filters for objects whose baseline revision differs from the given value.
	 */
	protected IMESPhaseLibFilter forBaselineRevisionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_baselineRevision", value);
	}
	
	/**
	 * Filters for objects whose baseline revision starts with the given value.
	 */
	protected IMESPhaseLibFilter forBaselineRevisionStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_baselineRevision", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbStatusEqualTo(Long value) throws DatasweepException
	{
		// Numeric columns offer only equal, not equal, greater-than-or-equal and less-than.
		// Because the values are whole Longs, an inclusive upper bound is written one higher: a
		// status of at most 5 becomes forBbStatusLessThan(6).
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_bbStatus", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbStatusGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		// This lower bound is inclusive. A strict lower bound shifts by one instead: a status
		// greater than 2 becomes forBbStatusGreaterThanOrEqualTo(3).
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbStatus", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbStatusLessThan(Long value) throws DatasweepException
	{
		// The bound passed here is exclusive, so a row whose X_bbStatus equals the value is not
		// matched by this condition.
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_bbStatus", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbStatusNotEqualTo(Long value) throws DatasweepException
	{
		// The parameter is a boxed Long, so callers can pass null. This method forwards it
		// untouched and leaves its meaning to the inherited helper.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_bbStatus", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbTypeEqualTo(Long value) throws DatasweepException
	{
		// Has the same four numeric operations as X_bbStatus, but addresses X_bbType, so a status
		// and a type condition are independent of each other.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_bbType", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbTypeGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_bbType", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbTypeLessThan(Long value) throws DatasweepException
	{
		// As with the status column, a type of at most 7 is written as forBbTypeLessThan(8),
		// because the bound is exclusive and the values are whole numbers.
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_bbType", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forBbTypeNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_bbType", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory1Containing(String value) throws DatasweepException
	{
		// Column names mix conventions, such as X_Category_1 here and X_bbType above. Each string
		// must therefore be copied exactly rather than derived from the method name.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_Category_1", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory1EqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_Category_1", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory1NotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_Category_1", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory1StartingWith(String value) throws DatasweepException
	{
		// Each category column has its own starting-with method; a prefix given here is checked
		// only against X_Category_1, not against the other two categories.
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_Category_1", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory2Containing(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameContaining("X_Category_2", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory2EqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_Category_2", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory2NotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_Category_2", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory2StartingWith(String value) throws DatasweepException
	{
		// Targets X_Category_2 only. To require the same prefix in several category columns, call
		// each column's method separately.
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_Category_2", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory3Containing(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameContaining("X_Category_3", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory3EqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_Category_3", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory3NotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_Category_3", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCategory3StartingWith(String value) throws DatasweepException
	{
		// Same text operations as the other two category columns, applied to X_Category_3.
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_Category_3", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCustomBBEqualTo(IMESPhase value) throws DatasweepException
	{
		// Filters on a reference to an IMESPhase by its key in X_customBB. Only the Long derived
		// from getKey() reaches the helper; the phase object itself is not passed on.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_customBB", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forCustomBBNotEqualTo(IMESPhase value) throws DatasweepException
	{
		// A null phase is forwarded as null without touching getKey, matching the handling in the
		// equality variant.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_customBB", value == null ? null : Long.valueOf(value.getKey()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDerivedFromNameContaining(String value) throws DatasweepException
	{
		// Matches the text of X_derivedFromName as a plain string; the name is not resolved to any
		// object here.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_derivedFromName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDerivedFromNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_derivedFromName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDerivedFromNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_derivedFromName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDerivedFromNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_derivedFromName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDescriptionContaining(String value) throws DatasweepException
	{
		// Each call adds one text condition on X_description; the long and short descriptions live
		// in different columns, X_description and X_ShortDescription.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_description", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDescriptionEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_description", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDescriptionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_description", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDescriptionStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_description", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDynProcParamMaximumEqualTo(Long value) throws DatasweepException
	{
		// X_dynProcParamMaximum is compared as a Long. A maximum of exactly 4 is
		// forDynProcParamMaximumEqualTo(4), and a maximum below 4 is
		// forDynProcParamMaximumLessThan(4).
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_dynProcParamMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDynProcParamMaximumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_dynProcParamMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDynProcParamMaximumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_dynProcParamMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forDynProcParamMaximumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_dynProcParamMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMaximumEqualTo(Long value) throws DatasweepException
	{
		// Minimum and maximum are separate columns with separate methods, so a condition on
		// X_eqmRequirementMaximum says nothing about X_eqmRequirementMinimum.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_eqmRequirementMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMaximumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_eqmRequirementMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMaximumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_eqmRequirementMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMaximumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_eqmRequirementMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMinimumEqualTo(Long value) throws DatasweepException
	{
		// Records whose minimum is at least 1 are selected with
		// forEqmRequirementMinimumGreaterThanOrEqualTo(1). A minimum of 0 fails that condition,
		// because 0 is below the inclusive bound.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_eqmRequirementMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMinimumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_eqmRequirementMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMinimumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_eqmRequirementMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forEqmRequirementMinimumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_eqmRequirementMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forExecutorClassNameContaining(String value) throws DatasweepException
	{
		// Class names are matched as plain text. A package prefix passed to the starting-with
		// variant is compared as characters and is not looked up as a class.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_executorClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forExecutorClassNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_executorClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forExecutorClassNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_executorClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forExecutorClassNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_executorClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forHasExceptionsEqualTo(Boolean value) throws DatasweepException
	{
		// Boolean columns have only equality and inequality. Boolean.TRUE, Boolean.FALSE and null
		// are all forwarded as objects, without any conversion in this method.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_hasExceptions", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forHasExceptionsNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_hasExceptions", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forInternalEqualTo(Boolean value) throws DatasweepException
	{
		// Same two boolean operations as X_hasExceptions, applied to X_internal.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_internal", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forInternalNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_internal", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsETOTriggerPhaseEqualTo(Boolean value) throws DatasweepException
	{
		// Passing Boolean.TRUE here adds a single equality condition on X_isETOTriggerPhase; other
		// boolean columns are left unconstrained.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_isETOTriggerPhase", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsETOTriggerPhaseNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_isETOTriggerPhase", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsHiddenInEBReportEqualTo(Boolean value) throws DatasweepException
	{
		// Affects only X_isHiddenInEBReport; combine it with other boolean methods by calling them
		// on the same filter.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_isHiddenInEBReport", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsHiddenInEBReportNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_isHiddenInEBReport", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsPauseAwareEqualTo(Boolean value) throws DatasweepException
	{
		// Forwards the value unchanged to the equality helper for X_isPauseAware.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_isPauseAware", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsPauseAwareNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_isPauseAware", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsRecipeStructureValidEqualTo(Boolean value) throws DatasweepException
	{
		// X_isRecipeStructureValid is filtered as a stored boolean. This method does not check a
		// recipe structure; it only compares the column value.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_isRecipeStructureValid", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsRecipeStructureValidNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_isRecipeStructureValid", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsServerRunPhaseEqualTo(Boolean value) throws DatasweepException
	{
		// Equality on X_isServerRunPhase follows the same pattern as the other boolean columns.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_isServerRunPhase", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forIsServerRunPhaseNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_isServerRunPhase", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMaximumEqualTo(Long value) throws DatasweepException
	{
		// Material input limits use the same numeric operations as the other counts. A maximum of
		// at most 3 inputs is forMaterialInputMaximumLessThan(4), since the bound is exclusive.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_materialInputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMaximumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_materialInputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMaximumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_materialInputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMaximumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_materialInputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMinimumEqualTo(Long value) throws DatasweepException
	{
		// Filters on the lower input limit only. Rows with a minimum of 0 pass
		// forMaterialInputMinimumLessThan(1) and fail
		// forMaterialInputMinimumGreaterThanOrEqualTo(1).
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_materialInputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMinimumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_materialInputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMinimumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_materialInputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialInputMinimumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_materialInputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMaximumEqualTo(Long value) throws DatasweepException
	{
		// Output limits are kept apart from input limits, so X_materialOutputMaximum conditions do
		// not involve X_materialInputMaximum.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_materialOutputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMaximumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_materialOutputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMaximumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_materialOutputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMaximumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_materialOutputMaximum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMinimumEqualTo(Long value) throws DatasweepException
	{
		// A required output minimum of exactly 2 is forMaterialOutputMinimumEqualTo(2), and the
		// not-equal variant below excludes that single value.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_materialOutputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMinimumGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_materialOutputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMinimumLessThan(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_materialOutputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forMaterialOutputMinimumNotEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_materialOutputMinimum", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forNavigatorVisibleEqualTo(Boolean value) throws DatasweepException
	{
		// Equality on the X_navigatorVisible flag, forwarded without conversion.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_navigatorVisible", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forNavigatorVisibleNotEqualTo(Boolean value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_navigatorVisible", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forOperatorExceptionTxtsEqualTo(DsList value) throws DatasweepException
	{
		// The whole DsList is handed over as a single value. This method builds no per-element
		// condition, so it does not express a match on one text inside the list.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_operatorExceptionTxts", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forOperatorExceptionTxtsNotEqualTo(DsList value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_operatorExceptionTxts", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forPhaseLibNameContaining(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameContaining("X_phaseLibName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forPhaseLibNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_phaseLibName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forPhaseLibNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_phaseLibName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forPhaseLibNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_phaseLibName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forReviewerExceptionTxtsEqualTo(DsList value) throws DatasweepException
	{
		// Handles X_reviewerExceptionTxts in the same way as the operator list, as one value per
		// condition.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_reviewerExceptionTxts", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forReviewerExceptionTxtsNotEqualTo(DsList value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_reviewerExceptionTxts", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRevisionContaining(String value) throws DatasweepException
	{
		// X_revision is a different column from X_baselineRevision, which only the protected
		// methods above can reach; public callers filter on this one directly.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_revision", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRevisionEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_revision", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRevisionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_revision", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRevisionStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_revision", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseDataClassNameContaining(String value) throws DatasweepException
	{
		// Compares X_rtPhaseDataClassName as text, with the same four string operations as the
		// other name columns.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_rtPhaseDataClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseDataClassNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_rtPhaseDataClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseDataClassNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_rtPhaseDataClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseDataClassNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_rtPhaseDataClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseOuputClassNameContaining(String value) throws DatasweepException
	{
		// The column string is X_rtPhaseOuputClassName, written exactly as in the method name. It
		// must stay identical to the attribute name for the condition to address that column.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_rtPhaseOuputClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseOuputClassNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_rtPhaseOuputClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseOuputClassNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_rtPhaseOuputClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forRtPhaseOuputClassNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_rtPhaseOuputClassName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSerializedRepEqualTo(byte[] value) throws DatasweepException
	{
		// The byte array reference is passed straight to the helper with no copy made here.
		// Whether later changes to the array affect the condition depends on the inherited helper.
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_serializedRep", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSerializedRepNotEqualTo(byte[] value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_serializedRep", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forShortDescriptionContaining(String value) throws DatasweepException
	{
		// The column string begins with a capital S, X_ShortDescription, unlike most of the other
		// names. Keep that casing when copying the pattern.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_ShortDescription", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forShortDescriptionEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_ShortDescription", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_ShortDescription", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forShortDescriptionStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_ShortDescription", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubreportNameContaining(String value) throws DatasweepException
	{
		// Matches X_subreportName as text. Each call contributes one condition; several calls on
		// the same filter are all handed to the inherited state.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_subreportName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubreportNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_subreportName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubreportNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_subreportName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubreportNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_subreportName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubroutineNameContaining(String value) throws DatasweepException
	{
		// Same four text operations as the other name columns, applied to X_subroutineName.
		return (IMESPhaseLibFilter) forColumnNameContaining("X_subroutineName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubroutineNameEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_subroutineName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubroutineNameNotEqualTo(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_subroutineName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forSubroutineNameStartingWith(String value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameStartingWith("X_subroutineName", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forUsageContextEqualTo(Long value) throws DatasweepException
	{
		// X_usageContext is compared as a Long. A context of exactly 1 is
		// forUsageContextEqualTo(1), and any context from 2 upward is
		// forUsageContextGreaterThanOrEqualTo(2).
		return (IMESPhaseLibFilter) forColumnNameEqualTo("X_usageContext", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forUsageContextGreaterThanOrEqualTo(Long value) throws DatasweepException
	{
		return (IMESPhaseLibFilter) forColumnNameGreaterThanOrEqualTo("X_usageContext", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forUsageContextLessThan(Long value) throws DatasweepException
	{
		// The bound is exclusive: forUsageContextLessThan(3) keeps contexts up to 2 and drops 3.
		return (IMESPhaseLibFilter) forColumnNameLessThan("X_usageContext", value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IMESPhaseLibFilter forUsageContextNotEqualTo(Long value) throws DatasweepException
	{
		// Like every for* method, this hands exactly one comparison to the inherited filter and
		// returns the cast result, so further conditions can be chained before getFilteredObjects
		// runs.
		return (IMESPhaseLibFilter) forColumnNameNotEqualTo("X_usageContext", value);
	}
}
