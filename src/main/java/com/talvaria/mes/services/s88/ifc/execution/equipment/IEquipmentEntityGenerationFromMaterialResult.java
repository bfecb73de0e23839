package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheckSuite;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * This is the outcome of generating equipment entities from material. The issue type explains a
 * failed generation.
 */
public interface IEquipmentEntityGenerationFromMaterialResult {


    /**
     * @return empty if no entities where generated, e.g. because of not all quantity could be assigned to a resource / capacitytype.
     */
    public List<IMESS88Equipment> getGeneratedEntities();

    /**
     * possibly null if an other exception occurred
     */
    public IIdentificationCheckSuite getCheckSuite();

    /**
     * This names which kind of problem stopped or cut short the generation.
     */
    public IssueType getIssueType();

    public boolean wasGenerationSuccessful();

    public enum IssueType {
        /**
         * Check failures and unsigned check exceptions relate to the identification check suite.
         * The others relate to templates or quantity.
         */
        CHECKS_NOT_SUCCESSFUL, TEMPLATE_ENTITY_NOT_FOUND, NOT_ENOUGH_QUANTITY_AVAILABLE, NOT_ALL_ENTITIES_GENERATED, NOT_ALL_CHECK_SUITE_EXCEPTIONS_SIGNED
    }
}
