package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.expression.language.ILanguageRecognitionError;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.expression.language.IStatusGraphExpressionLanguageBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTransition;

import java.util.List;

/**
 * A state model transition. <br>
 * Transitions belong to a status graph and describe which state transitions are allowed, by which
 * trigger and with which actions.
 */
public interface IMESS88StatusGraphTransition extends IMESGeneratedS88StatusGraphTransition, IMESS88StatusGraphDependent {
    /** The name of the status graph property of this transition. */
    public static final String PROP_NAME_STATUSGRAPH = "statusGraph";

    /** Column name of the status graph. */
    public static final String SQL_COL_NAME_STATUSGRAPH = "X_statusGraph_64";
    
    /**
     * gets the transition's identifier within the state graph.
     * 
     * @return the identifier.
     */
    @Override
    public String getIdentifier();

    /**
     * Returns the related status graph.
     * 
     * @return The state graph object.
     */
    @Override
    public IMESS88StatusGraph getStatusGraph();

    /**
     * Gets the expression language for the condition of this transition.
     * 
     * @return the expression language.
     */
    public IStatusGraphExpressionLanguageBase getExpressionLanguageForCondition();

    /**
     * Gets the expression language for a given action of this transition.
     * 
     * @param action
     *            the action to check.
     * @return the expression language.
     */
    public IStatusGraphExpressionLanguageBase getExpressionLanguageForActions(IMESS88StatusGraphTrnsAction action);

    /**
     * Checks the condition of the transition, that it is valid.
     * 
     * @return the identified errors.
     */
    public List<? extends ILanguageRecognitionError> checkCondition();
    
    /**
     * Adds an action to the transition.
     * 
     * @return the newly generated action.
     */
    public IMESS88StatusGraphTrnsAction addAction();
    
    /**
     * Adds an action to the transition.
     * 
     * @param identifier
     *            the proper name for the action.
     * @return the newly generated action.
     */
    public IMESS88StatusGraphTrnsAction addAction(String identifier);
    
    /**
     * Adds an action to the actions of the transition.
     * 
     * @param identifier
     *            the identifier of the new action.
     * @return the newly generated action.
     */
    public IMESS88StatusGraphTrnsAction addActionWithIdentifier(String identifier);
    
    /**
     * Deletes an action of the transition.
     * 
     * @param action
     *            to delete.
     */
    public void deleteAction(IMESS88StatusGraphTrnsAction action);
    
    /**
     * Gets the actions.
     * 
     * @return the actions of the transition.
     */
    public List<IMESS88StatusGraphTrnsAction> getActions();
}
