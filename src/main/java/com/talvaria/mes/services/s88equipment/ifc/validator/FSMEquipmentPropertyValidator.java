package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.SemanticProperty;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IFSMEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Equipment property validator for SemanticProperty of stateful MES Equipment AT.
 *
 */
public class FSMEquipmentPropertyValidator implements IEquipmentPropertyValidator<ObjectState> {

    @Override
    public EquipmentPropertyValidationResult validateWithResult(IValueMinMaxBean<ObjectState> req, IValueMinMaxBean<ObjectState> property) {
        // req must implement IFSMEquipmentPropertyCommons, otherwise IllegalArgumentException is
        // thrown.
        String semanticPropertyName = getSemanticPropertyName(req);

        // No required semantic property (null or empty) leaves nothing to check, so the property
        // passes.
        if (StringUtils.isEmpty(semanticPropertyName)) {
            return null;
        }
        // property is cast to IMESFSMEquipmentProperty, so other implementations fail with
        // ClassCastException.
        if (existsSemanticPropertyInCurrentState(semanticPropertyName, (IMESFSMEquipmentProperty) property)) {
            return null;
        }
        // Returning a result object signals failure: the required semantic property is absent in
        // the current state.
        return new EquipmentPropertyValidationResult<>(req, property);
    }

    /**
     * Get semantic property name from req.
     *
     * @param req
     *        to the input object.
     * @return semantic property name.
     */
    private String getSemanticPropertyName(IValueMinMaxBean<ObjectState> req) {
        if (!(req instanceof IFSMEquipmentPropertyCommons)) {
            throw new IllegalArgumentException("req must be of type IFSMEquipmentPropertyCommons");
        }
        return ((IFSMEquipmentPropertyCommons) req).getRequiredSemanticProperty();
    }

    /**
     * Check whether semantic property does exist in the current state of the stateful object.
     *
     * @param semPropName
     *        of semantic property to be checked.
     * @param equipmentProperty
     *        which contains the stateful object.
     * @return true when the semantic property exists in the current state.
     */
    private boolean existsSemanticPropertyInCurrentState(String semPropName, IMESFSMEquipmentProperty equipmentProperty) {
        IStatefulObject statefulObject = equipmentProperty.getStateProxy();

        if (statefulObject == null) {
            return true; // item does not require validation.
        }

        String fsmRelationshipName = equipmentProperty.getEquipmentPropertyType().getFsmRelationshipName();

        SemanticProperty semanticProperty;
        try {
            // Because a lookup failure counts as absence, the property fails validation instead of
            // the exception propagating.
            semanticProperty = FSMHelper.getSemanticProperty(statefulObject, fsmRelationshipName, semPropName);

        } catch (MESRuntimeException e) {
            // semantic property could not be resolved => treat as not existing, without logging
            semanticProperty = null;
        }
        return (semanticProperty != null);
    }
}
