/*
 * Reports a literal whose text could not be parsed as its expected type. The literal's subtree is
 * kept by the base class and the target type is kept here. The user message names only the type,
 * while getInvalidLiteral reads the offending text back from the subtree. The number-specific
 * subclasses reuse both.
 */
package com.talvaria.mes.commons.base.ifc.expression.processing.error.parsing;

import com.talvaria.mes.commons.base.ifc.expression.processing.IAnnotatedSyntaxTree;
import com.talvaria.mes.commons.base.ifc.expression.processing.error.AbstractAnnotatedSyntaxTreeRelatedError;

/** Problem in a parsed literal. */
public class LiteralParseError extends AbstractAnnotatedSyntaxTreeRelatedError {

    private final Class<?> literalType;

    public LiteralParseError(final IAnnotatedSyntaxTree literalSubTree, final Class<?> type) {
        super(literalSubTree);
        this.literalType = type;
    }

    public String getInvalidLiteral() {
        // Read from the subtree on each call; the text itself is not stored.
        return getInvalidSubTree().getText();
    }

    public Class<?> getLiteralType() {
        return literalType;
    }

    @Override
    public String getErrorMessage() {
        // The literal text is left out of the user message; only the type's display string is
        // passed.
        return getLocalizedMessage("ExpressionLiteral_ParseError_ErrorMsg", getDisplayStringForType(literalType));
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(": ");
        builder.append("type: ").append(literalType.getSimpleName());
        builder.append(" - literal: ").append(getInvalidLiteral());
        return builder.toString();
    }
}
