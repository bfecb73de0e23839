/*
 * Declares a service contract that validates one equipment entity of type T and returns its
 * findings as a list of validation messages, with the validation level supplied by each caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.List;

/**
 * T is bounded by IEquipmentClassEntityCommons, so each implementation fixes which equipment kind
 * its validate method accepts.
 */
public interface IEquipmentCapabilitiesValidator<T extends IEquipmentClassEntityCommons> extends IMESService {

	/**
	 * @param  theEquipment the equipment entity to validate
	 * @param  validationLevel IValidationMessage.ValidationLevel
	 * @return List<IValidationMessage>
	 */
	List<IValidationMessage> validate(final T theEquipment, final IValidationMessage.ValidationLevel validationLevel);
}
