package com.talvaria.mes.services.s88.ifc.execution.equipment;

import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;

import java.util.Collections;
import java.util.List;

/**
 * Validation result. 
 * Used as return value in case of general equipment validation failure.
 */
public class EquipmentReqValidationErrorResult extends EquipmentValidationErrorResult {

    /**
     * This may be null if the caller passes none. It is used only for the message and its getter.
     */
    private IMESEquipmentReqParameter reqParameter;

    /**
     * The validated holder is any property holder, not necessarily an equipment entity.
     */
    public EquipmentReqValidationErrorResult(final EqmValidationFailureType failure, final IMESEquipmentReqParameter req, final IEquipmentPropertyHolder theEqmPropertyHolder) {
        super(failure, theEqmPropertyHolder);
        this.reqParameter = req;
    }

    public IMESEquipmentReqParameter getReqParameter() {
        return this.reqParameter;
    }

    /**
     * Retrieve all failed pairs of required / actual properties, helpful for informing user on missing properties.
     * @return empty list if result is not relevant, otherwise list of failed pairs of req/actual properties.
     */
    public List<EquipmentPropertyValidationResult.PairRequiredActualProperty<IMESEquipmentPropertyReq>> getRequiredActualPropertiesAgainstReq() {
        // This returns an empty list, not null, when no property result is attached.
        if (!hasPropertiesResult()) {
            return Collections.emptyList();
        }

        return createListFailedProperties();
    }

    @Override
    public String getI18nErrorMessage() {
        // The message uses the requirement parameter where the status results use an equipment
        // class.
        return getFailureType().getI18nErrorMessage(this.reqParameter, getValidatedEquipment(), getPropertiesErrorMessage());
    }
}
