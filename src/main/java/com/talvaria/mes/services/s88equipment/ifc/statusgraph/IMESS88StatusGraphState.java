package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphState;

import java.util.List;

/**
 * A state of a status graph. SQL_COL_NAME_STATUSGRAPH has the same value as the constant in
 * IMESS88StatusGraphTransition.
 */
public interface IMESS88StatusGraphState extends IMESGeneratedS88StatusGraphState, IMESS88StatusGraphDependent {
    /** The name of the status graph property of this state. */
    public static final String PROP_NAME_STATUSGRAPH = "statusGraph";

    /** Column name of the status graph. */
    public static final String SQL_COL_NAME_STATUSGRAPH = "X_statusGraph_64";
    
    /**
     * Redeclared from IMESS88StatusGraphDependent; this is the key used by
     * IMESS88StatusGraph.getStateWithIdentifier.
     */
    @Override
    public String getIdentifier();
    /**
     * isInitialState and the transition lists are relative to this graph.
     */
    @Override
    public IMESS88StatusGraph getStatusGraph();
    
    /**
     * Check if the state is the initial state of the state graph.
     * 
     */
    public boolean isInitialState();
    
    /**
     * @return all in- and outgoing transitions of this state.
     */
    public List<IMESS88StatusGraphTransition> getIncidentTransitions();
    
    /**
     * @return the outgoing transitions of this state.
     */
    public List<IMESS88StatusGraphTransition> getOutgoingTransitions();
    
    /**
     * @return the incoming transitions of this state.
     */
    public List<IMESS88StatusGraphTransition> getIncomingTransitions();
    
    /**
     * Returns the display string of the object, to be used in UIs.
     * 
     * @return The display string.
     */
    public String getDisplayString();    
}
