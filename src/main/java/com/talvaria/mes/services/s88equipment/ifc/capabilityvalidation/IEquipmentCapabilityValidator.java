/*
 * Declares a validator object that checks one equipment entity of type T and returns a list of
 * validation messages.
 */
package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.List;

/**
 * This extends IMESObject rather than IMESService, and getImplementationInstance returns a plain
 * Object whose concrete type is left open.
 */
public interface IEquipmentCapabilityValidator<T extends IEquipmentClassEntityCommons> extends IMESObject {

	/**
	 * @param  theEquipment the equipment entity to validate
	 * @return List<IValidationMessage>
	 */
	List<IValidationMessage> validate(final T theEquipment);

	/**
	 * @return Object
	 */
	Object getImplementationInstance();

}
