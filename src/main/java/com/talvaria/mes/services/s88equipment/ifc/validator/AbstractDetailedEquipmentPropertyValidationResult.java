/*
 * Builds a localized error message for a failed equipment property check from four preset parts:
 * the attribute name key, the attribute value the request expects, the value the property has, and
 * the message identifier. The reversed flag decides whether the property or the request is named
 * as the failing side. The two attribute values swap positions along with it.
 */
package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

abstract class AbstractDetailedEquipmentPropertyValidationResult<PropClass extends IMESEquipmentProperty<?>> extends EquipmentPropertyValidationResult {

    private final String reqAttribute;
    private final String propAttribute;
    private final String nameAttribute;
    /**
     * Looked up under the eqm.validation group; its text receives the subject identifier, the
     * attribute name and the two attribute values as arguments.
     */
    private final String validationErrorMsgID;

    /**
     * 
     * @param req
     * @param property
     * @param nameAttribute
     *        the key for the attribute name (e.g. "attribute.limit"). primarily to be used for localization.
     * @param reqAttribute
     *        attribute expected by Request (e.g. Required: "50%")
     * @param propAttribute
     *        attribute assigned by Property (e.g. 40%)
     * @param validationErrorMsgID
     *        message identifier (e.g. validation.error.not.in.range)
     */
    public AbstractDetailedEquipmentPropertyValidationResult(//
            final PropClass req, //
            final PropClass property,//
            final String nameAttribute, //
            final String reqAttribute,//
            final String propAttribute, //
            final String validationErrorMsgID) {
        super(req, property);
        this.reqAttribute = reqAttribute;
        this.propAttribute = propAttribute;
        this.nameAttribute = nameAttribute;
        this.validationErrorMsgID = validationErrorMsgID;

    }

    @Override
    protected String getI18nErrorMessage(boolean isReversed) {
        IMESEquipmentProperty<?> any;
        IMESEquipmentProperty<?> required;
        String propAttribute;
        String reqAttribute;
        // Reversed makes the property the subject, with its own attribute first; otherwise the
        // request is the subject. With request "50%" and property "40%", reversed gives 40% then
        // 50%, and not reversed gives 50% then 40%.
        if (isReversed) {
            any = getProperty();
            required = (IMESEquipmentProperty<?>) getRequired();
            propAttribute = this.propAttribute;
            reqAttribute = this.reqAttribute;
        } else {
            any = (IMESEquipmentProperty<?>) getRequired();
            required = getProperty();
            propAttribute = this.reqAttribute;
            reqAttribute = this.propAttribute;
        }
        // When the side being compared against is absent, the technical property type's
        // no-property message replaces the detailed one.
        if (required == null) {
            return getRequired().getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getI18nErrorMessageNoProperty(any);
        }

        final String identifier = any.getIdentifier();
        final String nameAttribute = this.nameAttribute;

        // The argument order is fixed: subject identifier, attribute name, the subject's value,
        // then the other side's value.
        final String[] messageArgs = new String[] { identifier, nameAttribute, propAttribute, reqAttribute };
        return I18nMessageUtility.getLocalizedMessage("eqm.validation", validationErrorMsgID, messageArgs);
    }

}
