/*
 * Base result for a rule requirement checked against one equipment entity, optionally with the
 * boolean outcome of that check. The constructor accepts only rule-related equipment property
 * requirements; getRequired returns that requirement, while getProperty always returns null.
 * Subclasses override the message but share the message category.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

/**
 * Validation result. 
 *
 */
public class EquipmentRuleValidationResult<REQ extends IValueMinMaxBean> extends EquipmentPropertyValidationResult {

    /**
     * Message category used by this class and its subclasses for their localized texts.
     */
    public static final String MESSAGE_CAT = "eqm.validation";

    protected final IMESEquipmentPropertyReq ruleRequirement;
    protected final IMESS88Equipment equipmentEntity;
    private final Boolean actualResult;

    public EquipmentRuleValidationResult(final REQ ruleReq, final IMESS88Equipment entity, final Boolean result) {
        super(ruleReq, null);

        // Runs after the base constructor has already received the requirement; a requirement of
        // another type, or one that is not rule related, throws IllegalArgumentException.
        if (!(ruleReq instanceof IMESEquipmentPropertyReq) || !((IMESEquipmentPropertyReq)ruleReq).isRuleRelated()) {
            throw new IllegalArgumentException("Passed parameter of wrong class to 'EquipmentRuleValidationResult'.");
        }

        this.ruleRequirement = (IMESEquipmentPropertyReq)ruleReq;
        this.equipmentEntity = entity;
        this.actualResult = result;
    }

    @Override
    public String getI18nErrorMessage() {
        // A missing entity fills its placeholder with null.
        return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "eqmRuleFailed_ErrorMsg",
                new String[] {ruleRequirement.getIdentifier(), equipmentEntity != null ? equipmentEntity.getIdentifier() : null});
    }

    @Override
    public IValueMinMaxBean getRequired() {
        return ruleRequirement;
    }

    @Override
    public IMESEquipmentProperty getProperty() {
        return null;
    }

    public IMESS88Equipment getEquipmentEntity() {
        return this.equipmentEntity;
    }

    /**
     * @return Returns null if not applicable/relevant/not set.
     */
    public Boolean getActualResult() {
        return this.actualResult;
    }
}
