/*
 * Declares read and write access to the descriptive attributes of an equipment class. Every getter
 * and setter returns a Response rather than the plain value. Each property pairs one get method
 * with one set method whose parameter has the property's own type.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedS88EquipmentClassPNuts extends IMESATObjectPNuts
{

	// Property: DESCRIPTION
	 Response getDescription();
	 Response setDescription(String value);

	// Property: DISPOSABLE
	 Response getDisposable();
	 Response setDisposable(Boolean value);

	// Property: EQUIPMENTLEVEL
	 Response getEquipmentLevel();
	 /**
	  * Equipment level is exposed three ways: as a choice element here, as a String meaning and as
	  * a Long value. The Long form matches the type the equipment filter compares on.
	  */
	 Response setEquipmentLevel(IMESChoiceElement value);

	// Property: EQUIPMENTLEVELASMEANING
	 Response getEquipmentLevelAsMeaning();
	 Response setEquipmentLevelAsMeaning(String value);

	// Property: EQUIPMENTLEVELASVALUE
	 Response getEquipmentLevelAsValue();
	 Response setEquipmentLevelAsValue(Long value);

	// Property: IDENTIFIER
	 Response getIdentifier();
	 Response setIdentifier(String value);

	// Property: INVENTORYNUMBER
	 Response getInventoryNumber();
	 Response setInventoryNumber(String value);

	// Property: LOGBOOKENABLED
	 Response getLogbookEnabled();
	 Response setLogbookEnabled(Boolean value);

	// Property: MANUFACTURER
	 Response getManufacturer();
	 Response setManufacturer(String value);

	// Property: MANUFACTURINGDATE
	 Response getManufacturingDate();
	 Response setManufacturingDate(Time value);

	// Property: MODEL
	 Response getModel();
	 Response setModel(String value);

	// Property: SERIALNUMBER
	 Response getSerialNumber();
	 Response setSerialNumber(String value);

	// Property: SHORTDESCRIPTION
	 Response getShortDescription();
	 Response setShortDescription(String value);
}
