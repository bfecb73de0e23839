/*
 * Read-only view of an equipment property requirement: its property type's identifier and
 * descriptions, plus display and type strings.
 */
package com.talvaria.mes.services.batchreport.ifc;

/**
 * Interface for an equipment property requirement bean.
 */
public interface IEquipmentPropertyReqBean {

    String getPropertyReqIdentifier();

    String getPropertyReqDescription();

    String getPropertyTypeIdentifier();

    String getPropertyTypeShortDescription();

    String getPropertyTypeDescription();

    /**
     * Primitive boolean, so it has no null state.
     */
    boolean getIsMemberOfParentPropertyType();

    String getTechnicalType();

    String getDisplayString();

    String getPropertyReqType();

}
