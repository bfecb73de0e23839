package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

/**
 * GEN !!! GENERATED !!!
 */
public interface IMESGeneratedPhasePNuts extends IMESATObjectPNuts {

	/**
	 * Returns the method result of {@link IMESPhase#getOperatorExceptionTxts()}
	 *
	 * @return the method result
	 */
	Response getOperatorExceptionTxts();

	/**
	 * Returns the method result of {@link IMESPhase#getReviewerExceptionTxts()}
	 *
	 * @return the method result
	 */
	Response getReviewerExceptionTxts();

	/**
	 * Returns the method result of {@link IMESPhase#getDerivedFromTimestamp()}
	 *
	 * @return the method result
	 */
	Response getDerivedFromTimestamp();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupTimestamp()}
	 *
	 * @return the method result
	 */
	Response getGroupTimestamp();

	/**
	 * Returns the method result of {@link IMESPhase#getParent()}
	 *
	 * @return the method result
	 */
	Response getParent();

	/**
	 * Returns the method result of {@link IMESPhase#getIsHiddenInEBReport()}
	 *
	 * @return the method result
	 */
	Response getIsHiddenInEBReport();

	/**
	 * Returns the method result of {@link IMESPhase#getIsMasterRecipe()}
	 *
	 * @return the method result
	 */
	Response getIsMasterRecipe();

	/**
	 * Returns the method result of {@link IMESPhase#getBbStatusOfCustomBB()}
	 *
	 * @return the method result
	 */
	Response getBbStatusOfCustomBB();

	/**
	 * Returns the method result of {@link IMESPhase#getFkSourceEntity()}
	 *
	 * @return the method result
	 */
	Response getFkSourceEntity();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupBBStatus()}
	 *
	 * @return the method result
	 */
	Response getGroupBBStatus();

	/**
	 * Returns the method result of {@link IMESPhase#getDerivedFrom()}
	 *
	 * @return the method result
	 */
	Response getDerivedFrom();

	/**
	 * Returns the method result of {@link IMESPhase#getDerivedFromCustom()}
	 *
	 * @return the method result
	 */
	Response getDerivedFromCustom();

	/**
	 * Returns the method result of {@link IMESPhase#getDescription()}
	 *
	 * @return the method result
	 */
	Response getDescription();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupName()}
	 *
	 * @return the method result
	 */
	Response getGroupName();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupOrigEntityName()}
	 *
	 * @return the method result
	 */
	Response getGroupOrigEntityName();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupRevision()}
	 *
	 * @return the method result
	 */
	Response getGroupRevision();

	/**
	 * Returns the method result of {@link IMESPhase#getGroupShortDescription()}
	 *
	 * @return the method result
	 */
	Response getGroupShortDescription();

	/**
	 * Returns the method result of {@link IMESPhase#getPhaseName()}
	 *
	 * @return the method result
	 */
	Response getPhaseName();

	/**
	 * Returns the method result of {@link IMESPhase#getRevisionOfCustomBB()}
	 *
	 * @return the method result
	 */
	Response getRevisionOfCustomBB();

	/**
	 * Returns the method result of {@link IMESPhase#getShortDescrOfCustomBB()}
	 *
	 * @return the method result
	 */
	Response getShortDescrOfCustomBB();

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setBbStatusOfCustomBB(Long)}
	 *
	 * @param paramBbStatusOfCustomBB
	 * 		method parameter
	 * @return the method result
	 */
	Response setBbStatusOfCustomBB(Long paramBbStatusOfCustomBB);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setDerivedFrom(String)}
	 *
	 * @param paramDerivedFrom
	 * 		method parameter
	 * @return the method result
	 */
	Response setDerivedFrom(String paramDerivedFrom);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setDerivedFromCustom(String)}
	 *
	 * @param paramDerivedFromCustom
	 * 		method parameter
	 * @return the method result
	 */
	Response setDerivedFromCustom(String paramDerivedFromCustom);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setDerivedFromTimestamp(Time)}
	 *
	 * @param paramDerivedFromTimestamp
	 * 		method parameter
	 * @return the method result
	 */
	Response setDerivedFromTimestamp(Time paramDerivedFromTimestamp);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setDescription(String)}
	 *
	 * @param paramDescription
	 * 		method parameter
	 * @return the method result
	 */
	Response setDescription(String paramDescription);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setFkSourceEntity(Long)}
	 *
	 * @param paramFkSourceEntity
	 * 		method parameter
	 * @return the method result
	 */
	Response setFkSourceEntity(Long paramFkSourceEntity);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupBBStatus(Long)}
	 *
	 * @param paramGroupBBStatus
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupBBStatus(Long paramGroupBBStatus);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupName(String)}
	 *
	 * @param paramGroupName
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupName(String paramGroupName);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupOrigEntityName(String)}
	 *
	 * @param paramGroupOrigEntityName
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupOrigEntityName(String paramGroupOrigEntityName);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupRevision(String)}
	 *
	 * @param paramGroupRevision
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupRevision(String paramGroupRevision);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupShortDescription(String)}
	 *
	 * @param paramGroupShortDescription
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupShortDescription(String paramGroupShortDescription);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setGroupTimestamp(Time)}
	 *
	 * @param paramGroupTimestamp
	 * 		method parameter
	 * @return the method result
	 */
	Response setGroupTimestamp(Time paramGroupTimestamp);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setIsHiddenInEBReport(Boolean)}
	 *
	 * @param paramIsHiddenInEBReport
	 * 		method parameter
	 * @return the method result
	 */
	Response setIsHiddenInEBReport(Boolean paramIsHiddenInEBReport);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setIsMasterRecipe(Boolean)}
	 *
	 * @param paramIsMasterRecipe
	 * 		method parameter
	 * @return the method result
	 */
	Response setIsMasterRecipe(Boolean paramIsMasterRecipe);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setOperatorExceptionTxts(DsList)}
	 *
	 * @param paramOperatorExceptionTxts
	 * 		method parameter
	 * @return the method result
	 */
	Response setOperatorExceptionTxts(DsList paramOperatorExceptionTxts);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setParent(IMESOperation)}
	 *
	 * @param paramParent
	 * 		method parameter
	 * @return the method result
	 */
	Response setParent(IMESOperation paramParent);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setPhaseName(String)}
	 *
	 * @param paramPhaseName
	 * 		method parameter
	 * @return the method result
	 */
	Response setPhaseName(String paramPhaseName);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setReviewerExceptionTxts(DsList)}
	 *
	 * @param paramReviewerExceptionTxts
	 * 		method parameter
	 * @return the method result
	 */
	Response setReviewerExceptionTxts(DsList paramReviewerExceptionTxts);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setRevisionOfCustomBB(String)}
	 *
	 * @param paramRevisionOfCustomBB
	 * 		method parameter
	 * @return the method result
	 */
	Response setRevisionOfCustomBB(String paramRevisionOfCustomBB);

	/**
	 * Sets the method parameter by calling {@link IMESPhase#setShortDescrOfCustomBB(String)}
	 *
	 * @param paramShortDescrOfCustomBB
	 * 		method parameter
	 * @return the method result
	 */
	Response setShortDescrOfCustomBB(String paramShortDescrOfCustomBB);
}
