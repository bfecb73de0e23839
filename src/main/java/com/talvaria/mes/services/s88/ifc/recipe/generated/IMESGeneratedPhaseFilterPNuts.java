package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * GEN !!! GENERATED !!!
 */
public interface IMESGeneratedPhaseFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * returns the filtered entities
	 * 
	 * @return a List of all filtered {@link IMESPhasePNuts}
	 */
	Response getFilteredObjects();

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forBbStatusOfCustomBBEqualTo(Long bbStatusOfCustomBB);

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forBbStatusOfCustomBBGreaterThanOrEqualTo(Long bbStatusOfCustomBB);

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forBbStatusOfCustomBBLessThan(Long bbStatusOfCustomBB);

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forBbStatusOfCustomBBNotEqualTo(Long bbStatusOfCustomBB);

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromContaining(String derivedFrom);

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromCustomContaining(String derivedFromCustom);

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromCustomEqualTo(String derivedFromCustom);

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromCustomNotEqualTo(String derivedFromCustom);

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromCustomStartingWith(String derivedFromCustom);

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromEqualTo(String derivedFrom);

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromNotEqualTo(String derivedFrom);

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromStartingWith(String derivedFrom);

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromTimestampEqualTo(Time derivedFromTimestamp);

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromTimestampGreaterThanOrEqualTo(Time derivedFromTimestamp);

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromTimestampLessThan(Time derivedFromTimestamp);

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDerivedFromTimestampNotEqualTo(Time derivedFromTimestamp);

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDescriptionContaining(String description);

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDescriptionEqualTo(String description);

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDescriptionNotEqualTo(String description);

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forDescriptionStartingWith(String description);

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forFkSourceEntityEqualTo(Long fkSourceEntity);

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forFkSourceEntityGreaterThanOrEqualTo(Long fkSourceEntity);

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forFkSourceEntityLessThan(Long fkSourceEntity);

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forFkSourceEntityNotEqualTo(Long fkSourceEntity);

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupBBStatusEqualTo(Long groupBBStatus);

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupBBStatusGreaterThanOrEqualTo(Long groupBBStatus);

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupBBStatusLessThan(Long groupBBStatus);

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupBBStatusNotEqualTo(Long groupBBStatus);

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupNameContaining(String groupName);

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupNameEqualTo(String groupName);

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupNameNotEqualTo(String groupName);

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupNameStartingWith(String groupName);

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupOrigEntityNameContaining(String groupOrigEntityName);

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupOrigEntityNameEqualTo(String groupOrigEntityName);

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupOrigEntityNameNotEqualTo(String groupOrigEntityName);

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupOrigEntityNameStartingWith(String groupOrigEntityName);

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupRevisionContaining(String groupRevision);

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupRevisionEqualTo(String groupRevision);

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupRevisionNotEqualTo(String groupRevision);

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupRevisionStartingWith(String groupRevision);

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupShortDescriptionContaining(String groupShortDescription);

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupShortDescriptionEqualTo(String groupShortDescription);

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupShortDescriptionNotEqualTo(String groupShortDescription);

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupShortDescriptionStartingWith(String groupShortDescription);

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupTimestampEqualTo(Time groupTimestamp);

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupTimestampGreaterThanOrEqualTo(Time groupTimestamp);

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupTimestampLessThan(Time groupTimestamp);

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forGroupTimestampNotEqualTo(Time groupTimestamp);

	/**
	 * the filter for property isHiddenInEBReport
	 * 
	 * @param isHiddenInEBReport
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forIsHiddenInEBReportEqualTo(Boolean isHiddenInEBReport);

	/**
	 * the filter for property isHiddenInEBReport
	 * 
	 * @param isHiddenInEBReport
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forIsHiddenInEBReportNotEqualTo(Boolean isHiddenInEBReport);

	/**
	 * the filter for property isMasterRecipe
	 * 
	 * @param isMasterRecipe
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forIsMasterRecipeEqualTo(Boolean isMasterRecipe);

	/**
	 * the filter for property isMasterRecipe
	 * 
	 * @param isMasterRecipe
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forIsMasterRecipeNotEqualTo(Boolean isMasterRecipe);

	/**
	 * the filter for property operatorExceptionTxts
	 * 
	 * @param operatorExceptionTxts
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts);

	/**
	 * the filter for property operatorExceptionTxts
	 * 
	 * @param operatorExceptionTxts
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts);

	/**
	 * the filter for property parent
	 * 
	 * @param parent
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forParentEqualTo(IMESOperation parent);

	/**
	 * the filter for property parent
	 * 
	 * @param parent
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forParentNotEqualTo(IMESOperation parent);

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forPhaseNameContaining(String phaseName);

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forPhaseNameEqualTo(String phaseName);

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forPhaseNameNotEqualTo(String phaseName);

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forPhaseNameStartingWith(String phaseName);

	/**
	 * the filter for property reviewerExceptionTxts
	 * 
	 * @param reviewerExceptionTxts
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts);

	/**
	 * the filter for property reviewerExceptionTxts
	 * 
	 * @param reviewerExceptionTxts
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts);

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forRevisionOfCustomBBContaining(String revisionOfCustomBB);

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forRevisionOfCustomBBEqualTo(String revisionOfCustomBB);

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forRevisionOfCustomBBNotEqualTo(String revisionOfCustomBB);

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forRevisionOfCustomBBStartingWith(String revisionOfCustomBB);

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forShortDescrOfCustomBBContaining(String shortDescrOfCustomBB);

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forShortDescrOfCustomBBEqualTo(String shortDescrOfCustomBB);

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forShortDescrOfCustomBBNotEqualTo(String shortDescrOfCustomBB);

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return Response filter object with new added filter
	 */
	Response forShortDescrOfCustomBBStartingWith(String shortDescrOfCustomBB);
}
