/*
 * Value object pairing an expression string with a description, where blank inputs are turned into
 * empty strings at construction. Only the expression can change afterwards, and a blank expression
 * counts as deleted. The grid text prefers the description and otherwise shows the expression
 * after the "=" marker. Equality and the hash code use both fields.
 */
package com.talvaria.mes.commons.base.ifc.expression;

import org.apache.commons.lang3.StringUtils;

public class ExpressionWithDescription
{
    /*===========================================================================================
    	PUBLIC MEMEBERS
    ===========================================================================================*/

    public static final String EXPRESSION_MARKER_PREFIX = "=";

    /*===========================================================================================
    	PRIVATE MEMEBERS
    ===========================================================================================*/

    private String expression;

    private final String description;

    /*===========================================================================================
    	CONSTRUCTORS
    ===========================================================================================*/

    public ExpressionWithDescription(final String theExpression, final String theDescription) {
        // Blank means null, empty or whitespace only, so "  " is stored as "".
        expression = StringUtils.isNotBlank(theExpression) ? theExpression : "";
        description = StringUtils.isNotBlank(theDescription) ? theDescription : "";
    }

    /*===========================================================================================
    	PUBLIC METHODS
    ===========================================================================================*/

    public String getExpression() {
        return expression;
    }

    public void setExpression(final String inExpression) {
        // Unlike the constructor, this stores the value as given, so null or whitespace can be
        // held; hasExpression still treats either as absent.
        expression = inExpression;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDeleted() {
        return !hasExpression();
    }

    public boolean hasExpression() {
        return StringUtils.isNotBlank(getExpression());
    }

    public String getDisplayTextForGrid() {
        if(StringUtils.isBlank(getDescription())) {
            // Example: description "" and expression "a+b" give "=a+b"; with no expression either,
            // the result is null.
            return hasExpression() ? EXPRESSION_MARKER_PREFIX + getExpression() : null;
        }
        else {
            return getDescription();
        }
    }

    @Override
    public String toString() {
        // Returns the description, which is "" when none was given, never the expression.
        return getDescription();
    }

    @Override

    public boolean equals(final Object otherObject) {
        if(this == otherObject) {
            return true;
        }
        else if(otherObject == null) {
            return false;
        }
        else if(getClass() != otherObject.getClass()) {
            return false;
        }
        final ExpressionWithDescription description = (ExpressionWithDescription)otherObject;
        // StringUtils.equals treats two nulls as equal, which matches hashCode giving 0 for a null
        // field.
        return    StringUtils.equals(expression, description.expression)
                && StringUtils.equals(this.description, description.description);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The null check is needed because setExpression can store null.
        result = prime * result + ((expression == null) ? 0 : expression.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        return result;
    }
}
