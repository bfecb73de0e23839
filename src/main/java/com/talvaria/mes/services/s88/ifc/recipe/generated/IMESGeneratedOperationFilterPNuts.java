/*
 * Offers the same property and comparison conditions as IMESGeneratedOperationFilter, method for
 * method with the same argument types, but every method returns a Response and none declares a
 * checked exception. Where the other interface returns an IMESOperationFilter from each condition
 * and a List from getFilteredObjects, callers here receive a Response from both kinds of call.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * MES generic interface for extension table AT_X_Operation
 */
public interface IMESGeneratedOperationFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Returns a response containing a list of matching objects.
	 */
	public Response getFilteredObjects();

    /**
     * Because no method here declares DatasweepException, callers need no try/catch for it; the
     * returned Response is the only value a call yields.
     */
    public Response forActivitySetEqualTo(ActivitySet activitySet);

    public Response forActivitySetNotEqualTo(ActivitySet activitySet);

    /**
     * Long arguments match the other filter interface, so an inclusive bound works the same way: a
     * status of at most 5 is forBbStatusOfCustomBBLessThan(6L).
     */
    public Response forBbStatusOfCustomBBEqualTo(Long arg_bbStatusOfCustomBB);

    public Response forBbStatusOfCustomBBGreaterThanOrEqualTo(Long arg_bbStatusOfCustomBB);

    public Response forBbStatusOfCustomBBLessThan(Long arg_bbStatusOfCustomBB);

    public Response forBbStatusOfCustomBBNotEqualTo(Long arg_bbStatusOfCustomBB);

    /**
     * String properties again get Containing, EqualTo, NotEqualTo and StartingWith, each returning
     * its own Response.
     */
    public Response forDerivedFromContaining(String arg_derivedFrom);

    public Response forDerivedFromEqualTo(String arg_derivedFrom);

    public Response forDerivedFromNotEqualTo(String arg_derivedFrom);

    public Response forDerivedFromStartingWith(String arg_derivedFrom);

    public Response forDerivedFromCustomContaining(String arg_derivedFromCustom);

    public Response forDerivedFromCustomEqualTo(String arg_derivedFromCustom);

    public Response forDerivedFromCustomNotEqualTo(String arg_derivedFromCustom);

    public Response forDerivedFromCustomStartingWith(String arg_derivedFromCustom);

    /**
     * Time conditions take the platform Time type and offer the GreaterThanOrEqualTo and LessThan
     * ordering pair, as in the other filter interface.
     */
    public Response forDerivedFromTimestampEqualTo(Time arg_derivedFromTimestamp);

    public Response forDerivedFromTimestampGreaterThanOrEqualTo(Time arg_derivedFromTimestamp);

    public Response forDerivedFromTimestampLessThan(Time arg_derivedFromTimestamp);

    public Response forDerivedFromTimestampNotEqualTo(Time arg_derivedFromTimestamp);

    public Response forDescriptionContaining(String arg_description);

    public Response forDescriptionEqualTo(String arg_description);

    public Response forDescriptionNotEqualTo(String arg_description);

    public Response forDescriptionStartingWith(String arg_description);

    /**
     * fkSourceEntity keeps its four Long conditions here, including the ordering pair.
     */
    public Response forFkSourceEntityEqualTo(Long arg_fkSourceEntity);

    public Response forFkSourceEntityGreaterThanOrEqualTo(Long arg_fkSourceEntity);

    public Response forFkSourceEntityLessThan(Long arg_fkSourceEntity);

    public Response forFkSourceEntityNotEqualTo(Long arg_fkSourceEntity);

    /**
     * groupBBStatus conditions mirror the bbStatusOfCustomBB ones, with Long arguments and a
     * Response from each.
     */
    public Response forGroupBBStatusEqualTo(Long arg_groupBBStatus);

    public Response forGroupBBStatusGreaterThanOrEqualTo(Long arg_groupBBStatus);

    public Response forGroupBBStatusLessThan(Long arg_groupBBStatus);

    public Response forGroupBBStatusNotEqualTo(Long arg_groupBBStatus);

    public Response forGroupNameContaining(String arg_groupName);

    public Response forGroupNameEqualTo(String arg_groupName);

    public Response forGroupNameNotEqualTo(String arg_groupName);

    public Response forGroupNameStartingWith(String arg_groupName);

    public Response forGroupOrigEntityNameContaining(String arg_groupOrigEntityName);

    public Response forGroupOrigEntityNameEqualTo(String arg_groupOrigEntityName);

    public Response forGroupOrigEntityNameNotEqualTo(String arg_groupOrigEntityName);

    public Response forGroupOrigEntityNameStartingWith(String arg_groupOrigEntityName);

    public Response forGroupRevisionContaining(String arg_groupRevision);

    public Response forGroupRevisionEqualTo(String arg_groupRevision);

    public Response forGroupRevisionNotEqualTo(String arg_groupRevision);

    public Response forGroupRevisionStartingWith(String arg_groupRevision);

    public Response forGroupShortDescriptionContaining(String arg_groupShortDescription);

    public Response forGroupShortDescriptionEqualTo(String arg_groupShortDescription);

    public Response forGroupShortDescriptionNotEqualTo(String arg_groupShortDescription);

    public Response forGroupShortDescriptionStartingWith(String arg_groupShortDescription);

    /**
     * groupTimestamp takes Time like derivedFromTimestamp, so one Time value can feed the
     * conditions of both properties.
     */
    public Response forGroupTimestampEqualTo(Time arg_groupTimestamp);

    public Response forGroupTimestampGreaterThanOrEqualTo(Time arg_groupTimestamp);

    public Response forGroupTimestampLessThan(Time arg_groupTimestamp);

    public Response forGroupTimestampNotEqualTo(Time arg_groupTimestamp);

    /**
     * Boolean flags keep only EqualTo and NotEqualTo, with a boxed Boolean argument.
     */
    public Response forIsCustomBBEqualTo(Boolean arg_isCustomBB);

    public Response forIsCustomBBNotEqualTo(Boolean arg_isCustomBB);

    public Response forIsMasterRecipeEqualTo(Boolean arg_isMasterRecipe);

    public Response forIsMasterRecipeNotEqualTo(Boolean arg_isMasterRecipe);

    public Response forIsMultipleExecAllowedEqualTo(Boolean arg_isMultipleExecAllowed);

    public Response forIsMultipleExecAllowedNotEqualTo(Boolean arg_isMultipleExecAllowed);

    public Response forIsWeighAndDispenseEqualTo(Boolean arg_isWeighAndDispense);

    public Response forIsWeighAndDispenseNotEqualTo(Boolean arg_isWeighAndDispense);

    /**
     * operationName conditions have the same four String forms, each giving back a Response rather
     * than a filter.
     */
    public Response forOperationNameContaining(String arg_operationName);

    public Response forOperationNameEqualTo(String arg_operationName);

    public Response forOperationNameNotEqualTo(String arg_operationName);

    public Response forOperationNameStartingWith(String arg_operationName);

    /**
     * The exception text lists again take a whole DsList, with no per-entry condition.
     */
    public Response forOperatorExceptionTxtsEqualTo(DsList arg_operatorExceptionTxts);

    public Response forOperatorExceptionTxtsNotEqualTo(DsList arg_operatorExceptionTxts);

    /**
     * Parent conditions take an IMESUnitProcedure object, the type getParent returns.
     */
    public Response forParentEqualTo(IMESUnitProcedure arg_parent);

    public Response forParentNotEqualTo(IMESUnitProcedure arg_parent);

    public Response forReviewerExceptionTxtsEqualTo(DsList arg_reviewerExceptionTxts);

    public Response forReviewerExceptionTxtsNotEqualTo(DsList arg_reviewerExceptionTxts);

    /**
     * The CustomBB revision conditions follow the String pattern.
     */
    public Response forRevisionOfCustomBBContaining(String arg_revisionOfCustomBB);

    public Response forRevisionOfCustomBBEqualTo(String arg_revisionOfCustomBB);

    public Response forRevisionOfCustomBBNotEqualTo(String arg_revisionOfCustomBB);

    public Response forRevisionOfCustomBBStartingWith(String arg_revisionOfCustomBB);

    public Response forShortDescrOfCustomBBContaining(String arg_shortDescrOfCustomBB);

    public Response forShortDescrOfCustomBBEqualTo(String arg_shortDescrOfCustomBB);

    public Response forShortDescrOfCustomBBNotEqualTo(String arg_shortDescrOfCustomBB);

    /**
     * This list has to stay in step with IMESGeneratedOperationFilter; a condition present in only
     * one of them would let the two calling styles express different queries.
     */
    public Response forShortDescrOfCustomBBStartingWith(String arg_shortDescrOfCustomBB);

   
}
