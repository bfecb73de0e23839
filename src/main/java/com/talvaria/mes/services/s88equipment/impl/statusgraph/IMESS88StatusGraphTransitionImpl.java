package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.IStatusGraphExpressionContextImpl;

/**
 * Implementation interface for IMESS88StatusGraphTransition.
 */
public interface IMESS88StatusGraphTransitionImpl
        extends IMESS88StatusGraphTransition, IMESS88StatusGraphDirectDependentImpl {

    /**
     * Sets the identifier of this transition.
     *
     * @param identifier the identifier to set.
     */
    void setIdentifier(final String identifier);

    /**
     * Returns the expression context that is used to interpolate condition.
     *
     * @return the expression context.
     */
    IStatusGraphExpressionContextImpl getExpressionContextForCondition();

    /**
     * Returns the expression context for an action, that can be used to interpolate it.
     *
     * @param action the action
     * @return the expression context, but never null.
     */
    IStatusGraphExpressionContextImpl getExpressionContextForActions(final IMESS88StatusGraphTrnsAction action);

}
