/*
 * Mirrors the phase library filter criteria as a second interface whose methods return Response
 * values and declare no checked exceptions. Each criterion method has the same name and parameter
 * type as in IMESGeneratedPhaseLibFilter, but returns a Response instead of a filter.
 * getFilteredObjects likewise returns a Response rather than a typed List, so a caller reads the
 * outcome of every call out of the Response it gets back.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

/**
 * Extends IMESATObjectFilterPNuts rather than IMESATObjectFilter. Its criterion methods return
 * Response, not a filter, so a caller does not get a filter back from each call and checks each
 * Response separately.
 */
public interface IMESGeneratedPhaseLibFilterPNuts extends IMESATObjectFilterPNuts {
	/**
	 * Signature criteria accept an IMESSignature and, as in the typed filter, offer only EqualTo
	 * and NotEqualTo.
	 */
	Response forESigForStatusApproveEqualTo(IMESSignature signature);
	Response forESigForStatusApproveNotEqualTo(IMESSignature signature);
	Response forESigForStatusArchiveEqualTo(IMESSignature signature);
	Response forESigForStatusArchiveNotEqualTo(IMESSignature signature);
	/**
	 * Long criteria keep the four forms of the typed filter: an inclusive lower bound via
	 * GreaterThanOrEqualTo and an exclusive upper bound via LessThan. So a whole-number type from
	 * 3 to 5 inclusive is asked for by passing 3 and 6.
	 */
	Response forBbStatusEqualTo(Long status);
	Response forBbStatusGreaterThanOrEqualTo(Long status);
	Response forBbStatusLessThan(Long status);
	Response forBbStatusNotEqualTo(Long status);
	Response forBbTypeEqualTo(Long type);
	Response forBbTypeGreaterThanOrEqualTo(Long type);
	Response forBbTypeLessThan(Long type);
	Response forBbTypeNotEqualTo(Long type);
	/**
	 * String criteria keep the exact, mismatch, substring and prefix forms. Parameter names here
	 * sometimes differ from the typed filter, as with triggerPhase below, but the parameter types
	 * match.
	 */
	Response forCategory1Containing(String category);
	Response forCategory1EqualTo(String category);
	Response forCategory1NotEqualTo(String category);
	Response forCategory1StartingWith(String category);
	Response forCategory2Containing(String category);
	Response forCategory2EqualTo(String category);
	Response forCategory2NotEqualTo(String category);
	Response forCategory2StartingWith(String category);
	Response forCategory3Containing(String category);
	Response forCategory3EqualTo(String category);
	Response forCategory3NotEqualTo(String category);
	Response forCategory3StartingWith(String category);
	Response forCustomBBEqualTo(IMESPhase phase);
	Response forCustomBBNotEqualTo(IMESPhase phase);
	Response forDerivedFromNameContaining(String derivedFromName);
	Response forDerivedFromNameEqualTo(String derivedFromName);
	Response forDerivedFromNameNotEqualTo(String derivedFromName);
	Response forDerivedFromNameStartingWith(String derivedFromName);
	Response forDescriptionContaining(String description);
	Response forDescriptionEqualTo(String description);
	Response forDescriptionNotEqualTo(String description);
	Response forDescriptionStartingWith(String description);
	Response forDynProcParamMaximumEqualTo(Long maximum);
	Response forDynProcParamMaximumGreaterThanOrEqualTo(Long maximum);
	Response forDynProcParamMaximumLessThan(Long maximum);
	Response forDynProcParamMaximumNotEqualTo(Long maximum);
	Response forEqmRequirementMaximumEqualTo(Long maximum);
	Response forEqmRequirementMaximumGreaterThanOrEqualTo(Long maximum);
	Response forEqmRequirementMaximumLessThan(Long maximum);
	Response forEqmRequirementMaximumNotEqualTo(Long maximum);
	Response forEqmRequirementMinimumEqualTo(Long minimum);
	Response forEqmRequirementMinimumGreaterThanOrEqualTo(Long minimum);
	Response forEqmRequirementMinimumLessThan(Long minimum);
	Response forEqmRequirementMinimumNotEqualTo(Long minimum);
	Response forExecutorClassNameContaining(String className);
	Response forExecutorClassNameEqualTo(String className);
	Response forExecutorClassNameNotEqualTo(String className);
	Response forExecutorClassNameStartingWith(String className);
	/**
	 * Boolean criteria take a boxed Boolean and offer only equality and inequality.
	 */
	Response forHasExceptionsEqualTo(Boolean exceptions);
	Response forHasExceptionsNotEqualTo(Boolean exceptions);
	Response forInternalEqualTo(Boolean internal);
	Response forInternalNotEqualTo(Boolean internal);
	Response forIsETOTriggerPhaseEqualTo(Boolean triggerPhase);
	Response forIsETOTriggerPhaseNotEqualTo(Boolean triggerPhase);
	Response forIsHiddenInEBReportEqualTo(Boolean hiddenInEBReport);
	Response forIsHiddenInEBReportNotEqualTo(Boolean hiddenInEBReport);
	Response forIsPauseAwareEqualTo(Boolean pauseAware);
	Response forIsPauseAwareNotEqualTo(Boolean pauseAware);
	Response forIsRecipeStructureValidEqualTo(Boolean structureValid);
	Response forIsRecipeStructureValidNotEqualTo(Boolean structureValid);
	Response forIsServerRunPhaseEqualTo(Boolean serverRunPhase);
	Response forIsServerRunPhaseNotEqualTo(Boolean serverRunPhase);
	Response forMaterialInputMaximumEqualTo(Long maximum);
	Response forMaterialInputMaximumGreaterThanOrEqualTo(Long maximum);
	Response forMaterialInputMaximumLessThan(Long maximum);
	Response forMaterialInputMaximumNotEqualTo(Long maximum);
	Response forMaterialInputMinimumEqualTo(Long minimum);
	Response forMaterialInputMinimumGreaterThanOrEqualTo(Long minimum);
	Response forMaterialInputMinimumLessThan(Long minimum);
	Response forMaterialInputMinimumNotEqualTo(Long minimum);
	Response forMaterialOutputMaximumEqualTo(Long maximum);
	Response forMaterialOutputMaximumGreaterThanOrEqualTo(Long maximum);
	Response forMaterialOutputMaximumLessThan(Long maximum);
	Response forMaterialOutputMaximumNotEqualTo(Long maximum);
	Response forMaterialOutputMinimumEqualTo(Long minimum);
	Response forMaterialOutputMinimumGreaterThanOrEqualTo(Long minimum);
	Response forMaterialOutputMinimumLessThan(Long minimum);
	Response forMaterialOutputMinimumNotEqualTo(Long minimum);
	Response forNavigatorVisibleEqualTo(Boolean navigatorVisible);
	Response forNavigatorVisibleNotEqualTo(Boolean navigatorVisible);
	/**
	 * DsList-valued exception text criteria compare the list as a whole, with no per-element form.
	 */
	Response forOperatorExceptionTxtsEqualTo(DsList txts);
	Response forOperatorExceptionTxtsNotEqualTo(DsList txts);
	Response forPhaseLibNameContaining(String phaseLibName);
	Response forPhaseLibNameEqualTo(String phaseLibName);
	Response forPhaseLibNameNotEqualTo(String phaseLibName);
	Response forPhaseLibNameStartingWith(String phaseLibName);
	Response forReviewerExceptionTxtsEqualTo(DsList txts);
	Response forReviewerExceptionTxtsNotEqualTo(DsList txts);
	Response forRevisionContaining(String revision);
	Response forRevisionEqualTo(String revision);
	Response forRevisionNotEqualTo(String revision);
	Response forRevisionStartingWith(String revision);
	Response forRtPhaseDataClassNameContaining(String className);
	Response forRtPhaseDataClassNameEqualTo(String className);
	Response forRtPhaseDataClassNameNotEqualTo(String className);
	Response forRtPhaseDataClassNameStartingWith(String className);
	Response forRtPhaseOuputClassNameContaining(String className);
	Response forRtPhaseOuputClassNameEqualTo(String className);
	Response forRtPhaseOuputClassNameNotEqualTo(String className);
	Response forRtPhaseOuputClassNameStartingWith(String className);
	/**
	 * The byte array criterion is whole-value only, as in the typed filter.
	 */
	Response forSerializedRepEqualTo(byte[] repr);
	Response forSerializedRepNotEqualTo(byte[] repr);
	Response forShortDescriptionContaining(String description);
	Response forShortDescriptionEqualTo(String description);
	Response forShortDescriptionNotEqualTo(String description);
	Response forShortDescriptionStartingWith(String description);
	Response forSubreportNameContaining(String subreportName);
	Response forSubreportNameEqualTo(String subreportName);
	Response forSubreportNameNotEqualTo(String subreportName);
	Response forSubreportNameStartingWith(String subreportName);
	Response forSubroutineNameContaining(String subroutineName);
	Response forSubroutineNameEqualTo(String subroutineName);
	Response forSubroutineNameNotEqualTo(String subroutineName);
	Response forSubroutineNameStartingWith(String subroutineName);
	/**
	 * Usage context uses the same four Long forms as status and type.
	 */
	Response forUsageContextEqualTo(Long context);
	Response forUsageContextGreaterThanOrEqualTo(Long context);
	Response forUsageContextLessThan(Long context);
	Response forUsageContextNotEqualTo(Long context);
	/**
	 * Returns a Response where the typed filter returns List<IMESPhaseLib>, and declares no
	 * checked exception. The caller therefore gets the outcome only through that Response.
	 */
	Response getFilteredObjects();
}
