/*
 * Builds queries over X_Phase rows by adding column comparisons to the inherited object filter.
 * Each for... method maps one typed value onto one fixed X_ column name and passes both to an
 * inherited column-comparison helper. It then casts that helper's result to IMESPhaseFilter, so
 * calls can be chained. Once the conditions are added, getFilteredObjects hands this filter and
 * IMESPhase.class to MESATObject.getFilteredMESATObjectList to get the matching objects as a typed
 * list. The comparisons offered depend on the column's Java type: String columns get contains,
 * equals, not-equals and starts-with; Long and Time columns get equals, not-equals,
 * greater-than-or-equal and less-than; Boolean, DsList and parent columns get only equals and
 * not-equals.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhaseFilter;

import java.util.List;

/**
 * AT generated object filter.
 * 
 * @see com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedPhaseFilter
 */
public abstract class MESGeneratedPhaseFilter extends MESATObjectFilter implements IMESGeneratedPhaseFilter {
  /// Serial Version UID
  private static final long serialVersionUID = 1;

  /// BuildingBlock Definition Name
  protected static final String ATDEFINITION_NAME = "X_Phase";
  
  /**
   * Constructor, initializes member.
   * 
   * @param server the AT server to be used.
   */
  public MESGeneratedPhaseFilter(Server server) {
    // The definition name ties every filter built here to X_Phase. The column names used by the
    // methods below are plain string literals, so the compiler cannot catch a column that is
    // misspelt or renamed in that definition.
    super(server, ATDEFINITION_NAME);
  }
  
  /**
   * Constructor
   */
  public MESGeneratedPhaseFilter() {
    // Gets the server from PCContext.getServerImpl() at construction and delegates to the
    // server-taking constructor, so both constructors end up with the same X_Phase definition
    // name.
    this(PCContext.getServerImpl());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IMESPhase> getFilteredObjects() {
    // The helper receives this same filter instance, with every condition added so far, and the
    // IMESPhase.class token that types the returned list. Add conditions before calling this.
    return MESATObject.getFilteredMESATObjectList(this, IMESPhase.class);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forBbStatusOfCustomBBEqualTo(Long aBbStatusOfCustomBB) throws DatasweepException {
    // Every method below has this shape. The inherited helper returns a filter object, and the
    // cast to IMESPhaseFilter lets the caller chain further for... calls. If the returned object
    // did not implement IMESPhaseFilter, the cast would throw ClassCastException at runtime. The
    // Long argument is boxed, so null reaches the helper unchanged.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_bbStatusOfCustomBB", aBbStatusOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long aBbStatusOfCustomBB) throws DatasweepException {
    // For Long columns this class offers only greater-than-or-equal and less-than, with no
    // strictly-greater or less-than-or-equal variant. To select the values 2 through 5 on one
    // filter, add GreaterThanOrEqualTo(2) and LessThan(6).
    return (IMESPhaseFilter)forColumnNameGreaterThanOrEqualTo("X_bbStatusOfCustomBB", aBbStatusOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forBbStatusOfCustomBBLessThan(Long aBbStatusOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameLessThan("X_bbStatusOfCustomBB", aBbStatusOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forBbStatusOfCustomBBNotEqualTo(Long aBbStatusOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_bbStatusOfCustomBB", aBbStatusOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromContaining(String aDerivedFrom) throws DatasweepException {
    // The argument is passed raw to the Containing helper, so any wildcard or escaping behaviour
    // belongs to the inherited helper and not to this class.
    return (IMESPhaseFilter)forColumnNameContaining("X_derivedFrom", aDerivedFrom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromEqualTo(String aDerivedFrom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_derivedFrom", aDerivedFrom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromNotEqualTo(String aDerivedFrom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_derivedFrom", aDerivedFrom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromStartingWith(String aDerivedFrom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_derivedFrom", aDerivedFrom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromCustomContaining(String aDerivedFromCustom) throws DatasweepException {
    // X_derivedFromCustom is a column separate from X_derivedFrom. The two method families never
    // touch each other's column, so a condition on one has no effect on the other.
    return (IMESPhaseFilter)forColumnNameContaining("X_derivedFromCustom", aDerivedFromCustom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromCustomEqualTo(String aDerivedFromCustom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_derivedFromCustom", aDerivedFromCustom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromCustomNotEqualTo(String aDerivedFromCustom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_derivedFromCustom", aDerivedFromCustom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromCustomStartingWith(String aDerivedFromCustom) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_derivedFromCustom", aDerivedFromCustom);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromTimestampEqualTo(Time aDerivedFromTimestamp) throws DatasweepException {
    // Time columns take the Time type from the Datasweep compatibility UI package, not a java.time
    // or java.util type. Callers must convert to it before filtering.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_derivedFromTimestamp", aDerivedFromTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time aDerivedFromTimestamp) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameGreaterThanOrEqualTo("X_derivedFromTimestamp", aDerivedFromTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromTimestampLessThan(Time aDerivedFromTimestamp) throws DatasweepException {
    // As with the Long columns, the only bounds offered are greater-than-or-equal and less-than. A
    // time window is therefore written as a GreaterThanOrEqualTo start plus a LessThan end on the
    // same filter.
    return (IMESPhaseFilter)forColumnNameLessThan("X_derivedFromTimestamp", aDerivedFromTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDerivedFromTimestampNotEqualTo(Time aDerivedFromTimestamp) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_derivedFromTimestamp", aDerivedFromTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDescriptionContaining(String aDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameContaining("X_description", aDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDescriptionEqualTo(String aDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_description", aDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDescriptionNotEqualTo(String aDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_description", aDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forDescriptionStartingWith(String aDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_description", aDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forFkSourceEntityEqualTo(Long aFkSourceEntity) throws DatasweepException {
    // X_fkSourceEntity is matched as a raw Long value. Unlike forParentEqualTo, nothing converts
    // an object to its key here, so the caller supplies the key itself.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_fkSourceEntity", aFkSourceEntity);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forFkSourceEntityGreaterThanOrEqualTo(Long aFkSourceEntity) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameGreaterThanOrEqualTo("X_fkSourceEntity", aFkSourceEntity);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forFkSourceEntityLessThan(Long aFkSourceEntity) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameLessThan("X_fkSourceEntity", aFkSourceEntity);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forFkSourceEntityNotEqualTo(Long aFkSourceEntity) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_fkSourceEntity", aFkSourceEntity);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupBBStatusEqualTo(Long aGroupBBStatus) throws DatasweepException {
    // The X_group... columns (status, name, original entity name, revision, short description,
    // timestamp) each have their own method family. None of them touches X_phaseName or the
    // ...OfCustomBB columns.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupBBStatus", aGroupBBStatus);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupBBStatusGreaterThanOrEqualTo(Long aGroupBBStatus) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameGreaterThanOrEqualTo("X_groupBBStatus", aGroupBBStatus);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupBBStatusLessThan(Long aGroupBBStatus) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameLessThan("X_groupBBStatus", aGroupBBStatus);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupBBStatusNotEqualTo(Long aGroupBBStatus) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupBBStatus", aGroupBBStatus);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupNameContaining(String aGroupName) throws DatasweepException {
    // Like the other String columns, group name has four comparisons. Equality and containment are
    // separate methods, so a caller who wants an exact match must not use Containing.
    return (IMESPhaseFilter)forColumnNameContaining("X_groupName", aGroupName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupNameEqualTo(String aGroupName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupName", aGroupName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupNameNotEqualTo(String aGroupName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupName", aGroupName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupNameStartingWith(String aGroupName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_groupName", aGroupName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupOrigEntityNameContaining(String aGroupOrigEntityName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameContaining("X_groupOrigEntityName", aGroupOrigEntityName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupOrigEntityNameEqualTo(String aGroupOrigEntityName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupOrigEntityName", aGroupOrigEntityName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupOrigEntityNameNotEqualTo(String aGroupOrigEntityName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupOrigEntityName", aGroupOrigEntityName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupOrigEntityNameStartingWith(String aGroupOrigEntityName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_groupOrigEntityName", aGroupOrigEntityName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupRevisionContaining(String aGroupRevision) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameContaining("X_groupRevision", aGroupRevision);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupRevisionEqualTo(String aGroupRevision) throws DatasweepException {
    // Revision is a String column, so comparisons are on text. No GreaterThanOrEqualTo or LessThan
    // exists for it, and revisions cannot be range-filtered through this class.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupRevision", aGroupRevision);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupRevisionNotEqualTo(String aGroupRevision) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupRevision", aGroupRevision);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupRevisionStartingWith(String aGroupRevision) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_groupRevision", aGroupRevision);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupShortDescriptionContaining(String aGroupShortDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameContaining("X_groupShortDescription", aGroupShortDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupShortDescriptionEqualTo(String aGroupShortDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupShortDescription", aGroupShortDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupShortDescriptionNotEqualTo(String aGroupShortDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupShortDescription", aGroupShortDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupShortDescriptionStartingWith(String aGroupShortDescription) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_groupShortDescription", aGroupShortDescription);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupTimestampEqualTo(Time aGroupTimestamp) throws DatasweepException {
    // X_groupTimestamp is distinct from X_derivedFromTimestamp, although both take Time and offer
    // the same four comparisons.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_groupTimestamp", aGroupTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupTimestampGreaterThanOrEqualTo(Time aGroupTimestamp) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameGreaterThanOrEqualTo("X_groupTimestamp", aGroupTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupTimestampLessThan(Time aGroupTimestamp) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameLessThan("X_groupTimestamp", aGroupTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forGroupTimestampNotEqualTo(Time aGroupTimestamp) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_groupTimestamp", aGroupTimestamp);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forIsHiddenInEBReportEqualTo(Boolean aIsHiddenInEBReport) throws DatasweepException {
    // Boolean columns offer only equality and inequality. The Boolean is boxed, so a null argument
    // is passed through to the helper as null rather than being turned into false.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_isHiddenInEBReport", aIsHiddenInEBReport);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forIsHiddenInEBReportNotEqualTo(Boolean aIsHiddenInEBReport) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_isHiddenInEBReport", aIsHiddenInEBReport);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forIsMasterRecipeEqualTo(Boolean aIsMasterRecipe) throws DatasweepException {
    // Same two Boolean comparisons, applied to X_isMasterRecipe.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_isMasterRecipe", aIsMasterRecipe);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forIsMasterRecipeNotEqualTo(Boolean aIsMasterRecipe) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_isMasterRecipe", aIsMasterRecipe);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forOperatorExceptionTxtsEqualTo(DsList aOperatorExceptionTxts) throws DatasweepException {
    // The whole DsList is handed to the equality helper as one value. This class has no
    // per-element Containing variant for the exception-text list columns.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_operatorExceptionTxts", aOperatorExceptionTxts);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forOperatorExceptionTxtsNotEqualTo(DsList aOperatorExceptionTxts) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_operatorExceptionTxts", aOperatorExceptionTxts);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forParentEqualTo(IMESOperation aParent) throws DatasweepException {
    // Parent is filtered by the operation's key, not by the object itself. A parent whose getKey()
    // returns 42 adds an X_parent comparison with 42, and a null parent becomes a null comparison
    // value instead of causing a NullPointerException on getKey().
    return (IMESPhaseFilter)forColumnNameEqualTo("X_parent", aParent == null ? null : aParent.getKey());
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forParentNotEqualTo(IMESOperation aParent) throws DatasweepException {
    // Builds its comparison value with the same null-to-null mapping as forParentEqualTo, so
    // passing null to both gives mirror-image conditions on X_parent.
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_parent", aParent == null ? null : aParent.getKey());
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forPhaseNameContaining(String aPhaseName) throws DatasweepException {
    // X_phaseName is the only column the four phase-name methods read. Searching by group name or
    // description needs the methods for those columns.
    return (IMESPhaseFilter)forColumnNameContaining("X_phaseName", aPhaseName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forPhaseNameEqualTo(String aPhaseName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_phaseName", aPhaseName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forPhaseNameNotEqualTo(String aPhaseName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_phaseName", aPhaseName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forPhaseNameStartingWith(String aPhaseName) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_phaseName", aPhaseName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forReviewerExceptionTxtsEqualTo(DsList aReviewerExceptionTxts) throws DatasweepException {
    // The reviewer exception texts list has the same two whole-list comparisons as the operator
    // list, but on its own X_reviewerExceptionTxts column.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_reviewerExceptionTxts", aReviewerExceptionTxts);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forReviewerExceptionTxtsNotEqualTo(DsList aReviewerExceptionTxts) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_reviewerExceptionTxts", aReviewerExceptionTxts);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forRevisionOfCustomBBContaining(String aRevisionOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameContaining("X_revisionOfCustomBB", aRevisionOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forRevisionOfCustomBBEqualTo(String aRevisionOfCustomBB) throws DatasweepException {
    // Revision of the custom building block is, like X_groupRevision, stored as text. Equality
    // here means matching strings.
    return (IMESPhaseFilter)forColumnNameEqualTo("X_revisionOfCustomBB", aRevisionOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forRevisionOfCustomBBNotEqualTo(String aRevisionOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_revisionOfCustomBB", aRevisionOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forRevisionOfCustomBBStartingWith(String aRevisionOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameStartingWith("X_revisionOfCustomBB", aRevisionOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forShortDescrOfCustomBBContaining(String aShortDescrOfCustomBB) throws DatasweepException {
    // The short description of the custom building block has its own X_shortDescrOfCustomBB
    // column, separate from X_description and X_groupShortDescription.
    return (IMESPhaseFilter)forColumnNameContaining("X_shortDescrOfCustomBB", aShortDescrOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forShortDescrOfCustomBBEqualTo(String aShortDescrOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameEqualTo("X_shortDescrOfCustomBB", aShortDescrOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forShortDescrOfCustomBBNotEqualTo(String aShortDescrOfCustomBB) throws DatasweepException {
    return (IMESPhaseFilter)forColumnNameNotEqualTo("X_shortDescrOfCustomBB", aShortDescrOfCustomBB);
  }

  /**
   * {@inheritDoc}
   */
  public IMESPhaseFilter forShortDescrOfCustomBBStartingWith(String aShortDescrOfCustomBB) throws DatasweepException {
    // This family, like every String family in the class, offers no case-insensitive variant. Any
    // case handling would come from the inherited helper.
    return (IMESPhaseFilter)forColumnNameStartingWith("X_shortDescrOfCustomBB", aShortDescrOfCustomBB);
  }

}
