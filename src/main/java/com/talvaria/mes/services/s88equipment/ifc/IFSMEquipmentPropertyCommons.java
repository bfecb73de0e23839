/*
 * Adds a required semantic property string, both settable and readable, to the common property
 * contract.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IFSMEquipmentPropertyCommons extends IEquipmentPropertyCommons {

    void setRequiredSemanticProperty(final String semanticProperty);

    String getRequiredSemanticProperty();

}
