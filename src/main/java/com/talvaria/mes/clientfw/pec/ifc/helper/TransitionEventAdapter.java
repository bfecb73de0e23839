package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.talvaria.activityset.TransitionEvent;
import com.talvaria.activityset.TransitionEventListener;

/**
 * An adapter class to handle transition events with no operation.
 * 
 * @see com.talvaria.activityset.TransitionEventListener
 */
public abstract class TransitionEventAdapter implements TransitionEventListener
{
    /**
     * Called before the transition activates. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onActivate(TransitionEvent evt)
    {
    }

    /**
     * Called before the transition evaluates. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onBeginEvaluation(TransitionEvent evt)
    {
    }

    /**
     * Called before the transition executes. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onBeginExecute(TransitionEvent evt)
    {
    }

    /**
     * Called before the transition prepares. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onBeginPreparation(TransitionEvent evt)
    {
    }

    /**
     * Called before the transition deactivates. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onDeactivate(TransitionEvent evt)
    {
    }

    /**
     * Called after the transition evaluates. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onEndEvaluation(TransitionEvent evt)
    {
    }

    /**
     * Called after the transition executes. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onEndExecute(TransitionEvent evt)
    {
    }

    /**
     * Called after the transition prepares. This method shouldn't be called by user.
     * 
     * @param evt the transition event.
     */
    public void onEndPreparation(TransitionEvent evt)
    {
    }

}
