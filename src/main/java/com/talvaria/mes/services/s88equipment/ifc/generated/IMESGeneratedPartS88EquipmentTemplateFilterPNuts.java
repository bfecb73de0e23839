/*
 * Mirrors the part-to-S88 equipment template filter, with the same eight criteria and
 * getFilteredObjects. Here every method returns a Response and none declares DatasweepException,
 * so callers need no checked-exception handling.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedPartS88EquipmentTemplateFilterPNuts extends IMESATObjectFilterPNuts 
{
	Response		forPartEqualTo(Part objPart);

	Response		forPartNotEqualTo(Part objPart);

	Response		forS88EQMTemplateIdentContaining(String strS88EQMTemplateIdent);

	Response		forS88EQMTemplateIdentEqualTo(String strS88EQMTemplateIdent);

	Response		forS88EQMTemplateIdentNotEqualTo(String strS88EQMTemplateIdent);

	Response		forS88EQMTemplateIdentStartingWith(String strS88EQMTemplateIdent);

	Response		forS88EquipmentTemplateEqualTo(IMESS88Equipment objS88EquipmentTemplate);

	Response		forS88EquipmentTemplateNotEqualTo(IMESS88Equipment objS88EquipmentTemplate);

	/**
	 * Unlike the typed filter's List, the matching records arrive only inside a Response.
	 */
	Response		getFilteredObjects();

}
