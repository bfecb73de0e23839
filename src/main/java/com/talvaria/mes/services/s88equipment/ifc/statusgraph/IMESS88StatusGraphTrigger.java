package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphTrigger;

import java.util.List;

/**
 * IMESS88StatusGraphTrigger describes the trigger implementation of a graph and denotes a finite
 * amount of states and the transitions between them. A transition is a directed
 * connection between two states, i.e. a transition starts and ends in a specific
 * state.
 * <p>
 * A graph IMESS88StatusGraph can have multiple triggers
 * but a trigger belongs to exactly one graph.
 * <br>
 * Additionally, it is important to understand that a trigger is defined for a
 * specific PMM state class (available via the status graph). That means that
 * all states and transitions assigned to a trigger must be taken from this
 * state class.
 * <br>
 * <br>
 */
public interface IMESS88StatusGraphTrigger
                   extends IMESGeneratedS88StatusGraphTrigger, IMESS88StatusGraphDependent
{
    /** Name of the property <b>statusGraph</b> */
    public static final String PROP_NAME_STATUSGRAPH              = "statusGraph";


    /** SQL column name of the property <b>statusGraph</b> */
    public static final String SQL_COL_NAME_STATUSGRAPH             = "X_statusGraph_64";


    /**
     * @return  the status graph which is referenced by this trigger
     */
    @Override
    public IMESS88StatusGraph getStatusGraph();

    /**
     * Return the transitions of this trigger
     * @return the list of transitions for this trigger
     */
    public List<IMESS88StatusGraphTransition> getTransitions();

    /**
     * @return an object display string
     */
    public String getDisplayString();
}
