package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.commons.base.ifc.expression.ExpressionWithDescription;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;

import java.util.Collection;

/**
 * The Interface IProcessParameter.
 */
public interface IProcessParameter extends IParameter {

    /** The PROPERT y_ identifier. */
    String PROPERTY_IDENTIFIER = "shortDescription";

    /**
     * Gets the identifier.
     *
     * @return the identifier
     */
    String getIdentifier();

    /**
     * Gets the internal identifier of this parameter, required e.g. for the XML representation.
     *
     * @return the internal identifier
     */
    String getInternalIdentifier();

    /**
     * Gets the names of those parameter attributes which are defined not by plain values, but by expressions.
     *
     * @return the attributes with expressions
     */
    Collection<String> getAttributesWithExpressions();

    /**
     * Checks if this parameter has expression assigned to a certain parameter attribute.
     *
     * @param attributeName
     *            the attribute name
     * @return true, if successful
     */
    boolean hasExpressionForAttribute(String attributeName);

    /**
     * Gets the expression assigned to the given parameter attribute, or <code>null</code> if none is set.
     *
     * @param attributeName
     *            the attribute name
     * @return the expression
     */
    ExpressionWithDescription getExpressionForAttribute(String attributeName);

    /**
     * Sets the expression assigned to a certain attribute of this parameter.
     * If the {@code expression} is {@code null} an existing expression is having the same
     * attribute name is removed.
     *
     * @param attributeName
     *            the attribute name
     * @param expression
     *            the expression to assign
     */
    void setExpression(String attributeName, ExpressionWithDescription expression);

    /**
     * Sets an expression to a certain attribute of this parameter.
     * This is the same functionality as setExpression, but the expression is created by the system
     * in some way automatically.
     *
     * @param attributeName
     *            the attribute name
     * @param expression
     *            the expression to assign
     */
    void setAutomaticallyResolvedExpression(String attributeName, ExpressionWithDescription expression);

    /**
     * Marks expression as having external reference.
     *
     * @param attributeName
     *            the attribute name
     */
    void markExpressionAsHavingExternalReference(String attributeName);

    /**
     * Checks if parameter expression is marked as having external reference.
     *
     * @param attributeName
     *            the attribute name
     * @return true, if parameter expression is marked as having external reference
     */
    boolean isExpressionMarkedAsHavingExternalReference(String attributeName);

    /**
     * Checks if parameter expression is marked as having resolved reference.
     *
     * @param attributeName
     *            the attribute name
     * @return true, if is expression marked as having resolved reference
     */
    boolean isExpressionMarkedAsHavingResolvedReference(String attributeName);

    /**
     * Translate all parameter expressions.
     *
     * @return true, if all expressions have been translated without error.
     */
    boolean translateExpressions();

    /* (non-Javadoc)
     * @see com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter#getInstance()
     */
    @Override
    IMESProcessParameterInstance getInstance();


    /**
     * Gets the parameter class this parameter is derived from.
     *
     * @return the parameter class
     */
    IMESParameterClass getParameterClass();

    /**
     * Gets the parameter data this parameter class is derived from.
     *
     * @return the parameter data
     */
    IMESProcessParameterData getParameterData();

    /**
     * Checks if is a dynamic parameter.
     *
     * @return true, if is dynamic
     */
    boolean isDynamic();

    /**
     * Checks if the parameters parameter data marks this parameter a system parameter.
     *
     * @return true, if it is a master or slave system parameter
     */
    boolean isSystem();

    /**
     * Checks if the parameters parameter data marks this parameter a system slave parameter.
     *
     * @return true, if it is a slave system parameter
     */
    boolean isSystemSlave();

    /**
     * Represents a parameter referencing an unit procedure parameter from within the enclosing procedure
     * and operation.
     */
    interface IProcessParameterWithReference extends IProcessParameter {

        /**
         * Gets the referenced recipe element.
         *
         * @return the referenced recipe element
         */
        IRecipeElement getReferencedRecipeElement();

        /**
         * Gets the referenced recipe element.
         *
         * @param attributeName
         *            the attribute name
         * @return the referenced recipe element or null if no element target could be found
         */
        IRecipeElement getReferencedRecipeElement(String attributeName);

        /**
         * Indicates whether the parameter attributes have reference paths.
         * <p>
         * @return boolean indicator
         */
        boolean hasReferencePath();

    }
}
