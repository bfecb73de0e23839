package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.ActionCommandType;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.expression.context.IStatusGraphExpressionContextImpl;

/**
 * Implementation interface for IMESS88StatusGraphTrnsAction
 */
public interface IMESS88StatusGraphTrnsActionImpl extends IMESS88StatusGraphTrnsAction {

    /**
     * Sets the identifier.
     *
     * @param identifier the identifier.
     */
    void setIdentifier(String identifier);

    /**
     * Returns the expression context for this action.
     *
     * @return the expression context, but never null.
     */
    IStatusGraphExpressionContextImpl getExpressionContext();

    /**
     * Sets the command to execute on an equipment.
     *
     * @param commandType the command type or null to detect it automatically depending on the target property.
     */
    void setCommandType(final ActionCommandType commandType);

}
