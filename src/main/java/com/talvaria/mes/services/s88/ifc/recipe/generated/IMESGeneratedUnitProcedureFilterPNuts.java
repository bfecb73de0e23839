package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

/**
* Filter for Unit Procedure
* 
* @generated
*/
public interface IMESGeneratedUnitProcedureFilterPNuts
		extends IMESATObjectFilterPNuts {

	/**
	* Add filter criteria for ActivitySet.
	*
	* @generated
	* @param activitySet The ActivitySet to filter on
	* @return the response
	* @see #forActivitySetNotEqualTo(ActivitySet)
	*/
	Response forActivitySetEqualTo(ActivitySet activitySet);

	/**
	* Add filter criteria for ActivitySet.
	*
	* @generated
	* @param activitySet The ActivitySet to filter on
	* @return the response
	* @see #forActivitySetEqualTo(ActivitySet)
	*/
	Response forActivitySetNotEqualTo(ActivitySet activitySet);

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return the response
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	Response forBbStatusOfCustomBBEqualTo(Long bbStatusOfCustomBB);

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return the response
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	Response forBbStatusOfCustomBBGreaterThanOrEqualTo(Long bbStatusOfCustomBB);

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return the response
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBNotEqualTo(Long)
	*/
	Response forBbStatusOfCustomBBLessThan(Long bbStatusOfCustomBB);

	/**
	* Add filter criteria for BbStatusOfCustomBB.
	*
	* @generated
	* @param bbStatusOfCustomBB The BbStatusOfCustomBB to filter on
	* @return the response
	* @see #forBbStatusOfCustomBBEqualTo(Long)
	* @see #forBbStatusOfCustomBBGreaterThanOrEqualTo(Long)
	* @see #forBbStatusOfCustomBBLessThan(Long)
	*/
	Response forBbStatusOfCustomBBNotEqualTo(Long bbStatusOfCustomBB);

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return the response
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromNotEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	Response forDerivedFromContaining(String derivedFrom);

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return the response
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	Response forDerivedFromCustomContaining(String derivedFromCustom);

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return the response
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	Response forDerivedFromCustomEqualTo(String derivedFromCustom);

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return the response
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomStartingWith(String)
	*/
	Response forDerivedFromCustomNotEqualTo(String derivedFromCustom);

	/**
	* Add filter criteria for DerivedFromCustom.
	*
	* @generated
	* @param derivedFromCustom The DerivedFromCustom to filter on
	* @return the response
	* @see #forDerivedFromCustomContaining(String)
	* @see #forDerivedFromCustomEqualTo(String)
	* @see #forDerivedFromCustomNotEqualTo(String)
	*/
	Response forDerivedFromCustomStartingWith(String derivedFromCustom);

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return the response
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromNotEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	Response forDerivedFromEqualTo(String derivedFrom);

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return the response
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromStartingWith(String)
	*/
	Response forDerivedFromNotEqualTo(String derivedFrom);

	/**
	* Add filter criteria for DerivedFrom.
	*
	* @generated
	* @param derivedFrom The DerivedFrom to filter on
	* @return the response
	* @see #forDerivedFromContaining(String)
	* @see #forDerivedFromEqualTo(String)
	* @see #forDerivedFromNotEqualTo(String)
	*/
	Response forDerivedFromStartingWith(String derivedFrom);

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return the response
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	Response forDerivedFromTimestampEqualTo(Time derivedFromTimestamp);

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return the response
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	Response forDerivedFromTimestampGreaterThanOrEqualTo(Time derivedFromTimestamp);

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return the response
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampNotEqualTo(Time)
	*/
	Response forDerivedFromTimestampLessThan(Time derivedFromTimestamp);

	/**
	* Add filter criteria for DerivedFromTimestamp.
	*
	* @generated
	* @param derivedFromTimestamp The DerivedFromTimestamp to filter on
	* @return the response
	* @see #forDerivedFromTimestampEqualTo(Time)
	* @see #forDerivedFromTimestampGreaterThanOrEqualTo(Time)
	* @see #forDerivedFromTimestampLessThan(Time)
	*/
	Response forDerivedFromTimestampNotEqualTo(Time derivedFromTimestamp);

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return the response
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionNotEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	Response forDescriptionContaining(String description);

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return the response
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionNotEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	Response forDescriptionEqualTo(String description);

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return the response
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionStartingWith(String)
	*/
	Response forDescriptionNotEqualTo(String description);

	/**
	* Add filter criteria for Description.
	*
	* @generated
	* @param description The Description to filter on
	* @return the response
	* @see #forDescriptionContaining(String)
	* @see #forDescriptionEqualTo(String)
	* @see #forDescriptionNotEqualTo(String)
	*/
	Response forDescriptionStartingWith(String description);

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return the response
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	Response forFkSourceEntityEqualTo(Long fkSourceEntity);

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return the response
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	Response forFkSourceEntityGreaterThanOrEqualTo(Long fkSourceEntity);

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return the response
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityNotEqualTo(Long)
	*/
	Response forFkSourceEntityLessThan(Long fkSourceEntity);

	/**
	* Add filter criteria for FkSourceEntity.
	*
	* @generated
	* @param fkSourceEntity The FkSourceEntity to filter on
	* @return the response
	* @see #forFkSourceEntityEqualTo(Long)
	* @see #forFkSourceEntityGreaterThanOrEqualTo(Long)
	* @see #forFkSourceEntityLessThan(Long)
	*/
	Response forFkSourceEntityNotEqualTo(Long fkSourceEntity);

	/**
	* Add filter criteria for IsCustomBB.
	*
	* @generated
	* @param isCustomBB The IsCustomBB to filter on
	* @return the response
	* @see #forIsCustomBBNotEqualTo(Boolean)
	*/
	Response forIsCustomBBEqualTo(Boolean isCustomBB);

	/**
	* Add filter criteria for IsCustomBB.
	*
	* @generated
	* @param isCustomBB The IsCustomBB to filter on
	* @return the response
	* @see #forIsCustomBBEqualTo(Boolean)
	*/
	Response forIsCustomBBNotEqualTo(Boolean isCustomBB);

	/**
	* Add filter criteria for IsMasterRecipe.
	*
	* @generated
	* @param isMasterRecipe The IsMasterRecipe to filter on
	* @return the response
	* @see #forIsMasterRecipeNotEqualTo(Boolean)
	*/
	Response forIsMasterRecipeEqualTo(Boolean isMasterRecipe);

	/**
	* Add filter criteria for IsMasterRecipe.
	*
	* @generated
	* @param isMasterRecipe The IsMasterRecipe to filter on
	* @return the response
	* @see #forIsMasterRecipeEqualTo(Boolean)
	*/
	Response forIsMasterRecipeNotEqualTo(Boolean isMasterRecipe);

	/**
	* Add filter criteria for IsMultipleExecAllowed.
	*
	* @generated
	* @param isMultipleExecAllowed The IsMultipleExecAllowed to filter on
	* @return the response
	* @see #forIsMultipleExecAllowedNotEqualTo(Boolean)
	*/
	Response forIsMultipleExecAllowedEqualTo(Boolean isMultipleExecAllowed);

	/**
	* Add filter criteria for IsMultipleExecAllowed.
	*
	* @generated
	* @param isMultipleExecAllowed The IsMultipleExecAllowed to filter on
	* @return the response
	* @see #forIsMultipleExecAllowedEqualTo(Boolean)
	*/
	Response forIsMultipleExecAllowedNotEqualTo(Boolean isMultipleExecAllowed);

	/**
	* Add filter criteria for IsWeighAndDispense.
	*
	* @generated
	* @param isWeighAndDispense The IsWeighAndDispense to filter on
	* @return the response
	* @see #forIsWeighAndDispenseNotEqualTo(Boolean)
	*/
	Response forIsWeighAndDispenseEqualTo(Boolean isWeighAndDispense);

	/**
	* Add filter criteria for IsWeighAndDispense.
	*
	* @generated
	* @param isWeighAndDispense The IsWeighAndDispense to filter on
	* @return the response
	* @see #forIsWeighAndDispenseEqualTo(Boolean)
	*/
	Response forIsWeighAndDispenseNotEqualTo(Boolean isWeighAndDispense);

	/**
	* Add filter criteria for OperatorExceptionTxts.
	*
	* @generated
	* @param operatorExceptionTxts The OperatorExceptionTxts to filter on
	* @return the response
	* @see #forOperatorExceptionTxtsNotEqualTo(DsList)
	*/
	Response forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts);

	/**
	* Add filter criteria for OperatorExceptionTxts.
	*
	* @generated
	* @param operatorExceptionTxts The OperatorExceptionTxts to filter on
	* @return the response
	* @see #forOperatorExceptionTxtsEqualTo(DsList)
	*/
	Response forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts);

	/**
	* Add filter criteria for Parent.
	*
	* @generated
	* @param parent The Parent to filter on
	* @return the response
	* @see #forParentNotEqualTo(IMESProcedure)
	*/
	Response forParentEqualTo(IMESProcedure parent);

	/**
	* Add filter criteria for Parent.
	*
	* @generated
	* @param parent The Parent to filter on
	* @return the response
	* @see #forParentEqualTo(IMESProcedure)
	*/
	Response forParentNotEqualTo(IMESProcedure parent);

	/**
	* Add filter criteria for ReviewerExceptionTxts.
	*
	* @generated
	* @param reviewerExceptionTxts The ReviewerExceptionTxts to filter on
	* @return the response
	* @see #forReviewerExceptionTxtsNotEqualTo(DsList)
	*/
	Response forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts);

	/**
	* Add filter criteria for ReviewerExceptionTxts.
	*
	* @generated
	* @param reviewerExceptionTxts The ReviewerExceptionTxts to filter on
	* @return the response
	* @see #forReviewerExceptionTxtsEqualTo(DsList)
	*/
	Response forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts);

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return the response
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	Response forRevisionOfCustomBBContaining(String revisionOfCustomBB);

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return the response
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	Response forRevisionOfCustomBBEqualTo(String revisionOfCustomBB);

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return the response
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBStartingWith(String)
	*/
	Response forRevisionOfCustomBBNotEqualTo(String revisionOfCustomBB);

	/**
	* Add filter criteria for RevisionOfCustomBB.
	*
	* @generated
	* @param revisionOfCustomBB The RevisionOfCustomBB to filter on
	* @return the response
	* @see #forRevisionOfCustomBBContaining(String)
	* @see #forRevisionOfCustomBBEqualTo(String)
	* @see #forRevisionOfCustomBBNotEqualTo(String)
	*/
	Response forRevisionOfCustomBBStartingWith(String revisionOfCustomBB);

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return the response
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	Response forRouteStepKeyEqualTo(Long routeStepKey);

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return the response
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	Response forRouteStepKeyGreaterThanOrEqualTo(Long routeStepKey);

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return the response
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyNotEqualTo(Long)
	*/
	Response forRouteStepKeyLessThan(Long routeStepKey);

	/**
	* Add filter criteria for RouteStepKey.
	*
	* @generated
	* @param routeStepKey The RouteStepKey to filter on
	* @return the response
	* @see #forRouteStepKeyEqualTo(Long)
	* @see #forRouteStepKeyGreaterThanOrEqualTo(Long)
	* @see #forRouteStepKeyLessThan(Long)
	*/
	Response forRouteStepKeyNotEqualTo(Long routeStepKey);

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return the response
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	Response forShortDescrOfCustomBBContaining(String shortDescrOfCustomBB);

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return the response
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	Response forShortDescrOfCustomBBEqualTo(String shortDescrOfCustomBB);

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return the response
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBStartingWith(String)
	*/
	Response forShortDescrOfCustomBBNotEqualTo(String shortDescrOfCustomBB);

	/**
	* Add filter criteria for ShortDescrOfCustomBB.
	*
	* @generated
	* @param shortDescrOfCustomBB The ShortDescrOfCustomBB to filter on
	* @return the response
	* @see #forShortDescrOfCustomBBContaining(String)
	* @see #forShortDescrOfCustomBBEqualTo(String)
	* @see #forShortDescrOfCustomBBNotEqualTo(String)
	*/
	Response forShortDescrOfCustomBBStartingWith(String shortDescrOfCustomBB);

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return the response
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	Response forUnitProcedureNameContaining(String unitProcedureName);

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return the response
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	Response forUnitProcedureNameEqualTo(String unitProcedureName);

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return the response
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameStartingWith(String)
	*/
	Response forUnitProcedureNameNotEqualTo(String unitProcedureName);

	/**
	* Add filter criteria for UnitProcedureName.
	*
	* @generated
	* @param unitProcedureName The UnitProcedureName to filter on
	* @return the response
	* @see #forUnitProcedureNameContaining(String)
	* @see #forUnitProcedureNameEqualTo(String)
	* @see #forUnitProcedureNameNotEqualTo(String)
	*/
	Response forUnitProcedureNameStartingWith(String unitProcedureName);

	/**
	* Executes the filter and returns the objects that are matching
	* all filter criteria.
	*
	* @generated
	* @return the response holding the matching objects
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
	Response getFilteredObjects();

}
