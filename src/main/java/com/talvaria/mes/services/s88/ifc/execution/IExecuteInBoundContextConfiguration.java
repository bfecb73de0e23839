package com.talvaria.mes.services.s88.ifc.execution;

/**
 * Interface to configure optional data binding context behaviour
 *
 */
public interface IExecuteInBoundContextConfiguration
{
   /**
    * Tells if data context will be automatically be bound before execution.
    *
    * @return <code>true</code> will bind before executing, <code>false</code> will not bind any context and expect that the thread is already bound or running server
    */
   boolean bindBefore();

   /**
    * Tells if data context will be automatically be released after execution.
    *
    * @return <code>true</code> will release the bound context after execution, <code>false</code> will do nothing, so another instance with the same thread can get the bound context.
    */
   boolean releaseAfter();

   /**
    * Tells if data executor will provide the bound and threaded context given when the execution is bound.
    *
    * @return <code>true</code> will return the bound threaded data context as input to the executed callable. <code>false</code> a new context data instance with be created and bound to the current thread.
    */
   boolean expectsBindingContextsBefore();   
}
