/*
 * Declares the get/set contract for X_S88EquipmentClass records. Its attributes are a subset of
 * those on X_S88Equipment: there is no barcode, no mode, no historian or override settings and no
 * parent or template link. IMESGeneratedS88EquipmentClassFilter queries the same attributes.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * This interface represents the data model of AT X_S88EquipmentClass. AT is auto-generated.
 */
public interface IMESGeneratedS88EquipmentClass extends IMESATObject {

	public final static String ATDEFINITION_NAME = "X_S88EquipmentClass";
	public final static String SQL_TABLE_NAME = "AT_X_S88EquipmentClass";

	public String getDescription();
	public void setDescription(String value);

	public Boolean getDisposable();
	public void setDisposable(Boolean value);

	/**
	 * EquipmentLevel is offered as a choice element, as its meaning text and as a Long value; the
	 * class filter accepts only the Long form.
	 */
	public IMESChoiceElement getEquipmentLevel();
	public void setEquipmentLevel(IMESChoiceElement value);

	public String getEquipmentLevelAsMeaning();
	public void setEquipmentLevelAsMeaning(String value);

	public Long getEquipmentLevelAsValue();
	public void setEquipmentLevelAsValue(Long value);

	public String getIdentifier();
	public void setIdentifier(String value);

	public String getInventoryNumber();
	public void setInventoryNumber(String value);

	public Boolean getLogbookEnabled();
	public void setLogbookEnabled(Boolean value);

	public String getManufacturer();
	public void setManufacturer(String value);

	public Time getManufacturingDate();
	public void setManufacturingDate(Time value);

	public String getModel();
	public void setModel(String value);

	public String getSerialNumber();
	public void setSerialNumber(String value);

	public String getShortDescription();
	public void setShortDescription(String value);

}
