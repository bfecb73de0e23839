/*
 * Declares the query conditions for operations in AT_X_Operation: one for* method per property and
 * comparison, each returning an IMESOperationFilter and declaring DatasweepException, and
 * getFilteredObjects, the only member that returns operations, as a List of IMESOperation. The
 * comparisons offered follow the property's Java type: String properties get Containing, EqualTo,
 * NotEqualTo and StartingWith; Long and Time properties get EqualTo, GreaterThanOrEqualTo,
 * LessThan and NotEqualTo; Boolean, DsList, ActivitySet and IMESUnitProcedure properties get only
 * EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

/**
 * MES generic interface for extension table AT_X_Operation
 */
public interface IMESGeneratedOperationFilter extends IMESATObjectFilter {

	/**
	 * Unlike every for* method, getFilteredObjects declares no checked exception, and its elements
	 * are typed as IMESOperation.
	 */
	public List<IMESOperation> getFilteredObjects();

    /**
     * The ActivitySet conditions compare against an ActivitySet object, the type the accessors
     * use, and name their parameter activitySet where the rest use an arg_ prefix; the name does
     * not matter to callers.
     */
    public IMESOperationFilter forActivitySetEqualTo(ActivitySet activitySet) throws DatasweepException;

    public IMESOperationFilter forActivitySetNotEqualTo(ActivitySet activitySet) throws DatasweepException;

    public IMESOperationFilter forBbStatusOfCustomBBEqualTo(Long arg_bbStatusOfCustomBB) throws DatasweepException;

    /**
     * Ordering on a Long uses only GreaterThanOrEqualTo and LessThan, so an inclusive upper bound
     * is written as LessThan of the next whole value: a status of at most 5 is
     * forBbStatusOfCustomBBLessThan(6L), and a status above 5 is
     * forBbStatusOfCustomBBGreaterThanOrEqualTo(6L).
     */
    public IMESOperationFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long arg_bbStatusOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forBbStatusOfCustomBBLessThan(Long arg_bbStatusOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forBbStatusOfCustomBBNotEqualTo(Long arg_bbStatusOfCustomBB) throws DatasweepException;

    /**
     * Each String property gets these same four forms, Containing, EqualTo, NotEqualTo and
     * StartingWith, and no ordering conditions, so text columns such as derivedFrom cannot be
     * range-filtered through this interface.
     */
    public IMESOperationFilter forDerivedFromContaining(String arg_derivedFrom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromEqualTo(String arg_derivedFrom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromNotEqualTo(String arg_derivedFrom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromStartingWith(String arg_derivedFrom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromCustomContaining(String arg_derivedFromCustom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromCustomEqualTo(String arg_derivedFromCustom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromCustomNotEqualTo(String arg_derivedFromCustom) throws DatasweepException;

    public IMESOperationFilter forDerivedFromCustomStartingWith(String arg_derivedFromCustom) throws DatasweepException;

    /**
     * Time conditions follow the Long pattern; GreaterThanOrEqualTo one Time and LessThan a later
     * one describe a half-open period that includes the first instant and excludes the second.
     */
    public IMESOperationFilter forDerivedFromTimestampEqualTo(Time arg_derivedFromTimestamp) throws DatasweepException;

    public IMESOperationFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time arg_derivedFromTimestamp) throws DatasweepException;

    public IMESOperationFilter forDerivedFromTimestampLessThan(Time arg_derivedFromTimestamp) throws DatasweepException;

    public IMESOperationFilter forDerivedFromTimestampNotEqualTo(Time arg_derivedFromTimestamp) throws DatasweepException;

    public IMESOperationFilter forDescriptionContaining(String arg_description) throws DatasweepException;

    public IMESOperationFilter forDescriptionEqualTo(String arg_description) throws DatasweepException;

    public IMESOperationFilter forDescriptionNotEqualTo(String arg_description) throws DatasweepException;

    public IMESOperationFilter forDescriptionStartingWith(String arg_description) throws DatasweepException;

    /**
     * fkSourceEntity gets the same four Long conditions as the status values, so ordering
     * comparisons apply to it too.
     */
    public IMESOperationFilter forFkSourceEntityEqualTo(Long arg_fkSourceEntity) throws DatasweepException;

    public IMESOperationFilter forFkSourceEntityGreaterThanOrEqualTo(Long arg_fkSourceEntity) throws DatasweepException;

    public IMESOperationFilter forFkSourceEntityLessThan(Long arg_fkSourceEntity) throws DatasweepException;

    public IMESOperationFilter forFkSourceEntityNotEqualTo(Long arg_fkSourceEntity) throws DatasweepException;

    /**
     * groupBBStatus and bbStatusOfCustomBB are separate properties with separate columns, so a
     * condition on one says nothing about the other.
     */
    public IMESOperationFilter forGroupBBStatusEqualTo(Long arg_groupBBStatus) throws DatasweepException;

    public IMESOperationFilter forGroupBBStatusGreaterThanOrEqualTo(Long arg_groupBBStatus) throws DatasweepException;

    public IMESOperationFilter forGroupBBStatusLessThan(Long arg_groupBBStatus) throws DatasweepException;

    public IMESOperationFilter forGroupBBStatusNotEqualTo(Long arg_groupBBStatus) throws DatasweepException;

    /**
     * The group name, original entity name, revision and short description each receive the full
     * set of four String conditions, declared here in that order.
     */
    public IMESOperationFilter forGroupNameContaining(String arg_groupName) throws DatasweepException;

    public IMESOperationFilter forGroupNameEqualTo(String arg_groupName) throws DatasweepException;

    public IMESOperationFilter forGroupNameNotEqualTo(String arg_groupName) throws DatasweepException;

    public IMESOperationFilter forGroupNameStartingWith(String arg_groupName) throws DatasweepException;

    public IMESOperationFilter forGroupOrigEntityNameContaining(String arg_groupOrigEntityName) throws DatasweepException;

    public IMESOperationFilter forGroupOrigEntityNameEqualTo(String arg_groupOrigEntityName) throws DatasweepException;

    public IMESOperationFilter forGroupOrigEntityNameNotEqualTo(String arg_groupOrigEntityName) throws DatasweepException;

    public IMESOperationFilter forGroupOrigEntityNameStartingWith(String arg_groupOrigEntityName) throws DatasweepException;

    public IMESOperationFilter forGroupRevisionContaining(String arg_groupRevision) throws DatasweepException;

    public IMESOperationFilter forGroupRevisionEqualTo(String arg_groupRevision) throws DatasweepException;

    public IMESOperationFilter forGroupRevisionNotEqualTo(String arg_groupRevision) throws DatasweepException;

    public IMESOperationFilter forGroupRevisionStartingWith(String arg_groupRevision) throws DatasweepException;

    public IMESOperationFilter forGroupShortDescriptionContaining(String arg_groupShortDescription) throws DatasweepException;

    public IMESOperationFilter forGroupShortDescriptionEqualTo(String arg_groupShortDescription) throws DatasweepException;

    public IMESOperationFilter forGroupShortDescriptionNotEqualTo(String arg_groupShortDescription) throws DatasweepException;

    public IMESOperationFilter forGroupShortDescriptionStartingWith(String arg_groupShortDescription) throws DatasweepException;

    /**
     * groupTimestamp takes the same platform Time type as derivedFromTimestamp and the accessors,
     * with the same GreaterThanOrEqualTo and LessThan ordering pair.
     */
    public IMESOperationFilter forGroupTimestampEqualTo(Time arg_groupTimestamp) throws DatasweepException;

    public IMESOperationFilter forGroupTimestampGreaterThanOrEqualTo(Time arg_groupTimestamp) throws DatasweepException;

    public IMESOperationFilter forGroupTimestampLessThan(Time arg_groupTimestamp) throws DatasweepException;

    public IMESOperationFilter forGroupTimestampNotEqualTo(Time arg_groupTimestamp) throws DatasweepException;

    /**
     * Boolean conditions take a boxed Boolean and exist only as EqualTo and NotEqualTo, one pair
     * for each of the four flags.
     */
    public IMESOperationFilter forIsCustomBBEqualTo(Boolean arg_isCustomBB) throws DatasweepException;

    public IMESOperationFilter forIsCustomBBNotEqualTo(Boolean arg_isCustomBB) throws DatasweepException;

    public IMESOperationFilter forIsMasterRecipeEqualTo(Boolean arg_isMasterRecipe) throws DatasweepException;

    public IMESOperationFilter forIsMasterRecipeNotEqualTo(Boolean arg_isMasterRecipe) throws DatasweepException;

    public IMESOperationFilter forIsMultipleExecAllowedEqualTo(Boolean arg_isMultipleExecAllowed) throws DatasweepException;

    public IMESOperationFilter forIsMultipleExecAllowedNotEqualTo(Boolean arg_isMultipleExecAllowed) throws DatasweepException;

    public IMESOperationFilter forIsWeighAndDispenseEqualTo(Boolean arg_isWeighAndDispense) throws DatasweepException;

    public IMESOperationFilter forIsWeighAndDispenseNotEqualTo(Boolean arg_isWeighAndDispense) throws DatasweepException;

    /**
     * operationName has the same four String conditions as the other text properties.
     */
    public IMESOperationFilter forOperationNameContaining(String arg_operationName) throws DatasweepException;

    public IMESOperationFilter forOperationNameEqualTo(String arg_operationName) throws DatasweepException;

    public IMESOperationFilter forOperationNameNotEqualTo(String arg_operationName) throws DatasweepException;

    public IMESOperationFilter forOperationNameStartingWith(String arg_operationName) throws DatasweepException;

    /**
     * The exception text lists are filtered by passing a whole DsList to EqualTo or NotEqualTo; no
     * Containing form exists for a single entry of these lists.
     */
    public IMESOperationFilter forOperatorExceptionTxtsEqualTo(DsList arg_operatorExceptionTxts) throws DatasweepException;

    public IMESOperationFilter forOperatorExceptionTxtsNotEqualTo(DsList arg_operatorExceptionTxts) throws DatasweepException;

    /**
     * Parent conditions take the IMESUnitProcedure object that getParent returns, not a key or
     * name value.
     */
    public IMESOperationFilter forParentEqualTo(IMESUnitProcedure arg_parent) throws DatasweepException;

    public IMESOperationFilter forParentNotEqualTo(IMESUnitProcedure arg_parent) throws DatasweepException;

    public IMESOperationFilter forReviewerExceptionTxtsEqualTo(DsList arg_reviewerExceptionTxts) throws DatasweepException;

    public IMESOperationFilter forReviewerExceptionTxtsNotEqualTo(DsList arg_reviewerExceptionTxts) throws DatasweepException;

    /**
     * The CustomBB revision and short description conditions close the list and repeat the String
     * pattern.
     */
    public IMESOperationFilter forRevisionOfCustomBBContaining(String arg_revisionOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forRevisionOfCustomBBEqualTo(String arg_revisionOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forRevisionOfCustomBBNotEqualTo(String arg_revisionOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forRevisionOfCustomBBStartingWith(String arg_revisionOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forShortDescrOfCustomBBContaining(String arg_shortDescrOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forShortDescrOfCustomBBEqualTo(String arg_shortDescrOfCustomBB) throws DatasweepException;

    public IMESOperationFilter forShortDescrOfCustomBBNotEqualTo(String arg_shortDescrOfCustomBB) throws DatasweepException;

    /**
     * A property added to IMESGeneratedOperation needs its for* conditions added here and in
     * IMESGeneratedOperationFilterPNuts so the three interfaces keep covering the same properties.
     */
    public IMESOperationFilter forShortDescrOfCustomBBStartingWith(String arg_shortDescrOfCustomBB) throws DatasweepException;

    
}
