/*
 * Adds nothing beyond the equipment identifier, sender, receiver and user accessors.
 */
package com.talvaria.mes.services.externaleqm.ifc.data;

public interface IExternalEqmProcessReleaseBeanPNuts extends IExternalEqmEquipmentRelatedBeanPNuts {

}
