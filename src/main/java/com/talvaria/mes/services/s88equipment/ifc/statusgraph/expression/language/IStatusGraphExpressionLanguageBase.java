package com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language;

import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.talvaria.mes.commons.base.ifc.expression.language.IExpressionLanguageBase;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

/**
 * Adds to the base language: the expression mode, command descriptors, property reference lookup,
 * and expiry date access.
 */
public interface IStatusGraphExpressionLanguageBase extends IExpressionLanguageBase {

    String EXPIRY_DATE_REFERENCE_IDENTIFIER = "ExpiryDate";

    /**
     * An expression is either a condition or an action; commands are described for use inside
     * action expressions.
     */
    enum Mode {
        /**
         * The expression is a condition.
         */
        CONDITION,
        /**
         * The expression is an action.
         */
        ACTION;

        /**
         *
         * @return - The {@link Enum#name()} in camel case.
         */
        public String nameCamelCase() {
            // The result depends only on the constant name, so renaming a constant changes this
            // text.
            return StringUtilsEx.toCamelCase(this.name());
        }
    }

    Mode getExpressionMode();

    /**
     *
     * @param expression
     * @return - The collapsed expression.
     */
    String removeCommentsAndCollapseWhitespace(String expression);

    List<IStatusGraphExpressionCommandDescriptor> getCommandDescriptors();

    PropertyTypeAttributeReferenceQueryResult lookUpPropertyTypeAttributeReference(
            PropertyTypeAttributeReference reference);

    MultiMap<String, PropertyTypeAttributeReference> getPropertyTypeAttributeReferences();

    boolean isExpiryDateReadable();

    boolean isExpiryDateWriteable();

    /**
     *
     * @return - The token marker implementation for syntax highlighting.
     */
    TokenMarker createTokenMarker();
}
