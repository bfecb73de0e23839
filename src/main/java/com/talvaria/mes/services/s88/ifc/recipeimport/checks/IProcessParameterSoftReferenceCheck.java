package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import java.util.List;

/**
 * Represent a check for an existing reference value.
 * 
 * <b>Note:</b> If reference Object is not found, the value will be emptied to avoid future errors when the referred value is in use.
 */
public interface IProcessParameterSoftReferenceCheck
{
    String UNRESOLVED_REFERENCE_FOUND_AT_IMPORT = "0160RS";
    
    /**
     * Appended directly after the value, so the leading space separates the two.
     */
    String MSG_DOES_NOT_EXIST = " does not exist.";
    
    /**
     * The message pack in which the MSGID_* keys below are looked up; it is returned by default
     * from getMessagePack.
     */
    String MESSAGE_PACK = "ui_RecipeDesigner_Checks";

    /**
     * One message ID per kind of referenced object, used together with MESSAGE_PACK to build the
     * localized warning.
     */
    String MSGID_EXPECTED_APPLICATION_TABLE_ENTRY_DOES_NOT_EXIST = "expectedApplicationTableEntryDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_LABEL_DESIGN_DOES_NOT_EXIST = "expectedLabelDesignDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_MASTER_RECIPE_DOES_NOT_EXIST = "expectedMasterRecipeDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_PART_DOES_NOT_EXIST = "expectedPartDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_STATION_DOES_NOT_EXIST = "expectedStationDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_WORKCENTER_DOES_NOT_EXIST = "expectedWorkcenterDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_WORKINSTRUCTION_DOES_NOT_EXIST = "expectedWorkInstructionDoesNotExist_WarningMsg";

    String MSGID_EXPECTED_EQUIPMENT_DOES_NOT_EXIST = "expectedEquipmentDoesNotExist_WarningMsg";
    /**
     * Checks if reference objects from process parameter are existing and fix it if not.
     * @param processParameterData the process parameter
     * @param attributeName the attribute holding the reference
     * @return the warning messages of the check
     */
    List<MessageData> checkAndFixSoftReferences(IMESProcessParameterData processParameterData, String parameterName, String attributeName, short objectCode, String attributeDescription, String attributeNLSKey) throws ProcessParameterSoftReferenceCheckException;

}
