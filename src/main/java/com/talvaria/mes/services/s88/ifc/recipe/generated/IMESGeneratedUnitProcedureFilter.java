package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;

import java.util.List;

/**
* Filter for Unit Procedure
* 
* @generated
*/
public interface IMESGeneratedUnitProcedureFilter
		extends IMESATObjectFilter {
	
	/**
	* Executes the filter and returns the objects that are matching
	* all filter criteria.
	*
	* @generated
	* @return the list of matching objects
	* @see #forActivitySetEqualTo(ActivitySet)
	* @see #forActivitySetNotEqualTo(ActivitySet)
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromNotEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionNotEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	* @see #forIsCustomBBEqualTo(Boolean)
	* @see #forIsCustomBBNotEqualTo(Boolean)
	* @see #forIsMasterRecipeEqualTo(Boolean)
	* @see #forIsMasterRecipeNotEqualTo(Boolean)
	* @see #forIsMultipleExecAllowedEqualTo(Boolean)
	* @see #forIsMultipleExecAllowedNotEqualTo(Boolean)
	* @see #forIsWeighAndDispenseEqualTo(Boolean)
	* @see #forIsWeighAndDispenseNotEqualTo(Boolean)
	* @see #forOperatorExceptionTxtsEqualTo(DsList)
	* @see #forOperatorExceptionTxtsNotEqualTo(DsList)
	* @see #forParentEqualTo(IMESProcedure)
	* @see #forParentNotEqualTo(IMESProcedure)
	* @see #forReviewerExceptionTxtsEqualTo(DsList)
	* @see #forReviewerExceptionTxtsNotEqualTo(DsList)
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	List<IMESUnitProcedure> getFilteredObjects();

	/**
	* Add filter criteria for ActivitySet.
	*
	* @generated
	* @param activitySet The ActivitySet to filter on
	* @return The filter for chaining
	* @see #forActivitySetNotEqualTo(ActivitySet)
	*/
	IMESUnitProcedureFilter forActivitySetEqualTo(ActivitySet activitySet)
			throws DatasweepException;

	/**
	* Add filter criteria for ActivitySet.
	*
	* @generated
	* @param activitySet The ActivitySet to filter on
	* @return The filter for chaining
	* @see #forActivitySetEqualTo(ActivitySet)
	*/
	IMESUnitProcedureFilter forActivitySetNotEqualTo(ActivitySet activitySet)
			throws DatasweepException;

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forBbStatusOfCustomBBEqualTo(Long bbStatusOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long bbStatusOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forBbStatusOfCustomBBLessThan(Long bbStatusOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	*/
	IMESUnitProcedureFilter forBbStatusOfCustomBBNotEqualTo(Long bbStatusOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromNotEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromContaining(String derivedFrom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromNotEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromEqualTo(String derivedFrom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromNotEqualTo(String derivedFrom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forDerivedFromStartingWith(String derivedFrom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromCustomContaining(String derivedFromCustom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromCustomEqualTo(String derivedFromCustom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	IMESUnitProcedureFilter forDerivedFromCustomNotEqualTo(String derivedFromCustom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return The filter for chaining
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forDerivedFromCustomStartingWith(String derivedFromCustom)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return The filter for chaining
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	IMESUnitProcedureFilter forDerivedFromTimestampEqualTo(Time derivedFromTimestamp)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return The filter for chaining
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	IMESUnitProcedureFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time derivedFromTimestamp)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return The filter for chaining
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	IMESUnitProcedureFilter forDerivedFromTimestampLessThan(Time derivedFromTimestamp)
			throws DatasweepException;

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return The filter for chaining
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	*/
	IMESUnitProcedureFilter forDerivedFromTimestampNotEqualTo(Time derivedFromTimestamp)
			throws DatasweepException;

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return The filter for chaining
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionNotEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	IMESUnitProcedureFilter forDescriptionContaining(String description)
			throws DatasweepException;

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return The filter for chaining
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionNotEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	IMESUnitProcedureFilter forDescriptionEqualTo(String description)
			throws DatasweepException;

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return The filter for chaining
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	IMESUnitProcedureFilter forDescriptionNotEqualTo(String description)
			throws DatasweepException;

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return The filter for chaining
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forDescriptionStartingWith(String description)
			throws DatasweepException;

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return The filter for chaining
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forFkSourceEntityEqualTo(Long fkSourceEntity)
			throws DatasweepException;

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return The filter for chaining
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forFkSourceEntityGreaterThanOrEqualTo(Long fkSourceEntity)
			throws DatasweepException;

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return The filter for chaining
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forFkSourceEntityLessThan(Long fkSourceEntity)
			throws DatasweepException;

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return The filter for chaining
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	*/
	IMESUnitProcedureFilter forFkSourceEntityNotEqualTo(Long fkSourceEntity)
			throws DatasweepException;

	/**
	* Add filter criteria for IsCustomBB.
	*
	* @generated
	* @param isCustomBB The IsCustomBB to filter on
	* @return The filter for chaining
	* @see #forIsCustomBBNotEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsCustomBBEqualTo(Boolean isCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for IsCustomBB.
	*
	* @generated
	* @param isCustomBB The IsCustomBB to filter on
	* @return The filter for chaining
	* @see #forIsCustomBBEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsCustomBBNotEqualTo(Boolean isCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for IsMasterRecipe.
	*
	* @generated
	* @param isMasterRecipe The IsMasterRecipe to filter on
	* @return The filter for chaining
	* @see #forIsMasterRecipeNotEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsMasterRecipeEqualTo(Boolean isMasterRecipe)
			throws DatasweepException;

	/**
	* Add filter criteria for IsMasterRecipe.
	*
	* @generated
	* @param isMasterRecipe The IsMasterRecipe to filter on
	* @return The filter for chaining
	* @see #forIsMasterRecipeEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsMasterRecipeNotEqualTo(Boolean isMasterRecipe)
			throws DatasweepException;

	/**
	* Add filter criteria for IsMultipleExecAllowed.
	*
	* @generated
	* @param isMultipleExecAllowed The IsMultipleExecAllowed to filter on
	* @return The filter for chaining
	* @see #forIsMultipleExecAllowedNotEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsMultipleExecAllowedEqualTo(Boolean isMultipleExecAllowed)
			throws DatasweepException;

	/**
	* Add filter criteria for IsMultipleExecAllowed.
	*
	* @generated
	* @param isMultipleExecAllowed The IsMultipleExecAllowed to filter on
	* @return The filter for chaining
	* @see #forIsMultipleExecAllowedEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsMultipleExecAllowedNotEqualTo(Boolean isMultipleExecAllowed)
			throws DatasweepException;

	/**
	* Add filter criteria for IsWeighAndDispense.
	*
	* @generated
	* @param isWeighAndDispense The IsWeighAndDispense to filter on
	* @return The filter for chaining
	* @see #forIsWeighAndDispenseNotEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsWeighAndDispenseEqualTo(Boolean isWeighAndDispense)
			throws DatasweepException;

	/**
	* Add filter criteria for IsWeighAndDispense.
	*
	* @generated
	* @param isWeighAndDispense The IsWeighAndDispense to filter on
	* @return The filter for chaining
	* @see #forIsWeighAndDispenseEqualTo(Boolean)
	*/
	IMESUnitProcedureFilter forIsWeighAndDispenseNotEqualTo(Boolean isWeighAndDispense)
			throws DatasweepException;

	/**
	* Add filter criteria for OperatorExceptionTxts.
	*
	* @generated
	* @param operatorExceptionTxts The OperatorExceptionTxts to filter on
	* @return The filter for chaining
	* @see #forOperatorExceptionTxtsNotEqualTo(DsList)
	*/
	IMESUnitProcedureFilter forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts)
			throws DatasweepException;

	/**
	* Add filter criteria for OperatorExceptionTxts.
	*
	* @generated
	* @param operatorExceptionTxts The OperatorExceptionTxts to filter on
	* @return The filter for chaining
	* @see #forOperatorExceptionTxtsEqualTo(DsList)
	*/
	IMESUnitProcedureFilter forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts)
			throws DatasweepException;

	/**
	* Add filter criteria for Parent.
	*
	* @generated
	* @param parent The Parent to filter on
	* @return The filter for chaining
	* @see #forParentNotEqualTo(IMESProcedure)
	*/
	IMESUnitProcedureFilter forParentEqualTo(IMESProcedure parent)
			throws DatasweepException;

	/**
	* Add filter criteria for Parent.
	*
	* @generated
	* @param parent The Parent to filter on
	* @return The filter for chaining
	* @see #forParentEqualTo(IMESProcedure)
	*/
	IMESUnitProcedureFilter forParentNotEqualTo(IMESProcedure parent)
			throws DatasweepException;

	/**
	* Add filter criteria for ReviewerExceptionTxts.
	*
	* @generated
	* @param reviewerExceptionTxts The ReviewerExceptionTxts to filter on
	* @return The filter for chaining
	* @see #forReviewerExceptionTxtsNotEqualTo(DsList)
	*/
	IMESUnitProcedureFilter forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts)
			throws DatasweepException;

	/**
	* Add filter criteria for ReviewerExceptionTxts.
	*
	* @generated
	* @param reviewerExceptionTxts The ReviewerExceptionTxts to filter on
	* @return The filter for chaining
	* @see #forReviewerExceptionTxtsEqualTo(DsList)
	*/
	IMESUnitProcedureFilter forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts)
			throws DatasweepException;

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forRevisionOfCustomBBContaining(String revisionOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forRevisionOfCustomBBEqualTo(String revisionOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forRevisionOfCustomBBNotEqualTo(String revisionOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forRevisionOfCustomBBStartingWith(String revisionOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return The filter for chaining
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forRouteStepKeyEqualTo(Long routeStepKey)
			throws DatasweepException;

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return The filter for chaining
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forRouteStepKeyGreaterThanOrEqualTo(Long routeStepKey)
			throws DatasweepException;

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return The filter for chaining
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	IMESUnitProcedureFilter forRouteStepKeyLessThan(Long routeStepKey)
			throws DatasweepException;

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return The filter for chaining
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	*/
	IMESUnitProcedureFilter forRouteStepKeyNotEqualTo(Long routeStepKey)
			throws DatasweepException;

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forShortDescrOfCustomBBContaining(String shortDescrOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forShortDescrOfCustomBBEqualTo(String shortDescrOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	IMESUnitProcedureFilter forShortDescrOfCustomBBNotEqualTo(String shortDescrOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return The filter for chaining
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forShortDescrOfCustomBBStartingWith(String shortDescrOfCustomBB)
			throws DatasweepException;

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return The filter for chaining
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	IMESUnitProcedureFilter forUnitProcedureNameContaining(String unitProcedureName)
			throws DatasweepException;

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return The filter for chaining
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	IMESUnitProcedureFilter forUnitProcedureNameEqualTo(String unitProcedureName)
			throws DatasweepException;

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return The filter for chaining
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	IMESUnitProcedureFilter forUnitProcedureNameNotEqualTo(String unitProcedureName)
			throws DatasweepException;

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return The filter for chaining
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	*/
	IMESUnitProcedureFilter forUnitProcedureNameStartingWith(String unitProcedureName)
			throws DatasweepException;

}
