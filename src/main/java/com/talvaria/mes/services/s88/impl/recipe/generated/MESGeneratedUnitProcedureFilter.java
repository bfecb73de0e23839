/*
 * Builds query conditions for stored unit procedure records of the definition named by
 * ATDEFINITION_NAME and returns the matching records as IMESUnitProcedure objects. A filter is
 * bound to a Server when it is built, either one passed in or the one from PCContext. Each for...
 * method hands a fixed column name and the caller's value to a comparison method inherited from
 * MESATObjectFilter, then casts the result to IMESUnitProcedureFilter. getFilteredObjects passes
 * the filter itself to a static helper on MESATObject, so conditions are added first and results
 * are fetched last. Which comparisons exist depends on the column's Java type.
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
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter;

import java.util.List;

/** This is the generated class for atdefinition 'X_UnitProcedure'. */
public abstract class MESGeneratedUnitProcedureFilter extends MESATObjectFilter
    implements IMESGeneratedUnitProcedureFilter {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Definition name given to the base filter by the Server constructor; every X_ column string
   * below belongs to this definition, so renaming it without renaming them would split the
   * pairing.
   */
  protected static final String ATDEFINITION_NAME = "X_UnitProcedure";

  // ------------------------------------------------- constructors -----------------------------------------------------

  public MESGeneratedUnitProcedureFilter(Server server) {
    // Binds the base filter to the given server and to this definition name; the no-argument
    // constructor also ends up here.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Convenience constructor for callers that have no Server at hand.
   */
  public MESGeneratedUnitProcedureFilter() {
    // The server comes from PCContext at construction time, so a context with a server must
    // already be set up when this runs.
    this(PCContext.getServerImpl());
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#getFilteredObjects()
   */
  @Override
  public List<IMESUnitProcedure> getFilteredObjects() {
    // Passes this filter and the IMESUnitProcedure class token to the shared helper; the class
    // token fixes the element type of the returned list, so callers get IMESUnitProcedure elements
    // without casting.
    return MESATObject.getFilteredMESATObjectList(this, IMESUnitProcedure.class);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forActivitySetEqualTo(com.datasweep.compatibility.client.ActivitySet)
   */
  public IMESUnitProcedureFilter forActivitySetEqualTo(ActivitySet value) throws DatasweepException {
    // The activity set column offers only equality and inequality. The cast succeeds only if the
    // runtime object implements IMESUnitProcedureFilter; this abstract class implements only the
    // generated interface, so the concrete subclass must supply it or a ClassCastException
    // follows.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_activitySet", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forActivitySetNotEqualTo(com.datasweep.compatibility.client.ActivitySet)
   */
  public IMESUnitProcedureFilter forActivitySetNotEqualTo(ActivitySet value) throws DatasweepException {
    // Inequality counterpart of the activity set condition; same column and same cast rule as the
    // method above.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_activitySet", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forBbStatusOfCustomBBEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forBbStatusOfCustomBBEqualTo(Long value) throws DatasweepException {
    // Long column, so it gets the ordered comparisons as well as equality.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_bbStatusOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forBbStatusOfCustomBBGreaterThanOrEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Inclusive lower bound; a status of exactly the given value matches.
    return (IMESUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_bbStatusOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forBbStatusOfCustomBBLessThan(java.lang.Long)
   */
  public IMESUnitProcedureFilter forBbStatusOfCustomBBLessThan(Long value) throws DatasweepException {
    // Exclusive upper bound and there is no less-or-equal variant; to include a status of 5 as the
    // top value, pass 6, since 5 < 6 holds and 6 < 6 does not.
    return (IMESUnitProcedureFilter) forColumnNameLessThan("X_bbStatusOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forBbStatusOfCustomBBNotEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forBbStatusOfCustomBBNotEqualTo(Long value) throws DatasweepException {
    // Inequality on the status column; the only way here to exclude one status value without a
    // range.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_bbStatusOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromContaining(String value) throws DatasweepException {
    // String column, so it gets substring and prefix matching on top of equality; Containing
    // matches the value anywhere in the column text.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_derivedFrom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromEqualTo(String value) throws DatasweepException {
    // Whole-value equality on the derived-from text, unlike the substring and prefix variants of
    // the same column.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_derivedFrom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromNotEqualTo(String value) throws DatasweepException {
    // Inequality on the derived-from text, same column name as its siblings.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_derivedFrom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromStartingWith(String value) throws DatasweepException {
    // Prefix match: a value of "AB" matches "ABC" but not "XAB", which Containing above would
    // match.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_derivedFrom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromCustomContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromCustomContaining(String value) throws DatasweepException {
    // A separate column from X_derivedFrom; conditions here do not touch that one, and a typo in
    // either string would silently target the wrong column.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_derivedFromCustom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromCustomEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromCustomEqualTo(String value) throws DatasweepException {
    // Exact match on the custom derived-from column.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_derivedFromCustom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromCustomNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromCustomNotEqualTo(String value) throws DatasweepException {
    // Inequality on the custom derived-from column.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_derivedFromCustom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromCustomStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forDerivedFromCustomStartingWith(String value) throws DatasweepException {
    // Prefix match on the custom derived-from column.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_derivedFromCustom", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromTimestampEqualTo(com.datasweep.compatibility.ui.Time)
   */
  public IMESUnitProcedureFilter forDerivedFromTimestampEqualTo(Time value) throws DatasweepException {
    // Time column: equality plus the same inclusive-lower, exclusive-upper pair as the Long
    // columns, with no greater-than or less-or-equal variants.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_derivedFromTimestamp", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromTimestampGreaterThanOrEqualTo(com.datasweep.compatibility.ui.Time)
   */
  public IMESUnitProcedureFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time value) throws DatasweepException {
    // Inclusive lower time bound; a timestamp equal to the given Time matches.
    return (IMESUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_derivedFromTimestamp", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromTimestampLessThan(com.datasweep.compatibility.ui.Time)
   */
  public IMESUnitProcedureFilter forDerivedFromTimestampLessThan(Time value) throws DatasweepException {
    // Exclusive upper time bound; a timestamp equal to the given Time does not match.
    return (IMESUnitProcedureFilter) forColumnNameLessThan("X_derivedFromTimestamp", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDerivedFromTimestampNotEqualTo(com.datasweep.compatibility.ui.Time)
   */
  public IMESUnitProcedureFilter forDerivedFromTimestampNotEqualTo(Time value) throws DatasweepException {
    // Inequality on the timestamp; excludes one exact instant only.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_derivedFromTimestamp", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDescriptionContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forDescriptionContaining(String value) throws DatasweepException {
    // Substring match on the description column.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_description", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDescriptionEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDescriptionEqualTo(String value) throws DatasweepException {
    // Exact match on the description column.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_description", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDescriptionNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
    // Inequality on the description column.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_description", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forDescriptionStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forDescriptionStartingWith(String value) throws DatasweepException {
    // Prefix match on the description column.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_description", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forFkSourceEntityEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forFkSourceEntityEqualTo(Long value) throws DatasweepException {
    // The source entity column is a Long compared directly as a number, unlike X_parent, whose
    // methods take an IMESProcedure and derive the Long themselves.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_fkSourceEntity", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forFkSourceEntityGreaterThanOrEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forFkSourceEntityGreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Inclusive lower bound on the source entity number.
    return (IMESUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_fkSourceEntity", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forFkSourceEntityLessThan(java.lang.Long)
   */
  public IMESUnitProcedureFilter forFkSourceEntityLessThan(Long value) throws DatasweepException {
    // Exclusive upper bound; as with the status column, an inclusive top value n needs n + 1 here.
    return (IMESUnitProcedureFilter) forColumnNameLessThan("X_fkSourceEntity", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forFkSourceEntityNotEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forFkSourceEntityNotEqualTo(Long value) throws DatasweepException {
    // Inequality on the source entity number.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_fkSourceEntity", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsCustomBBEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsCustomBBEqualTo(Boolean value) throws DatasweepException {
    // Boolean columns offer only equality and inequality; no ordering applies.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_isCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsCustomBBNotEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsCustomBBNotEqualTo(Boolean value) throws DatasweepException {
    // Inequality on the custom flag; with a Boolean argument it differs from EqualTo with the
    // opposite value only in how stored nulls are treated, which the base filter decides.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_isCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsMasterRecipeEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsMasterRecipeEqualTo(Boolean value) throws DatasweepException {
    // Equality on the master recipe flag.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_isMasterRecipe", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsMasterRecipeNotEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsMasterRecipeNotEqualTo(Boolean value) throws DatasweepException {
    // Inequality on the master recipe flag.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_isMasterRecipe", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsMultipleExecAllowedEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsMultipleExecAllowedEqualTo(Boolean value) throws DatasweepException {
    // Equality on the multiple-execution flag.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_isMultipleExecAllowed", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsMultipleExecAllowedNotEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsMultipleExecAllowedNotEqualTo(Boolean value) throws DatasweepException {
    // Inequality on the multiple-execution flag.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_isMultipleExecAllowed", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsWeighAndDispenseEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsWeighAndDispenseEqualTo(Boolean value) throws DatasweepException {
    // Equality on the weigh-and-dispense flag.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_isWeighAndDispense", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forIsWeighAndDispenseNotEqualTo(java.lang.Boolean)
   */
  public IMESUnitProcedureFilter forIsWeighAndDispenseNotEqualTo(Boolean value) throws DatasweepException {
    // Inequality on the weigh-and-dispense flag.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_isWeighAndDispense", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forOperatorExceptionTxtsEqualTo(com.datasweep.compatibility.client.DsList)
   */
  public IMESUnitProcedureFilter forOperatorExceptionTxtsEqualTo(DsList value) throws DatasweepException {
    // DsList column, handed to the base equality method unchanged; how a list value is compared is
    // decided there.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_operatorExceptionTxts", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forOperatorExceptionTxtsNotEqualTo(com.datasweep.compatibility.client.DsList)
   */
  public IMESUnitProcedureFilter forOperatorExceptionTxtsNotEqualTo(DsList value) throws DatasweepException {
    // Inequality on the operator exception texts list.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_operatorExceptionTxts", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forParentEqualTo(com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure)
   */
  public IMESUnitProcedureFilter forParentEqualTo(IMESProcedure value) throws DatasweepException {
  	// Compares the parent column by key, not by object: a null procedure passes null without
  	// calling getKey, and otherwise the key goes through Long.valueOf, so a procedure whose getKey
  	// gives 42 is matched as Long 42.
  	return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_parent", value == null ? null : Long.valueOf(value.getKey()));
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forParentNotEqualTo(com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure)
   */
  public IMESUnitProcedureFilter forParentNotEqualTo(IMESProcedure value) throws DatasweepException {
  	// Same key conversion as forParentEqualTo, including the null guard that keeps getKey from
  	// being called on a null argument.
  	return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_parent", value == null ? null : Long.valueOf(value.getKey()));
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forReviewerExceptionTxtsEqualTo(com.datasweep.compatibility.client.DsList)
   */
  public IMESUnitProcedureFilter forReviewerExceptionTxtsEqualTo(DsList value) throws DatasweepException {
    // Equality on the reviewer exception texts list, stored in a column of its own apart from the
    // operator texts.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_reviewerExceptionTxts", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forReviewerExceptionTxtsNotEqualTo(com.datasweep.compatibility.client.DsList)
   */
  public IMESUnitProcedureFilter forReviewerExceptionTxtsNotEqualTo(DsList value) throws DatasweepException {
    // Inequality on the reviewer exception texts list.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_reviewerExceptionTxts", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRevisionOfCustomBBContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forRevisionOfCustomBBContaining(String value) throws DatasweepException {
    // Even though the name suggests a version, this column is a String, so it gets text matching
    // and no ordered comparison.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_revisionOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRevisionOfCustomBBEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forRevisionOfCustomBBEqualTo(String value) throws DatasweepException {
    // Exact match on the custom revision text.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_revisionOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRevisionOfCustomBBNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forRevisionOfCustomBBNotEqualTo(String value) throws DatasweepException {
    // Inequality on the custom revision text.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_revisionOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRevisionOfCustomBBStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forRevisionOfCustomBBStartingWith(String value) throws DatasweepException {
    // Prefix match on the custom revision text.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_revisionOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRouteStepKeyEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forRouteStepKeyEqualTo(Long value) throws DatasweepException {
    // Equality on the route step key, passed as a Long; no IMESProcedure-style key conversion is
    // done here.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_routeStepKey", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRouteStepKeyGreaterThanOrEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forRouteStepKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
    // Inclusive lower bound on the route step key.
    return (IMESUnitProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_routeStepKey", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRouteStepKeyLessThan(java.lang.Long)
   */
  public IMESUnitProcedureFilter forRouteStepKeyLessThan(Long value) throws DatasweepException {
    // Exclusive upper bound on the route step key; for an inclusive top of 10, pass 11.
    return (IMESUnitProcedureFilter) forColumnNameLessThan("X_routeStepKey", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forRouteStepKeyNotEqualTo(java.lang.Long)
   */
  public IMESUnitProcedureFilter forRouteStepKeyNotEqualTo(Long value) throws DatasweepException {
    // Inequality on the route step key.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_routeStepKey", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forShortDescrOfCustomBBContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forShortDescrOfCustomBBContaining(String value) throws DatasweepException {
    // Substring match on the custom short description.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_shortDescrOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forShortDescrOfCustomBBEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forShortDescrOfCustomBBEqualTo(String value) throws DatasweepException {
    // Exact match on the custom short description.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_shortDescrOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forShortDescrOfCustomBBNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forShortDescrOfCustomBBNotEqualTo(String value) throws DatasweepException {
    // Inequality on the custom short description.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_shortDescrOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forShortDescrOfCustomBBStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forShortDescrOfCustomBBStartingWith(String value) throws DatasweepException {
    // Prefix match on the custom short description.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_shortDescrOfCustomBB", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forUnitProcedureNameContaining(java.lang.String)
   */
  public IMESUnitProcedureFilter forUnitProcedureNameContaining(String value) throws DatasweepException {
    // Substring match on the unit procedure name.
    return (IMESUnitProcedureFilter) forColumnNameContaining("X_unitProcedureName", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forUnitProcedureNameEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forUnitProcedureNameEqualTo(String value) throws DatasweepException {
    // Exact name match; use Containing or StartingWith when only part of the name is known.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_unitProcedureName", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forUnitProcedureNameNotEqualTo(java.lang.String)
   */
  public IMESUnitProcedureFilter forUnitProcedureNameNotEqualTo(String value) throws DatasweepException {
    // Inequality on the unit procedure name.
    return (IMESUnitProcedureFilter) forColumnNameNotEqualTo("X_unitProcedureName", value);
  }

  /* (non-Javadoc) 
   * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedUnitProcedureFilter#forUnitProcedureNameStartingWith(java.lang.String)
   */
  public IMESUnitProcedureFilter forUnitProcedureNameStartingWith(String value) throws DatasweepException {
    // Prefix match on the unit procedure name; like every for... method it returns the cast base
    // result, so a ClassCastException surfaces here if the runtime type lacks
    // IMESUnitProcedureFilter.
    return (IMESUnitProcedureFilter) forColumnNameStartingWith("X_unitProcedureName", value);
  }

}
