/*
 * Declares the PNuts service contract for equipment validation, which returns its findings wrapped
 * in a Response instead of a message list.
 */
package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

/**
 * There is no type parameter here, so this single validate signature takes any
 * IEquipmentClassEntityCommons, along with the validation level.
 */
public interface IEquipmentCapabilitiesValidatorPNuts extends IMESServicePNuts {

	/**
	 * @param  equipment the equipment entity to validate
	 * @param  validationLevel IValidationMessage.ValidationLevel
	 * @return Response
	 */
	Response validate(final IEquipmentClassEntityCommons equipment, final IValidationMessage.ValidationLevel validationLevel);
}
