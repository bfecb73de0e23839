/*
 * Reads and writes the part, the template identifier and the equipment template of a part-to-S88
 * template record, with every getter and setter returning a Response instead of a value or void.
 */
package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public interface IMESGeneratedPartS88EquipmentTemplatePNuts extends IMESATObjectPNuts 
{
	Response		getPart();

	Response		getS88EquipmentTemplate();

	Response		getS88EQMTemplateIdent();

	Response		setPart(Part objPart);

	Response		setS88EQMTemplateIdent(String strS88EQMTemplateIdent);

	Response		setS88EquipmentTemplate(IMESS88Equipment objS88EquipmentTemplate);

}
