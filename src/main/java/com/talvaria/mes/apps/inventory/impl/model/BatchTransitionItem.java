/*
 * Wraps a batch Transition together with a display label that is computed once, in the
 * constructor. The label is built from the transition instance with the same name on the batch's
 * "BatchQuality" state: the versioning service's message for that instance is combined with the
 * localized next-state name through the "ui_Inventory" message "BatchTransitionItem_Label".
 * toString returns this label for UI lists. equals and hashCode use only the wrapped transition,
 * so two items for one transition are equal even if their labels differ.
 */
package com.talvaria.mes.apps.inventory.impl.model;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;

/**
 * Class that describes a {@link Transition} on a {@link Batch}. It provides a more user friendly behavior for showing this transition in the UI
 */
public class BatchTransitionItem {

    private final Transition transition;
    private final String displayName;

    /**
     * @param theTransition
     *            the original transition
     * @param object
     *            the Batch which has this transition
     */
    public BatchTransitionItem(final Transition theTransition, final Batch object) {
        this.transition = theTransition;
        // The label is fixed at construction and does not follow later state changes on the batch.
        this.displayName = getDisplayName(theTransition, object);
    }

    private String getDisplayName(final Transition theTransition, final Batch object) {

        // Combines the transition instance message with the localized name of the next state
        final TransitionInstance transitionInstance = FSMHelper.getTransitionInstanceByName(object.getCurrentState("BatchQuality"),
                theTransition.getName(), false);
        final IVersioningService versioningService = ServiceFactory.getService(IVersioningService.class);
        final String transitionInstanceMessage = versioningService.getTransitionInstanceMessage(transitionInstance);
        // Dereferences the instance found by name, so the batch's current state must have an
        // instance with this transition's name.
        final String nextStateLocalizedName = transitionInstance.getNextState().getLocalizedName();

        return getMessage("BatchTransitionItem_Label", transitionInstanceMessage, nextStateLocalizedName);
    }

    /**
     * Every label is resolved from the "ui_Inventory" message bundle.
     */
    private static String getMessage(final String msgID, final Object... args) {
        return I18nMessageUtility.getLocalizedMessage("ui_Inventory", msgID, args);
    }

    public Transition getTransition() {
        return transition;
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final BatchTransitionItem objT = (BatchTransitionItem) obj;
        // The transition must be non-null, because equals and hashCode call methods on it and the
        // constructor does not check it.
        return transition.equals(objT.getTransition());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With one field this gives 31 + transition.hashCode(), consistent with equals.
        result = prime * result + transition.hashCode();
        return result;
    }
}
