/*
 * Extends the equipment property with name, data type and support lookups keyed by a locale name.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IChangeHistoryCreatingEquipmentProperty<T> extends IMESEquipmentProperty<T> {
    //used for change history creation
    String getPropertyName(String localeName);
    Short getPropertyDataType(String localeName);
    boolean supportsPropertyName(String localeName);
}
