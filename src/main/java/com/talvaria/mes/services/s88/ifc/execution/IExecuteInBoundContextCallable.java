package com.talvaria.mes.services.s88.ifc.execution;

import java.util.concurrent.Callable;

/**
 * Wrapper interface to execute code in its own bound data context.
 *
 * @param <V> the return type of the execute method since the super interface is a {@link Callable}
 */
public interface IExecuteInBoundContextCallable<V> extends Callable< V>
{
   /**
    * Fetches the execution configuration
    *
    * @return the configuration implementation
    */
   IExecuteInBoundContextConfiguration getExecutionConfiguration();
}
