/*
 * Callback passed to sendForceTransitionMessage to receive progress message text.
 */
package com.talvaria.mes.services.s88.ifc.execution.forcetransition;

public interface IForceTransitionUIListener
{
    public void observeProgressMessage(String message);
}
