/*
 * Marks a validation requirement that exposes only a string identifier.
 */
package com.talvaria.mes.services.s88equipment.ifc;

public interface IEquipmentValidationRequirement {

    /**
     * an identifier
     */
    String getIdentifier();
}
