package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.MESError;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 *
 *
 * Base class for transition event listener implementations.
 *
 *
 * Guards all event methods with a
 * check if the relationShip and transitionName match.
 *
 *
 */
public abstract class AbstractTransitionEventListener implements IFSMCallback {

    private final String                fsmRelationShip;
    private final Collection<String>    transitionNames;


    /**
     * Triggered for all transitions of the given relationship, or for all transitions if it is empty.
     */
    public AbstractTransitionEventListener(String pFsmRelationShip) {
        this.fsmRelationShip = pFsmRelationShip;
        // A null collection means the transition name is not checked.
        this.transitionNames = null;
    }


    /**
     * Final, so no subclass can bypass the context filter. Subclasses implement
     * handlePreTransitionEvent instead.
     */
    @Override
    public final Response onPreTransitionEvent(IFSMContext e) {
        if (isMatchingContext(e)) {
            return handlePreTransitionEvent(e);
        }
        else {
            // A non-matching context gets an empty Response with no error, so it never vetoes the
            // transition.
            return new Response();
        }
    }

    @Override
    public final void onPostTransitionEvent(IFSMContext e) {
        if (isMatchingContext(e)) {
            handlePostTransitionEvent(e);
        }
    }

    private boolean isMatchingContext(IFSMContext fsmContext) {
        // The relationship must match exactly (case-sensitive equals) unless this listener's
        // relationship is empty.
        return (StringUtils.isEmpty(this.fsmRelationShip) || this.fsmRelationShip.equals(fsmContext.getRelationShip()))
                && (transitionNames == null || transitionNames.contains(fsmContext.getTransitionName()));
    }



    protected final static com.datasweep.compatibility.client.Error createError(Keyed statefulObject, String msgPack, String msgId, Object[] args) {
        return new MESError(statefulObject, new MESException(msgPack, msgId, args));
    }

    /**
     * Requires getMessagePack to be non-empty; otherwise it throws IllegalStateException before
     * any error is built.
     */
    protected final com.datasweep.compatibility.client.Error createError(Keyed statefulObject, String msgId, Object[] args) {
        if (StringUtils.isEmpty(this.getMessagePack())) {
            throw new IllegalStateException("No message pack defined for this listener class.");
        }
        return createError(statefulObject, this.getMessagePack(), msgId, args);
    }


    /**
     * Any bundle containing messages/error that can be thrown by this callback
     */
    public abstract String getMessagePack();


    /**
     * A Response carrying an error vetoes the transition.
     *
     * If you want to convert erroneous Responses to throwings, have a look at {@link com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException}
     */
    public abstract Response handlePreTransitionEvent(IFSMContext e);

    /**
     * Called after the transition has been applied.
     */
    public abstract void handlePostTransitionEvent(IFSMContext e);

}
