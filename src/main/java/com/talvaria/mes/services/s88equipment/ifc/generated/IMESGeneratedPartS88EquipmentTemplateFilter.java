/*
 * Declares typed search criteria over part-to-S88 equipment template records, matching a part, a
 * template identifier string or an equipment template reference. Each criterion method returns
 * IMESPartS88EquipmentTemplateFilter, the specific filter type, so its result can take the next
 * criterion call. Each also declares the checked DatasweepException, which callers must catch or
 * rethrow. getFilteredObjects declares no exception.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplate;
import com.talvaria.mes.services.s88equipment.ifc.IMESPartS88EquipmentTemplateFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public interface IMESGeneratedPartS88EquipmentTemplateFilter extends IMESATObjectFilter  
{

	/**
	 * Returns all filtered objects
	 * @return List of IMESPartS88EquipmentTemplate matching the filter criteria
	 */
	List<IMESPartS88EquipmentTemplate>	getFilteredObjects ();

	/**
	 * Part and equipment template references support only equal and not-equal tests, while the
	 * identifier string also has containing and starting-with forms.
	 */
	IMESPartS88EquipmentTemplateFilter	forPartEqualTo (Part objPart) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forPartNotEqualTo (Part objPart) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EQMTemplateIdentContaining (String strS88EQMTemplateIdent) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EQMTemplateIdentEqualTo (String strS88EQMTemplateIdent) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EQMTemplateIdentNotEqualTo (String strS88EQMTemplateIdent) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EQMTemplateIdentStartingWith (String strS88EQMTemplateIdent) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EquipmentTemplateEqualTo (IMESS88Equipment objS88EquipmentTemplate) throws DatasweepException;

	IMESPartS88EquipmentTemplateFilter	forS88EquipmentTemplateNotEqualTo (IMESS88Equipment objS88EquipmentTemplate) throws DatasweepException;


}
