/*
 * Read-only accessors for one BOE item: recipe element and equipment IDs, equipment description,
 * lock-frozen flag and localized usage type.
 */
package com.talvaria.mes.services.batchreport.ifc;

import org.mesa.xml.b2MMLV0600.IDType;

/**
 * Interface for a BOE item.
 */
public interface IBOEItem {

    IDType getRecipeElementIdentifier();

    IDType getEquipmentIdentifier();

    String getEquipmentDescription();

    Boolean getLockFrozen();

    String getLocalizedUsageType();
}
