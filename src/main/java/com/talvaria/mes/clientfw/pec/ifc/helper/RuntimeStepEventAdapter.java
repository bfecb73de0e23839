/*
 * Supplies empty bodies for the step listener callbacks, so a subclass overrides only the step
 * events it cares about.
 */
package com.talvaria.mes.clientfw.pec.ifc.helper;

import com.talvaria.activityset.RuntimeStepEvent;
import com.talvaria.activityset.RuntimeStepEventListener;

/**
 * The Abstract class to implement step event handling with no operation.
 *
 */
public abstract class RuntimeStepEventAdapter implements RuntimeStepEventListener
{
    /**
     * Left empty, so an overriding subclass gains nothing by calling super.
     */
    public void onAfterStepActivated(RuntimeStepEvent evt)
    {
    }

    public void onAfterStepDeactivated(RuntimeStepEvent evt)
    {
    }

    public void onBeforeStepActivated(RuntimeStepEvent evt)
    {
    }

    public void onBeforeStepDeactivated(RuntimeStepEvent evt)
    {

    }

    public void onStepStateChanged(RuntimeStepEvent evt)
    {

    }
}
