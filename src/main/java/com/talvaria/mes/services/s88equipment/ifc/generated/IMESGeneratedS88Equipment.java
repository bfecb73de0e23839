/*
 * Declares the typed get/set contract for X_S88Equipment records. Every attribute is a getter and
 * setter pair. The boxed Boolean and Long types can hold null as well as a value. Two attributes
 * hold further IMESS88Equipment objects, so one piece of equipment can point to a parent and to a
 * template. IMESGeneratedS88EquipmentFilter queries the same attributes, and the two constants tie
 * the type to its definition name and its table.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * This interface represents the data model of AT X_S88Equipment. AT is auto-generated.
 */
public interface IMESGeneratedS88Equipment extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_S88Equipment";
	/**
	 * The table name is the definition name with AT_ in front, so X_S88Equipment becomes
	 * AT_X_S88Equipment; keep the two constants in step when either changes.
	 */
	public final static String SQL_TABLE_NAME = "AT_X_S88Equipment";

	public String getBarcode();
	public void setBarcode(String value);

	public String getDescription();
	public void setDescription(String value);

	public Boolean getDisposable();
	public void setDisposable(Boolean value);

	/**
	 * EquipmentLevel has three accessor pairs: the choice element, its meaning text and its Long
	 * value. IMESGeneratedS88EquipmentFilter compares only the Long form, so queries need the
	 * numeric value even when code here works with the element.
	 */
	public IMESChoiceElement getEquipmentLevel();
	public void setEquipmentLevel(IMESChoiceElement value);

	public String getEquipmentLevelAsMeaning();
	public void setEquipmentLevelAsMeaning(String value);

	public Long getEquipmentLevelAsValue();
	public void setEquipmentLevelAsValue(Long value);

	/**
	 * ExpiryChgErrBehavior and Mode below have the same three accessor pairs as EquipmentLevel.
	 */
	public IMESChoiceElement getExpiryChgErrBehavior();
	public void setExpiryChgErrBehavior(IMESChoiceElement value);

	public String getExpiryChgErrBehaviorAsMeaning();
	public void setExpiryChgErrBehaviorAsMeaning(String value);

	public Long getExpiryChgErrBehaviorAsValue();
	public void setExpiryChgErrBehaviorAsValue(Long value);

	public String getHistorianProvider();
	public void setHistorianProvider(String value);

	public String getIdentifier();
	public void setIdentifier(String value);

	public String getInventoryNumber();
	public void setInventoryNumber(String value);

	public Boolean getIsMigrated();
	public void setIsMigrated(Boolean value);

	public Boolean getIsTemplate();
	public void setIsTemplate(Boolean value);

	public String getLDTemplateName();
	public void setLDTemplateName(String value);

	public ReportDesign getLabelReportDesign();
	public void setLabelReportDesign(ReportDesign value);

	public Boolean getLogbookEnabled();
	public void setLogbookEnabled(Boolean value);

	public String getManufacturer();
	public void setManufacturer(String value);

	public Time getManufacturingDate();
	public void setManufacturingDate(Time value);

	public IMESChoiceElement getMode();
	public void setMode(IMESChoiceElement value);

	public String getModeAsMeaning();
	public void setModeAsMeaning(String value);

	public Long getModeAsValue();
	public void setModeAsValue(Long value);

	public String getModel();
	public void setModel(String value);

	public String getOverrideAIServerName();
	public void setOverrideAIServerName(String value);

	public String getOverrideHistorianAISrv();
	public void setOverrideHistorianAISrv(String value);

	public String getOverrideHistorianASrv();
	public void setOverrideHistorianASrv(String value);

	public String getOverrideHistorianSrv();
	public void setOverrideHistorianSrv(String value);

	public String getOverrideLDAreaPath();
	public void setOverrideLDAreaPath(String value);

	/**
	 * ParentEntity and TemplateEntity use the same IMESS88Equipment type as the object itself, so
	 * equipment records refer to one another through these two attributes.
	 */
	public IMESS88Equipment getParentEntity();
	public void setParentEntity(IMESS88Equipment value);

	public String getSerialNumber();
	public void setSerialNumber(String value);

	public String getShortDescription();
	public void setShortDescription(String value);

	public StateProxy getStateProxy();
	public void setStateProxy(StateProxy value);

	public IMESS88Equipment getTemplateEntity();
	public void setTemplateEntity(IMESS88Equipment value);

}
