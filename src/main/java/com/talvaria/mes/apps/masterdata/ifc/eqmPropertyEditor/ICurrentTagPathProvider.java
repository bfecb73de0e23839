package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;

import java.util.List;

/**
 * Callback that supplies the tag paths or IDs entered by the user. providesUserDefinedTags decides
 * whether getCurrentTagData or the requested verification data is read.
 */
interface ICurrentTagPathProvider {
    /**
     * Returns how the provider interprets the entered tag path/ID
     *
     * @return true: user defined tag path/ID is interpreted, false: verification data requested by interface method
     *         is interpreted
     */
    public boolean providesUserDefinedTags();

    /**
     * Provides user defined tag path/ID data. Identifier and type properties are not available.
     *
     * @return list of user defined tag path/ID data. Identifier and type properties are not available.
     */
    public List<S88EquipmentAutomationVerificationHelper.TagDataDescriptor> getCurrentTagData();
}
