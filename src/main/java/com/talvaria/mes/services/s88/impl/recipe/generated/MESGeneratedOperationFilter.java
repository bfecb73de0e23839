/*
 * Builds query conditions over the X_Operation application table and returns the matching rows as
 * IMESOperation objects. Each for... method maps one operation attribute to its X_-prefixed column
 * and passes the argument to the inherited MESATObjectFilter comparison with the same suffix:
 * equal, not equal, containing, starting with, greater than or equal, or less than. It then casts
 * whatever that call returns to IMESOperationFilter. Callers add conditions through these methods
 * and then call getFilteredObjects, which runs the filter and converts the result list. The
 * X_parent reference column is compared by key rather than by object.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedOperationFilter;

import java.util.List;

/**
 * Abstract, so instances come from a concrete subclass. Every for... method casts the inherited
 * call's result to IMESOperationFilter, which succeeds only when that object implements the
 * interface; otherwise a ClassCastException is thrown at the call.
 */
public abstract class MESGeneratedOperationFilter extends MESATObjectFilter implements IMESGeneratedOperationFilter{

	/**
	 * Fixed serialization version; if it changes, filters serialized under the old value can no
	 * longer be read back into this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Application table definition handed to the superclass; every column name used below belongs
	 * to it, and subclasses can read it because it is protected.
	 */
	protected static final String ATDEFINITION_NAME = "X_Operation";
	
	public MESGeneratedOperationFilter(Server server) {
		// Binds the new filter to both the given server and the X_Operation definition before any
		// condition can be added.
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedOperationFilter() {
		// Delegates to the server constructor, so this form uses whatever server
		// PCContext.getServerImpl() supplies at construction time.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESOperation> getFilteredObjects() {
		// Passes IMESOperation.class so the generic helper returns a list typed as operations;
		// conditions added after this call are not part of this result.
		return MESATObject.getFilteredMESATObjectList(this, IMESOperation.class);
	}
	

	/**
	 * The ActivitySet is handed to the inherited comparison unchanged, unlike the parent reference
	 * below, which is reduced to its key.
	 */
	public IMESOperationFilter forActivitySetEqualTo(ActivitySet value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_activitySet", value);
	}
	public IMESOperationFilter forActivitySetNotEqualTo(ActivitySet value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_activitySet", value);
	}
	/**
	 * Long columns offer equal, not equal, greater than or equal and less than. If a
	 * GreaterThanOrEqualTo and a LessThan condition apply together on one column they form a
	 * half-open range: at least 5 and less than 8 admits 5, 6 and 7 but not 8.
	 */
	public IMESOperationFilter forBbStatusOfCustomBBEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_bbStatusOfCustomBB", value);
	}
	/**
	 * Inclusive lower bound, so a column value equal to the argument matches: 5 passes a bound of
	 * 5.
	 */
	public IMESOperationFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameGreaterThanOrEqualTo("X_bbStatusOfCustomBB", value);
	}
	/**
	 * Exclusive upper bound, so a column value equal to the argument fails: 8 does not pass a
	 * bound of 8.
	 */
	public IMESOperationFilter forBbStatusOfCustomBBLessThan(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameLessThan("X_bbStatusOfCustomBB", value);
	}
	public IMESOperationFilter forBbStatusOfCustomBBNotEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_bbStatusOfCustomBB", value);
	}
	/**
	 * String columns get four matchers, each delegating to the inherited method with the same
	 * suffix on X_derivedFrom.
	 */
	public IMESOperationFilter forDerivedFromContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_derivedFrom", value);
	}
	public IMESOperationFilter forDerivedFromEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_derivedFrom", value);
	}
	public IMESOperationFilter forDerivedFromNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_derivedFrom", value);
	}
	public IMESOperationFilter forDerivedFromStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_derivedFrom", value);
	}
	/**
	 * X_derivedFromCustom is a separate column from X_derivedFrom, so a condition on one leaves
	 * the other unconstrained.
	 */
	public IMESOperationFilter forDerivedFromCustomContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_derivedFromCustom", value);
	}
	public IMESOperationFilter forDerivedFromCustomEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_derivedFromCustom", value);
	}
	public IMESOperationFilter forDerivedFromCustomNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_derivedFromCustom", value);
	}
	public IMESOperationFilter forDerivedFromCustomStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_derivedFromCustom", value);
	}
	/**
	 * Time columns take a Time value and support the same four comparisons as the Long columns. A
	 * time window is therefore built from GreaterThanOrEqualTo and LessThan in the same half-open
	 * way.
	 */
	public IMESOperationFilter forDerivedFromTimestampEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_derivedFromTimestamp", value);
	}
	public IMESOperationFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameGreaterThanOrEqualTo("X_derivedFromTimestamp", value);
	}
	public IMESOperationFilter forDerivedFromTimestampLessThan(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameLessThan("X_derivedFromTimestamp", value);
	}
	public IMESOperationFilter forDerivedFromTimestampNotEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_derivedFromTimestamp", value);
	}
	public IMESOperationFilter forDescriptionContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_description", value);
	}
	public IMESOperationFilter forDescriptionEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_description", value);
	}
	public IMESOperationFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_description", value);
	}
	public IMESOperationFilter forDescriptionStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_description", value);
	}
	/**
	 * X_fkSourceEntity is filtered as a raw Long rather than through a typed reference, so the
	 * caller supplies the key number itself.
	 */
	public IMESOperationFilter forFkSourceEntityEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_fkSourceEntity", value);
	}
	public IMESOperationFilter forFkSourceEntityGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameGreaterThanOrEqualTo("X_fkSourceEntity", value);
	}
	public IMESOperationFilter forFkSourceEntityLessThan(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameLessThan("X_fkSourceEntity", value);
	}
	public IMESOperationFilter forFkSourceEntityNotEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_fkSourceEntity", value);
	}
	/**
	 * Another Long column with the same four comparisons and the same inclusive-lower,
	 * exclusive-upper bounds as X_bbStatusOfCustomBB.
	 */
	public IMESOperationFilter forGroupBBStatusEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupBBStatus", value);
	}
	public IMESOperationFilter forGroupBBStatusGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameGreaterThanOrEqualTo("X_groupBBStatus", value);
	}
	public IMESOperationFilter forGroupBBStatusLessThan(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameLessThan("X_groupBBStatus", value);
	}
	public IMESOperationFilter forGroupBBStatusNotEqualTo(Long value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupBBStatus", value);
	}
	/**
	 * Group name, original entity name, revision and short description below are all text columns
	 * with the same four string matchers.
	 */
	public IMESOperationFilter forGroupNameContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_groupName", value);
	}
	public IMESOperationFilter forGroupNameEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupName", value);
	}
	public IMESOperationFilter forGroupNameNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupName", value);
	}
	public IMESOperationFilter forGroupNameStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_groupName", value);
	}
	public IMESOperationFilter forGroupOrigEntityNameContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_groupOrigEntityName", value);
	}
	public IMESOperationFilter forGroupOrigEntityNameEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupOrigEntityName", value);
	}
	public IMESOperationFilter forGroupOrigEntityNameNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupOrigEntityName", value);
	}
	public IMESOperationFilter forGroupOrigEntityNameStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_groupOrigEntityName", value);
	}
	/**
	 * The revision is held as text, so only the string matchers exist for it and there is no
	 * greater-than or less-than ordering.
	 */
	public IMESOperationFilter forGroupRevisionContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_groupRevision", value);
	}
	public IMESOperationFilter forGroupRevisionEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupRevision", value);
	}
	public IMESOperationFilter forGroupRevisionNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupRevision", value);
	}
	public IMESOperationFilter forGroupRevisionStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_groupRevision", value);
	}
	public IMESOperationFilter forGroupShortDescriptionContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_groupShortDescription", value);
	}
	public IMESOperationFilter forGroupShortDescriptionEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupShortDescription", value);
	}
	public IMESOperationFilter forGroupShortDescriptionNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupShortDescription", value);
	}
	public IMESOperationFilter forGroupShortDescriptionStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_groupShortDescription", value);
	}
	/**
	 * Group timestamp follows the Time pattern; a window from t1 inclusive to t2 exclusive uses
	 * GreaterThanOrEqualTo(t1) with LessThan(t2).
	 */
	public IMESOperationFilter forGroupTimestampEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_groupTimestamp", value);
	}
	public IMESOperationFilter forGroupTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameGreaterThanOrEqualTo("X_groupTimestamp", value);
	}
	public IMESOperationFilter forGroupTimestampLessThan(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameLessThan("X_groupTimestamp", value);
	}
	public IMESOperationFilter forGroupTimestampNotEqualTo(Time value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_groupTimestamp", value);
	}
	/**
	 * Boolean columns support only equal and not equal. A null argument is passed through
	 * unchanged, so the inherited method decides what null matches.
	 */
	public IMESOperationFilter forIsCustomBBEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_isCustomBB", value);
	}
	public IMESOperationFilter forIsCustomBBNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_isCustomBB", value);
	}
	/**
	 * Same two-way Boolean pattern as X_isCustomBB, applied to X_isMasterRecipe.
	 */
	public IMESOperationFilter forIsMasterRecipeEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_isMasterRecipe", value);
	}
	public IMESOperationFilter forIsMasterRecipeNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_isMasterRecipe", value);
	}
	/**
	 * Same two-way Boolean pattern, applied to X_isMultipleExecAllowed.
	 */
	public IMESOperationFilter forIsMultipleExecAllowedEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_isMultipleExecAllowed", value);
	}
	public IMESOperationFilter forIsMultipleExecAllowedNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_isMultipleExecAllowed", value);
	}
	/**
	 * Same two-way Boolean pattern, applied to X_isWeighAndDispense.
	 */
	public IMESOperationFilter forIsWeighAndDispenseEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_isWeighAndDispense", value);
	}
	public IMESOperationFilter forIsWeighAndDispenseNotEqualTo(Boolean value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_isWeighAndDispense", value);
	}
	/**
	 * Operation name uses the four string matchers on X_operationName.
	 */
	public IMESOperationFilter forOperationNameContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_operationName", value);
	}
	public IMESOperationFilter forOperationNameEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_operationName", value);
	}
	public IMESOperationFilter forOperationNameNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_operationName", value);
	}
	public IMESOperationFilter forOperationNameStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_operationName", value);
	}
	/**
	 * DsList columns are compared as whole values with equal and not equal only; no containment or
	 * prefix test is offered for them.
	 */
	public IMESOperationFilter forOperatorExceptionTxtsEqualTo(DsList value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_operatorExceptionTxts", value);
	}
	public IMESOperationFilter forOperatorExceptionTxtsNotEqualTo(DsList value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_operatorExceptionTxts", value);
	}
	/**
	 * Compares X_parent against the unit procedure's key. A null procedure passes null, so getKey
	 * is never called on a null argument.
	 */
	public IMESOperationFilter forParentEqualTo(IMESUnitProcedure value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_parent", value == null ? null : value.getKey());
	}
	/**
	 * Uses the same key extraction as forParentEqualTo; the null check keeps a null argument from
	 * raising a NullPointerException.
	 */
	public IMESOperationFilter forParentNotEqualTo(IMESUnitProcedure value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_parent", value == null ? null : value.getKey());
	}
	/**
	 * Reviewer exception texts follow the same whole-value DsList pattern as the operator
	 * exception texts.
	 */
	public IMESOperationFilter forReviewerExceptionTxtsEqualTo(DsList value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_reviewerExceptionTxts", value);
	}
	public IMESOperationFilter forReviewerExceptionTxtsNotEqualTo(DsList value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_reviewerExceptionTxts", value);
	}
	/**
	 * The custom building block revision is text, so only the string matchers apply and no
	 * ordering comparisons exist.
	 */
	public IMESOperationFilter forRevisionOfCustomBBContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_revisionOfCustomBB", value);
	}
	public IMESOperationFilter forRevisionOfCustomBBEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_revisionOfCustomBB", value);
	}
	public IMESOperationFilter forRevisionOfCustomBBNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_revisionOfCustomBB", value);
	}
	public IMESOperationFilter forRevisionOfCustomBBStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_revisionOfCustomBB", value);
	}
	/**
	 * The last text column, with the same four string matchers on X_shortDescrOfCustomBB.
	 */
	public IMESOperationFilter forShortDescrOfCustomBBContaining(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameContaining("X_shortDescrOfCustomBB", value);
	}
	public IMESOperationFilter forShortDescrOfCustomBBEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameEqualTo("X_shortDescrOfCustomBB", value);
	}
	public IMESOperationFilter forShortDescrOfCustomBBNotEqualTo(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameNotEqualTo("X_shortDescrOfCustomBB", value);
	}
	public IMESOperationFilter forShortDescrOfCustomBBStartingWith(String value) throws DatasweepException {
		return (IMESOperationFilter)forColumnNameStartingWith("X_shortDescrOfCustomBB", value);
	}

}
