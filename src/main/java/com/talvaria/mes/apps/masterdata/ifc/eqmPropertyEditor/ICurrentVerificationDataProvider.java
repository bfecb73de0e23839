package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.util.List;

/**
 * Callback for the action panel of the equipment property editors that provides the entered data of the tags to be
 * verified.
 */
interface ICurrentVerificationDataProvider {
    /**
     * Retrieves the entered data for all tags that should be verified.
     *
     * @return field data for all verified tags
     */
    public List<S88EquipmentAutomationVerificationHelper.VerificationTagDescriptor> getCurrentVerificationTagData();
}
