/*
 * Reports that a conditional rule's precondition was not met for an equipment entity, stored with
 * no actual result. Its message uses the group rule failure key, filled with the rule identifier
 * and the entity identifier, or null when no entity was given.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * Validation result. 
 *
 */
public class EquipmentConditionalRulePreconditionNeverMetValidationResult<REQ extends IValueMinMaxBean>
        extends EquipmentRuleValidationResult {

    public EquipmentConditionalRulePreconditionNeverMetValidationResult(final REQ ruleReq, final IMESS88Equipment entity) {
        super(ruleReq, entity, null);
    }

    @Override
    public String getI18nErrorMessage() {
        return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "eqmGroupRuleFailed_ErrorMsg", 
                new String[] {ruleRequirement.getIdentifier(), equipmentEntity != null ? equipmentEntity.getIdentifier() : null});
    }
}
