/*
 * Declares Response-returning get and set pairs for the attributes of one piece of equipment. It
 * covers all of the equipment class accessors and adds barcode, mode, expiry change error
 * behavior, historian and server overrides, template flags, a label report design, a state proxy
 * and links to other equipment. Each setter takes the property's own type, and each getter returns
 * a Response rather than the value.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedS88EquipmentPNuts extends IMESATObjectPNuts
{

	// Property: BARCODE
	 Response getBarcode();
	 Response setBarcode(String value);

	// Property: DESCRIPTION
	 Response getDescription();
	 Response setDescription(String value);

	// Property: DISPOSABLE
	 Response getDisposable();
	 Response setDisposable(Boolean value);

	// Property: EQUIPMENTLEVEL
	 Response getEquipmentLevel();
	 /**
	  * Equipment level, mode and expiry change error behavior each appear as three property pairs:
	  * a choice element, a String meaning and a Long value. The filter interface queries only the
	  * Long form.
	  */
	 Response setEquipmentLevel(IMESChoiceElement value);

	// Property: EQUIPMENTLEVELASMEANING
	 Response getEquipmentLevelAsMeaning();
	 Response setEquipmentLevelAsMeaning(String value);

	// Property: EQUIPMENTLEVELASVALUE
	 Response getEquipmentLevelAsValue();
	 Response setEquipmentLevelAsValue(Long value);

	// Property: EXPIRYCHGERRBEHAVIOR
	 Response getExpiryChgErrBehavior();
	 Response setExpiryChgErrBehavior(IMESChoiceElement value);

	// Property: EXPIRYCHGERRBEHAVIORASMEANING
	 Response getExpiryChgErrBehaviorAsMeaning();
	 Response setExpiryChgErrBehaviorAsMeaning(String value);

	// Property: EXPIRYCHGERRBEHAVIORASVALUE
	 Response getExpiryChgErrBehaviorAsValue();
	 /**
	  * This Long value form is the type that forExpiryChgErrBehaviorEqualTo and its range variants
	  * accept.
	  */
	 Response setExpiryChgErrBehaviorAsValue(Long value);

	// Property: HISTORIANPROVIDER
	 Response getHistorianProvider();
	 Response setHistorianProvider(String value);

	// Property: IDENTIFIER
	 Response getIdentifier();
	 Response setIdentifier(String value);

	// Property: INVENTORYNUMBER
	 Response getInventoryNumber();
	 Response setInventoryNumber(String value);

	// Property: ISMIGRATED
	 Response getIsMigrated();
	 Response setIsMigrated(Boolean value);

	// Property: ISTEMPLATE
	 Response getIsTemplate();
	 /**
	  * The Boolean IsTemplate flag and the TemplateEntity link further down are separate
	  * properties. The filter checks each one only with equal or not-equal.
	  */
	 Response setIsTemplate(Boolean value);

	// Property: LDTEMPLATENAME
	 Response getLDTemplateName();
	 Response setLDTemplateName(String value);

	// Property: LABELREPORTDESIGN
	 Response getLabelReportDesign();
	 /**
	  * Label report design is held as a ReportDesign object, which the filter matches by equality
	  * only.
	  */
	 Response setLabelReportDesign(ReportDesign value);

	// Property: LOGBOOKENABLED
	 Response getLogbookEnabled();
	 Response setLogbookEnabled(Boolean value);

	// Property: MANUFACTURER
	 Response getManufacturer();
	 Response setManufacturer(String value);

	// Property: MANUFACTURINGDATE
	 Response getManufacturingDate();
	 Response setManufacturingDate(Time value);

	// Property: MODE
	 Response getMode();
	 Response setMode(IMESChoiceElement value);

	// Property: MODEASMEANING
	 Response getModeAsMeaning();
	 Response setModeAsMeaning(String value);

	// Property: MODEASVALUE
	 Response getModeAsValue();
	 Response setModeAsValue(Long value);

	// Property: MODEL
	 Response getModel();
	 Response setModel(String value);

	// Property: OVERRIDEAISERVERNAME
	 Response getOverrideAIServerName();
	 Response setOverrideAIServerName(String value);

	// Property: OVERRIDEHISTORIANAISRV
	 Response getOverrideHistorianAISrv();
	 Response setOverrideHistorianAISrv(String value);

	// Property: OVERRIDEHISTORIANASRV
	 Response getOverrideHistorianASrv();
	 Response setOverrideHistorianASrv(String value);

	// Property: OVERRIDEHISTORIANSRV
	 Response getOverrideHistorianSrv();
	 Response setOverrideHistorianSrv(String value);

	// Property: OVERRIDELDAREAPATH
	 Response getOverrideLDAreaPath();
	 Response setOverrideLDAreaPath(String value);

	// Property: PARENTENTITY
	 Response getParentEntity();
	 /**
	  * Parent entity takes another IMESS88Equipment, so one equipment record links to another of
	  * the same interface type, and the filter can select all equipment that shares a given
	  * parent.
	  */
	 Response setParentEntity(IMESS88Equipment value);

	// Property: SERIALNUMBER
	 Response getSerialNumber();
	 Response setSerialNumber(String value);

	// Property: SHORTDESCRIPTION
	 Response getShortDescription();
	 Response setShortDescription(String value);

	// Property: STATEPROXY
	 Response getStateProxy();
	 /**
	  * State proxy is a StateProxy object, and its getter and setter still wrap it in a Response.
	  */
	 Response setStateProxy(StateProxy value);

	// Property: TEMPLATEENTITY
	 Response getTemplateEntity();
	 Response setTemplateEntity(IMESS88Equipment value);
}
