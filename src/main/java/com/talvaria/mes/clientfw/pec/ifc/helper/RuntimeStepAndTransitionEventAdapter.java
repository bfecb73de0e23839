/*
 * Combines empty handlers for step and transition listeners, so one subclass can be registered for
 * both event types and override only the callbacks it needs. Step callbacks are inherited from
 * RuntimeStepEventAdapter, and transition callbacks are defined here.
 */
package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.talvaria.activityset.TransitionEvent;
import com.talvaria.activityset.TransitionEventListener;

/**
 * The Abstract class to implement transition event handling and step event handling with no operation.
 *
 * @see com.talvaria.activityset.RuntimeStepEventListener
 * @see com.talvaria.activityset.TransitionEventListener
 */
public abstract class RuntimeStepAndTransitionEventAdapter extends RuntimeStepEventAdapter implements TransitionEventListener
{
    /**
     * Each transition callback has an empty body, so a subclass that does not override one simply
     * ignores that event.
     */
    @Override
    public void onBeginPreparation(TransitionEvent evt)
    {
    }

    @Override
    public void onEndPreparation(TransitionEvent evt)
    {
    }

    @Override
    public void onBeginEvaluation(TransitionEvent evt)
    {
    }

    @Override
    public void onEndEvaluation(TransitionEvent evt)
    {
    }

    @Override
    public void onBeginExecute(TransitionEvent evt)
    {
    }

    @Override
    public void onEndExecute(TransitionEvent evt)
    {
    }

    @Override
    public void onActivate(TransitionEvent evt)
    {
    }

    @Override
    public void onDeactivate(TransitionEvent evt)
    {
    }
}
