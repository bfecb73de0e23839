/*
 * Builds a query over equipment records: each for* method takes one value for one property and one
 * comparison and returns a Response, and getFilteredObjects runs the query. The comparisons
 * offered depend on the property's type. String properties get containing, starting-with, equal
 * and not-equal. Long and Time properties get equal, not-equal, greater-than-or-equal and
 * less-than. Boolean and object-typed properties get only equal and not-equal. Choice-list
 * properties are matched by their Long value, not by choice element or meaning.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedS88EquipmentFilterPNuts extends IMESATObjectFilterPNuts
{

	// Property: BARCODE
	 Response forBarcodeContaining(String value);
	 /**
	  * Barcode can be filtered here even though the equipment class accessors have no barcode
	  * property; it matches the barcode accessor on individual equipment.
	  */
	 Response forBarcodeEqualTo(String value);
	 Response forBarcodeNotEqualTo(String value);
	 Response forBarcodeStartingWith(String value);

	// Property: DESCRIPTION
	 Response forDescriptionContaining(String value);
	 Response forDescriptionEqualTo(String value);
	 Response forDescriptionNotEqualTo(String value);
	 Response forDescriptionStartingWith(String value);

	// Property: DISPOSABLE
	 Response forDisposableEqualTo(Boolean value);
	 Response forDisposableNotEqualTo(Boolean value);

	// Property: EQUIPMENTLEVEL
	 Response forEquipmentLevelEqualTo(Long value);
	 /**
	  * Only greater-than-or-equal and less-than are offered, so a range is written as a half-open
	  * pair: level >= 2 with level < 5 keeps 2, 3 and 4 and drops 5.
	  */
	 Response forEquipmentLevelGreaterThanOrEqualTo(Long value);
	 Response forEquipmentLevelLessThan(Long value);
	 Response forEquipmentLevelNotEqualTo(Long value);

	// Property: EXPIRYCHGERRBEHAVIOR
	 Response forExpiryChgErrBehaviorEqualTo(Long value);
	 Response forExpiryChgErrBehaviorGreaterThanOrEqualTo(Long value);
	 Response forExpiryChgErrBehaviorLessThan(Long value);
	 Response forExpiryChgErrBehaviorNotEqualTo(Long value);

	// Property: HISTORIANPROVIDER
	 Response forHistorianProviderContaining(String value);
	 Response forHistorianProviderEqualTo(String value);
	 Response forHistorianProviderNotEqualTo(String value);
	 Response forHistorianProviderStartingWith(String value);

	// Property: IDENTIFIER
	 Response forIdentifierContaining(String value);
	 Response forIdentifierEqualTo(String value);
	 Response forIdentifierNotEqualTo(String value);
	 Response forIdentifierStartingWith(String value);

	// Property: INVENTORYNUMBER
	 Response forInventoryNumberContaining(String value);
	 Response forInventoryNumberEqualTo(String value);
	 Response forInventoryNumberNotEqualTo(String value);
	 Response forInventoryNumberStartingWith(String value);

	// Property: ISMIGRATED
	 Response forIsMigratedEqualTo(Boolean value);
	 Response forIsMigratedNotEqualTo(Boolean value);

	// Property: ISTEMPLATE
	 Response forIsTemplateEqualTo(Boolean value);
	 Response forIsTemplateNotEqualTo(Boolean value);

	// Property: LDTEMPLATENAME
	 Response forLDTemplateNameContaining(String value);
	 Response forLDTemplateNameEqualTo(String value);
	 Response forLDTemplateNameNotEqualTo(String value);
	 Response forLDTemplateNameStartingWith(String value);

	// Property: LABELREPORTDESIGN
	 Response forLabelReportDesignEqualTo(ReportDesign value);
	 Response forLabelReportDesignNotEqualTo(ReportDesign value);

	// Property: LOGBOOKENABLED
	 Response forLogbookEnabledEqualTo(Boolean value);
	 Response forLogbookEnabledNotEqualTo(Boolean value);

	// Property: MANUFACTURER
	 Response forManufacturerContaining(String value);
	 Response forManufacturerEqualTo(String value);
	 Response forManufacturerNotEqualTo(String value);
	 Response forManufacturerStartingWith(String value);

	// Property: MANUFACTURINGDATE
	 Response forManufacturingDateEqualTo(Time value);
	 Response forManufacturingDateGreaterThanOrEqualTo(Time value);
	 Response forManufacturingDateLessThan(Time value);
	 Response forManufacturingDateNotEqualTo(Time value);

	// Property: MODE
	 Response forModeEqualTo(Long value);
	 Response forModeGreaterThanOrEqualTo(Long value);
	 Response forModeLessThan(Long value);
	 Response forModeNotEqualTo(Long value);

	// Property: MODEL
	 Response forModelContaining(String value);
	 Response forModelEqualTo(String value);
	 Response forModelNotEqualTo(String value);
	 Response forModelStartingWith(String value);

	// Property: OVERRIDEAISERVERNAME
	 Response forOverrideAIServerNameContaining(String value);
	 Response forOverrideAIServerNameEqualTo(String value);
	 Response forOverrideAIServerNameNotEqualTo(String value);
	 Response forOverrideAIServerNameStartingWith(String value);

	// Property: OVERRIDEHISTORIANAISRV
	 Response forOverrideHistorianAISrvContaining(String value);
	 Response forOverrideHistorianAISrvEqualTo(String value);
	 Response forOverrideHistorianAISrvNotEqualTo(String value);
	 Response forOverrideHistorianAISrvStartingWith(String value);

	// Property: OVERRIDEHISTORIANASRV
	 Response forOverrideHistorianASrvContaining(String value);
	 Response forOverrideHistorianASrvEqualTo(String value);
	 Response forOverrideHistorianASrvNotEqualTo(String value);
	 Response forOverrideHistorianASrvStartingWith(String value);

	// Property: OVERRIDEHISTORIANSRV
	 Response forOverrideHistorianSrvContaining(String value);
	 Response forOverrideHistorianSrvEqualTo(String value);
	 Response forOverrideHistorianSrvNotEqualTo(String value);
	 Response forOverrideHistorianSrvStartingWith(String value);

	// Property: OVERRIDELDAREAPATH
	 Response forOverrideLDAreaPathContaining(String value);
	 Response forOverrideLDAreaPathEqualTo(String value);
	 Response forOverrideLDAreaPathNotEqualTo(String value);
	 Response forOverrideLDAreaPathStartingWith(String value);

	// Property: PARENTENTITY
	 Response forParentEntityEqualTo(IMESS88Equipment value);
	 Response forParentEntityNotEqualTo(IMESS88Equipment value);

	// Property: SERIALNUMBER
	 Response forSerialNumberContaining(String value);
	 Response forSerialNumberEqualTo(String value);
	 Response forSerialNumberNotEqualTo(String value);
	 Response forSerialNumberStartingWith(String value);

	// Property: SHORTDESCRIPTION
	 Response forShortDescriptionContaining(String value);
	 Response forShortDescriptionEqualTo(String value);
	 Response forShortDescriptionNotEqualTo(String value);
	 Response forShortDescriptionStartingWith(String value);

	// Property: STATEPROXY
	 Response forStateProxyEqualTo(StateProxy value);
	 Response forStateProxyNotEqualTo(StateProxy value);

	// Property: TEMPLATEENTITY
	 Response forTemplateEntityEqualTo(IMESS88Equipment value);
	 Response forTemplateEntityNotEqualTo(IMESS88Equipment value);

	// ---------------------------------------------------------
	// Filter execution
	// ---------------------------------------------------------
	Response getFilteredObjects();

}
