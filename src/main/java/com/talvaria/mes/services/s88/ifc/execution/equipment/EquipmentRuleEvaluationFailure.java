/*
 * Reports a rule evaluation failure for an equipment entity, stored with no actual result. Its
 * localized message is filled with only the rule identifier, so the entity is kept but not named
 * in the text.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * Validation result. 
 *
 */
public class EquipmentRuleEvaluationFailure
        extends EquipmentRuleValidationResult<IMESEquipmentPropertyReq> {
    public EquipmentRuleEvaluationFailure(final IMESEquipmentPropertyReq ruleReq, final IMESS88Equipment entity) {
        super(ruleReq, entity, null);
    }

    @Override
    public String getI18nErrorMessage() {
        return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "eqmRuleEvaluationFailed_ErrorMsg", 
                new String[] {ruleRequirement.getIdentifier()});
    }
}
