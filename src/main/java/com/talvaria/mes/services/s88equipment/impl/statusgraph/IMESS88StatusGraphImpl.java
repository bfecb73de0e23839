package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphChangeListener;

import java.util.List;

/**
 * Implementation interface for IMESS88StatusGraph
 */
public interface IMESS88StatusGraphImpl extends IMESS88StatusGraph, IMESObjectWithPropertyChangeSupport {
    /**
     * Returns all states with the given identifier (could normally only be 0 or 1).
     *
     * @param identifier the identifier to search by, maybe null (returning an empty list then).
     * @return all states with the given identifier.
     */
    List<IMESS88StatusGraphState> getStatesWithIdentifier(final String identifier);

    /**
     * Returns all triggers with the given identifier (could normally only be 0 or 1).
     *
     * @param identifier the identifier to search by, maybe null (returning an empty list then).
     * @return all triggers with the given identifier.
     */
    List<IMESS88StatusGraphTrigger> getTriggersWithIdentifier(final String identifier);

    /**
     * Creates a change listener that can be used to fire change events for system-relevant modifications of
     * the graph, like new transitions.
     *
     * @return the listener.
     */
    IS88StatusGraphChangeListener fireChangeEvent();

    /**
     * Adds a transition directly to the transitions collection but does <b>NOT</b> connect it to all states and triggers.
     *
     * @param transition the transition to set.
     */
    void addTransitionInternal(IMESS88StatusGraphTransition transition);
}
