package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;

import java.util.List;

/**
 * GEN !!! GENERATED !!!
 */
public interface IMESGeneratedPhaseFilter extends IMESATObjectFilter {

	/**
	 * returns the filtered entities
	 * 
	 * @return the filtered {@link IMESPhase} objects
	 */
	List<IMESPhase> getFilteredObjects();

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forBbStatusOfCustomBBEqualTo(Long bbStatusOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forBbStatusOfCustomBBGreaterThanOrEqualTo(Long bbStatusOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forBbStatusOfCustomBBLessThan(Long bbStatusOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property bbStatusOfCustomBB
	 * 
	 * @param bbStatusOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forBbStatusOfCustomBBNotEqualTo(Long bbStatusOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromContaining(String derivedFrom) throws DatasweepException;

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromEqualTo(String derivedFrom) throws DatasweepException;

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromNotEqualTo(String derivedFrom) throws DatasweepException;

	/**
	 * the filter for property derivedFrom
	 * 
	 * @param derivedFrom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromStartingWith(String derivedFrom) throws DatasweepException;

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromCustomContaining(String derivedFromCustom) throws DatasweepException;

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromCustomEqualTo(String derivedFromCustom) throws DatasweepException;

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromCustomNotEqualTo(String derivedFromCustom) throws DatasweepException;

	/**
	 * the filter for property derivedFromCustom
	 * 
	 * @param derivedFromCustom
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromCustomStartingWith(String derivedFromCustom) throws DatasweepException;

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromTimestampEqualTo(Time derivedFromTimestamp) throws DatasweepException;

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromTimestampGreaterThanOrEqualTo(Time derivedFromTimestamp) throws DatasweepException;

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromTimestampLessThan(Time derivedFromTimestamp) throws DatasweepException;

	/**
	 * the filter for property derivedFromTimestamp
	 * 
	 * @param derivedFromTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDerivedFromTimestampNotEqualTo(Time derivedFromTimestamp) throws DatasweepException;

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDescriptionContaining(String description) throws DatasweepException;

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDescriptionEqualTo(String description) throws DatasweepException;

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDescriptionNotEqualTo(String description) throws DatasweepException;

	/**
	 * the filter for property description
	 * 
	 * @param description
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forDescriptionStartingWith(String description) throws DatasweepException;

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forFkSourceEntityEqualTo(Long fkSourceEntity) throws DatasweepException;

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forFkSourceEntityGreaterThanOrEqualTo(Long fkSourceEntity) throws DatasweepException;

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forFkSourceEntityLessThan(Long fkSourceEntity) throws DatasweepException;

	/**
	 * the filter for property fkSourceEntity
	 * 
	 * @param fkSourceEntity
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forFkSourceEntityNotEqualTo(Long fkSourceEntity) throws DatasweepException;

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupBBStatusEqualTo(Long groupBBStatus) throws DatasweepException;

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupBBStatusGreaterThanOrEqualTo(Long groupBBStatus) throws DatasweepException;

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupBBStatusLessThan(Long groupBBStatus) throws DatasweepException;

	/**
	 * the filter for property groupBBStatus
	 * 
	 * @param groupBBStatus
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupBBStatusNotEqualTo(Long groupBBStatus) throws DatasweepException;

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupNameContaining(String groupName) throws DatasweepException;

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupNameEqualTo(String groupName) throws DatasweepException;

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupNameNotEqualTo(String groupName) throws DatasweepException;

	/**
	 * the filter for property groupName
	 * 
	 * @param groupName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupNameStartingWith(String groupName) throws DatasweepException;

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupOrigEntityNameContaining(String groupOrigEntityName) throws DatasweepException;

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupOrigEntityNameEqualTo(String groupOrigEntityName) throws DatasweepException;

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupOrigEntityNameNotEqualTo(String groupOrigEntityName) throws DatasweepException;

	/**
	 * the filter for property groupOrigEntityName
	 * 
	 * @param groupOrigEntityName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupOrigEntityNameStartingWith(String groupOrigEntityName) throws DatasweepException;

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupRevisionContaining(String groupRevision) throws DatasweepException;

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupRevisionEqualTo(String groupRevision) throws DatasweepException;

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupRevisionNotEqualTo(String groupRevision) throws DatasweepException;

	/**
	 * the filter for property groupRevision
	 * 
	 * @param groupRevision
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupRevisionStartingWith(String groupRevision) throws DatasweepException;

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupShortDescriptionContaining(String groupShortDescription) throws DatasweepException;

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupShortDescriptionEqualTo(String groupShortDescription) throws DatasweepException;

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupShortDescriptionNotEqualTo(String groupShortDescription) throws DatasweepException;

	/**
	 * the filter for property groupShortDescription
	 * 
	 * @param groupShortDescription
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupShortDescriptionStartingWith(String groupShortDescription) throws DatasweepException;

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupTimestampEqualTo(Time groupTimestamp) throws DatasweepException;

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupTimestampGreaterThanOrEqualTo(Time groupTimestamp) throws DatasweepException;

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupTimestampLessThan(Time groupTimestamp) throws DatasweepException;

	/**
	 * the filter for property groupTimestamp
	 * 
	 * @param groupTimestamp
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forGroupTimestampNotEqualTo(Time groupTimestamp) throws DatasweepException;

	/**
	 * the filter for property isHiddenInEBReport
	 * 
	 * @param isHiddenInEBReport
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forIsHiddenInEBReportEqualTo(Boolean isHiddenInEBReport) throws DatasweepException;

	/**
	 * the filter for property isHiddenInEBReport
	 * 
	 * @param isHiddenInEBReport
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forIsHiddenInEBReportNotEqualTo(Boolean isHiddenInEBReport) throws DatasweepException;

	/**
	 * the filter for property isMasterRecipe
	 * 
	 * @param isMasterRecipe
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forIsMasterRecipeEqualTo(Boolean isMasterRecipe) throws DatasweepException;

	/**
	 * the filter for property isMasterRecipe
	 * 
	 * @param isMasterRecipe
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forIsMasterRecipeNotEqualTo(Boolean isMasterRecipe) throws DatasweepException;

	/**
	 * the filter for property operatorExceptionTxts
	 * 
	 * @param operatorExceptionTxts
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forOperatorExceptionTxtsEqualTo(DsList operatorExceptionTxts) throws DatasweepException;

	/**
	 * the filter for property operatorExceptionTxts
	 * 
	 * @param operatorExceptionTxts
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forOperatorExceptionTxtsNotEqualTo(DsList operatorExceptionTxts) throws DatasweepException;

	/**
	 * the filter for property parent
	 * 
	 * @param parent
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forParentEqualTo(IMESOperation parent) throws DatasweepException;

	/**
	 * the filter for property parent
	 * 
	 * @param parent
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forParentNotEqualTo(IMESOperation parent) throws DatasweepException;

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forPhaseNameContaining(String phaseName) throws DatasweepException;

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forPhaseNameEqualTo(String phaseName) throws DatasweepException;

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forPhaseNameNotEqualTo(String phaseName) throws DatasweepException;

	/**
	 * the filter for property phaseName
	 * 
	 * @param phaseName
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forPhaseNameStartingWith(String phaseName) throws DatasweepException;

	/**
	 * the filter for property reviewerExceptionTxts
	 * 
	 * @param reviewerExceptionTxts
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forReviewerExceptionTxtsEqualTo(DsList reviewerExceptionTxts) throws DatasweepException;

	/**
	 * the filter for property reviewerExceptionTxts
	 * 
	 * @param reviewerExceptionTxts
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forReviewerExceptionTxtsNotEqualTo(DsList reviewerExceptionTxts) throws DatasweepException;

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forRevisionOfCustomBBContaining(String revisionOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forRevisionOfCustomBBEqualTo(String revisionOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forRevisionOfCustomBBNotEqualTo(String revisionOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property revisionOfCustomBB
	 * 
	 * @param revisionOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for it
	 */
	IMESPhaseFilter forRevisionOfCustomBBStartingWith(String revisionOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forShortDescrOfCustomBBContaining(String shortDescrOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forShortDescrOfCustomBBEqualTo(String shortDescrOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for the property
	 */
	IMESPhaseFilter forShortDescrOfCustomBBNotEqualTo(String shortDescrOfCustomBB) throws DatasweepException;

	/**
	 * the filter for property shortDescrOfCustomBB
	 * 
	 * @param shortDescrOfCustomBB
	 *            value to filter for
	 * @return filter object with new added filter
	 * @throws DatasweepException
	 *             if a filter rule cannot be set for it
	 */
	IMESPhaseFilter forShortDescrOfCustomBBStartingWith(String shortDescrOfCustomBB) throws DatasweepException;
}
