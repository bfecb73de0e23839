/*
 * Declares the query criteria for X_S88Equipment records: one group of for... methods per
 * attribute of IMESGeneratedS88Equipment, plus getFilteredObjects for the matches. Every criterion
 * returns IMESS88EquipmentFilter, the specific subtype, so calls chain without casts, and every
 * one may throw the checked DatasweepException. The operator set follows the attribute's type.
 * Text attributes get substring and equality tests, and Long and Time attributes get ordering
 * tests. Boolean, ReportDesign, StateProxy and equipment references get equality only.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentFilter;

import java.util.List;

/**
 * Typed filter over X_S88Equipment rows. Each criterion returns the filter so calls can be chained.
 */
public interface IMESGeneratedS88EquipmentFilter extends IMESATObjectFilter {

	/**
	 * Criteria are added through the for... methods; this call returns the matching objects typed
	 * as IMESS88Equipment.
	 */
	public List<IMESS88Equipment> getFilteredObjects();

	/**
	 * For text, the four operators split into whole-value tests (EqualTo, NotEqualTo) and
	 * part-value tests (StartingWith, Containing). For example, a barcode of EQ-1007 matches
	 * StartingWith("EQ-") and Containing("100") but not EqualTo("EQ-100").
	 */
	public IMESS88EquipmentFilter forBarcodeContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forBarcodeEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forBarcodeNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forBarcodeStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forDescriptionContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forDescriptionStartingWith(String value) throws DatasweepException;

	/**
	 * Boolean criteria have just EqualTo and NotEqualTo, because the values have no order or
	 * substrings.
	 */
	public IMESS88EquipmentFilter forDisposableEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentFilter forDisposableNotEqualTo(Boolean value) throws DatasweepException;

	/**
	 * EquipmentLevel is compared by its Long choice value, not by the IMESChoiceElement or its
	 * meaning text, so callers pass the number. GreaterThanOrEqualTo includes its bound and
	 * LessThan excludes it, so 2 and 5 bracket 2, 3 and 4, and ranges from 2 to 5 and from 5 to 8
	 * never share a value.
	 */
	public IMESS88EquipmentFilter forEquipmentLevelEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forEquipmentLevelGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forEquipmentLevelLessThan(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forEquipmentLevelNotEqualTo(Long value) throws DatasweepException;

	/**
	 * ExpiryChgErrBehavior is likewise matched by its Long choice value, with the same four
	 * operators and the same bound rules as EquipmentLevel.
	 */
	public IMESS88EquipmentFilter forExpiryChgErrBehaviorEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forExpiryChgErrBehaviorGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forExpiryChgErrBehaviorLessThan(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forExpiryChgErrBehaviorNotEqualTo(Long value) throws DatasweepException;

	public IMESS88EquipmentFilter forHistorianProviderContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forHistorianProviderEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forHistorianProviderNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forHistorianProviderStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forIdentifierContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forIdentifierEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forIdentifierNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forIdentifierStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forInventoryNumberContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forInventoryNumberEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forInventoryNumberNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forInventoryNumberStartingWith(String value) throws DatasweepException;

	/**
	 * IsMigrated and IsTemplate, like the other flags, can be tested only for equality or
	 * inequality.
	 */
	public IMESS88EquipmentFilter forIsMigratedEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentFilter forIsMigratedNotEqualTo(Boolean value) throws DatasweepException;

	public IMESS88EquipmentFilter forIsTemplateEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentFilter forIsTemplateNotEqualTo(Boolean value) throws DatasweepException;

	public IMESS88EquipmentFilter forLDTemplateNameContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forLDTemplateNameEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forLDTemplateNameNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forLDTemplateNameStartingWith(String value) throws DatasweepException;

	/**
	 * The label report design is an object attribute, so only EqualTo and NotEqualTo are offered,
	 * and a ReportDesign is the value compared against.
	 */
	public IMESS88EquipmentFilter forLabelReportDesignEqualTo(ReportDesign value) throws DatasweepException;
	public IMESS88EquipmentFilter forLabelReportDesignNotEqualTo(ReportDesign value) throws DatasweepException;

	public IMESS88EquipmentFilter forLogbookEnabledEqualTo(Boolean value) throws DatasweepException;
	public IMESS88EquipmentFilter forLogbookEnabledNotEqualTo(Boolean value) throws DatasweepException;

	public IMESS88EquipmentFilter forManufacturerContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturerEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturerNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturerStartingWith(String value) throws DatasweepException;

	/**
	 * Time criteria also take an inclusive lower bound and an exclusive upper bound, so a day or a
	 * month can be selected without also taking the first instant of the next one.
	 */
	public IMESS88EquipmentFilter forManufacturingDateEqualTo(Time value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturingDateGreaterThanOrEqualTo(Time value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturingDateLessThan(Time value) throws DatasweepException;
	public IMESS88EquipmentFilter forManufacturingDateNotEqualTo(Time value) throws DatasweepException;

	/**
	 * Mode is matched by its Long choice value, as EquipmentLevel is, and not by its meaning text.
	 */
	public IMESS88EquipmentFilter forModeEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forModeGreaterThanOrEqualTo(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forModeLessThan(Long value) throws DatasweepException;
	public IMESS88EquipmentFilter forModeNotEqualTo(Long value) throws DatasweepException;

	public IMESS88EquipmentFilter forModelContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forModelEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forModelNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forModelStartingWith(String value) throws DatasweepException;

	/**
	 * The override and historian server attributes are plain text and get the full set of text
	 * operators. StartingWith and Containing allow matching on part of a server name or of an area
	 * path.
	 */
	public IMESS88EquipmentFilter forOverrideAIServerNameContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideAIServerNameEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideAIServerNameNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideAIServerNameStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forOverrideHistorianAISrvContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianAISrvEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianAISrvNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianAISrvStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forOverrideHistorianASrvContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianASrvEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianASrvNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianASrvStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forOverrideHistorianSrvContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianSrvEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianSrvNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideHistorianSrvStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forOverrideLDAreaPathContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideLDAreaPathEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideLDAreaPathNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forOverrideLDAreaPathStartingWith(String value) throws DatasweepException;

	/**
	 * ParentEntity takes an IMESS88Equipment, so EqualTo with a known equipment selects its direct
	 * children. Only this direct link is compared; the criteria offer no step further up or down
	 * the hierarchy.
	 */
	public IMESS88EquipmentFilter forParentEntityEqualTo(IMESS88Equipment value) throws DatasweepException;
	public IMESS88EquipmentFilter forParentEntityNotEqualTo(IMESS88Equipment value) throws DatasweepException;

	public IMESS88EquipmentFilter forSerialNumberContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forSerialNumberEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forSerialNumberNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forSerialNumberStartingWith(String value) throws DatasweepException;

	public IMESS88EquipmentFilter forShortDescriptionContaining(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forShortDescriptionEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forShortDescriptionNotEqualTo(String value) throws DatasweepException;
	public IMESS88EquipmentFilter forShortDescriptionStartingWith(String value) throws DatasweepException;

	/**
	 * StateProxy criteria compare against a StateProxy object by equality or inequality only.
	 */
	public IMESS88EquipmentFilter forStateProxyEqualTo(StateProxy value) throws DatasweepException;
	public IMESS88EquipmentFilter forStateProxyNotEqualTo(StateProxy value) throws DatasweepException;

	/**
	 * TemplateEntity also takes an IMESS88Equipment; EqualTo with a template selects the equipment
	 * that refers to it through this attribute.
	 */
	public IMESS88EquipmentFilter forTemplateEntityEqualTo(IMESS88Equipment value) throws DatasweepException;
	public IMESS88EquipmentFilter forTemplateEntityNotEqualTo(IMESS88Equipment value) throws DatasweepException;

}
