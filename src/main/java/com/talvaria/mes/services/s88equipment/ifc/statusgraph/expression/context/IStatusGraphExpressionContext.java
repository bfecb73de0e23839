package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.context;

import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReference;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.PropertyTypeAttributeReferenceQueryResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.StatusGraphExpressionUtility;

/**
 * Gives the expression language its mode, its property type references, and the expiry date access
 * rights for one expression.
 */
public interface IStatusGraphExpressionContext {
    /**
     * This is the prefix plus "ED", currently "vED".
     */
    String PNUTS_VAR_NAME_EXPIRY_DATE = StatusGraphExpressionUtility.PNUTS_VAR_NAME_PREFIX + "ED";

    IStatusGraphExpressionLanguageBase.Mode getMode();

    /**
     * Resolves a reference against this context; the result carries either the resolved data or an
     * error code.
     */
    PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(
            PropertyTypeAttributeReference propertyTypeAttributeReference);

    /**
     *
     * @param propertyTypeAttributeReference
     *            The normalized property-type-id, attribute-id reference.
     * @return Display string or null.
     */
    String getTranslationForPropertyTypeReference(PropertyTypeAttributeReference propertyTypeAttributeReference);

    MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences();

    /**
     * @return - {@code true} if the <i>expiry date</i> is readable by the expression.
     */
    boolean isExpiryDateReadable();

    /**
     * 
     * @return - {@code true} if the <i>expiry date</i> can be written to by the expression.
     */
    boolean isExpiryDateWriteable();
}
