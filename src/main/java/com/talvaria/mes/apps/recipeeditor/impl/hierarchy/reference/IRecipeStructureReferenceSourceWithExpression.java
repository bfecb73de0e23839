package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReferenceSource;

/**
 * A reference source whose references are embedded in an expression string.
 * OutputReferencesInExpressionHelper parses getExpression() to find them and writes renamed text
 * back through setExpression.
 */
public interface IRecipeStructureReferenceSourceWithExpression extends IRecipeStructureReferenceSource {

    /**
     * Returns expression which may contain references
     *
     * @return expression. Null is permitted (no expression)
     */
    String getExpression();

    /**
     * sets expression (which may contain refrences)
     *
     * @param expression null is permitted
     */
    void setExpression(String expression);

    /**
     * references may be subject of recalculation if the source is locked
     *
     * @return the locked state of this reference source
     */
    boolean isLocked();

    /** sets the expression derieved from an automatic method of re-establishing references */
    void setAutomaticallyResolvedExpression(String expression);

    /**
     * automatically updates reference if relative position of source and target element changes
     * which can happen by modifying the rererence source or target.
     *
     * @return true if expression was modified else false
     */
    public boolean resolveExternalReference(boolean forceShowReferenceModificationInfo);

}
