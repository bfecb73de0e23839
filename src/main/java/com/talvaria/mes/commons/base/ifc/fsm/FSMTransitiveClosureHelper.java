/*
 * Computes every state reachable from a starting set of states by following one FSM's transition
 * instances any number of steps. The public method copies the input, so the caller's set is
 * unchanged, and takes the FSM from one of the states. A recursive helper then grows the copy in
 * passes until a pass adds nothing.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.TransitionInstance;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FSMTransitiveClosureHelper {

    public static Set<State> getTransitiveClosure(Set<State> inClosure) {
        if (inClosure == null || inClosure.isEmpty())
            throw new IllegalArgumentException("inClosure must not be null or empty");

        // The FSM comes from the parent of whichever state the iterator yields first, so only that
        // FSM's transition instances are followed.
        final State state0 = inClosure.iterator().next();
        final FlexibleStateModel fsm = (FlexibleStateModel) state0.getParent();
        final Set<State> closure0 = new HashSet<State>(inClosure);
        final List<TransitionInstance> transitionInstances = fsm.getTransitionInstances();

        transitiveClosure(transitionInstances, closure0);

        return closure0;
    }

    private static void transitiveClosure(final List<TransitionInstance> transitionInstances,
    		final Set<State> closure) {
        // Example: start {A} with instances A to B and B to C in that order; one pass adds B then
        // C, the next pass finds no growth, result {A, B, C}.
        int sizeBefore = closure.size();
        final List<TransitionInstance> orphans = new ArrayList<TransitionInstance>();
        // add the states reachable in one step from the closure
        for (final TransitionInstance transitionInstance : transitionInstances) {
            if (closure.contains(transitionInstance.getCurrentState())) {
                closure.add(transitionInstance.getNextState());
                orphans.add(transitionInstance);
            }
        }

        // Instances that matched are removed before recursing, since their next states are already
        // in the closure.
        if (closure.size() != sizeBefore) {
            // recurse until a stable state is reached
            transitionInstances.removeAll(orphans);
            transitiveClosure(transitionInstances, closure);
        }
    }

}
