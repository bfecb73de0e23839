/*
 * Adds no members to IEquipmentCapabilityValidator and only gives scales validators their own
 * type.
 */
package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

public interface IEquipmentCapabilityValidatorScales extends IEquipmentCapabilityValidator {


}
