/*
 * Adds no members to IEquipmentCapabilityValidatorPNuts and only gives container validators their
 * own PNuts type.
 */
package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

public interface IEquipmentCapabilityValidatorContainerPNuts extends IEquipmentCapabilityValidatorPNuts {


}
