package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception;

import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Signals that a not allowed status transition occurred.
 */
public class MESStatusTransitionNotAllowedException extends MESException {

    /** The default <code>serialVersionUID</code>. */
    private static final long serialVersionUID = 1L;

    /**
     * the transition which is not allowed to be performed
     * <p>
     * never <code>null</code>
     */
    private final TransitionInstance transitionInstance;

    /**
     * Instantiates a new MES status transition not allowed exception.
     *
     * @param forbiddenTransitionInstance
     *      the transition which is not allowed to be performed, must not be
     *      <code>null</code>
     * @throws IllegalArgumentException
     *      if the given <code>forbiddenTransitionInstance</code> is
     *      <code>null</code>
     */
    public MESStatusTransitionNotAllowedException(final TransitionInstance forbiddenTransitionInstance) {

        // The fixed, unlocalized message has to be passed first because the super call must be the
        // first statement. The null check can only follow it.
        super("status transition not allowed");

        // This check makes the field's never-null rule hold, so getTransition never returns null.
        if (forbiddenTransitionInstance == null) {
            throw new IllegalArgumentException();
        }

        this.transitionInstance = forbiddenTransitionInstance;
    }

    /**
     * Returns the transition which is not allowed to be performed.
     *
     * @return
     *      the forbidden transition, never <code>null</code>
     */
    public TransitionInstance getTransition() {
        return this.transitionInstance;
    }
}
