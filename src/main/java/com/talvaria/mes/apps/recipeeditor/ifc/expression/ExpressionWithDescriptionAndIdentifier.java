package com.talvaria.mes.apps.recipeeditor.ifc.expression;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;

import org.apache.commons.lang3.StringUtils;

/**
 * Class to bundle an expression string, a source description string and an identifier of the entity this expression
 * came from.
 */
public class ExpressionWithDescriptionAndIdentifier extends ExpressionWithDescription {
    private final String identifier;
    
    /**
     * Creates an instance from given expression string, source description string and source identifier.
     *
     * @param theExpression
     *            expression string
     * @param theDescription
     *            source description string
     * @param theIdentifier
     *            identifies the entity the expression comes from
     */
    public ExpressionWithDescriptionAndIdentifier(final String theExpression, final String theDescription,
            final String theIdentifier) {
        super(theExpression, theDescription);
        // A null or blank identifier is stored as "", so getIdentifier never returns null and all
        // blank identifiers compare equal.
        identifier = StringUtils.isNotBlank(theIdentifier) ? theIdentifier : "";
    }
    
    /**
     * Creates an instance from a given ExpressionWithDescription object and a source identifier string.
     *
     * @param expressionWithDescription
     *            the expression bundled with a source description string
     * @param theIdentifier
     *            identifies the entity the expression comes from
     */
    public ExpressionWithDescriptionAndIdentifier(
            final ExpressionWithDescription expressionWithDescription, final String theIdentifier) {
        this(expressionWithDescription.getExpression(), expressionWithDescription.getDescription(), theIdentifier);
    }
    
    /**
     * A null container gives a null expression and description and an identifier of "".
     */
    public ExpressionWithDescriptionAndIdentifier(final InputExpressionContainer expressionContainer) {
        this(expressionContainer == null ? null : expressionContainer.getUiExpression(),
                expressionContainer == null ? null : expressionContainer.getDescription(),
                expressionContainer == null ? null : expressionContainer.getIdentifier());
    }
    
    public String getIdentifier() {
        return identifier;
    }
    
    @Override
    public boolean equals(final Object otherObject) {
        // The cast below needs super.equals to return true only for instances of this class; any
        // other type there would fail with a ClassCastException.
        if (!super.equals(otherObject)) {
            return false;
        }
        ExpressionWithDescriptionAndIdentifier identifier = (ExpressionWithDescriptionAndIdentifier)otherObject;
        return StringUtils.equals(this.identifier, identifier.identifier);
    }
    
    @Override
    public int hashCode() {
        // identifier is never null after construction, so a blank identifier contributes
        // "".hashCode(), which is 0. Example: super hash 5 gives 31 * (5 + 17) + 0 = 682.
        int i = identifier == null ? 0 : identifier.hashCode();
        return 31 * (super.hashCode() + 17) + i;
    }
}
