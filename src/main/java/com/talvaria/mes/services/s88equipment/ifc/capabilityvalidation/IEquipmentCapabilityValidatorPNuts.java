package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

/**
 * PNuts form of the validator; here getImplementationInstance returns a Response rather than an
 * Object.
 */
public interface IEquipmentCapabilityValidatorPNuts extends IMESObjectPNuts {

	/**
	 * @param  equipment the equipment entity to validate
	 * @return Response
	 */
	Response validate(final IEquipmentClassEntityCommons equipment);

	/**
	 * @return Response
	 */
	Response getImplementationInstance();
}
