/*
 * Declares the criteria a caller can place on a query over phase library objects, and the call
 * that returns the matching IMESPhaseLib objects. Each attribute gets a small family of methods,
 * one per comparison named in the method (EqualTo, NotEqualTo, Containing, StartingWith,
 * GreaterThanOrEqualTo, LessThan), picked by the attribute's type. String attributes get the four
 * text forms, Long attributes the four ordering forms, and Boolean, signature, phase, DsList and
 * byte[] attributes only EqualTo and NotEqualTo. Every criterion method returns an
 * IMESPhaseLibFilter, so a caller can chain several criteria and finish with getFilteredObjects to
 * read the result.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLibFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * Adds phase-library criteria on top of the general object filter it extends, so methods inherited
 * from IMESATObjectFilter are available on the same object. Each criterion is declared to return
 * IMESPhaseLibFilter rather than this interface, so a chained call keeps that wider filter type
 * and anything it adds.
 */
public interface IMESGeneratedPhaseLibFilter extends IMESATObjectFilter {
	/**
	 * Signature criteria compare against an IMESSignature object and offer only equality and
	 * inequality. Like every criterion method in this interface they declare the checked
	 * DatasweepException, so code that builds a filter must catch it or declare it in turn.
	 */
	IMESPhaseLibFilter forESigForStatusApproveEqualTo(IMESSignature signature) throws DatasweepException;
	IMESPhaseLibFilter forESigForStatusApproveNotEqualTo(IMESSignature signature) throws DatasweepException;
	IMESPhaseLibFilter forESigForStatusArchiveEqualTo(IMESSignature signature) throws DatasweepException;
	IMESPhaseLibFilter forESigForStatusArchiveNotEqualTo(IMESSignature signature) throws DatasweepException;
	/**
	 * Long criteria come in four forms: EqualTo, NotEqualTo, GreaterThanOrEqualTo and LessThan, so
	 * a lower bound is inclusive and an upper bound exclusive. For whole-number values, status
	 * from 10 to 20 inclusive is written as GreaterThanOrEqualTo(10) together with LessThan(21),
	 * because no LessThanOrEqualTo or GreaterThan form is declared.
	 */
	IMESPhaseLibFilter forBbStatusEqualTo(Long status) throws DatasweepException;
	IMESPhaseLibFilter forBbStatusGreaterThanOrEqualTo(Long status) throws DatasweepException;
	IMESPhaseLibFilter forBbStatusLessThan(Long status) throws DatasweepException;
	IMESPhaseLibFilter forBbStatusNotEqualTo(Long status) throws DatasweepException;
	IMESPhaseLibFilter forBbTypeEqualTo(Long type) throws DatasweepException;
	IMESPhaseLibFilter forBbTypeGreaterThanOrEqualTo(Long type) throws DatasweepException;
	IMESPhaseLibFilter forBbTypeLessThan(Long type) throws DatasweepException;
	IMESPhaseLibFilter forBbTypeNotEqualTo(Long type) throws DatasweepException;
	/**
	 * String criteria offer four forms: exact match, mismatch, substring and prefix. There is no
	 * suffix form, so finding values that end with some text takes Containing plus a check on the
	 * results. The same four forms repeat for each of the three category attributes and for every
	 * other string attribute below.
	 */
	IMESPhaseLibFilter forCategory1Containing(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory1EqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory1NotEqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory1StartingWith(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory2Containing(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory2EqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory2NotEqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory2StartingWith(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory3Containing(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory3EqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory3NotEqualTo(String category) throws DatasweepException;
	IMESPhaseLibFilter forCategory3StartingWith(String category) throws DatasweepException;
	/**
	 * Takes an IMESPhase object rather than a key or name, and like the other object-valued
	 * criteria supports only EqualTo and NotEqualTo.
	 */
	IMESPhaseLibFilter forCustomBBEqualTo(IMESPhase phase) throws DatasweepException;
	IMESPhaseLibFilter forCustomBBNotEqualTo(IMESPhase phase) throws DatasweepException;
	IMESPhaseLibFilter forDerivedFromNameContaining(String derivedFromName) throws DatasweepException;
	IMESPhaseLibFilter forDerivedFromNameEqualTo(String derivedFromName) throws DatasweepException;
	IMESPhaseLibFilter forDerivedFromNameNotEqualTo(String derivedFromName) throws DatasweepException;
	IMESPhaseLibFilter forDerivedFromNameStartingWith(String derivedFromName) throws DatasweepException;
	IMESPhaseLibFilter forDescriptionContaining(String description) throws DatasweepException;
	IMESPhaseLibFilter forDescriptionEqualTo(String description) throws DatasweepException;
	IMESPhaseLibFilter forDescriptionNotEqualTo(String description) throws DatasweepException;
	IMESPhaseLibFilter forDescriptionStartingWith(String description) throws DatasweepException;
	/**
	 * The DynProcParam group has only a maximum attribute, unlike the equipment requirement and
	 * material groups below, each of which has both a maximum and a minimum.
	 */
	IMESPhaseLibFilter forDynProcParamMaximumEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forDynProcParamMaximumGreaterThanOrEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forDynProcParamMaximumLessThan(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forDynProcParamMaximumNotEqualTo(Long maximum) throws DatasweepException;
	/**
	 * A minimum and a maximum are separate attributes with separate criteria. For example, asking
	 * for objects whose maximum is at least 2 and whose minimum is below 1 takes
	 * forEqmRequirementMaximumGreaterThanOrEqualTo(2L) and forEqmRequirementMinimumLessThan(1L).
	 */
	IMESPhaseLibFilter forEqmRequirementMaximumEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMaximumGreaterThanOrEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMaximumLessThan(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMaximumNotEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMinimumEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMinimumGreaterThanOrEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMinimumLessThan(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forEqmRequirementMinimumNotEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forExecutorClassNameContaining(String className) throws DatasweepException;
	IMESPhaseLibFilter forExecutorClassNameEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forExecutorClassNameNotEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forExecutorClassNameStartingWith(String className) throws DatasweepException;
	/**
	 * Boolean criteria offer only EqualTo and NotEqualTo. The parameter is a boxed Boolean, so
	 * null can be passed, and this interface does not say what a null criterion matches.
	 */
	IMESPhaseLibFilter forHasExceptionsEqualTo(Boolean exceptions) throws DatasweepException;
	IMESPhaseLibFilter forHasExceptionsNotEqualTo(Boolean exceptions) throws DatasweepException;
	IMESPhaseLibFilter forInternalEqualTo(Boolean internal) throws DatasweepException;
	IMESPhaseLibFilter forInternalNotEqualTo(Boolean internal) throws DatasweepException;
	IMESPhaseLibFilter forIsETOTriggerPhaseEqualTo(Boolean eTOTriggerPhase) throws DatasweepException;
	IMESPhaseLibFilter forIsETOTriggerPhaseNotEqualTo(Boolean eTOTriggerPhase) throws DatasweepException;
	IMESPhaseLibFilter forIsHiddenInEBReportEqualTo(Boolean hiddenInEBReport) throws DatasweepException;
	IMESPhaseLibFilter forIsHiddenInEBReportNotEqualTo(Boolean hiddenInEBReport) throws DatasweepException;
	IMESPhaseLibFilter forIsPauseAwareEqualTo(Boolean pauseAware) throws DatasweepException;
	IMESPhaseLibFilter forIsPauseAwareNotEqualTo(Boolean pauseAware) throws DatasweepException;
	IMESPhaseLibFilter forIsRecipeStructureValidEqualTo(Boolean recipeStructureValid) throws DatasweepException;
	IMESPhaseLibFilter forIsRecipeStructureValidNotEqualTo(Boolean recipeStructureValid) throws DatasweepException;
	IMESPhaseLibFilter forIsServerRunPhaseEqualTo(Boolean serverRunPhase) throws DatasweepException;
	IMESPhaseLibFilter forIsServerRunPhaseNotEqualTo(Boolean serverRunPhase) throws DatasweepException;
	/**
	 * Material input and output each have a maximum and a minimum. That gives four Long attributes
	 * with the same four comparison forms each, sixteen methods in all.
	 */
	IMESPhaseLibFilter forMaterialInputMaximumEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMaximumGreaterThanOrEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMaximumLessThan(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMaximumNotEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMinimumEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMinimumGreaterThanOrEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMinimumLessThan(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialInputMinimumNotEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMaximumEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMaximumGreaterThanOrEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMaximumLessThan(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMaximumNotEqualTo(Long maximum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMinimumEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMinimumGreaterThanOrEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMinimumLessThan(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forMaterialOutputMinimumNotEqualTo(Long minimum) throws DatasweepException;
	IMESPhaseLibFilter forNavigatorVisibleEqualTo(Boolean navigatorVisible) throws DatasweepException;
	IMESPhaseLibFilter forNavigatorVisibleNotEqualTo(Boolean navigatorVisible) throws DatasweepException;
	/**
	 * Takes a DsList and offers only whole-value equality and inequality; no form is declared for
	 * matching a single element of the list. The reviewer exception texts below follow the same
	 * pattern.
	 */
	IMESPhaseLibFilter forOperatorExceptionTxtsEqualTo(DsList txts) throws DatasweepException;
	IMESPhaseLibFilter forOperatorExceptionTxtsNotEqualTo(DsList txts) throws DatasweepException;
	IMESPhaseLibFilter forPhaseLibNameContaining(String phaseLibName) throws DatasweepException;
	IMESPhaseLibFilter forPhaseLibNameEqualTo(String phaseLibName) throws DatasweepException;
	IMESPhaseLibFilter forPhaseLibNameNotEqualTo(String phaseLibName) throws DatasweepException;
	IMESPhaseLibFilter forPhaseLibNameStartingWith(String phaseLibName) throws DatasweepException;
	IMESPhaseLibFilter forReviewerExceptionTxtsEqualTo(DsList txts) throws DatasweepException;
	IMESPhaseLibFilter forReviewerExceptionTxtsNotEqualTo(DsList txts) throws DatasweepException;
	IMESPhaseLibFilter forRevisionContaining(String revision) throws DatasweepException;
	IMESPhaseLibFilter forRevisionEqualTo(String revision) throws DatasweepException;
	IMESPhaseLibFilter forRevisionNotEqualTo(String revision) throws DatasweepException;
	IMESPhaseLibFilter forRevisionStartingWith(String revision) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseDataClassNameContaining(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseDataClassNameEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseDataClassNameNotEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseDataClassNameStartingWith(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseOuputClassNameContaining(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseOuputClassNameEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseOuputClassNameNotEqualTo(String className) throws DatasweepException;
	IMESPhaseLibFilter forRtPhaseOuputClassNameStartingWith(String className) throws DatasweepException;
	/**
	 * The serialized representation is matched as a whole byte array with EqualTo or NotEqualTo
	 * only. No prefix or partial match is declared.
	 */
	IMESPhaseLibFilter forSerializedRepEqualTo(byte[] repr) throws DatasweepException;
	IMESPhaseLibFilter forSerializedRepNotEqualTo(byte[] repr) throws DatasweepException;
	IMESPhaseLibFilter forShortDescriptionContaining(String description) throws DatasweepException;
	IMESPhaseLibFilter forShortDescriptionEqualTo(String description) throws DatasweepException;
	IMESPhaseLibFilter forShortDescriptionNotEqualTo(String description) throws DatasweepException;
	IMESPhaseLibFilter forShortDescriptionStartingWith(String description) throws DatasweepException;
	IMESPhaseLibFilter forSubreportNameContaining(String subreportName) throws DatasweepException;
	IMESPhaseLibFilter forSubreportNameEqualTo(String subreportName) throws DatasweepException;
	IMESPhaseLibFilter forSubreportNameNotEqualTo(String subreportName) throws DatasweepException;
	IMESPhaseLibFilter forSubreportNameStartingWith(String subreportName) throws DatasweepException;
	IMESPhaseLibFilter forSubroutineNameContaining(String subroutineName) throws DatasweepException;
	IMESPhaseLibFilter forSubroutineNameEqualTo(String subroutineName) throws DatasweepException;
	IMESPhaseLibFilter forSubroutineNameNotEqualTo(String subroutineName) throws DatasweepException;
	IMESPhaseLibFilter forSubroutineNameStartingWith(String subroutineName) throws DatasweepException;
	/**
	 * The usage context is a Long and so gets the same four ordering forms as the status and type
	 * criteria.
	 */
	IMESPhaseLibFilter forUsageContextEqualTo(Long context) throws DatasweepException;
	IMESPhaseLibFilter forUsageContextGreaterThanOrEqualTo(Long context) throws DatasweepException;
	IMESPhaseLibFilter forUsageContextLessThan(Long context) throws DatasweepException;
	IMESPhaseLibFilter forUsageContextNotEqualTo(Long context) throws DatasweepException;
	/**
	 * Ends a chain of criteria by returning the results as a List of IMESPhaseLib. It is the only
	 * method here that yields library objects rather than another filter, and it declares no
	 * checked exception, unlike every criterion method.
	 */
	List<IMESPhaseLib> getFilteredObjects();
}
