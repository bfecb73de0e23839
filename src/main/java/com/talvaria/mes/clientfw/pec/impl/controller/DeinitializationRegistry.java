package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.clientfw.pec.ifc.controller.IDeinitializationRegistry;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.listeners.IDeinitializationListener;
import com.talvaria.mes.clientfw.pec.impl.listeners.DeinitializationEvent;
import com.talvaria.mes.clientfw.pec.impl.listeners.DeinitializationPnutsCallbackListener;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Implementation for the Deinitialization Registry holding all callback subroutines and ActivitySet steps.
 */
public class DeinitializationRegistry implements IDeinitializationRegistry {

    /** List of registered callback subroutines and ActivitySetContainers. */
    private final Map<ActivitySetContainer, List<IDeinitializationListener>> registeredCallbacks = Collections
                    .synchronizedMap(new Hashtable<ActivitySetContainer, List<IDeinitializationListener>>());

    /**
     * Registers a callback subroutine to an ActivitySet step.
     *
     * @param rStep A reference to the step. Must not be null.
     * @param registerOnRootContainer Registers the callback subroutine on the root ActivitySetContainer.
     * @param subroutineName The name of the callback subroutine.
     * @param args The parameters for the callback subroutine.
     */
    public synchronized void registerDeinitializationSubroutine(final RuntimeActivitySetStep rStep, final boolean registerOnRootContainer,
                    final String subroutineName, final Object args) {
        // The subroutine name and arguments are wrapped in a listener, so both registration paths
        // end in the same container-based registration.
        DeinitializationPnutsCallbackListener listener = new DeinitializationPnutsCallbackListener(subroutineName, args);
        registerDeinitializationListener(rStep, listener, registerOnRootContainer);
    }

    /**
     * Registers a callback subroutine to an ActivitySetContainer.
     *
     * @param rAS A reference to the ActivitySetContainer. Must not be null.
     * @param subroutineName The name of the callback subroutine.
     * @param args The parameters for the callback subroutine.
     */
    public synchronized void registerDeinitializationSubroutine(final ActivitySetContainer rAS, final String subroutineName, final Object args) {
        DeinitializationPnutsCallbackListener listener = new DeinitializationPnutsCallbackListener(subroutineName, args);
        registerDeinitializationListener(rAS, listener);
    }

    /**
     * Registers a calback object for an ActivitySet step.
     *
     * @param rStep A reference to the step. Must not be null.
     * @param callback The callback object.
     * @param registerOnRootContainer Registers the callback subroutine on the root ActivitySetContainer.
     */
    public synchronized void registerDeinitializationListener(final RuntimeActivitySetStep rStep, final IDeinitializationListener callback,
                    final boolean registerOnRootContainer) {
        // Rejected explicitly because the container lookup below needs the step.
        if (rStep == null) {
            throw new IllegalArgumentException("RuntimeActivitySetStep must not be null");
        }

        ActivitySetContainer rootContainer = null;
        // Chooses between the outermost container and the step's direct parent. The callbacks then
        // fire on that container's state changes.
        if (registerOnRootContainer) {
            rootContainer = ActivitySetHelper.getRootContainer(rStep);
        } else {
            rootContainer = ActivitySetHelper.getParentContainer(rStep);
        }

        registerDeinitializationListener(rootContainer, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void registerDeinitializationListener(final ActivitySetContainer rAS, final IDeinitializationListener callback) {
        // Only the first registration for a container attaches a state listener; later ones just
        // append to the list, so each state change notifies the callbacks once.
        if (!registeredCallbacks.containsKey(rAS)) {
            registeredCallbacks.put(rAS, new Vector<IDeinitializationListener>());
            rAS.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
                public void stateChanged(final ActivityStateChangeEvent evt) {
                    // Notification is deferred to the Swing event thread, so callbacks run there
                    // and not on the thread that changed the state.
                    SwingUtilities.invokeLater(new Runnable() {

                        /**
                         * Notifies the listeners and removes the container once it reached a terminal state.
                         */
                        @Override
                        public void run() {
                            ActivitySetContainer sourceAS = (ActivitySetContainer) evt.getSource();
                            notifyListeners(sourceAS, evt.getState());
                            // After a terminal state the container's entry is dropped. Later
                            // events from it find no entry and notify nobody, and a new
                            // registration on it would attach another state listener.
                            if (ActivitySetUtility.isTerminalState(evt.getState())) {
                                registeredCallbacks.remove(sourceAS);
                            }
                        }
                    });
                }
            });
        }

        List<IDeinitializationListener> callbacks = registeredCallbacks.get(rAS);
        // A callback equal to one already registered for this container is not added a second
        // time.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes a listener from the listener list.
     *
     * @param listener The listener.
     */
    public synchronized void unregisterDeinitializationListener(final IDeinitializationListener listener) {
        // A listener is removed from every container it was registered on.
        for (List<IDeinitializationListener> list : registeredCallbacks.values()) {
            if (list.contains(listener)) {
                list.remove(listener);
            }
        }

    }

    /**
     * Notifies the registered callback objects and calls the callback function.
     *
     * @param rAS The ActivitySet container.
     * @param state The Deinitialization state.
     */
    @Override
    public synchronized void notifyListeners(final ActivitySetContainer rAS, final int state) {
        if (registeredCallbacks.containsKey(rAS)) {
            List<IDeinitializationListener> listeners = registeredCallbacks.get(rAS);
            // Callbacks run synchronously while the registry lock is held.
            for (IDeinitializationListener listener : new Vector<IDeinitializationListener>(listeners)) {
                listener.callback(new DeinitializationEvent(rAS, state));
            }
        }
    }

}
