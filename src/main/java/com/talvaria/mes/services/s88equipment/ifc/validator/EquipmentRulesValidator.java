/*
 * Equipment property validator over Object-typed request and property beans, implementing the same
 * IEquipmentPropertyValidator contract as the other validators in this package.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

public class EquipmentRulesValidator implements IEquipmentPropertyValidator<Object> {

    @Override
    public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<Object> req, IValueMinMaxBean<Object> property) {
        throw new IllegalStateException("Not yet implemented");
    }

}
